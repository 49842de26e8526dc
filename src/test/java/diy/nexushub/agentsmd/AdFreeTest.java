/*
 * Robolectric UI tests of MainActivity's ad-free flows on the Generate tab. They cover restoring a
 * purchase offline and online, redeeming a code against a locally started API server, and buying
 * through a BillingConnection, with the result stored under the "adfree" preference. Setup marks
 * onboarding done and picks a selection, so the activity opens past onboarding. Teardown clears
 * the static paid product and the api property, since both outlive a single test. Asynchronous
 * results are awaited by draining the billing executor and the main looper before the UI is
 * checked.
 */
package diy.nexushub.agentsmd;

import static diy.nexushub.agentsmd.Screen.all;
import static diy.nexushub.agentsmd.Screen.click;
import static diy.nexushub.agentsmd.Screen.find;
import static diy.nexushub.agentsmd.Screen.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ack.AckListener;
import ack.AckParams;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.ui2.PurchaseHandler;
import billing.BillingConnection;
import events.PurchaseUpdates;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** Ad-free: restore, redeem a code and a paid purchase, on the Generate tab. */
@RunWith(RobolectricTestRunner.class)
public class AdFreeTest {
    private MainActivity activity;
    /**
     * The window's decor view is the root the Screen helpers search for views by their text.
     */
    private View root;

    @Before
    public void openGenerateTab() {
        // The api property is cleared before the activity is built, so no server left from another
        // test is used.
        System.clearProperty("agentsmd.api");
        // commit() writes synchronously, so the activity reads these values when it is created.
        prefs().edit().putBoolean("onboarded", true).putString("sel", "w_read_first").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        find(root, "Generate").performClick();
        // Tab index 2 is the Generate tab that the click above opened.
        assertEquals(2, activity.tab);
    }

    @After
    public void unpaid() {
        // paid is static, so leaving it set would make later tests see a purchase.
        BillingConnection.paid = null;
        System.clearProperty("agentsmd.api");
    }

    private void goOnline() {
        // Until the shadow reports internet capability on the active network, the app sees itself
        // as offline. Each test therefore starts offline.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void restoreOfflineThenOnlineWithNoPurchase() throws Exception {
        click(find(root, "Restore purchase"));
        assertEquals("You're offline. Connect to the internet to restore.", ShadowToast.getTextOfLatestToast());

        goOnline();
        click(find(root, "Restore purchase"));
        // The test blocks until an empty task submitted to the billing executor completes, then
        // runs pending main-looper messages, before reading the toast.
        PurchaseHandler.billingClient.executor().submit(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No purchase found on this Google account", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("adfree", false));
    }

    @Test
    public void redeemShortCodeOfflineAndRefused() throws Exception {
        click(find(root, "Redeem a code"));
        EditText code = null;
        // The code field is found by its hint rather than its text, since its text starts empty.
        for (TextView t : all(root, s -> true)) {
            if (t instanceof EditText && "e.g. KAPYARI-1234".equals(String.valueOf(t.getHint()))) {
                code = (EditText) t;
            }
        }
        assertNotNull(code);
        // A two-character code is refused before any network check. The message view that shows
        // this prompt is reused for every later result.
        code.setText("AB");
        click(find(root, "Redeem"));
        TextView message = find(root, "Type your code first.");

        code.setText("KAPYARI-1234");
        click(find(root, "Redeem"));
        assertEquals("You're offline. Connect to the internet to redeem a code.", message.getText().toString());

        // The server's address from start(0) becomes the api property, so the redeem request goes
        // to that server.
        System.setProperty("agentsmd.api", standin.ApiServer.start(0));
        goOnline();
        click(find(root, "Redeem"));
        // The response arrives off the main thread. The test therefore polls up to 500 times, 20
        // ms apart (about 10 seconds), running the main looper each time until the text leaves
        // "Checking…".
        for (int i = 0; i < 500 && "Checking…".contentEquals(message.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("That code isn't valid.", message.getText().toString());
        // Advancing the clock by a second runs any delayed posts, so the preference check also
        // covers them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(prefs().getBoolean("adfree", false));
    }

    @Test
    public void paidPurchaseIsAcknowledgedStoredAndClosesTheSheet() {
        List<String> acknowledged = new ArrayList<>();
        // The subclass records every token passed to acknowledge, then delegates, so the real
        // acknowledgement still completes.
        BillingConnection client = new BillingConnection(new PurchaseUpdates()) {
            @Override
            public void acknowledge(AckParams params, AckListener listener) {
                acknowledged.add(params.token);
                super.acknowledge(params, listener);
            }
        };
        // The started connection is placed in the static field, which the activity's purchase flow
        // reads.
        client.startConnection(result -> { });
        PurchaseHandler.billingClient = client;

        // Unpaid: the flow ends and nothing changes.
        click(find(root, "Generate AGENTS.md"));
        click(find(root, "Go ad-free  \u00b7  \u00a32.49"));
        assertNotNull(activity.sheet);
        assertFalse(prefs().getBoolean("adfree", false));

        // From here the connection reports the ad-free product as paid, so the same button
        // completes the purchase.
        BillingConnection.paid = "agentsmd_adfree";
        click(find(root, "Go ad-free  \u00b7  \u00a32.49"));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one token was acknowledged, and only after that is the flag stored and the sheet
        // closed.
        assertEquals(List.of("stand-in-token"), acknowledged);
        assertTrue(prefs().getBoolean("adfree", false));
        assertNull(activity.sheet);
        find(root, "Ad-free. Thanks for your support.");
    }

    @Test
    public void paidPurchaseFoundAtStartIsStored() throws Exception {
        BillingConnection.paid = "agentsmd_adfree";
        // A new activity is built after paid is set, so its startup purchase check finds the
        // product.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PurchaseHandler.billingClient.executor().submit(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("adfree", false));
    }
}
