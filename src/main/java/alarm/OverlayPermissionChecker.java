package alarm;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw the ringing alarm over other apps.
 */
public class OverlayPermissionChecker {

    public static boolean canDrawOverlays(Context context) {
        // Before Android 6.0 the permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
