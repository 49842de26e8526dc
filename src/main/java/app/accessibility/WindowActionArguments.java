package app.accessibility;

import app.commands.StreamUtils;

/**
 * Argument type of the move-window action.
 */
public abstract class WindowActionArguments extends StreamUtils {

}
