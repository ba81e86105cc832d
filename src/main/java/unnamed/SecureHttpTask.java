/*
 * Runs one HTTPS GET against a configured URL with a loading dialog around it. The constructor
 * builds the dialog, onPreExecute shows it for most URLs, and doInBackground builds the default
 * trust manager, adds an authorization header chosen by the stored auth type, connects and checks
 * the server chain against one certificate pin. It then reads the success or error body into a
 * single string. That string goes to the listener callback selected by actionType and is returned,
 * after which onPostExecute dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.text.TextUtils;
import android.util.Base64;

import com.torvirel.meconnect.constants.CustomData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SecureHttpTask extends BackgroundTask<String, Void, String>
{
    public ResponseListener<String> listener;
    public String username;
    public String password;
    public String url;
    public Dialog progressDialog;
    public String actionType;
    public String response;
    
    /**
     * If creating the dialog throws, the exception is printed and progressDialog stays null;
     * otherwise URLs containing the leave-cockpit service name get a dialog the user cannot
     * cancel.
     */
    public SecureHttpTask(final Context context, final ResponseListener<String> listener, final String username, final String password, final String url, final String actionType) {
        this.username = "";
        this.password = "";
        this.url = "";
        this.actionType = "";
        this.response = "";
        this.listener = listener;
        this.username = username;
        this.password = password;
        this.url = url;
        this.actionType = actionType;
        try {
            this.progressDialog = CustomData.showLoadingDialog(context);
            if (url.contains("ZHR_LEAVE_COCKPIT_SRV")) {
                this.progressDialog.setCancelable(false);
            }
            else {
                this.progressDialog.setCancelable(true);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The dialog is not shown for login-access URLs or for the manager-count service URL.
        if (!this.url.contains("loginaccess") && !this.url.contains("ZGW_MECONNECT_MANAGER_COUNT_PP_SRV")) {
            this.progressDialog.show();
        }
    }
    
    @Override
    public String doInBackground(final String... params) {
        try {
            TrustManagerFactory factory = null;
            try {
                factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Passing a null KeyStore makes the factory use the platform's default trust
                // store.
                factory.init((KeyStore)null);
            }
            catch (NoSuchAlgorithmException ex) {
                ex.printStackTrace();
            }
            catch (KeyStoreException ex) {
                ex.printStackTrace();
            }
            // Use the first X509 trust manager of the default factory
            X509TrustManager trustManager = null;
            for (final TrustManager candidate : factory.getTrustManagers()) {
                if (candidate instanceof X509TrustManager) {
                    trustManager = (X509TrustManager)candidate;
                    break;
                }
            }
            // The extensions wrapper is what PinningVerifier receives, along with the connection,
            // to check the server's certificate chain after connecting.
            final X509TrustManagerExtensions extensions = new X509TrustManagerExtensions(trustManager);
            URL requestUrl;
            try {
                requestUrl = new URL(this.url);
            }
            catch (MalformedURLException ex) {
                ex.printStackTrace();
                requestUrl = null;
            }
            HttpsURLConnection connection = null;
            try {
                connection = (HttpsURLConnection)requestUrl.openConnection();
                // The header depends on the stored auth type: the token type sends the prefix plus
                // the stored token, the basic type sends encoded credentials, and an empty or
                // other type sends no authorization header.
                if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(AppConstants.AUTH_TYPE_KEY))) {
                    if (PreferencesStore.getEncrypted(AppConstants.AUTH_TYPE_KEY).equals(AppConstants.AUTH_TYPE_TOKEN)) {
                        final String authorization = AppConstants.TOKEN_PREFIX + PreferencesStore.getEncrypted(AppConstants.TOKEN_KEY);
                        connection.setRequestProperty("authorization", authorization);
                    }
                    else if (PreferencesStore.getEncrypted(AppConstants.AUTH_TYPE_KEY).equals(AppConstants.AUTH_TYPE_BASIC)) {
                        final String credentials = this.username + ":" + this.password;
                        // NO_WRAP keeps the Base64 text on one line; for username "u" and password
                        // "p" the header is "Basic dTpw".
                        final String authorization = "Basic " + new String(Base64.encode(credentials.getBytes(), Base64.NO_WRAP));
                        connection.setRequestProperty("authorization", authorization);
                    }
                }
                connection.setRequestMethod("GET");
                // Both read and connect timeouts are 120000 ms, which is two minutes.
                connection.setReadTimeout(120000);
                connection.setConnectTimeout(120000);
                connection.setDoInput(true);
                connection.connect();
                // Verification runs after connect so the server's chain is available, and before
                // any body is read.
                new PinningVerifier().verify(extensions, connection, Collections.singleton(AppConstants.CERTIFICATE_PIN));
                // Codes below 400 read the normal body; otherwise the error body is read if the
                // server sent one. Lines are joined with no separators, so line breaks are lost.
                if (connection.getResponseCode() < 400) {
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    while (true) {
                        final String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        this.response = this.response + line;
                    }
                }
                else if (connection.getErrorStream() != null) {
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                    while (true) {
                        final String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        this.response = this.response + line;
                    }
                }
            }
            catch (IOException ex) {
                // Any IOException during the request or the read resets the response to an empty
                // string, which is what the listener then receives.
                ex.printStackTrace();
                this.response = "";
            }
            finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // actionType "1" to "4" picks which listener method gets the response, compared
            // case-insensitively; any other value notifies no listener, but the response is still
            // returned.
            if (this.actionType.equalsIgnoreCase("1")) {
                this.listener.onFirstResponse(this.response);
            }
            if (this.actionType.equalsIgnoreCase("2")) {
                this.listener.onSecondResponse(this.response);
            }
            if (this.actionType.equalsIgnoreCase("3")) {
                this.listener.onThirdResponse(this.response);
            }
            if (this.actionType.equalsIgnoreCase("4")) {
                this.listener.onFourthResponse(this.response);
            }
            return this.response;
        }
        catch (Throwable thrown) {
            // Any throwable, checked ones included, escapes unchanged through sneakyThrow, so
            // doInBackground needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public void onPostExecute(final String result) {
        try {
            // Dismissal is skipped only for login-access URLs, and any exception here, including a
            // null dialog, is printed rather than thrown.
            if (!this.url.contains("loginaccess")) {
                this.progressDialog.dismiss();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
