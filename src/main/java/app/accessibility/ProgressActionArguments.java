package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Argument type of the set-progress action.
 */
public abstract class ProgressActionArguments extends AccessibilityViewCommand.CommandArguments {

}
