/*
 * A stateless Runnable that logs a connection error under ContentValues' TAG.
 */
package com.torvirel.meconnect.mechat

import android.content.ContentValues.TAG
import android.util.Log

object ConnectionErrorLogRunnable : Runnable {
    override fun run() {
        Log.e(TAG, "Error connecting")
    }
}
