/*
 * Runnable singleton that logs an info-level connected message when run.
 */
package com.torvirel.meconnect.mechat

import android.util.Log

object ConnectedRunnable : Runnable {
    override fun run() {
        Log.i("ContentValues", "connected")
    }
}
