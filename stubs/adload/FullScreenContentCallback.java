// Stand-in for the ads SDK's FullScreenContentCallback.
package adload;

public abstract class FullScreenContentCallback {
    /** The viewer closed the full-screen ad. */
    public void onAdDismissedFullScreenContent() {
    }
}
