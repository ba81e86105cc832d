package unnamed;

import android.util.Base64;

/**
 * A SoapTransport that signs in. The service's NTLM sign-in is not rebuilt: the user name and
 * password go as Basic credentials, and the domain and workstation are not sent.
 */
public class SoapConnection extends SoapTransport {

    public SoapConnection(String url, int timeout) {
        super(url);
        this.timeout = timeout;
    }

    public void login(String username, String password, String domain, String workstation) {
        String credentials = username + ":" + password;
        authorization = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }
}
