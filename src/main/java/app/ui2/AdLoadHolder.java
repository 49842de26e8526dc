package app.ui2;

import android.app.Activity;
import kotlin.jvm.internal.Ref;

/**
 * Holds the activity, listener and result state passed in when the interstitial is shown.
 */
public final class AdLoadHolder extends q0.q_2 {
    public final Activity activity;
    public final RuleSwitchCallback listener;
    public final Ref.BooleanRef result;

    public AdLoadHolder(Activity activity, RuleSwitchCallback listener, Ref.BooleanRef result) {
        this.activity = activity;
        this.listener = listener;
        this.result = result;
    }

    /** The ad was closed: REWARDED once the reward listener set result.element, else CLOSED_EARLY. */
    @Override
    public void onAdDismissedFullScreenContent() {
        listener.invoke(result.element ? AdResult.REWARDED : AdResult.CLOSED_EARLY);
    }
}
