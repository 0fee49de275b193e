/*
 * Copies the outcome of an interstitial load into the CutVideo screen's public interstitialAd
 * field. Whichever callback fires last sets the field, so a failed reload also clears an ad kept
 * from an earlier success.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tornelor.cutter.CutVideo;

/**
 * Keeps a loaded interstitial in CutVideo.interstitialAd; a failed load leaves it null.
 */
public class InterstitialCallback extends InterstitialAdLoadCallback {

    /**
     * The screen whose field is written; the callback keeps it for as long as the callback itself
     * is held.
     */
    private final CutVideo activity;

    public InterstitialCallback(CutVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd = null;
    }
}
