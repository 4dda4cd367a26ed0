/*
 * Tests MainActivity's start and how it answers the storage permission request. At start, the bar
 * shows the padded title and the cloud logo, the bottom bar has Status and Downloads, the Status
 * tab shows, the save folder exists under the public Pictures directory, and read access is
 * requested with code 199. The other tests call onRequestPermissionsResult directly with the
 * answer the system would deliver after the dialog.
 */
package net.elsalin.storysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.widget.Button;
import android.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The start, the storage answer and Settings. */
public class MainActivityTest extends AppTestBase {
    /**
     * Only the permission names travel in this array; the answer itself is in the grant array
     * passed alongside.
     */
    private static final String[] READ = {Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void startShowsBarNavigationAndStatusTabAndAsksForStorage() {
        MainActivity activity = startMain();

        // The two leading spaces are part of the expected title.
        assertEquals("  Story Saver", activity.getActionBar().getTitle());
        // Looks up the platform's own action_bar id to reach the window's Toolbar and read its
        // logo.
        Toolbar bar = activity.getWindow().getDecorView().findViewById(
                activity.getResources().getIdentifier("action_bar", "id", "android"));
        // Compares the resource id the logo drawable was created from.
        assertEquals(R.mipmap.cloud_ic, shadowOf(bar.getLogo()).getCreatedFromResId());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(2, navigation.getChildCount());
        assertEquals("Status", ((Button) navigation.getChildAt(0)).getText().toString());
        assertEquals("Downloads", ((Button) navigation.getChildAt(1)).getText().toString());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content) instanceof ImageFragment);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "StorySaver-ElsaLin").isDirectory());
        // No grant was given, so a request is expected; 199 is the code the tests below pass back.
        assertEquals(199, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantedStorageStartsMainAgain() {
        MainActivity activity = startMain();

        // A grant is expected to restart MainActivity so it can read the storage.
        activity.onRequestPermissionsResult(199, READ, new int[] {PackageManager.PERMISSION_GRANTED});

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedOrCancelledStorageSaysSoAndFinishes() {
        // An empty grant array stands for a cancelled request; both a cancel and a denial should
        // show the toast and finish.
        int[][] answers = {{PackageManager.PERMISSION_DENIED}, {}};
        for (int[] answer : answers) {
            // A fresh activity is used for each answer because the previous one is already
            // finishing.
            MainActivity activity = startMain();

            activity.onRequestPermissionsResult(199, READ, answer);

            assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void settingsMenuOpensSettings() {
        MainActivity activity = startMain();

        shadowOf(activity).clickMenuItem(R.id.action_settings);

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Builds the Settings screen from the captured intent to show that it starts without
        // error.
        assertNotNull(Robolectric.buildActivity(SettingsActivity.class, settings).setup().get());
    }
}
