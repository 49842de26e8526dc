package app.ui2;

/**
 * An item of the file list: the summary header (SpacerItem), a category title (CategoryHeader) or a rule (RuleItem).
 */
public abstract class ListItem {
}
