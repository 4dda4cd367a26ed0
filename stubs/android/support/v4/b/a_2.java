package android.support.v4.b;

import android.app.Activity;

/** Stand-in for the support library's activity helpers: the platform's permission calls. */
public class a_2 {

    /** Whether to show the user why the permission is asked for. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Asks for the permissions; the answer arrives in onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        // Passes straight to the platform call; ActivityCompat, by contrast, answers at once
        // through onRequestPermissionsResult below API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
