package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Argument type of the set-text action.
 */
public abstract class SetTextActionArguments extends AccessibilityViewCommand.CommandArguments {

}
