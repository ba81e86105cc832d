package unnamed;

import android.content.Context;

/**
 * The encrypted store (PreferencesStore) under the name that the chat, travel and time screens
 * use, with their reads of the settings store (SharedPrefs).
 */
public class PreferenceHelper extends PreferencesStore {

    public static String getString(Context context, String key, String defaultValue) {
        return SharedPrefs.getString(context, key, defaultValue);
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        return SharedPrefs.getString(context, key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }
}
