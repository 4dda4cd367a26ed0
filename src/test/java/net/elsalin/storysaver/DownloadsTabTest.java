/*
 * Tests the Downloads tab, which lists the files saved under StorySaver-ElsaLin in the storage
 * folder. Each test reaches the tab through openDownloads, which taps the second button of the
 * bottom bar. A tap on a grid item opens a bottom sheet whose first row previews the file and
 * whose second row shares it; each row is checked through the intent it started. Deleting goes
 * through the grid's selection action mode, after which MainActivity is expected to finish and
 * start itself again.
 */
package net.elsalin.storysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.view.ActionMode;
import android.view.ViewGroup;
import android.widget.GridView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The Downloads tab, Preview and Share from the sheet, Delete. */
public class DownloadsTabTest extends AppTestBase {
    private File picture;
    private File video;
    private File audio;
    private MainActivity activity;

    @Before
    public void savedFiles() throws Exception {
        // Ages of 30, 20 and 10 minutes make the expected newest-first order audio, video,
        // picture, which is positions 0, 1 and 2.
        picture = file("StorySaver-ElsaLin/picture.jpg", 30);
        video = file("StorySaver-ElsaLin/video.mp4", 20);
        audio = file("StorySaver-ElsaLin/audio.mp3", 10);
    }

    private GridView openDownloads() {
        // No read access is granted here, and the Downloads tab is still expected to list the
        // files.
        activity = startMain();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Child 1 is the Downloads button, since the bottom bar holds one button per menu item, in
        // menu order.
        navigation.getChildAt(1).performClick();
        // Lets the fragment replacement commit before the grid is looked up.
        idle();
        return activity.findViewById(R.id.grid_view);
    }

    /** Taps the file, then the sheet's row, and returns what that started. */
    private Intent tapSheetRow(GridView grid, int position, int row) {
        ShadowActivity shadow = shadowOf(activity);
        // Clears earlier intents so that the one returned belongs to this row alone; otherwise an
        // intent from an earlier tap could be popped instead.
        shadow.clearNextStartedActivities();
        grid.performItemClick(grid.getChildAt(position), position, position);
        BottomSheetLayout sheetLayout = activity.findViewById(R.id.bottomsheet);
        assertTrue(sheetLayout.d());
        ((ViewGroup) sheetLayout.getChildAt(1)).getChildAt(row).performClick();
        // The sheet is expected to close as soon as a row is tapped.
        assertFalse(sheetLayout.d());
        // Returns null when the row started nothing, as Share does for audio.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void downloadsTabShowsSavedFilesNewestFirstAndStatusGoesBack() {
        GridView grid = openDownloads();

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content) instanceof DownloadFragment);
        assertEquals(audio, grid.getItemAtPosition(0));
        assertEquals(video, grid.getItemAtPosition(1));
        assertEquals(picture, grid.getItemAtPosition(2));

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).getChildAt(0).performClick();
        // Lets the switch back to the Status tab commit before the fragment is checked.
        idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content) instanceof ImageFragment);
    }

    @Test
    public void downloadsTabWithoutFolderIsEmpty() {
        // Empties the folder first because File.delete fails on a directory that still holds
        // files; the grid should then show zero items rather than fail.
        for (File file : new File(storage.getRoot(), "StorySaver-ElsaLin").listFiles()) {
            file.delete();
        }
        new File(storage.getRoot(), "StorySaver-ElsaLin").delete();

        assertEquals(0, openDownloads().getCount());
    }

    @Test
    public void previewOpensTheFileByItsKind() {
        GridView grid = openDownloads();
        // The types follow grid order: audio is newest at position 0, then video at 1 and picture
        // at 2.
        String[] types = {"audio/*", "video/*", "image/*"};
        File[] files = {audio, video, picture};
        for (int i = 0; i < files.length; i++) {
            Intent view = tapSheetRow(grid, i, 0);

            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse("file://" + files[i].getAbsolutePath()), view.getData());
            assertEquals(types[i], view.getType());
        }
    }

    @Test
    public void shareSendsPicturesAndVideosOnly() {
        GridView grid = openDownloads();
        String[] types = {"video/*", "image/*"};
        File[] files = {video, picture};
        for (int i = 0; i < files.length; i++) {
            // Adding 1 skips the audio at position 0, so i values 0 and 1 tap video and picture.
            Intent chooser = tapSheetRow(grid, i + 1, 1);

            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The share intent comes wrapped in a chooser titled "Share using".
            assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(types[i], send.getType());
            assertEquals(Uri.parse("file://" + files[i].getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // Share on the audio at position 0 is expected to start nothing.
        assertNull(tapSheetRow(grid, 0, 1));
    }

    @Test
    public void deleteRemovesSelectedFilesAndStartsAgain() {
        GridView grid = openDownloads();
        // Checks audio and picture, so the video at position 1 must survive the delete.
        grid.setItemChecked(0, true);
        grid.setItemChecked(2, true);

        // Fires the action mode's Delete item just as a tap on it would.
        actionMode(grid).getMenu().performIdentifierAction(R.id.delete, 0);

        assertFalse(audio.exists());
        assertFalse(picture.exists());
        assertTrue(video.exists());
        // After deleting, the activity finishes and starts a new MainActivity, which rebuilds the
        // list.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAfterLeavingAndStartingSelectionAgain() {
        GridView grid = openDownloads();
        grid.setItemChecked(0, true);
        // Finishing the mode ends the selection; checking item 0 again starts a new mode, and
        // Delete must act on that new selection.
        actionMode(grid).finish();
        grid.setItemChecked(0, true);

        actionMode(grid).getMenu().performIdentifierAction(R.id.delete, 0);

        assertFalse(audio.exists());
    }
}
