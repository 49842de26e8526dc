package app.accessibility;

import app.commands.StreamUtils;

/**
 * Argument type of the set-text action.
 */
public abstract class SetTextActionArguments extends StreamUtils {

}
