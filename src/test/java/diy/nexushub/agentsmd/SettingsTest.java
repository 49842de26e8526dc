/*
 * Robolectric tests that drive MainActivity through its settings menu by tapping views found by
 * their text. They check theme switching and recreation, the reset back to onboarding, the
 * outgoing mail and link intents, the list of agent targets, and the order in which back closes
 * layers. Each test seeds the "agentsmd" preferences before building an activity. The onboarded
 * and menu helpers give most tests an activity past onboarding with its menu overlay open.
 */
package diy.nexushub.agentsmd;

import static diy.nexushub.agentsmd.Screen.first;
import static diy.nexushub.agentsmd.Screen.prefs;
import static diy.nexushub.agentsmd.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui2.Category;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import kotlin.Pair;
import app.ui2.ThemeMode;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Seeds a level and one selected rule id, then builds through setup, so the activity is
     * created, started and resumed. commit writes synchronously, so the build sees these values.
     */
    static MainActivity onboarded() {
        prefs().edit().putBoolean("onboarded", true).putString("level", "some").putString("sel", "w_rewrite").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps the first TextView reading "menu" anywhere in the window. A Settings row in the overlay
     * proves the menu opened, and the overlay root is returned for later taps.
     */
    static View menu(MainActivity a) {
        tap(a.getWindow().getDecorView(), "menu");
        assertNotNull(first(a.overlay, TextView.class, "Settings"));
        return a.overlay;
    }

    @After
    public void lightAgain() {
        ThemeMode.dark = false; // the flag is static: other tests start light
    }

    @Test
    public void themeSwitchRecreatesInThatTheme() {
        prefs().edit().putBoolean("onboarded", true).commit();
        // Keeping the controller shows whether a theme change replaced the activity, because
        // c.get() returns the current instance after a recreation.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        assertFalse(ThemeMode.dark);

        // Choosing Device keeps the same activity and writes no theme key.
        tap(menu(a), "Device");
        assertSame(a, c.get());
        assertNull(prefs().getString("theme", null));

        // Choosing Dark writes "dark" and recreates the activity, so the controller then holds a
        // new instance.
        tap(a.overlay, "Dark");
        assertEquals("dark", prefs().getString("theme", null));
        MainActivity dark = c.get();
        assertNotSame(a, dark);
        assertTrue(ThemeMode.dark);
        // The long literal is above Integer.MAX_VALUE, so the cast keeps its low 32 bits, which is
        // the signed form that getColor returns.
        assertEquals((int) 4279111185L, ((ColorDrawable) dark.root.getBackground()).getColor());

        // Choosing Light recreates the activity again, and -1 is the background expected for the
        // light theme.
        tap(menu(dark), "Light");
        assertEquals("light", prefs().getString("theme", null));
        assertFalse(ThemeMode.dark);
        assertEquals(-1, ((ColorDrawable) c.get().root.getBackground()).getColor());
    }

    @Test
    @Config(qualifiers = "night")
    public void deviceThemeFollowsTheSystemsNightMode() {
        prefs().edit().putBoolean("onboarded", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ThemeMode.dark);
    }

    @Test
    public void startANewFileClearsTheAnswersAndLandsInOnboarding() {
        // The theme and build set are seeded first so the test can check which keys survive the
        // reset.
        prefs().edit().putStringSet("builds", java.util.Collections.singleton("web")).putString("theme", "light").commit();
        MainActivity a = onboarded();
        View menu = menu(a);
        tap(menu, "Start a new file");
        assertNotNull(first(a.sheetView, TextView.class, "Start a new file?"));
        // Cancel only closes the sheet, so onboarded stays true.
        tap(a.sheetView, "Cancel");
        assertNull(a.sheetView);
        assertTrue(prefs().getBoolean("onboarded", false));

        tap(menu, "Start a new file");
        tap(a.sheetView, "Start again");
        // Start again must remove all four answer keys but keep the theme, finish this activity,
        // and start MainActivity in a new, cleared task.
        for (String key : new String[]{"sel", "builds", "onboarded", "level"}) {
            assertFalse(key, prefs().contains(key));
        }
        assertEquals("light", prefs().getString("theme", null));
        assertTrue(a.isFinishing());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        // Building from the restart intent stands for the next launch. With onboarded gone, it
        // opens onboarding at step 1 with empty selections.
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("onboard", fresh.pageName);
        assertEquals(1, fresh.step);
        assertTrue(fresh.store.selectedIds.isEmpty() && fresh.store.buildIds.isEmpty());
    }

    @Test
    public void mailAndLinksOpenTheirIntentsAndNeverCrashWithoutAnApp() {
        MainActivity a = onboarded();
        View menu = menu(a);
        // Each row holds the label, the expected data URI and the expected subject. A null subject
        // marks a link opened with ACTION_VIEW rather than mail sent with ACTION_SENDTO, and
        // getStringExtra returns null for it.
        String[][] rows = {{"Support", "mailto:support@studio.example", "AGENTS.md app support"},
                {"Business enquiries", "mailto:business@studio.example", "AGENTS.md app"},
                {"Privacy policy", "https://studio.example/privacy", null}, {"Terms of use", "https://studio.example/terms", null}};
        for (String[] row : rows) {
            tap(menu, row[0]);
            Intent sent = shadowOf(a).getNextStartedActivity();
            assertEquals(row[2] != null ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, sent.getAction());
            assertEquals(row[1], sent.getDataString());
            assertEquals(row[2], sent.getStringExtra(Intent.EXTRA_SUBJECT));
        }

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With checkActivities on, Robolectric resolves intents against installed activities. None
        // are installed, so each tap must start nothing and must not throw, and the overlay stays
        // the same instance.
        app.checkActivities(true);
        for (String[] row : rows) {
            tap(menu, row[0]);
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        assertSame(menu, a.overlay);
    }

    @Test
    public void theMenuShowsEveryAgentTarget() {
        MainActivity a = onboarded();
        View menu = menu(a);
        // For each target, the column holding its label must begin with an ImageView, and the row
        // holding the columns must have exactly one column per target.
        for (Pair target : MainActivity.agentTargets) {
            ViewGroup column = (ViewGroup) first(menu, TextView.class, (String) target.getSecond()).getParent();
            assertTrue(column.getChildAt(0) instanceof ImageView);
            assertEquals(MainActivity.agentTargets.size(), ((ViewGroup) column.getParent()).getChildCount());
        }
    }

    @Test
    public void backClosesTheSheetThenOverlayThenPageThenGroupThenFinishes() {
        prefs().edit().putBoolean("adfree", true).commit();
        MainActivity a = onboarded();
        View decor = a.getWindow().getDecorView();
        // Generate and then its button open the render page. The menu's Start a new file then
        // stacks a sheet over the overlay, which sits over that page.
        tap(decor, "Generate");
        tap(decor, "Generate AGENTS.md");
        assertEquals("render", a.pageName);
        tap(menu(a), "Start a new file");
        assertNotNull(a.sheetView);

        // Each back press must remove only the topmost layer: first the sheet, then the overlay,
        // then the modal page.
        a.onBackPressed();
        assertNull(a.sheetView);
        assertNotNull(a.overlay);
        a.onBackPressed();
        assertNull(a.overlay);
        assertEquals("render", a.pageName);
        a.onBackPressed();
        assertNull(a.modalPage);

        // Opening a Library category sets libraryGroup. Back clears it and lands on tab 0 without
        // finishing; only the next back finishes the activity.
        tap(decor, "Library");
        tap(decor, Category.WORKFLOW.displayName);
        assertEquals(Category.WORKFLOW, a.libraryGroup);
        a.onBackPressed();
        assertNull(a.libraryGroup);
        assertEquals(0, a.tab);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
