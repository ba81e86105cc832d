package unnamed

import android.content.Context

/**
 * Makes a group member an admin (type "add") or takes the admin role away (type "remove").
 */
interface ContactClickListener {
    fun changeAdminStatus(context: Context, type: String, userId: String, userName: String)
}
