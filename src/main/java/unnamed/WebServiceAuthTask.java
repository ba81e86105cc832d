package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The session's other web service calls (the SMS gateway): a GET of the url with the user's
 * credentials in Basic form, handed on as AuthenticationTask hands on its response.
 */
public class WebServiceAuthTask extends AuthenticationTask {

    public WebServiceAuthTask(Context context, ResponseListener<String> listener, String username, String password,
                              String url, String actionType, String serviceFlag) {
        super(context, listener, username, password, url, actionType, serviceFlag);
    }

    @Override
    public String request() {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            String credentials = username + ":" + password;
            connection.setRequestProperty("authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
            connection.setConnectTimeout(120000);
            connection.setReadTimeout(120000);
            in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; in != null && (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
