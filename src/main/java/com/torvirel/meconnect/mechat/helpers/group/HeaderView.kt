package com.torvirel.meconnect.mechat.helpers.group

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.torvirel.meconnect.R

/**
 * The group info header (layout group_info_header): the group's name, and the admin's button for
 * the group picture. HeaderBehaviour moves and shrinks it as the app bar collapses.
 */
class HeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setTitleText(title: String?) {
        findViewById<TextView>(R.id.header_view_title).text = title
    }

    /** The title's size in pixels. */
    fun setTextSize(size: Float) {
        findViewById<TextView>(R.id.header_view_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
