/*
 * Runs one BackgroundTask while recording the order of its callbacks and the threads they run on.
 * onPreExecute must have run when execute returns and doInBackground must run off the main thread.
 * onPostExecute must run on the main looper's thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A task works off the main thread and hands its result to onPostExecute on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {

    @Test
    public void deliversTheResultOfTheWorkToOnPostExecuteOnTheMainThread() throws InterruptedException {
        // The list keeps the callback order, and the one-slot arrays let the anonymous task store
        // the threads it ran on.
        List<String> steps = new ArrayList<>();
        Thread[] threads = new Thread[2];
        new BackgroundTask<String, Void, String>() {
            @Override
            public void onPreExecute() {
                steps.add("pre");
            }

            @Override
            public String doInBackground(String... params) {
                threads[0] = Thread.currentThread();
                return params[0].toUpperCase();
            }

            @Override
            public void onPostExecute(String result) {
                threads[1] = Thread.currentThread();
                steps.add(result);
            }
        }.execute("done");

        // onPreExecute has already run on the calling thread before execute returns.
        assertEquals("pre", steps.get(0));
        // At most 500 rounds of 10 ms, about five seconds. Each sleep gives the worker time, and
        // idling the paused main looper runs the posted onPostExecute.
        for (int i = 0; i < 500 && steps.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("DONE", steps.get(1));
        assertNotSame(Looper.getMainLooper().getThread(), threads[0]);
        assertSame(Looper.getMainLooper().getThread(), threads[1]);
    }
}
