/* Stand-in for the Google Mobile Ads SDK, which is not served: no ad ever loads. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.MediaContent;

/** A plain empty view. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored; the SDK's MediaView shows the ad's image or video.
     */
    public void setMediaContent(MediaContent content) {
    }
}
