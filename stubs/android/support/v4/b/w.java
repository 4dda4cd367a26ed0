package android.support.v4.b;

import android.app.FragmentTransaction;

/** Stand-in for the support library's fragment transaction: hands on to the platform one. */
public class w {
    private final FragmentTransaction transaction;

    w(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces the fragment in the container. */
    public w a(int containerId, m fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }
}
