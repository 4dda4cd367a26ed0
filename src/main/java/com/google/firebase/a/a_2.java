/*
 * The factory a(Context) returns dd.a(context).n() instead of constructing an instance; the
 * constructor keeps its delegate in a final field.
 */
package com.google.firebase.a;

import android.content.Context;

import com.google.android.gms.c.dd;

public final class a_2 {

    public static class c {

    }

    private final dd a;

    public a_2(dd delegate) {
        com.google.android.gms.common.internal.c.a(delegate);
        this.a = delegate;
    }

    public static a_2 a(Context context){
        dd delegate = dd.a(context);
        return delegate.n();
    }

    public static class b_2 {
    }

    public static class a_3 {
    }
}
