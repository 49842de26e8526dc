/*
 * Checks MainActivity's start-up choice. With no onboarded flag in the "agentsmd" preferences it
 * opens onboarding at step 1; once the flag is committed, a new activity opens with no modal page,
 * on tab 1.
 */
package diy.nexushub.agentsmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunOpensOnboardingAndLaterRunsTheTabs() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("onboard", first.pageName);
        assertEquals(1, first.step);

        // This is the preferences file the activity reads, and commit writes it before the second
        // build.
        RuntimeEnvironment.getApplication().getSharedPreferences("agentsmd", Context.MODE_PRIVATE)
                .edit().putBoolean("onboarded", true).commit();
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(later.modalPage);
        assertEquals(1, later.tab);
    }
}
