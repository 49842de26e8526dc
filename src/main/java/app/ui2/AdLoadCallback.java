/*
 * Interstitial load callback in two forms. Kind 0 takes the loaded ad, then either reports NO_AD
 * or shows the ad with a dismissal callback and a reward listener that share one BooleanRef. Any
 * other kind wraps a kind-0 callback behind a BooleanRef guard, so repeated results reach it only
 * once.
 */
package app.ui2;

import android.app.Activity;

import app.rewards.RewardListener;

import com.google.android.gms.internal.ads.ld;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** Kind 0 shows a loaded ad (or reports NO_AD); otherwise forwards the first result only. */
public final class AdLoadCallback implements Function1<Object, Object> {
    public final int kind;
    public final Object target;
    public final Function1<Object, Object> next;

    public AdLoadCallback(Object target, Function1<Object, Object> next, int kind) {
        this.kind = kind;
        this.target = target;
        this.next = next;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Activity activity = (Activity) target;
                RuleSwitchCallback callback = (RuleSwitchCallback) next;
                ld interstitialAd = (ld) obj;
                // A null ad and a finishing activity both end in NO_AD, and nothing is shown.
                if (interstitialAd == null || activity.isFinishing()) {
                    callback.invoke(AdResult.NO_AD);
                } else {
                    AdManager.interstitialAd = null; // one-shot
                    // The new flag is shared by the AdLoadHolder and the RewardListener. The
                    // holder reads it on dismissal to choose REWARDED or CLOSED_EARLY.
                    Ref.BooleanRef state = new Ref.BooleanRef();
                    AdLoadHolder fullscreenContentCallback = new AdLoadHolder(activity, callback, state);
                    // The dismissal callback is attached before b(activity, ...) is called, so it
                    // is already in place when that call runs.
                    interstitialAd.c_2.i = fullscreenContentCallback;
                    interstitialAd.b(activity, new RewardListener(6, state));
                }
                return Unit.INSTANCE;
            }
            default: {
                // state.element is set before forwarding, so next runs at most once however many results
                // arrive.
                Ref.BooleanRef state = (Ref.BooleanRef) target;
                // Here next must be an AdLoadCallback, while kind 0 needs a RuleSwitchCallback. A
                // mismatch fails with ClassCastException.
                AdLoadCallback callback = (AdLoadCallback) next;
                ld ad = (ld) obj;
                if (!state.element) {
                    state.element = true;
                    callback.invoke(ad);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
