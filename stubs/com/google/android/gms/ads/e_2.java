// Stand-in for the ad service's banner view, which is not served. No ad server is reachable here:
// each load tells the listener that no ad came.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {
    /** The error code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private a_2 adListener;

    public e_2(Context context) {
        super(context);
    }

    /** No ad server is asked, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is shown, so the size is not kept. */
    public void setAdSize(d_2 adSize) {
    }

    public void setAdListener(a_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request. */
    public void a(c_2 request) {
        if (this.adListener != null) {
            this.adListener.a(ERROR_CODE_NO_FILL);
        }
    }

    /** Resumes: there is nothing running to resume. */
    public void a() {
    }

    /** Pauses: there is nothing running to pause. */
    public void b() {
    }

    /** Destroys. */
    public void c() {
        this.adListener = null;
        removeAllViews();
    }
}
