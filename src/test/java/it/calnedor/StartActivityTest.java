/*
 * Checks that the manifest's launcher entry is StartActivity and that it shows the logo. It then
 * checks that each of its two buttons starts SaintActivity with its own mode extra. Clicks are
 * read back from Robolectric's record of started activities, so no second activity is actually
 * built.
 */
package it.calnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherShowsLogoAndButtonsThatStartEachMode() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertTrue(start.findViewById(R.id.logo).isShown());

        assertStartsSaints(start, R.id.raffica, SaintActivity.MODE_HEILSTORM);
        assertStartsSaints(start, R.id.now, SaintActivity.MODE_SHAKE);
    }

    private static void assertStartsSaints(StartActivity start, int button, int mode) {
        assertTrue(start.findViewById(button).isShown());
        start.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so the second button's check never
        // sees the first button's intent.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(SaintActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check, as long as no mode is itself -1.
        assertEquals(mode, next.getIntExtra(SaintActivity.EXTRA_MODE, -1));
    }
}
