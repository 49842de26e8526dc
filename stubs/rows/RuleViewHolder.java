// Stand-in for the holder of an option row, its frame and its icon.
package rows;

public class RuleViewHolder {
    public final Object container;
    public final Object icon;

    public RuleViewHolder(Object container, Object icon) {
        this.container = container;
        this.icon = icon;
    }
}
