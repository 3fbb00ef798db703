// Stand-in for the ad service's banner view, which is not served. No ad server is reachable here:
// each load tells the listener that no ad came.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {
    /** The error code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private String adUnitId;
    private d_2 adSize;
    private a_2 adListener;
    private boolean paused;

    public e_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(d_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(a_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request. */
    public void a(c_2 request) {
        if (this.adListener != null && !this.paused) {
            this.adListener.a(ERROR_CODE_NO_FILL);
        }
    }

    /** Resumes. */
    public void a() {
        this.paused = false;
    }

    /** Pauses. */
    public void b() {
        this.paused = true;
    }

    /** Destroys. */
    public void c() {
        this.adListener = null;
        removeAllViews();
    }
}
