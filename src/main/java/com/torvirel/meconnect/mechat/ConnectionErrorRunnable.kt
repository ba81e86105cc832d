/*
 * Runnable singleton that logs a connection error at error level when run.
 */
package com.torvirel.meconnect.mechat

import android.util.Log

object ConnectionErrorRunnable : Runnable {
    override fun run() {
        Log.e("ContentValues", "Error connecting")
    }
}
