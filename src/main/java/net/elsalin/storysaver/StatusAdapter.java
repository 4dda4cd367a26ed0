/*
 * Grid adapter over the .Statuses folder under the external storage root, using the listing taken
 * when the adapter is built. getView sorts that array newest first on every call, then recycles or
 * creates a checkable StatusItemView wrapping one ImageView and passes image and .mp4 files to e_2
 * for it. FullImageActivity builds its own instance and applies the same sort, so its "id" extra
 * selects the file shown at that position.
 */
package net.elsalin.storysaver;

import android.content.Context;
import android.content.res.Resources;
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

public class StatusAdapter extends BaseAdapter {


    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
    private Context context;
    /**
     * The listing is taken once at construction; it is null when the folder is missing or cannot
     * be read, and getCount then reports no items.
     */
    String statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
    File statusDir = new File(statusPath);
    File[] files = statusDir.listFiles();

    public StatusAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return files == null ? 0 : files.length;
    }

    @Override
    public Object getItem(int position) {
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        StatusItemView statusItemView;
        // Runs before any view work; the grid only asks for positions below getCount, so files is
        // non-null here.
        Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        String path = files[position].getAbsolutePath();

            if (convertView == null) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // image size
                int width = getScreenWidth() / 2 - 5;
                // For a 1080x1920 screen this gives 1080/2-5 = 535 by 1920/3-10 = 630 pixels per
                // cell.
                int height = getScreenHeight() / 3 - 10;

                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        width, height));
                imageView.setPadding(4, 4, 4, 4);
                statusItemView = new StatusItemView(context);
                statusItemView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.WRAP_CONTENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
                statusItemView.addView(imageView);
            } else {
                // Recycled views are StatusItemViews created above, with the ImageView added as
                // child 0.
                statusItemView = (StatusItemView) convertView;
                imageView = (ImageView) statusItemView.getChildAt(0);
            }

            // A recycled cell must not keep the previous file's picture when this file has none.
            imageView.setImageDrawable(null);
            if ((path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png"))) {

                e_2.b(context)
                        .a(files[position])
                        .a(imageView);
            }


            // Video files go to the same loader as images; any other extension leaves the cell
            // blank after the reset above.
            if (path.endsWith(".mp4")) {
                e_2.b(context)
                        .a(files[position])
                        .a(imageView);
            }


        return statusItemView;

    }
    // checkable grid item for multiple selection

    public class StatusItemView extends FrameLayout implements Checkable {

        public StatusItemView(Context context) {
            super(context);
        }

        private boolean checked;

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void setChecked(boolean checked) {
            // The grid calls this when a cell's checked state changes in multi-select mode;
            // item_selector is shown as the background while checked and removed otherwise.
            this.checked = checked;

            // img selected
            setBackgroundDrawable(checked ? getResources().getDrawable(R.drawable.item_selector) : null);
        }

        @Override
        public void toggle() {
            // Flips the current state through setChecked so the background follows.
            setChecked(!checked);
        }

    }

    /**
     * Only notifies observers; files keeps the listing taken at construction, so deleted or new
     * files are not reflected.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }
}
