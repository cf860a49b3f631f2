// Stand-in for the maker's framework class (not served): stark.common.basic.utils.SPUtil.
package stark.common.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in one SharedPreferences file.
 */
public class SPUtil {

    private static final String FILE_NAME = "stk_sp";

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
