package app.accessibility;

import app.commands.StreamUtils;

/**
 * Argument type of the HTML element navigation actions.
 */
public abstract class TextActionArguments extends StreamUtils {

}
