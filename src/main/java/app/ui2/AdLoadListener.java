/*
 * Interstitial load listener that clears AdManager.interstitialRequested on either outcome. It
 * then passes the result to every callback waiting in AdManager.pendingCallbacks: on success the
 * ad is first cached in AdManager.interstitialAd and handed over, and on failure each callback
 * receives null.
 */
package app.ui2;

import com.google.android.gms.internal.ads.ld;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import adload.InterstitialAdLoadCallback;
import adload.LoadAdError;

public final class AdLoadListener extends InterstitialAdLoadCallback {
    /** Fan the result out to everyone who arrived while the request was in flight. */
    @Override public final void onAdLoaded(Object obj) {
        ld interstitialAd = (ld) obj;
        AdManager.interstitialRequested = false;
        AdManager.interstitialAd = interstitialAd;
        ArrayList waiting = AdManager.pendingCallbacks;
        // The list is copied and cleared before any callback runs. A callback that adds itself to
        // pendingCallbacks again therefore waits for the next result instead of running in this
        // pass or disturbing the loop.
        List pending = CollectionsKt.toList(waiting);
        waiting.clear();
        Iterator it = pending.iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(interstitialAd);
        }
    }

    @Override public final void onAdFailedToLoad(LoadAdError error) {
        // AdManager.interstitialAd is left as it was on failure.
        AdManager.interstitialRequested = false;
        ArrayList waiting = AdManager.pendingCallbacks;
        List pending = CollectionsKt.toList(waiting);
        waiting.clear();
        Iterator it = pending.iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(null);
        }
    }
}
