package unnamed;

import android.content.SharedPreferences;

/**
 * The account that signed in through MSAL, as the sign-in gave it: user name (UPN), directory
 * object id, tenant and authority. AppSettingsStore keeps it, so a later start skips the sign-in.
 */
public class SignedInAccount {

    private static final String UPN_KEY = "upn";
    private static final String AAD_ID_KEY = "aadId";
    private static final String TENANT_ID_KEY = "tenantId";
    private static final String AUTHORITY_KEY = "authority";

    private final String upn;
    private final String aadId;
    private final String tenantId;
    private final String authority;

    public SignedInAccount(String upn, String aadId, String tenantId, String authority) {
        this.upn = upn;
        this.aadId = aadId;
        this.tenantId = tenantId;
        this.authority = authority;
    }

    /**
     * The user name, which the next sign-in takes as its login hint.
     */
    public String getUserId() {
        return upn;
    }

    /**
     * Null when no account has been saved.
     */
    public static SignedInAccount fromPreferences(SharedPreferences preferences) {
        if (!preferences.contains(UPN_KEY)) {
            return null;
        }
        return new SignedInAccount(preferences.getString(UPN_KEY, null), preferences.getString(AAD_ID_KEY, null),
                preferences.getString(TENANT_ID_KEY, null), preferences.getString(AUTHORITY_KEY, null));
    }

    public static void clear(SharedPreferences preferences) {
        preferences.edit().clear().apply();
    }

    public void save(SharedPreferences preferences) {
        preferences.edit()
                .putString(UPN_KEY, upn)
                .putString(AAD_ID_KEY, aadId)
                .putString(TENANT_ID_KEY, tenantId)
                .putString(AUTHORITY_KEY, authority)
                .apply();
    }
}
