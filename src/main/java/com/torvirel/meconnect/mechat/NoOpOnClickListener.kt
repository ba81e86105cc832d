/*
 * Shared dialog click listener whose onClick does nothing with the dialog or button.
 */
package com.torvirel.meconnect.mechat

import android.content.DialogInterface

object NoOpOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
