/*
 * Tests the Status tab, which shows the files in WhatsApp/Media/.Statuses under the storage folder
 * once read access is granted. The fixture makes two pictures, a video with a frame the retriever
 * can return, and a .nomedia file. The tests check the grid's order and thumbnails, opening one
 * status full size and downloading it, and saving several at once through the selection action
 * mode. Saved copies land in StorySaver-ElsaLin, the folder the Downloads tab lists.
 */
package net.elsalin.storysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ActionMode;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The Status tab, one status full size, several statuses saved at once. */
public class StatusTabTest extends AppTestBase {
    private File picture;
    private File older;
    private File video;
    private File noMedia;

    @Before
    public void statuses() throws Exception {
        // Ages of 30, 20, 10 and 40 minutes give the order video, picture, older, .nomedia.
        older = file("WhatsApp/Media/.Statuses/older.jpg", 30);
        picture = file("WhatsApp/Media/.Statuses/picture.png", 20);
        video = file("WhatsApp/Media/.Statuses/video.mp4", 10);
        // Registers a frame for the video so the retriever can give its thumbnail a bitmap.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The .nomedia file is still listed, as the fourth and oldest item, but it gets no
        // picture.
        noMedia = file("WhatsApp/Media/.Statuses/.nomedia", 40);
    }

    private GridView startWithReadAccess() {
        grantRead();
        return startMain().findViewById(R.id.grid_view);
    }

    @Test
    public void statusTabShowsStatusesNewestFirstWithThumbnails() {
        GridView grid = startWithReadAccess();

        // The grid is expected to lay items out in two columns.
        assertEquals(2, grid.getNumColumns());
        File[] expected = {video, picture, older};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], grid.getItemAtPosition(i));
            // Each item view holds its thumbnail as its first child.
            ImageView thumbnail = (ImageView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
            assertNotNull(expected[i].getName(), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
        }
        // Asks for position 3 while handing over item 0's view to reuse; the .nomedia item must
        // clear the picture that view carried instead of keeping it.
        ViewGroup recycled = (ViewGroup) grid.getAdapter().getView(3, grid.getChildAt(0), grid);
        assertEquals(noMedia, grid.getItemAtPosition(3));
        assertNull(((ImageView) recycled.getChildAt(0)).getDrawable());
    }

    @Test
    public void statusTabWithoutStatusFolderIsEmpty() {
        // Empties the folder first because File.delete fails on a directory that still holds
        // files.
        for (File status : older.getParentFile().listFiles()) {
            status.delete();
        }
        older.getParentFile().delete();

        assertEquals(0, startWithReadAccess().getCount());
    }

    @Test
    public void statusTabWithoutReadAccessShowsNoGrid() {
        // Without grantRead, the grid is expected to be left without an adapter.
        GridView grid = startMain().findViewById(R.id.grid_view);

        assertNull(grid.getAdapter());
    }

    @Test
    public void tapOpensStatusAndDownloadSavesItAndCounts() {
        GridView grid = startWithReadAccess();
        // Position 1 is picture.png, the second newest.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent open = shadowOf((MainActivity) grid.getContext()).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), open.getComponent().getClassName());

        // Builds the full-size screen from the captured intent, as the system would.
        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, open).setup().get();
        assertNotNull(((BitmapDrawable) ((ImageView) full.findViewById(R.id.imageView)).getDrawable()).getBitmap());
        full.findViewById(R.id.download).performClick();
        // Each tap adds one to counterValue in the myCounterValue preferences, so two taps are
        // expected to give 2.
        full.findViewById(R.id.download).performClick();

        // The copy keeps the status's file name.
        assertTrue(new File(storage.getRoot(), "StorySaver-ElsaLin/picture.png").isFile());
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(2, RuntimeEnvironment.getApplication()
                .getSharedPreferences("myCounterValue", 0).getInt("counterValue", 0));
    }

    @Test
    public void longPressSelectsStatusesAndSaveCopiesThem() {
        GridView grid = startWithReadAccess();
        // Checking an item starts the action mode that actionMode reads back.
        grid.setItemChecked(0, true);
        ActionMode mode = actionMode(grid);
        assertEquals("Select Items", mode.getTitle());
        assertEquals("1 item selected", mode.getSubtitle());
        // A second check only updates the subtitle's count; the mode stays the same.
        grid.setItemChecked(2, true);
        assertEquals("2 items selected", mode.getSubtitle());
        // Lets the grid redraw so the checked item shows its state and background.
        idle();
        assertTrue(((Checkable) grid.getChildAt(2)).isChecked());
        assertNotNull(grid.getChildAt(2).getBackground());

        // Saves positions 0 and 2, which are video.mp4 and older.jpg.
        mode.getMenu().performIdentifierAction(R.id.save, 0);

        assertTrue(new File(storage.getRoot(), "StorySaver-ElsaLin/video.mp4").isFile());
        assertTrue(new File(storage.getRoot(), "StorySaver-ElsaLin/older.jpg").isFile());
        assertEquals("Files Saved", ShadowToast.getTextOfLatestToast());

        // The picture is selected and then removed from disk, so copying it fails and the second
        // message shows.
        grid.setItemChecked(1, true);
        picture.delete();
        actionMode(grid).getMenu().performIdentifierAction(R.id.save, 0);
        assertEquals("Some files could not be saved", ShadowToast.getTextOfLatestToast());
    }
}
