package com.google.android.gms.ads;

/** Stand-in for the ad service's request, which is not rebuilt: it carries nothing. */
public class c_2 {

    /** Builds a request. */
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
