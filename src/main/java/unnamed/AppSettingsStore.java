package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores and retrieves {@link SignedInAccount} from a {@link SharedPreferences} store.
 */
public class AppSettingsStore {

    /**
     * Name of the preferences file. Changing it leaves settings saved earlier behind in the old
     * file.
     */
    private static final String PREF_APP_SETTINGS_KEY = "com.microsoft.intune.samples.taskr.appsettings";

    /**
     * Creates a new {@link AppSettingsStore}
     */
    public AppSettingsStore() {
    }

    /**
     * Retrieves the currently saved set of app settings.
     *
     * @param context is used to access the shared preferences
     * @return the app settings as persisted in the shared preferences.
     */
    public static SignedInAccount getSettings(final Context context) {
        return SignedInAccount.fromPreferences(getPreferences(context));
    }

    /**
     * Clears the app settings from the SharedPreferences store.
     *
     * @param context is used to obtain the {@link SharedPreferences}
     */
    public static void clearSettings(final Context context) {
        SignedInAccount.clear(getPreferences(context));
    }

    public static SharedPreferences getPreferences(final Context context) {
        // Every method opens this same file, so save, get and clear act on one store. MODE_PRIVATE
        // keeps it readable by this app only.
        return context.getSharedPreferences(PREF_APP_SETTINGS_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Saves a set of {@link SignedInAccount} to the shared preferences.
     *
     * @param settings the settings to save.
     * @param context  is used to access the shared preferences for reading and writing.
     */
    public static void saveSettings(final Context context, final SignedInAccount settings) {
        settings.save(getPreferences(context));
    }
}
