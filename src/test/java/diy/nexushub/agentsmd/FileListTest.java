package diy.nexushub.agentsmd;

import static diy.nexushub.agentsmd.Screen.first;
import static diy.nexushub.agentsmd.Screen.prefs;
import static diy.nexushub.agentsmd.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui2.RuleViewHolder;
import recycler.ItemListView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The file tab's list: rows by category, tap, remove, swipe, drag to reorder, clear the file, project name. */
@RunWith(RobolectricTestRunner.class)
public class FileListTest {
    /** Opens the app on the file tab, past the splash, with four catalog rules and one of the user's own. */
    static MainActivity open() {
        prefs().edit().putBoolean("onboarded", true).putString("sel", "w_rewrite,w_read_first,w_plan,c_short,u_1")
                .putString("custom", "{\"u_1\":\"Mine\"}").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return a;
    }

    /** A finger on the middle of v (scrolled into view) moving by (dx, dy) in steps, through the window. */
    static void drag(MainActivity a, View v, int dx, int dy) {
        shadowOf(Looper.getMainLooper()).idle();
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        for (int i = 0; i <= 21; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 21 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int step = Math.min(i, 20);
            MotionEvent ev = MotionEvent.obtain(0, i * 16L, action, x + dx * step / 20f, y + dy * step / 20f, 0);
            a.getWindow().getDecorView().dispatchTouchEvent(ev);
            ev.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RuleViewHolder holder(MainActivity a, int position) {
        return (RuleViewHolder) first(a.content, ItemListView.class, null).holders.get(position);
    }

    static String text(MainActivity a, int position) {
        RuleViewHolder h = holder(a, position);
        return (h.label != null ? h.label : h.actionView).getText().toString();
    }

    @Test
    public void listShowsGroupedRowsOpensAndRemovesThem() {
        MainActivity a = open();
        assertNotNull(first(a.content, TextView.class, "5 rules added to your AGENTS.md"));
        assertEquals("Workflow", text(a, 1));
        assertEquals(a.store.textFor("w_rewrite"), text(a, 2));
        assertEquals("Communication", text(a, 5));
        assertEquals("Your own rules", text(a, 7));
        assertEquals("Mine", text(a, 8));

        holder(a, 2).itemView.performClick();
        assertNotNull(first(a.sheetView, TextView.class, "Rewrite my prompt first"));
        a.dismissSheet();

        holder(a, 3).trailingView.performClick();
        assertEquals("w_rewrite,w_plan,c_short,u_1", prefs().getString("sel", null));
        assertNotNull(first(a.content, TextView.class, "4 rules added to your AGENTS.md"));

        // A swipe over half the row's width removes it too; the list comes back without it.
        drag(a, holder(a, 5).label, -220, 0);
        assertEquals("w_rewrite,w_plan,u_1", prefs().getString("sel", null));
        assertEquals("Your own rules", text(a, 4));
    }

    @Test
    public void draggingByTheHandleReordersAndSavesTheOrder() {
        MainActivity a = open();
        // Up past two rules; the category title above them refuses the move.
        drag(a, holder(a, 4).leadingView, 0, -240);
        assertEquals("w_plan,w_rewrite,w_read_first,c_short,u_1", prefs().getString("sel", null));
        assertEquals(a.store.textFor("w_plan"), text(a, 2));
        assertEquals(a.store.textFor("w_rewrite"), text(a, 3));
        assertEquals(0f, holder(a, 2).itemView.getTranslationY(), 0f);
        // Back down past two rules in one drag: each move lays the rows out again at their own heights.
        drag(a, holder(a, 2).leadingView, 0, 150);
        assertEquals("w_rewrite,w_read_first,w_plan,c_short,u_1", prefs().getString("sel", null));
        assertEquals(a.store.textFor("w_plan"), text(a, 4));
        // A row dragged without its handle stays put: the swipe-only press does not reorder.
        drag(a, holder(a, 6).label, 0, -140);
        assertEquals("w_rewrite,w_read_first,w_plan,c_short,u_1", prefs().getString("sel", null));
    }

    @Test
    public void clearTheFileKeepsOrClears() {
        MainActivity a = open();
        tap(a.tabBar, "Generate");
        tap(a.content, "Clear your file");
        assertNotNull(first(a.sheetView, TextView.class, "All 5 rules will be removed, including the ones you wrote."));
        tap(a.sheetView, "Keep");
        assertNull(a.sheetView);
        assertEquals(5, a.store.selectedIds.size());

        tap(a.content, "Clear your file");
        tap(a.sheetView, "Clear");
        assertNull(a.sheetView);
        assertTrue(a.store.selectedIds.isEmpty());
        assertTrue(a.store.customEntries.isEmpty());
        assertEquals("", prefs().getString("sel", null));
        assertEquals("{}", prefs().getString("custom", null));
        assertEquals("File cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void projectNameIsStoredTrimmedAndShownInTheHeader() {
        MainActivity a = open();
        tap(a.tabBar, "Generate");
        EditText name = first(a.content, EditText.class, null);
        assertEquals("Project name (optional)", name.getHint().toString());
        name.setText("  Demo  ");
        assertEquals("Demo", prefs().getString("project", null));
        tap(a.tabBar, "My file");
        assertNotNull(first(a.content, TextView.class, "Tap Generate to have them checked and curated into one complete AGENTS.md for Demo."));
    }
}
