/*
 * Runnable that logs an error-level connection failure message when run.
 */
package unnamed

import android.util.Log

object ErrorRunnable : java.lang.Runnable {
    override fun run() {
        Log.e("ContentValues", "Error connecting")
    }
}
