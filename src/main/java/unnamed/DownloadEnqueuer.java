package unnamed;

import android.app.DownloadManager;

/**
 * Hands a download to the platform's DownloadManager and returns its download id.
 */
public class DownloadEnqueuer {

    public static long enqueue(DownloadManager downloadManager, DownloadManager.Request request) {
        return downloadManager.enqueue(request);
    }
}
