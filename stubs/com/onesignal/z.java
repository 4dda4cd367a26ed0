package com.onesignal;

import android.content.Context;

/** Stand-in for the push service, which is not rebuilt: its builder starts nothing. */
public class z {

    public static z a(Context context) {
        return new z();
    }

    /** Starts nothing. */
    public void a() {
    }
}
