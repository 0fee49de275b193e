package folders;

import android.content.Context;
import android.content.pm.PackageManager;

import w.b_2;

public class PermissionHelper {

    /** True when all those permissions are granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (b_2.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
