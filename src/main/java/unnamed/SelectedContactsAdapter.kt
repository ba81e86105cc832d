package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvirel.meconnect.R
import com.torvirel.meconnect.mechat.ContactSelectionListener

/**
 * The strip of contacts picked for a group, in picking order (SelectionManager). Tapping one drops
 * it from the selection and tells listener its user id with the remove code, then the hide code
 * once none is left.
 */
class SelectedContactsAdapter(val context: Context, val listener: ContactSelectionListener) :
    RecyclerView.Adapter<SelectedContactsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.selected_contact_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_selected_contact, parent, false))

    override fun getItemCount(): Int = SelectionManager.instance.getSelectedContacts()!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = SelectionManager.instance.getSelectedContacts()!![position]
        holder.nameText.text = contact.userName
        holder.itemView.setOnClickListener {
            SelectionManager.instance.getSelectedContacts()!!.remove(contact)
            SelectionManager.instance.getSelectedUsers().remove(contact.userId)
            contact.selectionPositionFlag = false
            notifyDataSetChanged()
            listener.onChanged(contact.userId, SelectionManager.instance.getRemoveCode())
            if (SelectionManager.instance.getSelectedContacts()!!.isEmpty()) {
                listener.onChanged(contact.userId, SelectionManager.instance.getHideCode())
            }
        }
    }
}
