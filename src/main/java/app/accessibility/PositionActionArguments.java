package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Argument type of the scroll-to-position action.
 */
public abstract class PositionActionArguments extends AccessibilityViewCommand.CommandArguments {

}
