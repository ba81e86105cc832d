package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A plain key-value store of strings in its own preferences file, such as the MeTube downloads'
 * ids and records. Its static reads are those of the encrypted store (PreferencesStore).
 *
 * @param <T> the kind of value the caller keeps; values are stored as strings
 */
public class PreferenceStore<T> extends PreferencesStore {

    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE);
    }

    /** A missing key reads as the default. */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
