// Stand-in for the ad service's banner view. The served SDK needs Google Play services and an ad
// server, neither of which is here, and then never answers a load: each load of this one tells
// the listener that no ad came.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** No ad server is asked, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is shown, so the size is not kept. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (this.adListener != null) {
            this.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /** There is nothing running to resume. */
    public void resume() {
    }

    /** There is nothing running to pause. */
    public void pause() {
    }

    public void destroy() {
        this.adListener = null;
        removeAllViews();
    }
}
