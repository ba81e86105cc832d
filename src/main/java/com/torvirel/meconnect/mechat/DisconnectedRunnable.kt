/*
 * Runnable singleton that logs an info-level disconnected message when run.
 */
package com.torvirel.meconnect.mechat

import android.util.Log

object DisconnectedRunnable : Runnable {
    override fun run() {
        Log.i("ContentValues", "diconnected")
    }
}
