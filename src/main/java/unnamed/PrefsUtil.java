/*
 * Thin static wrappers over a private SharedPreferences file that is chosen by name on each call.
 */
package unnamed;

import android.content.Context;

/**
 * Reads and writes single strings in a named SharedPreferences file.
 */
public class PrefsUtil {

    /** An unset key reads as the empty string. */
    public static String getString(Context context, String prefs, String key) {
        return context.getSharedPreferences(prefs, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String prefs, String key, String value) {
        // apply() writes to disk in the background, but a getString right after it already sees
        // the new value.
        context.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
