package unnamed;

import android.content.Context;

/**
 * Asks the HR system's ICF service whether the user is a SuccessFactors employee: a SecureHttpTask
 * GET with the stored authorization and no user credentials.
 */
public class SfCheckTask extends SecureHttpTask {

    public SfCheckTask(Context context, ResponseListener<String> listener, String url, String actionType) {
        super(context, listener, "", "", url, actionType);
    }
}
