/*
 * Builds on the platform Fragment, not the support library's own fragment class, so the platform
 * FragmentManager handles it.
 */
package android.support.v4.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment: the platform Fragment, whose onCreateView and
 * onCreate are a(LayoutInflater, ViewGroup, Bundle) and a(Bundle).
 */
public class m extends Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The activity this fragment is attached to. */
    public final Activity g() {
        return getActivity();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
