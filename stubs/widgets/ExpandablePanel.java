// Stand-in for an expandable panel widget: a frame with the
// button that toggles it.
package widgets;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandablePanel extends FrameLayout {
    public final View toggleButton;

    public ExpandablePanel(Context context, View toggleButton) {
        super(context);
        this.toggleButton = toggleButton;
    }
}
