package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Argument type of the move-window action.
 */
public abstract class WindowActionArguments extends AccessibilityViewCommand.CommandArguments {

}
