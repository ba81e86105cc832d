package unnamed;

/**
 * The encrypted store (PreferencesStore) under the name that some screens use.
 */
public class PreferenceHelper2 extends PreferencesStore {
}
