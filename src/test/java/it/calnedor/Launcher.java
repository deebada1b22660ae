/*
 * Starts the app the way a home screen would, with Robolectric standing in for the device, then
 * renders the resulting window to a PNG. It asks the package manager for the launch intent, builds
 * whichever activity that intent names through its lifecycle, and draws that activity's decor view
 * into an ARGB bitmap of the same size.
 */
package it.calnedor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, not a test: Robolectric stands in for the phone. Does the launcher's part
 * (the manifest's MAIN/LAUNCHER activity) and saves what the screen shows to target/start.png.
 * Run with: mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is found from the intent rather than fixed, so a change to the manifest's
        // launcher entry needs no change here; asSubclass throws if the named class is not an
        // Activity.
        Class<? extends Activity> launched =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launched, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The decor view has a size only because setup() carried the activity through resume and
        // layout; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
