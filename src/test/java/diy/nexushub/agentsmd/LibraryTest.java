package diy.nexushub.agentsmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import app.ui2.Category;
import app.ui2.Preset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private SharedPreferences prefs;
    private MainActivity activity;

    @Before
    public void openLibrary() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("agentsmd", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("onboarded", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        find("Library").performClick();
        assertEquals(0, activity.tab);
    }

    /** Views under the activity's content whose text equals text. */
    private List<TextView> all(String text) {
        ArrayList<TextView> out = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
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

    /** The clickable row holding the view. */
    private static View row(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static List<String> ids(Category c) {
        ArrayList<String> ids = new ArrayList<>();
        for (Preset p : MainActivity.ruleList) {
            if (p.category == c && !p.id.isEmpty()) {
                ids.add(p.id);
            }
        }
        return ids;
    }

    @Test
    public void openToggleSearchAndSelectAll() {
        int n = ids(Category.WORKFLOW).size();
        View group = row(find("Workflow"));
        assertEquals("0/" + n, ((TextView) ((ViewGroup) group).getChildAt(1)).getText().toString());
        group.performClick();
        assertEquals(Category.WORKFLOW, activity.libraryGroup);
        find("0 of " + n + " in your file");

        // Tap a rule: selected and saved, its mark, the header and the staged count follow.
        View rule = row(find("Read before writing"));
        rule.performClick();
        assertTrue(activity.store.selectedIds.contains("w_read_first"));
        assertEquals("w_read_first", prefs.getString("sel", ""));
        ImageView mark = (ImageView) ((ViewGroup) rule).getChildAt(0);
        assertEquals(2131034179, shadowOf(mark.getDrawable()).getCreatedFromResId());
        find("1 of " + n + " in your file");
        find("1 rule in your file");

        // Back leaves the group; the category shows the new count.
        activity.handleBack();
        assertNull(activity.libraryGroup);
        assertEquals("1/" + n, ((TextView) ((ViewGroup) row(find("Workflow"))).getChildAt(1)).getText().toString());

        // Search filters by title and text as you type.
        EditText search = null;
        for (TextView t : all("")) {
            if (t instanceof EditText && "Search rules".equals(t.getHint().toString())) {
                search = (EditText) t;
            }
        }
        assertNotNull(search);
        search.setText("Passw");
        search.append("ord");
        assertEquals("Password", activity.searchQuery);
        int shown = 0;
        for (Preset p : MainActivity.ruleList) {
            boolean match = !p.id.isEmpty() && (p.title + " " + p.text).toLowerCase(Locale.ROOT).contains("password");
            assertEquals(p.title, match, !all(p.title).isEmpty() && activity.ruleViews.containsKey(p.id));
            shown += match ? 1 : 0;
        }
        assertTrue(shown > 0);
        search.setText("");

        // Select all in a group holding one selected rule keeps it and adds the rest; a second tap clears them all.
        row(find("Workflow")).performClick();
        find("Select all").performClick();
        assertEquals(new HashSet<>(ids(Category.WORKFLOW)), new HashSet<>(activity.store.selectedIds));
        assertEquals("w_read_first", activity.store.selectedIds.get(0));
        find(n + " of " + n + " in your file");
        find("Clear all").performClick();
        assertTrue(activity.store.selectedIds.isEmpty());
        assertEquals("", prefs.getString("sel", null));
        find("Select all");
        find("0 rules in your file");
    }

    @Test
    public void dropAddsARuleOnceAndToastsTheRepeat() {
        row(find("Workflow")).performClick();
        View rule = row(find("Read before writing"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rule.performLongClick());
        View drop = (View) activity.dragHint.getParent();
        ClipData clip = ClipData.newPlainText("rule", "w_read_first");
        DragEvent start = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED)
                .setClipDescription(clip.getDescription()).build();
        assertTrue(drop.dispatchDragEvent(start));
        assertEquals("drop to add it to your file", activity.dragHint.getText().toString());
        DragEvent dropped = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setClipData(clip)
                .setClipDescription(clip.getDescription()).build();
        assertTrue(drop.dispatchDragEvent(dropped));
        assertEquals("w_read_first", prefs.getString("sel", ""));
        find("1 rule in your file");
        assertEquals(2131034179, shadowOf(((ImageView) ((ViewGroup) rule).getChildAt(0)).getDrawable()).getCreatedFromResId());

        assertTrue(drop.dispatchDragEvent(dropped));
        assertEquals("Already in your file", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.store.selectedIds.size());
    }
}
