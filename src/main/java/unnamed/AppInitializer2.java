package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Readies the MeTube screens for downloads: init makes the download folder, and isReady tells
 * whether the storage permission that a download needs is granted.
 */
public class AppInitializer2 {

    public static void init(Context context) {
        new File(Environment.getExternalStorageDirectory(), "MeTube").mkdirs();
    }

    public static boolean isReady(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
