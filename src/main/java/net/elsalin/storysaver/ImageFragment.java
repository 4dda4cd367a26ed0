/*
 * Shows the files of a hidden statuses folder on external storage in a grid and lets the user copy
 * a chosen set of them to an app folder on the same storage. Setup runs only when read-storage
 * permission is already granted. It wires a tap listener and a multi-select action mode, and fills
 * imagePaths newest first. The selection callback keeps selectedPaths in step with checked grid
 * cells by using the cell position as an index into imagePaths. The save action copies each
 * selected path, then the mode ends and the set is cleared.
 */
package net.elsalin.storysaver;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.b.m;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public class ImageFragment extends m {

    protected GridView gridView;
    int checkedCount;
    /**
     * Absolute paths of the checked cells; being a set, each path is copied at most once per save.
     */
    HashSet<String> selectedPaths = new HashSet<>();
    /**
     * Status file paths sorted newest first; a grid position is used directly as an index into
     * this list.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    File currentFile;
    private int fileCount = 0;

    public static ImageFragment newInstance() {
        ImageFragment frg = new ImageFragment();
        return frg;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_fragment, container, false);

        // Without the permission the grid is left unconfigured and imagePaths stays empty, so the
        // inflated layout is returned as it is.
        int hasReadStoragePermission = android.support.v4.content.a_2.b(g(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasReadStoragePermission == PackageManager.PERMISSION_GRANTED) {
            gridView = view.findViewById(R.id.grid_view);
            gridView.setAdapter(new StatusAdapter(g()));
            gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
            gridView.setMultiChoiceModeListener(new SelectionCallback());
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent(g(), FullImageActivity.class);
                    // Only the tapped position is passed on, not the file path.
                    i.putExtra("id", position);
                    a(i);
                }
            });
            String WhatsappStatusdir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
            File file = new File(WhatsappStatusdir);
            File[] statusFiles = file.listFiles();
            // listFiles() returns null when the folder does not exist
            if (statusFiles != null) {
                // LASTMODIFIED_REVERSE puts the newest file at index 0, so files modified at times
                // 10, 30 and 20 end up ordered 30, 20, 10.
                Arrays.sort(statusFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                for (File statusFile : statusFiles) {
                    imagePaths.add(statusFile.getAbsolutePath());
                }
            }
        }
        return view;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    public class SelectionCallback implements AbsListView.MultiChoiceModeListener {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.setTitle("Select Items");
            mode.setSubtitle("One item selected");
            mode.getMenuInflater().inflate(R.menu.multiselect_save, menu);
            return true;
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            // The count is read from the grid on every change rather than tallied here, and
            // saveSelectedImages relies on this value.
            checkedCount = gridView.getCheckedItemCount();
            // Toggles membership: a path not yet in the set is added, and one already there is
            // removed.
            if (!selectedPaths.contains(imagePaths.get(position))) {
                selectedPaths.add(imagePaths.get(position));
                String path = imagePaths.get(position);
                selectedPaths.add(path);
                Log.e("path ", " = " + path);
            } else {
                selectedPaths.remove(imagePaths.get(position));
                String path = imagePaths.get(position);
                Log.e("path ", " = " + path);
            }
            // For a count of 1 the subtitle reads "1 item selected"; for 3 it reads "3 items
            // selected".
            switch (checkedCount) {
                case 1:
                    mode.setSubtitle("1 item selected");
                    break;
                default:
                    mode.setSubtitle("" + checkedCount + " items selected");
                    break;
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.save:
                    saveSelectedImages();
                    // Finishing the mode after saving triggers onDestroyActionMode, which empties
                    // selectedPaths.
                    mode.finish();
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * Copies each selected file into a fixed folder on external storage and keeps its file
         * name.
         */
        public void saveSelectedImages() {
            // The checked count from the last state change guards against saving an empty
            // selection.
            if (checkedCount == 0) {
                Toast.makeText(g(), "Select at least one image", Toast.LENGTH_SHORT).show();
            } else {
                boolean failed = false;
                Iterator iterator = selectedPaths.iterator();
                while (iterator.hasNext()){
                    currentFile = new File(iterator.next().toString());
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StorySaver-ElsaLin/";
                    File destinationDir = new File(path);
                    try {
                        FileUtils.copyFileToDirectory(currentFile, destinationDir);
                        Log.d("Image Saved", "Saved");
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failure on one file does not stop the loop; the remaining files are
                        // still tried, and a single toast reports the outcome.
                        failed = true;
                    }
                }
                Toast.makeText(g(), failed ? "Some files could not be saved" : "Files Saved", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // the grid's checked items are cleared when the mode ends
            selectedPaths.clear();
        }
    }
}
