package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.torvirel.meconnect.base1.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Saves a captured picture as a JPEG in the app's pictures folder off the main thread, then hands
 * the file to the caller on the main thread.
 */
public class ImageSaver {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Disposing of the result drops the callback if the file is not written yet. */
    public static Disposable saveAsync(Bitmap bitmap, Function1<? super File, Unit> onSaved) {
        return Single.fromCallable(() -> save(bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(MAIN::post))
                .subscribe(onSaved::invoke, Throwable::printStackTrace);
    }

    public static File save(Bitmap bitmap) throws IOException {
        File dir = MyApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
