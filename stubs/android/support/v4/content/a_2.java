package android.support.v4.content;

import android.content.Context;

/** Stand-in for the support library's context helpers. */
public class a_2 {

    /** Whether the permission is granted to this app. */
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
