/*
 * One shared marker item that RulesAdapter shows as the summary header, view type 2.
 */
package app.ui2;

public final class SpacerItem extends ListItem {
    public static final SpacerItem INSTANCE = new SpacerItem();
}
