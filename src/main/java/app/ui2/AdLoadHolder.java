/*
 * Full-screen content callback that reports the final outcome to the RuleSwitchCallback when the
 * ad is dismissed.
 */
package app.ui2;

import android.app.Activity;
import kotlin.jvm.internal.Ref;
import adload.FullScreenContentCallback;

public final class AdLoadHolder extends FullScreenContentCallback {
    public final Activity activity;
    public final RuleSwitchCallback listener;
    /**
     * Shared with the reward listener and read only at dismissal, so a reward flagged any time
     * before then counts.
     */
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
