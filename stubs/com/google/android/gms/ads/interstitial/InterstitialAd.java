/* Stand-in for the Google Mobile Ads SDK, which is not served: no ad ever loads. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /** Reports the failure to the callback it was given. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Fails at once, on the caller's thread; the SDK calls back after loading.
        callback.onAdFailedToLoad(new LoadAdError("No ad: the ad SDK is a stand-in"));
    }

    public abstract void show(Activity activity);
}
