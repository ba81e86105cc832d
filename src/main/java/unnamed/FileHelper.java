package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;

/**
 * The folder where the travel screens save the captures they share, and the capture of a screen.
 * The folder is the app's external files folder, which the app's file provider serves.
 */
public class FileHelper {

    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        dir.mkdirs();
        return dir;
    }

    public static File getDirectory(Context context) {
        return getStorageDir(context);
    }

    public static File getOutputDir(Context context) {
        return getStorageDir(context);
    }

    public static File getStorageDirectory(Context context) {
        return getStorageDir(context);
    }

    /**
     * Draws the activity's whole window into a bitmap.
     */
    public static Bitmap capture(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureScreen(Activity activity) {
        return capture(activity);
    }

    public static Bitmap takeScreenshot(Activity activity) {
        return capture(activity);
    }
}
