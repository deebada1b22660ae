/*
 * Drives SaintActivity in both of its modes and checks which drawable its ViewSwitcher shows. In
 * the timed mode it waits in real time, then runs the main looper, to see the image change once a
 * period, and it checks that the image holds after stop. In the shake mode it registers a fake
 * accelerometer before the activity opens, then feeds it z readings. It checks that a weak reading
 * keeps the saint, that a strong one changes it and drops the sensor listener, and that the
 * listener comes back once the slide has run.
 */
package it.calnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SaintActivityTest.RealViewAnimator.class)
public class SaintActivityTest {

    /** Replaces Robolectric's shadow of ViewAnimator, so the real slides run and end. */
    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {
    }

    @Test
    public void rafficaShowsAnotherSaintEachPeriodUntilStopped() throws Exception {
        ActivityController<SaintActivity> controller = open(SaintActivity.MODE_HEILSTORM);
        SaintActivity activity = controller.get();
        // The label is hidden in this mode and visible in the shake mode.
        assertEquals(View.GONE, activity.findViewById(R.id.label).getVisibility());
        int first = saint(activity);
        ViewSwitcher flipper = activity.findViewById(R.id.saint_flipper);
        View firstView = flipper.getCurrentView();

        // Pausing and resuming before the wait checks that a resume does not start a second cycle.
        controller.pause().resume();
        waitPastPeriod();
        int second = saint(activity);
        assertNotEquals(first, second);
        assertSame("one change a period, also after a pause", firstView, flipper.getChildAt(0));

        // Here stop follows the pause with no resume, so the unchanged saint after a full period
        // shows the cycle has halted.
        controller.pause().stop();
        waitPastPeriod();
        assertEquals(second, saint(activity));
    }

    @Test
    public void nowShowsAnotherSaintOnEachShake() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor must be added before the activity opens, or the activity has no accelerometer
        // to register with.
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<SaintActivity> controller = open(SaintActivity.MODE_SHAKE);
        SaintActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.label).getVisibility());
        // Lets the opening slide finish before the first reading is taken.
        slide();
        int first = saint(activity);

        // A reading of 10 is close to resting gravity: it must leave both the saint and the
        // registered listener as they were.
        move(sensors, accelerometer, 10f);
        assertEquals(first, saint(activity));
        assertFalse(shadowOf(sensors).getListeners().isEmpty());

        // A reading of 25 counts as a shake: the saint changes and every listener is removed while
        // the slide runs.
        move(sensors, accelerometer, 25f);
        int second = saint(activity);
        assertNotEquals(first, second);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());

        // After the one-second slide the listener is registered again, so a second shake changes
        // the saint once more.
        slide();
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        move(sensors, accelerometer, 25f);
        assertNotEquals(second, saint(activity));

        slide();
        controller.pause().stop();
        // Stop must leave no listener registered on the sensor manager.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    /**
     * setup() runs create, start, postCreate and resume and makes the window visible, so the first
     * saint is already shown when this returns.
     */
    private static ActivityController<SaintActivity> open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaintActivity.class)
                .putExtra(SaintActivity.EXTRA_MODE, mode);
        return Robolectric.buildActivity(SaintActivity.class, intent).setup();
    }

    /** The saint on show, checked to be one of i01 to i43. */
    private static int saint(SaintActivity activity) {
        ViewSwitcher flipper = activity.findViewById(R.id.saint_flipper);
        ImageView shown = (ImageView) flipper.getCurrentView();
        // The range check relies on the drawable ids for i01 to i43 being numbered in order, with
        // no other drawables between them.
        int id = shadowOf(shown.getDrawable()).getCreatedFromResId();
        assertTrue(id >= R.drawable.i01 && id <= R.drawable.i43);
        return id;
    }

    private static void waitPastPeriod() throws InterruptedException {
        // idle() runs only main-looper tasks that are already due and does not move the looper's
        // clock, so the three seconds must pass in real time.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void slide() {
        // Unlike idle(), idleFor moves the looper clock forward one second and runs what falls
        // due, which lets the real ViewAnimator slide end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void move(SensorManager sensors, Sensor accelerometer, float z) {
        // Only z varies, and x and y stay at zero; the timestamp comes from nanoTime, the same
        // time base real sensor events use.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0, 0, z})
                .setTimestamp(System.nanoTime()).build());
    }
}
