/*
 * Pads a layout from the activity's insets in one of three ways chosen by kind. The insets are
 * read on each call, so running it again picks up whatever bottomInset, reserved and topInset hold
 * then.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

import app.ads.signal.AdSignalUtils;

import diy.nexushub.agentsmd.MainActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaddingApplier implements Function0<Object> {
    public final int kind;
    public final LinearLayout layout;
    public final MainActivity activity;

    public PaddingApplier(LinearLayout linearLayout, MainActivity mainActivity, int i) {
        super();
        this.kind = i;
        this.layout = linearLayout;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        View view = this.layout;
        switch (i) {
            case 0:
                List list = MainActivity.agentTargets;
                // Kind 0 uses 20dp sides, 16dp top and a bottom of 18dp plus the larger of
                // bottomInset and reserved. With bottomInset 40 px and reserved 100 px, the bottom
                // is 18dp in pixels plus 100.
                view.setPadding(AdSignalUtils.dpToPxInt(mainActivity, 20), AdSignalUtils.dpToPxInt(mainActivity, 16), AdSignalUtils.dpToPxInt(mainActivity, 20), AdSignalUtils.dpToPxInt(mainActivity, 18) + Math.max(mainActivity.bottomInset, mainActivity.reserved));
                return Unit.INSTANCE;
            case 1:
                List list2 = MainActivity.agentTargets;
                // Kind 1 is the same, except that only bottomInset is added to the 18dp bottom.
                view.setPadding(AdSignalUtils.dpToPxInt(mainActivity, 20), AdSignalUtils.dpToPxInt(mainActivity, 16), AdSignalUtils.dpToPxInt(mainActivity, 20), AdSignalUtils.dpToPxInt(mainActivity, 18) + mainActivity.bottomInset);
                return Unit.INSTANCE;
            default:
                // Any other kind drops the side padding and uses the raw top and bottom insets.
                view.setPadding(0, mainActivity.topInset, 0, mainActivity.bottomInset);
                return Unit.INSTANCE;
        }
    }
}
