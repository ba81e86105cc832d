package unnamed;

import android.app.Activity;
import android.content.Context;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.standin.StandInPublicClientApplication;

/**
 * The MSAL client of the app: the interactive sign-in of the splash screen and the silent token
 * that the MAM enrollment asks for. The client comes from the identity stand-in (README).
 */
public class MsalAuthHelper {

    public static IMultipleAccountPublicClientApplication getClient(Context context) throws MsalException, InterruptedException {
        return StandInPublicClientApplication.create(context);
    }

    /**
     * Signs in interactively on the given activity; loginHint (may be null) fills in the account.
     */
    public static void signIn(Context context, String[] scopes, String loginHint, AuthenticationCallback callback) throws MsalException, InterruptedException {
        getClient(context).acquireToken((Activity) context, scopes, loginHint, callback);
    }
}
