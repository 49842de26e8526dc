// A row's container and its icon, as the option rows and count labels hand them on.
package rows;

public class RowViews {
    public final Object container;
    public final Object icon;

    public RowViews(Object container, Object icon) {
        this.container = container;
        this.icon = icon;
    }
}
