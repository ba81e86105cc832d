package com.torvirel.meconnect.mechat

import android.content.DialogInterface

/**
 * Holds no state, so one instance can serve any button needing no action.
 */
object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // This is a deliberate no-op.
    }
}
