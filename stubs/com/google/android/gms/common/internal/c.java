package com.google.android.gms.common.internal;

/** Stand-in for the play services' precondition helper. */
public class c {

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
