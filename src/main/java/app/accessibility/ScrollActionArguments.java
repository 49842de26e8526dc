package app.accessibility;

import app.commands.StreamUtils;

/**
 * Argument type of the move-at-granularity actions.
 */
public abstract class ScrollActionArguments extends StreamUtils {

}
