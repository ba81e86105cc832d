package unnamed;

/**
 * Preference keys of the certificate screens, under the names that they use.
 */
public class PrefKeys {
    /** Non-empty while the user came from a notification: back then returns to the manager approvals. */
    public static final String SELECTED_MODULE = DateFormats.NOTIFICATION_FLAG_KEY;
}
