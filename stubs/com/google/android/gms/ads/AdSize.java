/* Stand-in for the Google Mobile Ads SDK, which is not served: no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores both arguments; the SDK sizes the banner from the width.
        return new AdSize();
    }
}
