/*
 * Sends HTTPS requests and returns response bodies as strings, or a status code, taking
 * credentials and ids from encrypted preferences in PreferencesStore. Each request method opens an
 * HttpsURLConnection and sets headers: a stored bearer token, Basic user:password, or request
 * fields as headers. It then connects and passes the connection, with a one-host pin set, to
 * PinningVerifier before reading. Every request method calls initTrustManagers, which refills the
 * shared trust fields from the platform default trust store, and the verifier receives
 * trustManagerExtensions from them. Most methods read the input stream below status 400 and the
 * error stream otherwise, joining lines without separators.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

/**
 * One shared object is reached through getInstance, but the implicit public constructor also
 * allows separate instances with their own trust fields.
 */
public class TrustedHttpClient {

    /**
     * Set on the first getInstance call and never cleared in this class.
     */
    public static TrustedHttpClient instance = null;
    /**
     * These three fields start null and are replaced by every initTrustManagers call.
     * trustManagerExtensions must be set before any PinningVerifier.verify call that receives it.
     */
    public TrustManagerFactory trustManagerFactory = null;
    public X509TrustManager trustManager = null;
    public X509TrustManagerExtensions trustManagerExtensions = null;

    /**
     * Creates the client on the first call and returns that same object afterwards, so all callers
     * share its trust fields.
     */
    public static TrustedHttpClient getInstance() {
        if (instance == null)
            instance = new TrustedHttpClient();
        return instance;
    }

    /**
     * Posts the text in requestBody as a UTF-8 text/xml body to the address in serviceUrl, with
     * soapAction as the SOAPAction header. Returns the response body, or null when an exception is
     * caught before any byte is read.
     */
    public String postSoapAction(String serviceUrl, String soapAction, String requestBody) {
        HttpsURLConnection connection = null;
        // Rebuilds the trust fields before the request, so the verifier below receives freshly
        // built extensions.
        initTrustManagers();
        URL urlNew = null;
        // starts as null, so the first appended character is prefixed with "null"
        String responseString = null;
        try {
            urlNew = new URL(serviceUrl);
            // The URL must be https, or this cast throws ClassCastException, which neither catch
            // below handles.
            connection = (HttpsURLConnection) urlNew.openConnection();

            // The stored auth type is read again on each check. A missing or empty value adds no
            // authorization header, and so does a value matching neither known type.
            if(!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY))){
                if(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_TOKEN)) {
                    // Bearer form is the prefix constant followed directly by the stored token.
                    String auth = DateFormats.BEARER_PREFIX + PreferencesStore.getEncrypted(DateFormats.TOKEN_KEY);
                    connection.setRequestProperty("authorization", auth);
                } else if(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_BASIC)){
                    String credential = PreferencesStore.getEncrypted("s_userIdKey")+ ":" + PreferencesStore.getEncrypted("s_passwordKey");
                    // Example: user "u" and password "p" give "u:p", encoded as "dTpw", so the
                    // header is "Basic dTpw". NO_WRAP keeps the value on one line, and getBytes
                    // uses the platform default charset.
                    String authString = "Basic " + new String(Base64.encode(credential.getBytes(), Base64.NO_WRAP));
                    connection.setRequestProperty("authorization", authString);
                }
            }
            // Output must be enabled before connect, otherwise getOutputStream below would fail.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("Content-type","text/xml");
            connection.setRequestMethod("POST");
            // A 6 s connect timeout and a 120 s read timeout are set here. The other methods set
            // 120 s for both connect and read.
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(120000);
            // Request properties must be set before connect, because setting them on a connected
            // connection throws IllegalStateException.
            connection.setRequestProperty("SOAPAction",soapAction);
            // Connecting before verification means the verifier receives an opened connection, and
            // the SOAP body is only written after verify returns.
            connection.connect();
            PinningVerifier pinningVerifier = new PinningVerifier();
            // The SOAP endpoint uses its own pin constant, while every other method here uses
            // PIN_HOST.
            final Set<String> pins = Collections.singleton(DateFormats.SOAP_PIN_HOST);
            pinningVerifier.verify(trustManagerExtensions, connection, pins);

            OutputStream os = connection.getOutputStream();
            // The body is encoded as UTF-8. flush pushes the writer's buffered chars into os
            // before the stream is closed.
            OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
            osw.write(requestBody);
            osw.flush();
            os.close();
            // Asking for the input stream completes the exchange. A status of 400 or above makes
            // it throw IOException, and the catch then leaves responseString null.
            InputStream is = connection.getInputStream();
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            int ch;
            // Reads one decoded char per call and appends it.
            while ((ch=isr.read()) != -1) {
                // Example: a response "<a/>" builds "null<", then "null<a", and so on, until it
                // reaches "null<a/>".
                responseString = responseString + (char)ch;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Strips the four characters "null" added by the first concatenation, turning "null<a/>"
        // into "<a/>". A null value means no char was read.
        if (responseString != null && responseString.startsWith("null"))
            responseString = responseString.substring(4);

        return responseString;
    }




    /**
     * Posts the request id and a fixed access_token value as headers with no body. Returns the
     * joined response or error body, or whatever was read before an IOException, usually "".
     */
    public  String postWithRequestId(String url, String request) {
        URL urlNew = null;
        try {
            urlNew = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpsURLConnection connection = null;
        // Starts empty rather than null, so appended lines need no prefix stripping and a failure
        // returns "".
        String responseString = "";
        try {
            connection = (HttpsURLConnection) urlNew.openConnection();
            connection.setRequestProperty("requestId", request);
            connection.setRequestProperty("access_token", "dummy");
            connection.setRequestMethod("POST");
            connection.setReadTimeout(120000);
            connection.setConnectTimeout(120000);
            connection.setDoInput(true);
            connection.connect();
            // Here the trust fields are rebuilt after connect but still before verify receives
            // trustManagerExtensions. On a fresh instance, moving this below the verify call would
            // pass null extensions.
            initTrustManagers();
            PinningVerifier pinningVerifier = new PinningVerifier();
            final Set<String> pins = Collections.singleton(DateFormats.PIN_HOST);
            pinningVerifier.verify(trustManagerExtensions, connection, pins);
            String line;

            // Below 400 the normal stream is read; otherwise the error stream is read, which is
            // null when the server sent no error body, leaving "".
            if (connection.getResponseCode() < 400) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine drops line terminators, so a body "a\nb" comes back as "ab".
                    responseString = responseString + line;
                }
            } else if (connection.getErrorStream() != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                while ((line = bufferedReader.readLine()) != null) {
                    responseString = responseString + line;
                }

            }
            return responseString;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseString;
    }


    /**
     * Posts the request data as headers; for type "R" the comment and the manager id are added.
     * Returns the response body, or the error body when the status is 400 or above.
     */
    public String submitRequest(String url, String accessToken, String request, String personalNumber, String requests, String start, String end, String type, String text)
            throws URISyntaxException, ClientProtocolException, IOException {
        HttpsURLConnection connection = null;
        initTrustManagers();
        URL urlNew = null;
        String responseString = "";
        try {
            urlNew = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            connection = (HttpsURLConnection) urlNew.openConnection();
            // All request fields travel as headers, and nothing is written as a body.
            connection.setRequestProperty("personNumber", personalNumber);
            connection.setRequestProperty("StartDate", start );
            connection.setRequestProperty("RequestId", requests  );
            connection.setRequestProperty("EndDate", end);
            // equalsIgnoreCase means "r" also adds the comment and the stored user id as
            // managerId.
            if (type.equalsIgnoreCase("R")) {
                connection.setRequestProperty("comment", text);
                connection.setRequestProperty("managerId", PreferencesStore.getEncrypted("s_userIdKey"));
            }
            connection.setRequestMethod("POST");
            connection.setReadTimeout(120000);
            connection.setConnectTimeout(120000);
            connection.setDoInput(true);
            connection.connect();

            PinningVerifier pinningVerifier = new PinningVerifier();
            final Set<String> pins = Collections.singleton(DateFormats.PIN_HOST);
            pinningVerifier.verify(trustManagerExtensions, connection, pins);

            String line;

            // Uses the same status split as postWithRequestId: the body below 400, otherwise the
            // error body if one exists.
            if (connection.getResponseCode() < 400) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while ((line = bufferedReader.readLine()) != null) {
                    responseString = responseString + line;
                }
            } else if (connection.getErrorStream() != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                while ((line = bufferedReader.readLine()) != null) {
                    responseString = responseString + line;
                }
            }
            return responseString;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseString;
    }



    /**
     * Posts with only the stored user id as the personNumber header, using the address in the URL
     * parameter. Returns the joined response or error body.
     */
    public String fetchPersonData(String URL, String url, String FirstName)
            throws URISyntaxException, ClientProtocolException,
            IOException {

        HttpsURLConnection connection = null;
        initTrustManagers();
        URL urlNew = null;
        String responseString = "";
        try {
            urlNew = new URL(URL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            connection = (HttpsURLConnection) urlNew.openConnection();

            connection.setRequestProperty("personNumber",PreferencesStore.getEncrypted("s_userIdKey"));

            connection.setRequestMethod("POST");
            connection.setReadTimeout(120000);
            connection.setConnectTimeout(120000);
            connection.setDoInput(true);
            connection.connect();

            PinningVerifier pinningVerifier = new PinningVerifier();
            final Set<String> pins = Collections.singleton(DateFormats.PIN_HOST);
            pinningVerifier.verify(trustManagerExtensions, connection, pins);

            String line = null;
            if (connection.getResponseCode() < 400) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while ((line = bufferedReader.readLine()) != null) {
                    responseString = responseString + line;
                }
            } else if (connection.getErrorStream() != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                while ((line = bufferedReader.readLine()) != null) {
                    responseString = responseString + line;
                }

            }
            return responseString;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseString;
    }



    /**
     * Sends a GET under the same stored-auth rules as postSoapAction and returns the response or
     * error body with line breaks removed.
     */
    public String getWithAuth(String url, String accessToken, String page) throws URISyntaxException, ClientProtocolException, IOException {
        HttpsURLConnection connection = null;
        initTrustManagers();
        URL urlNew = null;
        String responseString = "";
        try {
            urlNew = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            connection = (HttpsURLConnection) urlNew.openConnection();
            if(!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY))){
                if(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_TOKEN)) {
                    String auth = DateFormats.BEARER_PREFIX + PreferencesStore.getEncrypted(DateFormats.TOKEN_KEY);
                    connection.setRequestProperty("authorization", auth);
                } else if(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_BASIC)){
                    String credential = PreferencesStore.getEncrypted("s_userIdKey")+ ":" + PreferencesStore.getEncrypted("s_passwordKey");
                    String authString = "Basic " + new String(Base64.encode(credential.getBytes(), Base64.NO_WRAP));
                    connection.setRequestProperty("authorization", authString);
                }
            }
            connection.setRequestMethod("GET");
            connection.setReadTimeout(120000);
            connection.setConnectTimeout(120000);
            connection.setDoInput(true);
            connection.connect();
            String line = "";

            PinningVerifier pinningVerifier = new PinningVerifier();
            final Set<String> pins = Collections.singleton(DateFormats.PIN_HOST);
            pinningVerifier.verify(trustManagerExtensions, connection, pins);

            if (connection.getResponseCode() < 400) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while ((line = bufferedReader.readLine()) != null) {
                    responseString = responseString + line;
                }
            } else if (connection.getErrorStream() != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                while ((line = bufferedReader.readLine()) != null) {
                    responseString = responseString + line;
                }
            }
            return responseString;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseString;
    }

    /**
     * Sends an authorized GET and returns only the status code, without reading any body.
     */
    public int getResponseCode(String URL, String accessToken, String page) throws URISyntaxException, ClientProtocolException, IOException {
        HttpsURLConnection connection = null;
        initTrustManagers();
        URL url = null;
        try {
            url = new URL(URL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            connection = (HttpsURLConnection) url.openConnection();

            if(!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY))){
                if(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_TOKEN)) {
                    String auth = DateFormats.BEARER_PREFIX + PreferencesStore.getEncrypted(DateFormats.TOKEN_KEY);
                    connection.setRequestProperty("authorization", auth);
                } else if(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_BASIC)){
                    String credential = PreferencesStore.getEncrypted("s_userIdKey")+ ":" + PreferencesStore.getEncrypted("s_passwordKey");
                    String authString = "Basic " + new String(Base64.encode(credential.getBytes(), Base64.NO_WRAP));
                    connection.setRequestProperty("authorization", authString);
                }
            }
            connection.setRequestMethod("GET");
            connection.setReadTimeout(120000);
            connection.setConnectTimeout(120000);
            connection.setDoInput(true);
            connection.connect();

            PinningVerifier pinningVerifier = new PinningVerifier();
            final Set<String> pins = Collections.singleton(DateFormats.PIN_HOST);
            pinningVerifier.verify(trustManagerExtensions, connection, pins);

            // This call triggers the exchange inside the try, so an IOException here is only
            // printed. The call at the return reads the code again outside the try, where an
            // IOException reaches the caller as the signature allows.
            connection.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return connection.getResponseCode();
    }


    /**
     * Needs at least three pairs: their values, in order, fill the PERNR, APPR_FLAG and RQ_ID keys
     * of the URL suffix, and their names are ignored.
     */
    public String fetchApprovalData(String URL, ArrayList<BasicNameValuePair> nameValuePair, String accessToken, String page) throws URISyntaxException, ClientProtocolException, IOException {
        HttpsURLConnection connection = null;
        initTrustManagers();
        URL url = null;
        String responseString = "";
        try {
            // Example: base ".../Set" with values "12", "A" and "9" gives
            // ".../Set(PERNR='12',APPR_FLAG='A',RQ_ID='9')", with values inserted as given.
            url = new URL(URL+"(PERNR='"+nameValuePair.get(0).getValue()+"',APPR_FLAG='"+nameValuePair.get(1).getValue()+"',RQ_ID='"+nameValuePair.get(2).getValue()+"')");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            connection = (HttpsURLConnection) url.openConnection();

            // URLs containing this fixed path fragment always get Basic credentials, whatever auth
            // type is stored. All other URLs follow the stored auth type.
            if(url.toString().contains("sap/bc/zhr_io_corr_apr?sap-client=100")){
                String credential = PreferencesStore.getEncrypted("s_userIdKey")+ ":" + PreferencesStore.getEncrypted("s_passwordKey");
                String authString = "Basic " + new String(Base64.encode(credential.getBytes(), Base64.NO_WRAP));
                connection.setRequestProperty("authorization", authString);
            }
            else if(!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY))) {
                if(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_TOKEN)) {
                    String auth = DateFormats.BEARER_PREFIX + PreferencesStore.getEncrypted(DateFormats.TOKEN_KEY);
                    connection.setRequestProperty("authorization", auth);
                } else if(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_BASIC)){
                    String credential = PreferencesStore.getEncrypted("s_userIdKey")+ ":" + PreferencesStore.getEncrypted("s_passwordKey");
                    String authString = "Basic " + new String(Base64.encode(credential.getBytes(), Base64.NO_WRAP));
                    connection.setRequestProperty("authorization", authString);
                }
            }
            connection.setRequestMethod("GET");
            connection.setReadTimeout(120000);
            connection.setConnectTimeout(120000);
            connection.setDoInput(true);
            connection.connect();
            String line = "";

            PinningVerifier pinningVerifier = new PinningVerifier();
            final Set<String> pins = Collections.singleton(DateFormats.PIN_HOST);
            pinningVerifier.verify(trustManagerExtensions, connection, pins);

            if (connection.getResponseCode() < 400) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while ((line = bufferedReader.readLine()) != null) {
                    responseString = responseString + line;
                }
            } else if (connection.getErrorStream() != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                while ((line = bufferedReader.readLine()) != null) {
                    responseString = responseString + line;
                }
            }
            return responseString;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseString;
    }

    /**
     * Rebuilds the factory and the trust fields on every call, so each request works with newly
     * created trust objects.
     */
    public final void initTrustManagers() {
        try {
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            try {
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore)null);
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Takes the first X509TrustManager the factory returns. If none is found, the previous
        // trustManager value stays in the field.
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                this.trustManager = (X509TrustManager) trustManager;
                break;
            }
        }
        // Wraps the chosen manager in the platform extensions object that the verifier calls
        // receive.
        trustManagerExtensions = new X509TrustManagerExtensions(trustManager);
    }
}
