/*
 * A token request looks up the account by its directory id and asks MSAL for a silent token on the
 * requested resource. An unknown account or any exception falls through to opening the
 * authorization screen and returning null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.intune.mam.policy.MAMServiceAuthenticationCallback;
import com.torvirel.meconnect.activity.Authorization_Needed;

/**
 * Gives the MAM enrollment a token for the signed-in account, silently through MSAL. When none
 * can be had the user is shown that authorization is needed.
 */
public class MamAuthenticationCallback implements MAMServiceAuthenticationCallback {

    private final Context context;

    public MamAuthenticationCallback(Context context) {
        this.context = context;
    }

    @Override
    public String acquireToken(String upn, String aadId, String resourceId) {
        try {
            IMultipleAccountPublicClientApplication client = MsalAuthHelper.getClient(context);
            IAccount account = client.getAccount(aadId);
            if (account != null) {
                // The scope is the resource id with "/.default" appended, so a resourceId R asks
                // for R/.default, the permissions already granted to the app on that resource.
                return client.acquireTokenSilent(new String[]{resourceId + "/.default"}, account, account.getAuthority()).getAccessToken();
            }
        } catch (Exception e) {
            Log.e("MamAuthentication", "No token for " + upn, e);
        }
        Intent intent = new Intent(context, Authorization_Needed.class);
        // NEW_TASK is needed because the stored context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return null;
    }
}
