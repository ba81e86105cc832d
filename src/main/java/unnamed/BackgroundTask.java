package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a piece of work off the main thread, as AsyncTask did: onPreExecute on the calling thread,
 * doInBackground on the shared worker, then onPostExecute with its result on the main looper.
 * Tasks run one after another on a single worker thread, in the order they were started.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    public static final Executor WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BackgroundTask");
        thread.setDaemon(true);
        return thread;
    });

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(final Params... params) {
        onPreExecute();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            final Result result = doInBackground(params);
            mainHandler.post(() -> onPostExecute(result));
        });
    }
}
