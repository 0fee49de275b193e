/*
 * Logs when a native ad's video finishes, then hands the event to the parent class; the screen
 * argument is not kept.
 */
package helper;

import android.util.Log;

import com.google.android.gms.ads.VideoController;
import com.tornelor.cutter.ConvertParameter;

/**
 * Video callbacks of the native ad shown on ConvertParameter.
 */
public class AdVideoCallbacks extends VideoController.VideoLifecycleCallbacks {

    public AdVideoCallbacks(ConvertParameter screen) {
    }

    @Override
    public void onVideoEnd() {
        Log.d("ConvertParameter", "Native ad video playback has ended");
        super.onVideoEnd();
    }
}
