package app.ui2;

import mobileads.InitManager;

/**
 * Told when the ads SDK has initialized. The interstitial load does not wait for it, so nothing
 * more is needed here.
 */
public final class AdsInitListener implements InitManager.Listener {
    @Override
    public void onInitializationComplete(Object status) {
    }
}
