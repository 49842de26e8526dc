package app.accessibility;

import app.commands.StreamUtils;

/**
 * Argument type of the set-selection action.
 */
public abstract class SelectionActionArguments extends StreamUtils {}
