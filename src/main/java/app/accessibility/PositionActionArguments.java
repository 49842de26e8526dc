package app.accessibility;

import app.commands.StreamUtils;

/**
 * Argument type of the scroll-to-position action.
 */
public abstract class PositionActionArguments extends StreamUtils {

}
