package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import java.io.File;

/** Stand-in for the image loading library: decodes a picture, or takes a frame of an .mp4, and shows it. */
public class e_2 {
    private File file;

    public static e_2 b(Context context) {
        return new e_2();
    }

    /** The file to show. */
    public e_2 a(File file) {
        this.file = file;
        return this;
    }

    /** Shows the file in the view. */
    public void a(ImageView view) {
        // The context is ignored and the file is decoded at once on the calling thread; Glide
        // loads in the background and caches.
        Bitmap bitmap;
        if (file.getName().endsWith(".mp4")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                bitmap = retriever.getFrameAtTime();
            } catch (RuntimeException unreadable) {
                bitmap = null;
            } finally {
                try {
                    retriever.release();
                } catch (java.io.IOException ignored) {
                }
            }
        } else {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        view.setImageBitmap(bitmap);
    }
}
