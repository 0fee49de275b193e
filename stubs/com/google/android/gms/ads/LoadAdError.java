/* Stand-in for the Google Mobile Ads SDK, which is not served: no ad ever loads. */
package com.google.android.gms.ads;

public class LoadAdError {
    /**
     * The SDK's error exposes getters and a code; here only a public message.
     */
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
