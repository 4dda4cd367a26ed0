/*
 * Grid adapter over the files in the StorySaver-ElsaLin folder at the external storage root,
 * listed once when the adapter is created. Each getView sorts that array newest first, recycles or
 * builds a checkable frame holding one fixed-size ImageView, and hands image and .mp4 files to e_2
 * for that view. DownloadFragment relies on this order to map grid positions to its own path list.
 */
package net.elsalin.storysaver;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.a.a.e_2;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.Arrays;

public class SavedImageAdapter extends BaseAdapter {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StorySaver-ElsaLin/";
    File directory = new File(storagePath);
    /**
     * Captured in the field initializers, before the constructor body runs; later changes to the
     * folder are not seen by this instance.
     */
    File[] files = directory.listFiles();

    private Context context;

    public SavedImageAdapter(Context context)
    {
        this.context      = context;
    }

    @Override
    public int getCount()
    {
        // If the folder is missing, 0 is reported, so files, which is then null, is never indexed.
        return (directory.exists()) ? files.length : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return files[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageView imageView;
        ThumbnailFrame frame;

        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // On a 1080x1920 screen each cell is 535 by 630 pixels: 1080/2-5 and 1920/3-10.
            int width = getScreenWidth() / 2 - 5;
            int height = getScreenHeight() / 3 - 10;
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    width, height));
            imageView.setPadding(4, 4, 4, 4);

            frame = new ThumbnailFrame(context);
            frame.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            frame.addView(imageView);
        } else {
            // A recycled view is a ThumbnailFrame built above, with its ImageView as child 0.
            frame = (ThumbnailFrame) convertView;
            imageView = (ImageView) frame.getChildAt(0);

        }
        // Sorting on every call keeps files in the same order DownloadFragment uses for filePaths
        // and its tap handler.
        Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        String path = files[position].getAbsolutePath();

        if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")) {
            e_2.b(context)
                    .a(files[position])
                    .a(imageView);
        }
        if (path.endsWith(".mp4")) {
            e_2.b(context)
                    .a(files[position])
                    .a(imageView);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            }
        }

        return frame;
    }

    /**
     * Frame the grid marks during multi-select; being Checkable lets the grid's checked state
     * reach setChecked, which shows item_selector as the background while checked.
     */
    public class ThumbnailFrame extends FrameLayout implements Checkable  {

        public ThumbnailFrame(Context context) {
            super(context);
        }

        private boolean checked;

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;

            setBackgroundDrawable(checked ? getResources().getDrawable(R.drawable.item_selector) : null);
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

    }

    /**
     * Only notifies observers; files is not re-read, so the grid keeps showing the listing taken
     * at construction.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

}
