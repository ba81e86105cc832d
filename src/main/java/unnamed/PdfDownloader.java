/*
 * Opens a connection to url and adds a Basic authorization header, made from "user:token" encoded
 * as single-line Base64. It then streams the response into file in 8 KB chunks. The
 * try-with-resources closes both streams even when a read fails, and every error reaches the
 * caller as IOException.
 */
package unnamed;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Copies the body of a GET of url into file, sending the user and token as Basic credentials.
 */
public class PdfDownloader {

    public static void download(String url, File file, String authUser, String authToken) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        String credentials = authUser + ":" + authToken;
        connection.setRequestProperty("authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
    }
}
