/*
 * Runs the three-step onboarding and its repeat from the menu. The first test starts with empty
 * preferences and checks that Next refuses to leave step 1 without a level. It toggles builds and
 * problems (a second tap removes a choice) and moves between steps with the Back button and with
 * system back. It then expects exactly the ids RuleCatalog.selectRules gives for the same answers,
 * in the store and in the saved selection, and a later activity must reload those answers. The
 * second test seeds a file of one catalog rule plus a custom rule, answers again, and checks the
 * merge: no duplicates, with the old order kept at the front.
 */
package diy.nexushub.agentsmd;

import static diy.nexushub.agentsmd.Screen.first;
import static diy.nexushub.agentsmd.Screen.prefs;
import static diy.nexushub.agentsmd.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.ui2.Preset;
import app.ui2.RuleCatalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Collects ids into a set, so comparisons ignore order and duplicates.
     */
    static Set<String> ids(Iterable<Preset> rules) {
        Set<String> ids = new HashSet<>();
        for (Preset p : rules) {
            ids.add(p.id);
        }
        return ids;
    }

    @Test
    public void threeStepsThenTheChosenRulesAreInTheFile() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("onboard", a.pageName);
        assertNotNull(first(a.modalPage, TextView.class, "New to coding"));

        tap(a.modalPage, "Next");
        assertEquals("Pick how your AI should talk to you", ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.step);

        tap(a.modalPage, "Some experience");
        assertEquals("some", prefs().getString("level", null));
        tap(a.modalPage, "Next");
        assertEquals(2, a.step);
        assertNotNull(first(a.modalPage, TextView.class, "Websites"));

        tap(a.modalPage, "Websites");
        tap(a.modalPage, "Games");
        tap(a.modalPage, "Online stores");
        tap(a.modalPage, "Desktop apps");
        // The second tap on "Desktop apps" deselects it, leaving three builds and the counter at
        // 3/14.
        tap(a.modalPage, "Desktop apps");
        assertEquals(new HashSet<>(Arrays.asList("web", "game", "shop")), a.store.buildIds);
        assertNotNull(first(a.modalPage, TextView.class, "3/14"));

        tap(a.modalPage, "Next");
        assertEquals(3, a.step);
        tap(a.modalPage, "Burns tokens");
        tap(a.modalPage, "Breaks working code");
        tap(a.modalPage, "Waffles");
        tap(a.modalPage, "Waffles");
        assertEquals(new HashSet<>(Arrays.asList("tokens", "breaks")), a.store.problemIds);

        tap(a.modalPage, "Back");
        assertEquals(2, a.step);
        tap(a.modalPage, "Next");
        // System back on step 3 returns to step 2, the same as the Back button did.
        a.onBackPressed();
        assertEquals(2, a.step);
        tap(a.modalPage, "Next");
        assertEquals(3, a.step);
        tap(a.modalPage, "Build my file");

        // Built from RuleCatalog.selectRules with the same answers, so the test does not depend on
        // the catalog's contents.
        Set<String> expected = ids(RuleCatalog.selectRules(
                new LinkedHashSet<>(Arrays.asList("web", "game", "shop")), new LinkedHashSet<>(Arrays.asList("tokens", "breaks")), "some"));
        assertEquals(expected, new HashSet<>(a.store.selectedIds));
        assertTrue(expected.contains("w_plan"));
        // A limit of -1 keeps trailing empty fields, so a trailing comma would show up as an extra
        // empty id and fail the comparison.
        assertEquals(expected, new HashSet<>(Arrays.asList(prefs().getString("sel", "").split(",", -1))));
        assertTrue(prefs().getBoolean("onboarded", false));
        assertNull(a.modalPage);
        assertEquals(1, a.tab);

        // A second activity reads the saved answers back, and onboarded keeps the onboarding page
        // from opening.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(later.modalPage);
        assertEquals(new HashSet<>(Arrays.asList("web", "game", "shop")), later.store.buildIds);
        assertEquals(new HashSet<>(Arrays.asList("tokens", "breaks")), later.store.problemIds);
    }

    @Test
    public void answeringAgainKeepsTheFileAndAddsNoRuleTwice() {
        // kept ends as the last non-empty id selectRules returns for "app" and "insecure" at level
        // "new". The loop steps over entries with an empty id.
        ArrayList<Preset> forNew = RuleCatalog.selectRules(Collections.singleton("app"), Collections.singleton("insecure"), "new");
        String kept = "";
        for (Preset p : forNew) {
            kept = p.id.isEmpty() ? kept : p.id;
        }
        prefs().edit().putBoolean("onboarded", true).putString("level", "new").putString("sel", kept + ",u_1")
                .putString("custom", "{\"u_1\":\"Use tabs\"}").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(a.modalPage);

        tap(a.getWindow().getDecorView(), "menu");
        // Answering again reopens onboarding at step 1 and closes the menu overlay.
        tap(a.getWindow().getDecorView(), "Answer the questions again");
        assertEquals("onboard", a.pageName);
        assertEquals(1, a.step);
        assertNull(a.overlay);
        // The level kept from before lets step 1 go on; "new" shows the plain labels.
        tap(a.modalPage, "Next");
        tap(a.modalPage, "Mobile apps");
        tap(a.modalPage, "Next");
        assertNotNull(first(a.modalPage, TextView.class, "Not safe"));
        tap(a.modalPage, "Not safe");
        tap(a.modalPage, "Build my file");

        Set<String> expected = ids(forNew);
        expected.add("u_1");
        // The new answers give exactly the forNew rules, which already include kept, plus the
        // custom u_1.
        assertEquals(expected, new HashSet<>(a.store.selectedIds));
        assertEquals(1, Collections.frequency(a.store.selectedIds, kept));
        // kept appears once, and the saved order (kept, then u_1) stays at the front, with the new
        // rules added after it.
        assertEquals(Arrays.asList(kept, "u_1"), a.store.selectedIds.subList(0, 2));
    }
}
