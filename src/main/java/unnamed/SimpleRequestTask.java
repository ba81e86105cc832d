package unnamed;

import android.content.Context;

/**
 * A GET request like SecureHttpTask's, sent without the user's credentials.
 */
public class SimpleRequestTask extends SecureHttpTask {

    public SimpleRequestTask(Context context, ResponseListener<String> listener, String url, String actionType) {
        super(context, listener, "", "", url, actionType);
    }
}
