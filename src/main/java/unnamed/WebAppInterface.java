package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The page's bridge to the app, added to the health web view as "Android". A download that the page
 * offers as a blob: link can't be fetched outside the page: convertBlob gives the script that reads it
 * in the page and hands it, as a data URL, to getBase64FromBlobData, which saves it in the app's own
 * Download folder and opens it in a viewer app.
 */
public class WebAppInterface {
    public Context context;

    public WebAppInterface(Context context) {
        this.context = context;
    }

    public static String convertBlob(String blobUrl) {
        return "javascript: var xhr = new XMLHttpRequest();"
                + "xhr.open('GET', '" + blobUrl + "', true);"
                + "xhr.responseType = 'blob';"
                + "xhr.onload = function(e) {"
                + " if (this.status == 200) {"
                + "  var reader = new FileReader();"
                + "  reader.onloadend = function() { Android.getBase64FromBlobData(reader.result); };"
                + "  reader.readAsDataURL(this.response);"
                + " }"
                + "};"
                + "xhr.send();";
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String dataUrl) throws IOException {
        // data:<type>;base64,<content>
        String mimeType = dataUrl.substring("data:".length(), dataUrl.indexOf(';'));
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        directory.mkdirs();
        File file = new File(directory, "file_" + System.currentTimeMillis() + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(dataUrl.substring(dataUrl.indexOf(',') + 1), Base64.DEFAULT));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.torvirel.meconnect.provider", file), mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
