package net.elsalin.storysaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.b.m;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.flipboard.bottomsheet.BottomSheetLayout;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public class DownloadFragment extends m {
    protected GridView gridView;
    /**
     * Copied from the grid's checked-item count on every check change; deleteSelected refuses to
     * run when it is zero.
     */
    int selectedCount; // count of selected items
    /**
     * Absolute paths of the checked cells; being a set, adding a path twice keeps one entry, and
     * it is emptied when the action mode ends.
     */
    HashSet<String> selectedPaths = new HashSet<>();
    /**
     * Captured once when the view is built, in the same newest-first order SavedImageAdapter sorts
     * its files, so grid position i maps to element i.
     */
    ArrayList<String> filePaths = new ArrayList<>();
    File currentFile;

    public static DownloadFragment newInstance() {
        DownloadFragment fragment = new DownloadFragment();
        return fragment;
    }
    /**
     * Inflates the layout and wires the grid to its adapter, tap handler and selection callback,
     * then fills filePaths from a fresh listing of the saved folder before returning the root
     * view.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.download_fragment,container,false);
        final BottomSheetLayout bottomSheet = rootView.findViewById(R.id.bottomsheet);
        gridView = rootView.findViewById(R.id.grid_view);
        gridView.setAdapter(new SavedImageAdapter(g()));
        // Modal multiple choice lets a long press start an action mode whose callbacks go to
        // SelectionCallback; outside that mode, taps reach the click listener below.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener(new SelectionCallback());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                com.flipboard.bottomsheet.commons.a_2 sheet = new com.flipboard.bottomsheet.commons.a_2(g(),
                        com.flipboard.bottomsheet.commons.a_2.b_2.LIST, "",
                        new com.flipboard.bottomsheet.commons.a_2.c() {
                    @Override
                    public boolean a(MenuItem item) {
                        if (bottomSheet.d()) {
                            bottomSheet.c();
                        }
                        // Lists the folder again and sorts it newest first so that position
                        // selects the same file the grid showed; for example position 0 is the
                        // most recently modified file.
                        final SavedImageAdapter savedImageAdapter = new SavedImageAdapter(g());
                        Arrays.sort(savedImageAdapter.files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                        // String.valueOf on a File yields its path; the extension checks below are
                        // case-sensitive, so "a.JPG" matches no branch.
                        String path = String.valueOf(savedImageAdapter.files[position]);
                        int id = item.getItemId();

                        // Preview handles images, audio and video, while share handles only images
                        // and video; every branch ends with break, so preview never falls through
                        // into share, and an unmatched extension or item id does nothing.
                        switch (id) {
                            case R.id.preview:
                                if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")) {
                                    File file = new File(path);
                                    Intent photoIntent = new Intent(Intent.ACTION_VIEW);
                                    photoIntent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "image/*");
                                    DownloadFragment.this.a(photoIntent);
                                    break;
                                } else if (path.endsWith(".mp3") || path.endsWith(".wav")) {
                                    File file = new File(path);
                                    Intent audioIntent = new Intent(Intent.ACTION_VIEW);
                                    audioIntent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "audio/*");
                                    DownloadFragment.this.a(audioIntent);
                                    break;
                                } else if (path.endsWith(".mp4") || path.endsWith(".flv") || path.endsWith(".3gp")) {
                                    File file = new File(path);
                                    Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                                    videoIntent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "video/*");
                                    DownloadFragment.this.a(videoIntent);
                                    break;
                                } else {
                                    break;
                                }
                            case R.id.share:
                                if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")) {
                                    File file = new File(path);
                                    Intent photoIntent = new Intent(Intent.ACTION_SEND);
                                    photoIntent.setType("image/*");
                                    photoIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
                                    // The send intent is wrapped in a chooser titled "Share
                                    // using", so the user picks the receiving app each time.
                                    DownloadFragment.this.a(Intent.createChooser(photoIntent, "Share using"));
                                    break;
                                } else if (path.endsWith(".mp4") || path.endsWith(".flv") || path.endsWith(".3gp")) {
                                    File file = new File(path);
                                    Intent videoIntent = new Intent(Intent.ACTION_SEND);
                                    videoIntent.setType("video/*");
                                    videoIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
                                    DownloadFragment.this.a(Intent.createChooser(videoIntent, "Share using"));
                                    break;
                                } else {
                                    break;
                                }
                        }
                        return true;
                    }
                });
                sheet.a(R.menu.bottom_sheet);
                bottomSheet.a(sheet);
            }
        });
        // Must name the same folder as SavedImageAdapter.storagePath, or filePaths and the grid
        // cells would list different files.
        String location = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StorySaver-ElsaLin/";
        File savedDir = new File(location);
        // listFiles returns null when the folder is missing or unreadable; Arrays.sort then throws
        // NullPointerException, which the catch below logs, leaving filePaths empty.
        File[] files = savedDir.listFiles();

        try {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file : files) {
                filePaths.add(file.getAbsolutePath());
            }
        } catch (Exception er) {
            er.printStackTrace();
        }

        return rootView;
    }
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }
   /**
    * Action-mode callbacks for the grid's multi-select: they keep the subtitle count current,
    * track checked paths and delete them when the delete item is pressed.
    */
   public class SelectionCallback implements AbsListView.MultiChoiceModeListener {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            mode.setTitle("Select Items");
            mode.setSubtitle("One item selected");
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.multiselect_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Only the delete item does anything; other ids are ignored but still reported as
            // handled.
            switch (item.getItemId()) {

                case R.id.delete:
                    deleteSelected();
                    // Ending the mode triggers onDestroyActionMode, which clears selectedPaths.
                    mode.finish();
                    break;
            }
            return true;
        }
        /**
         * Shows a toast when nothing is checked; otherwise deletes each selected path that still
         * exists, ignoring the result of delete(), then finishes g() and passes g()'s intent to
         * a(...), the same call that launches the viewer intents above.
         */
        public void deleteSelected() {
            if (selectedCount == 0) {
                Toast.makeText(g(), "Select at least one image", Toast.LENGTH_SHORT).show();
            } else {
                Iterator iterator = selectedPaths.iterator();
                while (iterator.hasNext()) {
                    currentFile = new File(iterator.next().toString());
                    if (currentFile.exists()) {
                        currentFile.delete();
                        StatusAdapter statusAdapter = new StatusAdapter(g());
                        statusAdapter.notifyDataSetChanged();
                    }
                }
                //refresh fragment after deleting images
                g().finish();
                // Zero for both animation resources turns off the transition animations around the
                // finish and relaunch.
                g().overridePendingTransition(0, 0);
                a(g().getIntent());
                g().overridePendingTransition(0, 0);
            }

        }
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // the grid's checked items are cleared when the mode ends
            selectedPaths.clear();
        }

        /**
         * Toggles the position's path in selectedPaths by its current membership rather than by
         * the checked flag, then shows the grid's checked count as the subtitle.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
        {
            selectedCount = gridView.getCheckedItemCount();

            String selectedItem;
            // Example: checking position 2 adds filePaths.get(2); unchecking it later finds the
            // path present and removes it.
            if(!selectedPaths.contains(filePaths.get(position))){
                selectedPaths.add(filePaths.get(position));
                selectedItem = filePaths.get(position);
                selectedPaths.add(selectedItem);
                Log.e("path ", " = " + selectedItem);
            }
            else{
                selectedPaths.remove(filePaths.get(position));
                selectedItem = filePaths.get(position);
                Log.e("path ", " = " + selectedItem);
            }
            // A count of 1 reads "1 item selected", 3 reads "3 items selected" and 0 reads "0
            // items selected".
            switch (selectedCount) {
                case 1:
                    mode.setSubtitle("1 item selected");
                    break;
                default:
                    mode.setSubtitle("" + selectedCount + " items selected");
                    break;
            }
        }
    }
}
