package android.support.v7.app;

import android.app.Activity;
import android.support.v4.b.r;

/**
 * Stand-in for the support library's activity base: the platform Activity, with its action bar
 * and fragment manager under the short names that the app calls.
 */
public class c extends Activity {

    /** The action bar, or null when the window has none. */
    public a f() {
        android.app.ActionBar bar = getActionBar();
        // Wraps the platform bar in a new object on each call, where AppCompat returns one shared
        // support bar.
        return bar == null ? null : new a(bar);
    }

    /** The fragment manager. */
    public r e() {
        return new r(getFragmentManager());
    }
}
