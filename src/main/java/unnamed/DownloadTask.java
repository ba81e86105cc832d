/*
 * Runs in three steps: the dialog shows before work starts, doInBackground fetches the URL and
 * writes the body to a file, and onPostExecute dismisses the dialog and hands the file to a viewer
 * through a content URI. A null result from the background step stands for any failure, including
 * an error status, and a zero-length file is treated the same way.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a document or an image behind a progress dialog into the Download folder of
 * external storage, then opens it in a viewer app. The file takes the last part of name; when
 * that has no extension, the extension of the URL's file is added, or ".pdf" when it has none.
 * The request carries the stored authorization, as SecureHttpTask sends it.
 */
public class DownloadTask extends BackgroundTask<String, Void, File> {
    public Context context;
    public String url;
    public String name;
    public ProgressDialog progressDialog;

    public DownloadTask(Context context, String url, String name, String message) {
        this.context = context;
        this.url = url;
        this.name = name;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
    }

    @Override
    public void onPreExecute() {
        progressDialog.show();
    }

    @Override
    public File doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The header follows the stored auth type: token mode sends the prefix plus the stored
            // token, basic mode sends Base64 of user id and password joined by a colon, and any
            // other value sends no header.
            String authType = PreferencesStore.getEncrypted(AppConstants.AUTH_TYPE_KEY);
            if (AppConstants.AUTH_TYPE_TOKEN.equals(authType)) {
                connection.setRequestProperty("authorization", AppConstants.TOKEN_PREFIX + PreferencesStore.getEncrypted(AppConstants.TOKEN_KEY));
            } else if (AppConstants.AUTH_TYPE_BASIC.equals(authType)) {
                String credentials = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
                connection.setRequestProperty("authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
            }
            connection.setConnectTimeout(120000);
            connection.setReadTimeout(120000);
            // Status codes of 400 and above end the task with null before any file is created, so
            // onPostExecute shows the failure toast.
            if (connection.getResponseCode() >= 400) {
                connection.disconnect();
                return null;
            }
            File directory = new File(Environment.getExternalStorageDirectory(), "Download");
            directory.mkdirs();
            // A file of the same name already in the Download folder is overwritten.
            File file = new File(directory, fileName());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(File file) {
        progressDialog.dismiss();
        if (file == null || file.length() == 0) {
            Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text after the last dot, lowercased, picks the MIME type, so a file named
        // "Report.PDF" gives "pdf".
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A failure to build the content URI and the lack of any app that can view the type both
        // land in this catch and show the same toast.
        try {
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.torvirel.meconnect.provider", file),
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "No application found to open the file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: name "docs/payslip" with a URL ending "/file.xlsx" gives "payslip.xlsx", and with a
     * URL that has no extension it gives "payslip.pdf"; name "docs/payslip.pdf" stays
     * "payslip.pdf". Any dot counts, so "v1.2" is kept without an added extension.
     */
    private String fileName() {
        String fileName = name.substring(name.lastIndexOf('/') + 1);
        if (fileName.contains(".")) {
            return fileName;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return fileName + "." + (extension.isEmpty() ? "pdf" : extension);
    }
}
