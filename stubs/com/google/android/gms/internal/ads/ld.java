// Stand-in for the ads SDK's rewarded interstitial ad (shrunk name ld). No ad network: a load always
// fills after a main-looper turn (unless noFill is set), and showing grants the reward, then dismisses.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ld {
    /** Set to make every load answer "No fill." (code 3), as when the network has no ad. */
    public static boolean noFill;

    /** Holds the full-screen callback (i) the app sets before showing. */
    public static final class Content {
        public adload.FullScreenContentCallback i;
    }

    /** Told when the viewer has earned the reward. */
    public interface RewardCallback {
        void onUserEarnedReward();
    }

    public final String adUnitId;
    public final Content c_2 = new Content();

    public ld(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, adrequest.LoadRequest request, adload.InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                callback.onAdFailedToLoad(new adload.LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(new ld(adUnitId));
            }
        });
    }

    /** Shows the ad: the viewer watches to the end, earns the reward and closes it. */
    public void b(Activity activity, RewardCallback rewardCallback) {
        rewardCallback.onUserEarnedReward();
        if (c_2.i != null) {
            c_2.i.onAdDismissedFullScreenContent();
        }
    }
}
