/*
 * Base for the app's Robolectric tests. Before each test, the external storage and its public
 * directory both point at a fresh temporary folder marked as mounted, so the app reads and writes
 * only there. Subclasses create dated pictures with file, may call grantRead before startMain, and
 * call idle to run whatever the main looper has queued.
 */
package net.elsalin.storysaver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.view.ActionMode;
import android.widget.GridView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/** A folder stands for the external storage; tests start MainActivity as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void pointStorageAtFolder() {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.getRoot().toPath());
        // Marked mounted so that code checking the storage state treats the folder as usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Call this before startMain, because the grant must already be in place when MainActivity
     * checks for it; without it the Status grid gets no adapter.
     */
    static void grantRead() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work, such as the first fragment transaction, so that views are in place
        // when the test looks at them.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The action mode that a long press on the grid started. */
    static ActionMode actionMode(GridView grid) {
        // Read by reflection because AbsListView offers no public getter for this field.
        return ReflectionHelpers.getField(grid, "mChoiceActionMode");
    }

    /** Writes a small picture under the storage folder, modified the given number of minutes ago. */
    File file(String path, int minutesAgo) throws IOException {
        File file = new File(storage.getRoot(), path);
        // Creates the whole folder chain, for example WhatsApp/Media/.Statuses, before writing.
        file.getParentFile().mkdirs();
        // Writes a real 4 by 4 PNG so that decoding gives a bitmap; files named .jpg or .mp4 hold
        // the same PNG data.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        // The age sets the sort order: a file made 10 minutes ago is newer than one made 30
        // minutes ago, so a newest-first grid lists it earlier.
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000L);
        return file;
    }
}
