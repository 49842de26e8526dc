// Stand-in for ViewCompat.setElevation: hands on to View.setElevation.
package compat;

import android.view.View;

public final class ViewElevation {
    public static void set(View view, Float elevation) {
        view.setElevation(elevation);
    }
}
