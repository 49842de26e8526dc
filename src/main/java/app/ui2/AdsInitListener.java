package app.ui2;

/**
 * Told when the ads SDK has initialized. The interstitial load does not wait for it, so nothing
 * more is needed here.
 */
public final class AdsInitListener implements w0.J0_2.Listener {
    @Override
    public void a(Object status) {
    }
}
