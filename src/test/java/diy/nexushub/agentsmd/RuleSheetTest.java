package diy.nexushub.agentsmd;

import static diy.nexushub.agentsmd.Screen.prefs;
import static diy.nexushub.agentsmd.Screen.row;
import static diy.nexushub.agentsmd.Screen.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.selection.SelectionStore;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RuleSheetTest {
    private static final String CATALOG = "w_read_first";
    private MainActivity activity;

    @Before
    public void start() {
        prefs().edit().putBoolean("onboarded", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The views under root showing text or described by it. */
    private static List<View> shown(View root, String text) {
        return views(root, View.class, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())
                || text.equals(String.valueOf(v.getContentDescription())));
    }

    /** The first view showing text (or described by it) in the open sheet, or in the window when none is open. */
    private View find(String text) {
        List<View> out = shown(activity.sheetView != null ? activity.sheetView : activity.findViewById(android.R.id.content), text);
        assertFalse("no view with " + text, out.isEmpty());
        return row(out.get(0));
    }

    /** The sheet's field: under its heading in the panel. */
    private EditText field() {
        return (EditText) ((ViewGroup) ((ViewGroup) activity.sheetView).getChildAt(0)).getChildAt(1);
    }

    /** Types text into the open sheet and taps its button. */
    private void save(String text, String button) {
        field().setText(text);
        find(button).performClick();
    }

    @Test
    public void addEditOverrideAndReset() {
        SelectionStore store = activity.store;
        find("Write a rule").performClick();
        assertEquals("", field().getText().toString());
        save("  Always use tabs  ", "Add to file");
        assertNull(activity.sheetView);
        assertEquals(1, activity.tab);
        assertEquals(1, store.customEntries.size());
        String id = store.customEntries.keySet().iterator().next();
        assertTrue(id.startsWith("u_"));
        assertEquals("Always use tabs", store.customEntries.get(id));
        assertEquals(id, prefs().getString("sel", ""));

        // The same text in another case reuses the rule.
        activity.openRuleSheet(null);
        save("ALWAYS USE TABS", "Add to file");
        assertEquals(1, store.customEntries.size());
        assertEquals(1, store.selectedIds.size());

        // Your own rule is edited in place.
        activity.openRuleSheet(id);
        assertEquals("Always use tabs", field().getText().toString());
        save("Always use spaces", "Save");
        assertEquals("Always use spaces", store.customEntries.get(id));
        assertEquals(1, store.customEntries.size());
        find("Always use spaces");

        // A catalog rule's new text is an override; no Reset until there is one.
        String original = SelectionStore.findEntry(CATALOG).text;
        store.toggleSelected(CATALOG);
        activity.openRuleSheet(CATALOG);
        find("Read before writing");
        assertEquals(original, field().getText().toString());
        assertTrue(shown(activity.sheetView, "Reset").isEmpty());
        save("Open every file before you edit it.", "Save");
        assertEquals("Open every file before you edit it.", store.textFor(CATALOG));
        assertTrue(prefs().getString("edits", "").contains("Open every file"));

        // The file and the generated markdown use the user's texts.
        find("Open every file before you edit it.");
        activity.generateAgentsMd();
        assertTrue(activity.fileText.contains("- Open every file before you edit it.\n"));
        assertTrue(activity.fileText.contains("- Always use spaces\n"));
        assertFalse(activity.fileText.contains(original));
        activity.dismissSheet();

        // Reset drops the override.
        activity.openRuleSheet(CATALOG);
        find("Reset").performClick();
        assertNull(activity.sheetView);
        assertTrue(store.editedEntries.isEmpty());
        assertEquals(original, store.textFor(CATALOG));

        // Saving the catalog text again drops an override too.
        activity.openRuleSheet(CATALOG);
        save("Changed.", "Save");
        activity.openRuleSheet(CATALOG);
        save(original, "Save");
        assertFalse(store.editedEntries.containsKey(CATALOG));
        assertEquals("{}", prefs().getString("edits", ""));
    }

    @Test
    public void emptyTextToastsAndKeepsTheSheet() {
        activity.openRuleSheet(null);
        save("   ", "Add to file");
        assertEquals("Write the rule first", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.sheetView);
        assertTrue(activity.store.customEntries.isEmpty());
        assertTrue(activity.store.selectedIds.isEmpty());
    }
}
