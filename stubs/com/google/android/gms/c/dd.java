package com.google.android.gms.c;

import android.content.Context;

import com.google.firebase.a.a_2;

/** Stand-in for the analytics service, which is not rebuilt: one instance a process, sending nothing. */
public class dd {
    private static dd instance;
    private final a_2 analytics = new a_2(this);

    public static synchronized dd a(Context context) {
        if (instance == null) {
            instance = new dd();
        }
        return instance;
    }

    /** The analytics instance made with this one. */
    public a_2 n() {
        return analytics;
    }
}
