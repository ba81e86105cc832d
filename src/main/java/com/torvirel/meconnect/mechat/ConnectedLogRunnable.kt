/*
 * A stateless Runnable that logs "connected" at info level under ContentValues' TAG.
 */
package com.torvirel.meconnect.mechat

import android.content.ContentValues.TAG
import android.util.Log

object ConnectedLogRunnable : Runnable {
    override fun run() {
        Log.i(TAG, "connected")
    }
}
