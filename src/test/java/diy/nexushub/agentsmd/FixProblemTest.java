package diy.nexushub.agentsmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.ui2.AgentsApi;
import app.ui2.Fix;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fix a problem: the field on the library tab, the request off the main thread, the card. */
@RunWith(RobolectricTestRunner.class)
public class FixProblemTest {
    private static final String COMPLAINT = "claude keeps breaking my code and leaks my password";
    private MainActivity activity;
    private EditText ask;
    private LinearLayout card;

    @Before
    public void openLibrary() {
        System.setProperty("agentsmd.api", "http://127.0.0.1:1"); // nothing listens there: the server is unreachable
        RuntimeEnvironment.getApplication().getSharedPreferences("agentsmd", Context.MODE_PRIVATE)
                .edit().putBoolean("onboarded", true).putString("level", "new").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(find("Library")).performClick();
        for (TextView t : all(null)) {
            if (t instanceof EditText && "What does your AI keep getting wrong?".equals(String.valueOf(t.getHint()))) {
                ask = (EditText) t;
            }
        }
        ViewGroup body = (ViewGroup) ask.getParent();
        card = (LinearLayout) body.getChildAt(body.indexOfChild(ask) + 2);
    }

    @After
    public void noServer() {
        System.clearProperty("agentsmd.api");
    }

    private List<TextView> all(String text) {
        ArrayList<TextView> out = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v instanceof TextView && (text == null || text.equals(((TextView) v).getText().toString()))) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    private TextView find(String text) {
        List<TextView> found = all(text);
        assertEquals("views with text " + text, 1, found.size());
        return found.get(0);
    }

    private static View row(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Runs the main looper until the card's header shows (the request runs on its own thread). */
    private void awaitCard() throws InterruptedException {
        for (int i = 0; i < 3000 && all("PROBLEM FOUND").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        find("PROBLEM FOUND");
    }

    @Test
    public void serverAnswerShowsAndAddToMyFileSelectsItsIds() throws Exception {
        System.setProperty("agentsmd.api", standin.ApiServer.start(0));
        Fix expected = AgentsApi.fetchFix(COMPLAINT, "new");
        assertFalse(expected.ids.isEmpty());
        assertTrue(activity.store.selectedIds.isEmpty());

        ask.setText(COMPLAINT);
        View send = row(find("Find a fix"));
        send.performClick();
        View thinking = card.getChildAt(0);
        // A second send while the first runs does nothing.
        ask.onEditorAction(4);
        assertSame(thinking, card.getChildAt(0));
        awaitCard();
        find(expected.problem);
        find(expected.solution);
        int n = expected.ids.size();
        find("+ " + n + " matching " + (n == 1 ? "rule" : "rules") + " from the library");
        find("No thanks");

        row(find("Add to my file")).performClick();
        assertTrue(activity.store.customEntries.containsValue(expected.solution));
        assertTrue(activity.store.selectedIds.containsAll(expected.ids));
        find("\u2713 Added to your file");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("", ask.getText().toString());
    }

    @Test
    public void withNoServerTheLocalMatchDecides() throws Exception {
        ask.setText(COMPLAINT);
        ask.onEditorAction(4);
        awaitCard();
        find("Claude: breaks things that worked.");
        find("FIX TO ADD");
        row(find("No thanks")).performClick();
        assertEquals(0, card.getChildCount());
        assertEquals("", ask.getText().toString());

        ask.setText("hello there");
        ask.onEditorAction(4);
        awaitCard();
        find("Couldn't match that one. Try saying it another way, or browse the library.");
        find("Try saying it another way, or browse the library.");
        assertTrue(all("Add to my file").isEmpty());
    }
}
