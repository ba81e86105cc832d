/*
 * Dialog click listener that does nothing, for APIs that require one.
 */
package com.torvirel.meconnect.mechat

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
