package android.support.v4.b;

import android.app.FragmentManager;

/** Stand-in for the support library's fragment manager: hands on to the platform FragmentManager. */
public class r {
    private final FragmentManager manager;

    public r(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public w a() {
        return new w(manager.beginTransaction());
    }
}
