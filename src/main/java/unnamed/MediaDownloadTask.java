package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the background or splash video that the login response names into Video/<name> on
 * external storage, where the home and splash screens play it from. The sign-in and the session
 * start it off the main thread, so it shows no dialog; message goes to the log.
 */
public class MediaDownloadTask extends BackgroundTask<String, Void, File> {

    public String url;
    public String name;
    public String message;

    public MediaDownloadTask(Context context, String url, String name, String message) {
        this.url = url;
        this.name = name;
        this.message = message;
    }

    @Override
    public File doInBackground(String... params) {
        Log.i("MediaDownloadTask", message + " " + url);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(120000);
            connection.setReadTimeout(120000);
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            File directory = new File(Environment.getExternalStorageDirectory(), "Video");
            directory.mkdirs();
            File file = new File(directory, name);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                file.delete();
                throw e;
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
