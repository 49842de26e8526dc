/*
 * Drives the Generate tab from the ad gate to the finished AGENTS.md. Setup resets AdManager's
 * static ad state and ld.noFill. It then seeds preferences with six selected ids, one custom rule,
 * one edited rule text and the "web" build. Each test builds the activity, opens the tab and
 * presses Generate without idling. The test then advances the looper itself to move through the
 * sheet, the "render" page and the "output" page. It checks the markdown's sections, the raw view,
 * save, share and both copy actions, as well as an early dismissal, a load that never answers and
 * the ad-free path.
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

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.selection.SelectionStore;
import app.ui2.AdLoadHolder;
import app.ui2.AdManager;
import app.ui2.RuleSwitchCallback;
import com.google.android.gms.internal.ads.ld;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
public class GenerateTest {
    // c_short and c_detailed clash: at level "new" the second is dropped.
    static final List<String> KEPT = Arrays.asList("w_read_first", "w_plan", "c_short", "t_search", "u_1");
    private MainActivity activity;
    private View root;

    @Before
    public void openGenerateTab() {
        // These fields are static and survive from test to test in the same process, so every flag
        // and the queue of pending callbacks are reset before each test.
        AdManager.interstitialAd = null;
        AdManager.interstitialRequested = false;
        AdManager.adsAllowed = false;
        AdManager.adLoading = false;
        AdManager.pendingCallbacks.clear();
        ld.noFill = false;
        prefs().edit().putBoolean("onboarded", true).putString("level", "new")
                .putString("sel", "w_read_first,c_short,c_detailed,t_search,w_plan,u_1")
                .putString("custom", "{\"u_1\":\"Name branches after the ticket.\"}")
                .putString("edits", "{\"w_plan\":\"Plan on paper first.\"}")
                .putStringSet("builds", new HashSet<>(Arrays.asList("web"))).commit();
    }

    /**
     * Builds a fresh activity from the seeded preferences and presses Generate. Nothing the click
     * posts runs until a test advances the looper.
     */
    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.findViewById(android.R.id.content);
        find(root, "Generate").performClick();
        click("Generate AGENTS.md");
    }

    /** Clicks the row without running the looper: the tests time the ad themselves. */
    private void click(String text) {
        row(find(root, text)).performClick();
    }

    @Test
    public void watchingTheAdGivesTheFileThenSaveAndCopy() throws Exception {
        open();
        // The count of 5 is the rules in KEPT, not the six stored ids.
        find(root, "5 rules  ·  4 sections  ·  checked for clashes");
        find(root, "Go ad-free  ·  £2.49");
        find(root, " 6");
        assertTrue(all(root, " 7").isEmpty());
        click("Watch a short ad  ·  Free");
        ShadowLooper.idleMainLooper();
        assertNull(activity.sheet);
        assertEquals("render", activity.pageName);
        assertNull(AdManager.interstitialAd); // shown, not timed out
        // Ten seconds of looper time carries the render page through to the output page.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("output", activity.pageName);
        assertEquals(1, all(root, t -> t.contains("\nYour own rules\n\n•  Name branches after the ticket.\n")).size());

        String md = activity.pendingMarkdown;
        assertTrue(md.contains("I'm new to coding.") && md.contains("I build websites."));
        // Each kept id's text must appear as its own "- " line. lastIndexOf from that line finds
        // the "## " heading of its section. head + 4 skips the newline, both hashes and the space,
        // so the rest of that line must equal the id's category name.
        for (String id : KEPT) {
            int at = md.indexOf("\n- " + activity.store.textFor(id) + "\n");
            assertTrue(id, at > 0);
            int head = md.lastIndexOf("\n## ", at);
            assertEquals(id, SelectionStore.categoryOf(id).displayName, md.substring(head + 4, md.indexOf('\n', head + 1)));
        }
        // w_plan appears with its edited text, and no line with "Give detailed technical answers"
        // appears.
        assertTrue(md.contains("- Plan on paper first.\n") && !md.contains("Give detailed technical answers"));

        click("Raw");
        // Raw shows the whole markdown as exactly one TextView.
        assertEquals(1, all(root, md).size());

        click("Save");
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.getAction());
        assertEquals("AGENTS.md", asked.getStringExtra(Intent.EXTRA_TITLE));
        File out = File.createTempFile("agents", ".md");
        // Robolectric opens no document picker, so the result is delivered by hand with a temp
        // file's URI. The app must write the same markdown there, read back as UTF-8.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        assertEquals(md, new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
        assertEquals("AGENTS.md saved", ShadowToast.getTextOfLatestToast());

        click("Copy");
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(md, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("File copied", ShadowToast.getTextOfLatestToast());
        click("Copy the prompt for your AI");
        // The prompt copy replaces the clipboard's primary clip that held the file a moment
        // before.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("I've attached AGENTS.md"));
        assertEquals("Prompt copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adOutcomes() {
        open();
        TextView label = find(root, "Watch a short ad  ·  Free");
        // Fires the dismiss callback directly on a holder built with a fresh BooleanRef. The
        // result is the "Watch to the end" toast, and the sheet stays open.
        new AdLoadHolder(activity, new RuleSwitchCallback((LinearLayout) row(label), label, activity, "md"), new Ref.BooleanRef())
                .onAdDismissedFullScreenContent();
        assertEquals("Watch to the end to generate the file", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.sheet);

        // A load already in flight that never answers: after 8 s it goes on without the ad.
        AdManager.interstitialRequested = true;
        // With a request already marked in flight, the click waits rather than loading, and the
        // label shows the loading text meanwhile.
        row(label).performClick();
        assertEquals("Loading ad…", label.getText().toString());
        // At 7 s the sheet is still open. The next second reaches 8 s, and the app moves on to the
        // render page.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertNotNull(activity.sheet);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(activity.sheet);
        assertEquals("render", activity.pageName);

        // No fill: it goes on without the ad.
        AdManager.interstitialRequested = false;
        ld.noFill = true;
        // The label still holds the loading text, so the generate page is shown again before
        // clicking by the original label.
        activity.showGeneratePage();
        click("Watch a short ad  ·  Free");
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(activity.sheet);
        assertEquals("output", activity.pageName);
    }

    @Test
    public void adFreeGoesStraightOnAndShareOrSaveWithoutAnApp() throws Exception {
        // With adfree set, pressing Generate goes straight to the render page without opening the
        // sheet.
        prefs().edit().putBoolean("adfree", true).commit();
        open();
        assertNull(activity.sheet);
        assertEquals("render", activity.pageName);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        String md = activity.pendingMarkdown;

        click("Share");
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does. Its
        // stream URI uses the "<package>.files" authority, and the shared file is a copy of the
        // markdown in the cache directory.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".files", uri.getAuthority());
        File cached = new File(activity.getCacheDir(), "out/AGENTS.md");
        assertEquals(md, new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));

        // checkActivities(true) makes Robolectric refuse any intent that nothing resolves. The
        // save request then fails, and the app falls back to a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        click("Save");
        assertEquals("No file app found. Use Share instead.", ShadowToast.getTextOfLatestToast());
    }
}
