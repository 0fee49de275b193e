/* Stand-in for the Google Mobile Ads SDK, which is not served: no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain empty view: it holds no ad, so it takes no room. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Loads nothing and reports nothing; the SDK's AdView fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
