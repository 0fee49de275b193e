package w;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Permission state of this app.
 */
public final class b_2 {

    /** PERMISSION_GRANTED or PERMISSION_DENIED for that permission. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
