package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Argument type of the HTML element navigation actions.
 */
public abstract class TextActionArguments extends AccessibilityViewCommand.CommandArguments {

}
