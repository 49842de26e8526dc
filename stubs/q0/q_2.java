// Stand-in for the ads SDK's FullScreenContentCallback (shrunk name q0.q_2).
package q0;

public abstract class q_2 {
    /** The viewer closed the full-screen ad. */
    public void onAdDismissedFullScreenContent() {
    }
}
