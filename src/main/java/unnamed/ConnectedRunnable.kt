/*
 * Runnable that logs an info-level "connected" message when run.
 */
package unnamed

import android.util.Log

object ConnectedRunnable : java.lang.Runnable {
    override fun run() {
        Log.i("ContentValues", "connected")
    }
}
