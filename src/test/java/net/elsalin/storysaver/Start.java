/*
 * Captures the app's first screen as an image. It sets up storage and permission the way a device
 * would have them, starts whatever activity the manifest names as launcher, runs queued work, and
 * then draws the window into a bitmap that it saves.
 */
package net.elsalin.storysaver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The app's start, outside the test run (README: mvn test -Dtest=Start -Dstorage=FOLDER).
 * Robolectric stands for the phone: it creates MyApplication, the named folder stands for the
 * external storage, read access is granted as if the user allowed it, and the launcher activity of
 * the manifest starts. The window is written as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // With no storage property, the fallback text is used as a path; it names no folder, so
        // the check below stops the run with a message showing how to set the property.
        Path storage = Paths.get(System.getProperty("storage", "name the storage folder with -Dstorage=FOLDER"));
        if (!storage.toFile().isDirectory()) {
            throw new IllegalArgumentException("no such folder: " + storage);
        }
        // The root and the public directory point at the same folder, as in the other tests.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Taken from the manifest's launcher entry, so the test follows the manifest instead of
        // naming an activity class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs posted work, such as the first fragment, so the window is complete before it is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        // The size comes from the decor view as laid out by setup; a width or height of 0 would
        // make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        window.draw(new Canvas(picture));
        // Relative to the working directory, which under Maven is the project folder; any earlier
        // file with this name is overwritten.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app's window: " + png);
    }
}
