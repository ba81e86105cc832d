package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvirel.meconnect.R

/**
 * A contact row of the group screens (contact_item_layout, list_item_group_member): picture, name,
 * user id, the admin badge and the selected mark.
 */
class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rowView: View = itemView.findViewById(R.id.contact_row)
    val profileImage: ImageView = itemView.findViewById(R.id.contact_image)
    val nameText: TextView = itemView.findViewById(R.id.contact_name)
    val userIdText: TextView = itemView.findViewById(R.id.contact_user_id)
    val adminBadge: View = itemView.findViewById(R.id.contact_admin_badge)
    val selectionIndicator: View = itemView.findViewById(R.id.contact_selected_indicator)
}
