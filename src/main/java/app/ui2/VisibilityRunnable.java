/*
 * A Runnable that calls MainActivity.typeText for one text view, with arguments chosen by mode.
 */
package app.ui2;

import android.widget.TextView;

import diy.nexushub.agentsmd.MainActivity;

public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final int value;
    public final TextView view;

    /**
     * Arguments map out of order: i is value and i2 is mode.
     */
    public VisibilityRunnable(int i, TextView textView, int i2) {
        this.mode = i2;
        this.value = i;
        this.view = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                MainActivity.typeText(this.view, this.value, true);
                return;
            default:
                // Passes a fixed 9 and a flag that is true for odd values; 3 gives true, 4 gives
                // false, and -3 gives false because -3 % 2 is -1.
                MainActivity.typeText(this.view, 9, this.value % 2 == 1);
                return;
        }
    }
}
