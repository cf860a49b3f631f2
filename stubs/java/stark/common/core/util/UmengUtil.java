// Stand-in for the maker's stark.common.core.util.UmengUtil (Umeng analytics, not served): logs the event, no network.
package stark.common.core.util;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Analytics events. Here they only go to the log.
 */
public class UmengUtil {

    private static final String TAG = "UmengUtil";

    public static void umEvent(Context context, String eventId, Map<String, String> params) {
        Log.i(TAG, "event " + eventId + " " + params);
    }
}
