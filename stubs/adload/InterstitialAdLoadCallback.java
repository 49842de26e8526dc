// Stand-in for the ads SDK's InterstitialAdLoadCallback: onAdLoaded(ad) when loaded, onAdFailedToLoad(error)
// when not.
package adload;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object ad) {
    }
}
