package app.accessibility;

import app.commands.StreamUtils;

/**
 * Argument type of the set-progress action.
 */
public abstract class ProgressActionArguments extends StreamUtils {

}
