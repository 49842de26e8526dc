package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Argument type of the set-selection action.
 */
public abstract class SelectionActionArguments extends AccessibilityViewCommand.CommandArguments {}
