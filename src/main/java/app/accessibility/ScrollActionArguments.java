package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Argument type of the move-at-granularity actions.
 */
public abstract class ScrollActionArguments extends AccessibilityViewCommand.CommandArguments {

}
