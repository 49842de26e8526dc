package app.ui2;

import android.app.Activity;

/**
 * Holds the activity, listener and result state passed in when the interstitial is shown.
 */
public final class AdLoadHolder extends q0.q_2 {
    public final Activity activity;
    public final RuleSwitchCallback listener;
    public final D1.k_2 result;

    public AdLoadHolder(Activity activity, RuleSwitchCallback listener, D1.k_2 result) {
        this.activity = activity;
        this.listener = listener;
        this.result = result;
    }

    /** The ad was closed: REWARDED once the reward listener set result.i, else CLOSED_EARLY. */
    @Override
    public void onAdDismissedFullScreenContent() {
        listener.invoke(result.i ? AdResult.REWARDED : AdResult.CLOSED_EARLY);
    }
}
