package v;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Runtime permission requests.
 */
public final class a_2 {

    public static int b;

    /** Requests those permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public static void c(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
