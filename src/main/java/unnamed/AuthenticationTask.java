package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Checks the user id and password with the directory's sign-in web service (SOAP
 * authenticateUser) and hands the response, as SecureHttpTask does, to the listener's method that
 * the action type "1" to "4" picks, on the worker thread. serviceFlag tells the service which
 * answer the caller wants. A failed request gives an empty response.
 */
public class AuthenticationTask extends BackgroundTask<String, Void, String> {

    public ResponseListener<String> listener;
    public String username;
    public String password;
    public String url;
    public String actionType;
    public String serviceFlag;

    public AuthenticationTask(Context context, ResponseListener<String> listener, String username, String password,
                              String url, String actionType, String serviceFlag) {
        this.listener = listener;
        this.username = username;
        this.password = password;
        this.url = url;
        this.actionType = actionType;
        this.serviceFlag = serviceFlag;
    }

    public String request() {
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:ws=\"http://ws.ldap.auth/\"><soapenv:Body><ws:authenticateUser>"
                + "<userId>" + TextUtils.htmlEncode(username) + "</userId>"
                + "<password>" + TextUtils.htmlEncode(password) + "</password>"
                + "<serviceFlag>" + TextUtils.htmlEncode(serviceFlag) + "</serviceFlag>"
                + "</ws:authenticateUser></soapenv:Body></soapenv:Envelope>";
        return TrustedHttpClient.getInstance().postSoapAction(url, envelope, "authenticateUser");
    }

    @Override
    public String doInBackground(String... params) {
        String response = request();
        if (response == null) {
            response = "";
        }
        switch (actionType) {
            case "1":
                listener.onFirstResponse(response);
                break;
            case "2":
                listener.onSecondResponse(response);
                break;
            case "3":
                listener.onThirdResponse(response);
                break;
            case "4":
                listener.onFourthResponse(response);
                break;
        }
        return response;
    }
}
