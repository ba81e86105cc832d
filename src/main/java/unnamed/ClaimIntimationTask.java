package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.Base64;

import com.torvirel.meconnect.constants.CustomData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Creates a car claim intimation: POSTs the claim's properties as an OData Atom entry to an entity
 * set of the insurance service, with the service's Basic credentials, as the update of an
 * intimation does. The reply (the created entry, or the service's error) goes to the listener's
 * onFirstResponse on the main thread; it is empty when the service can't be reached.
 */
public class ClaimIntimationTask extends BackgroundTask<String, Void, String> {
    public ResponseListener<String> listener;
    public String url;
    /**
     * The d: property elements of the entry, e.g. "<d:TranId>T1</d:TranId>".
     */
    public String properties;
    public Dialog progressDialog;

    public ClaimIntimationTask(Context context, ResponseListener<String> listener, String url, String properties) {
        this.listener = listener;
        this.url = url;
        this.properties = properties;
        progressDialog = CustomData.showLoadingDialog(context);
    }

    @Override
    public void onPreExecute() {
        progressDialog.show();
    }

    @Override
    public String doInBackground(String... params) {
        String entry = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<atom:entry xmlns:atom=\"http://www.w3.org/2005/Atom\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\" xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\">\n"
                + "<atom:content type=\"application/xml\">\n<m:properties>\n" + properties + "</m:properties>\n</atom:content>\n</atom:entry>\n";
        StringBuilder reply = new StringBuilder();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            String user = DateFormats.username + ":" + DateFormats.password;
            connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(user.getBytes(), Base64.NO_WRAP));
            connection.setRequestProperty("Content-Type", "application/atom+xml");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(entry.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    reply.append(line);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reply.toString();
    }

    @Override
    public void onPostExecute(String reply) {
        progressDialog.dismiss();
        listener.onFirstResponse(reply);
    }
}
