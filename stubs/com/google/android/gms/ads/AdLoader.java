/* Stand-in for the Google Mobile Ads SDK, which is not served: no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener listener;

    private AdLoader(AdListener listener) {
        this.listener = listener;
    }

    /** Reports the failure to the listener it was built with. */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            // Fails inside the call and never reaches the native-ad listener; the SDK calls back
            // later, after a network load.
            listener.onAdFailedToLoad(new LoadAdError("No ad: the ad SDK is a stand-in"));
        }
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener loadedListener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            listener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
