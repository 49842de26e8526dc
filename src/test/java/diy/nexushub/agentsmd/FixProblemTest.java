/*
 * Covers the library tab's "What does your AI keep getting wrong?" field end to end. Setup points
 * the API property at an address where nothing listens, opens the library, and finds the field and
 * the card placed two children after it. One test swaps in ApiServer's address and checks that the
 * card shows the server's problem, solution and rule count, and that adding it selects those ids.
 * The other leaves the server unreachable, so the app's local match supplies the answer or the
 * no-match message.
 */
package diy.nexushub.agentsmd;

import static diy.nexushub.agentsmd.Screen.all;
import static diy.nexushub.agentsmd.Screen.find;
import static diy.nexushub.agentsmd.Screen.prefs;
import static diy.nexushub.agentsmd.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.ui2.AgentsApi;
import app.ui2.Fix;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Fix a problem: the field on the library tab, the request off the main thread, the card. */
@RunWith(RobolectricTestRunner.class)
public class FixProblemTest {
    private static final String COMPLAINT = "claude keeps breaking my code and leaks my password";
    private MainActivity activity;
    private View root;
    private EditText ask;
    private LinearLayout card;

    @Before
    public void openLibrary() {
        System.setProperty("agentsmd.api", "http://127.0.0.1:1"); // nothing listens there: the server is unreachable
        // onboarded skips the onboarding page. Level "new" matches the level the expected answer
        // is fetched with in the server test.
        prefs().edit().putBoolean("onboarded", true).putString("level", "new").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.findViewById(android.R.id.content);
        row(find(root, "Library")).performClick();
        // Scans every TextView for the EditText that carries this hint.
        for (TextView t : all(root, s -> true)) {
            if (t instanceof EditText && "What does your AI keep getting wrong?".equals(String.valueOf(t.getHint()))) {
                ask = (EditText) t;
            }
        }
        ViewGroup body = (ViewGroup) ask.getParent();
        // The card is found by position alone: it is the view two places after the field in the
        // same parent.
        card = (LinearLayout) body.getChildAt(body.indexOfChild(ask) + 2);
    }

    @After
    public void noServer() {
        // Clearing the property stops one test's server address from reaching later tests in the
        // same JVM.
        System.clearProperty("agentsmd.api");
    }

    /** Runs the main looper until the card's header shows (the request runs on its own thread). */
    private void awaitCard() throws InterruptedException {
        // Runs at most 3000 rounds of 20 ms real sleep plus 300 ms of looper time, about a minute
        // of wall time. The sleep lets the request thread post its result, and the idle runs that
        // result. The find after the loop is what asserts that the header arrived.
        for (int i = 0; i < 3000 && all(root, "PROBLEM FOUND").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        find(root, "PROBLEM FOUND");
    }

    @Test
    public void serverAnswerShowsAndAddToMyFileSelectsItsIds() throws Exception {
        System.setProperty("agentsmd.api", standin.ApiServer.start(0));
        // Fetching directly gives the exact answer the card should show, so the assertions below
        // need no server text written into them.
        Fix expected = AgentsApi.fetchFix(COMPLAINT, "new");
        assertFalse(expected.ids.isEmpty());
        assertTrue(activity.store.selectedIds.isEmpty());

        ask.setText(COMPLAINT);
        View send = row(find(root, "Find a fix"));
        send.performClick();
        View thinking = card.getChildAt(0);
        // A second send while the first runs does nothing.
        ask.onEditorAction(4);
        assertSame(thinking, card.getChildAt(0));
        awaitCard();
        find(root, expected.problem);
        find(root, expected.solution);
        int n = expected.ids.size();
        // With n = 1 this reads "+ 1 matching rule from the library"; with any other n it reads
        // "rules".
        find(root, "+ " + n + " matching " + (n == 1 ? "rule" : "rules") + " from the library");
        find(root, "No thanks");

        row(find(root, "Add to my file")).performClick();
        assertTrue(activity.store.customEntries.containsValue(expected.solution));
        assertTrue(activity.store.selectedIds.containsAll(expected.ids));
        find(root, "\u2713 Added to your file");
        // The field is only checked as empty after 400 ms of looper time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("", ask.getText().toString());
    }

    @Test
    public void withNoServerTheLocalMatchDecides() throws Exception {
        ask.setText(COMPLAINT);
        ask.onEditorAction(4);
        awaitCard();
        find(root, "Claude: breaks things that worked.");
        find(root, "FIX TO ADD");
        row(find(root, "No thanks")).performClick();
        // "No thanks" removes every child from the card, not just its buttons.
        assertEquals(0, card.getChildCount());
        assertEquals("", ask.getText().toString());

        ask.setText("hello there");
        ask.onEditorAction(4);
        awaitCard();
        find(root, "Couldn't match that one. Try saying it another way, or browse the library.");
        find(root, "Try saying it another way, or browse the library.");
        assertTrue(all(root, "Add to my file").isEmpty());
    }
}
