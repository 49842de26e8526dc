package app.ui2;

import android.content.Context;
import android.widget.ImageView;

/**
 * The icon of an option row; FadeImageView is the one the rows use.
 */
public class IconView extends ImageView {
    public IconView(Context context) {
        super(context);
    }
}
