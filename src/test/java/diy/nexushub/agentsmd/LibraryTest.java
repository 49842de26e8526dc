/*
 * Checks the library tab against MainActivity.ruleList. Setup skips onboarding, opens the library
 * and confirms that tab 0 is shown. One test walks a category group: its "k/n" badge and "k of n"
 * header, tapping a rule, backing out, live search by title and text, then Select all and Clear
 * all. The other long-presses a rule and feeds hand-built drag events to the drop area, checking
 * that a drop adds the id once and that a repeat drop only toasts. Counts are computed from
 * ruleList rather than written in.
 */
package diy.nexushub.agentsmd;

import static diy.nexushub.agentsmd.Screen.all;
import static diy.nexushub.agentsmd.Screen.find;
import static diy.nexushub.agentsmd.Screen.prefs;
import static diy.nexushub.agentsmd.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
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
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private MainActivity activity;
    private View root;

    @Before
    public void openLibrary() {
        prefs().edit().putBoolean("onboarded", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.findViewById(android.R.id.content);
        find(root, "Library").performClick();
        assertEquals(0, activity.tab);
    }

    /**
     * Returns ruleList's ids for one category in list order, skipping entries with an empty id, as
     * the search check below does.
     */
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
        View group = row(find(root, "Workflow"));
        // The group row's second child is the badge, selected/total, here 0/n since only onboarded
        // was stored.
        assertEquals("0/" + n, ((TextView) ((ViewGroup) group).getChildAt(1)).getText().toString());
        group.performClick();
        assertEquals(Category.WORKFLOW, activity.libraryGroup);
        find(root, "0 of " + n + " in your file");

        // Tap a rule: selected and saved, its mark, the header and the staged count follow.
        View rule = row(find(root, "Read before writing"));
        rule.performClick();
        assertTrue(activity.store.selectedIds.contains("w_read_first"));
        assertEquals("w_read_first", prefs().getString("sel", ""));
        ImageView mark = (ImageView) ((ViewGroup) rule).getChildAt(0);
        // The mark's drawable must come from the same resource id the drop test expects once a
        // rule is added.
        assertEquals(2131034179, shadowOf(mark.getDrawable()).getCreatedFromResId());
        find(root, "1 of " + n + " in your file");
        // This count covers the whole file, not only this group.
        find(root, "1 rule in your file");

        // Back leaves the group; the category shows the new count.
        activity.handleBack();
        assertNull(activity.libraryGroup);
        assertEquals("1/" + n, ((TextView) ((ViewGroup) row(find(root, "Workflow"))).getChildAt(1)).getText().toString());

        // Search filters by title and text as you type.
        EditText search = null;
        for (TextView t : all(root, "")) {
            if (t instanceof EditText && "Search rules".equals(t.getHint().toString())) {
                search = (EditText) t;
            }
        }
        assertNotNull(search);
        // setText followed by append checks that filtering follows each edit and ends on the query
        // "Password".
        search.setText("Passw");
        search.append("ord");
        assertEquals("Password", activity.searchQuery);
        int shown = 0;
        for (Preset p : MainActivity.ruleList) {
            // A preset must be shown exactly when its title and text, lowercased with Locale.ROOT,
            // contain "password", so the query matches regardless of case. Being shown means both
            // being on screen and being in ruleViews.
            boolean match = !p.id.isEmpty() && (p.title + " " + p.text).toLowerCase(Locale.ROOT).contains("password");
            assertEquals(p.title, match, !all(root, p.title).isEmpty() && activity.ruleViews.containsKey(p.id));
            shown += match ? 1 : 0;
        }
        // Requiring at least one match keeps the loop from passing with nothing shown.
        assertTrue(shown > 0);
        search.setText("");

        // Select all in a group holding one selected rule keeps it and adds the rest; a second tap clears them all.
        row(find(root, "Workflow")).performClick();
        find(root, "Select all").performClick();
        assertEquals(new HashSet<>(ids(Category.WORKFLOW)), new HashSet<>(activity.store.selectedIds));
        // w_read_first was selected first, keeps first place, and Select all appends the rest
        // after it.
        assertEquals("w_read_first", activity.store.selectedIds.get(0));
        find(root, n + " of " + n + " in your file");
        find(root, "Clear all").performClick();
        assertTrue(activity.store.selectedIds.isEmpty());
        // Clear all writes the stored selection back as an empty value, and the button turns back
        // into "Select all".
        assertEquals("", prefs().getString("sel", null));
        find(root, "Select all");
        find(root, "0 rules in your file");
    }

    @Test
    public void dropAddsARuleOnceAndToastsTheRepeat() {
        row(find(root, "Workflow")).performClick();
        View rule = row(find(root, "Read before writing"));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets pending layout finish. The long press must be handled, and it brings
        // up dragHint, whose parent serves as the drop area.
        assertTrue(rule.performLongClick());
        View drop = (View) activity.dragHint.getParent();
        ClipData clip = ClipData.newPlainText("rule", "w_read_first");
        // No real drag runs here, so STARTED and DROP events are built by hand and sent straight
        // to the drop view. The drop carries the rule id as plain text.
        DragEvent start = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED)
                .setClipDescription(clip.getDescription()).build();
        assertTrue(drop.dispatchDragEvent(start));
        assertEquals("drop to add it to your file", activity.dragHint.getText().toString());
        DragEvent dropped = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setClipData(clip)
                .setClipDescription(clip.getDescription()).build();
        assertTrue(drop.dispatchDragEvent(dropped));
        assertEquals("w_read_first", prefs().getString("sel", ""));
        find(root, "1 rule in your file");
        assertEquals(2131034179, shadowOf(((ImageView) ((ViewGroup) rule).getChildAt(0)).getDrawable()).getCreatedFromResId());

        // The same drop sent again is still accepted but only toasts, leaving one selected id.
        assertTrue(drop.dispatchDragEvent(dropped));
        assertEquals("Already in your file", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.store.selectedIds.size());
    }
}
