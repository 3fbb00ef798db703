// Stand-in for the ad service's ad request and its builder, which are not served.
package com.google.android.gms.ads;

public final class c_2 {
    public static final class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
