/*
 * Shows a searchable contact list in a RecyclerView where contacts can be picked. The constructor
 * copies userArrayList into userListCopy, which is the list actually displayed. The filter always
 * searches the full userArrayList, and publishResults replaces userListCopy with the matches.
 * Tapping a row toggles the contact in SelectionManager's shared selected-users map, updates its
 * selectionPositionFlag and reports the add or remove to callback. holderMap remembers which
 * holder shows each selected user, so hideSelectionIndicator can clear that row's tick from
 * outside the adapter.
 */
package unnamed

import android.content.Context
import com.squareup.picasso.Picasso
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.mechat.ContactSelectionListener
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject

import java.util.ArrayList
import java.util.Locale

class ContactListAdapter(private var context: Context, var userArrayList: ArrayList<ContactListRespObject>
                         , var callback: ContactSelectionListener) : RecyclerView.Adapter<ContactViewHolder>(), Filterable {

    /**
     * The rows that are shown, filled from userArrayList at construction and replaced by each
     * filter result.
     */
    private var userListCopy: ArrayList<ContactListRespObject> = ArrayList()
    private var filteredUsers: ArrayList<ContactListRespObject> = ArrayList()
    /**
     * Maps a selected userId to the holder currently showing it; entries are added on select and
     * removed on deselect or rebind.
     */
    private var holderMap: MutableMap<String, ContactViewHolder> = mutableMapOf()

    init {
        userListCopy.addAll(userArrayList)

    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredUsers = ArrayList<ContactListRespObject>()
                if (constraint.toString().isEmpty()) {
                    filteredUsers.clear()
                    filteredUsers.addAll(userArrayList)
                } else {
                    // The query is lowercased and trimmed, so "  Ann " matches a userName of
                    // "Joanna".
                    val searchQuery = constraint.toString().lowercase(Locale.ROOT).trim()
                    filteredUsers.clear()
                    for (user in userArrayList) {
                        if (user.userName.lowercase(Locale.ROOT).contains(searchQuery)) {
                            filteredUsers.add(user)
                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredUsers
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // filteredUsers is taken from results.values. This copies it into the
                // displayed list.
                @Suppress("UNCHECKED_CAST")
                filteredUsers = results?.values as? ArrayList<ContactListRespObject> ?: ArrayList()
                userListCopy.clear()
                userListCopy.addAll(filteredUsers)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Counts the filtered rows, not the full userArrayList.
     */
    override fun getItemCount(): Int {
        return userListCopy.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val user = userListCopy[position]
        // Drops map entries that still point at this reused holder under a different userId, so
        // hideSelectionIndicator cannot blank a row that now shows another contact.
        holderMap.entries.removeAll { it.value === holder && it.key != user.userId }
        // The picture URL is the base stored under "MeChat" plus the userId; a base of B and
        // userId 42 gives B/images/profilepic-42.png.
        val imagePath = SharedPrefs.getString(MyApplication.getAppContext(), "MeChat", "") + "/" + "images/" + "profilepic-${user?.userId}.png"
        try {
            Picasso.with(context).load(imagePath).placeholder(R.drawable.ic_individual_placeholder).error(R.drawable.ic_individual_placeholder).into(holder.profileImage)
            if (!TextUtils.isEmpty(user?.userName)) {
                holder.nameText.text = user?.userName
            }

            if (!TextUtils.isEmpty(user?.userId)) {
                holder.userIdText.text = user?.userId
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Shows the tick from the stored flag; a null flag makes binding throw
        // NullPointerException.
        user?.selectionPositionFlag?.let { holder.selectionIndicator.visibility = if (it) View.VISIBLE else View.GONE } ?: throw NullPointerException()

        holder.rowView.setOnClickListener {
            view ->
            if (SelectionManager.instance.getSelectedUsers().containsKey(userListCopy[position].userId)) {
                userListCopy[position].selectionPositionFlag = false
                SelectionManager.instance.getSelectedUsers().remove(userListCopy[position].userId)
                holder.selectionIndicator.visibility = View.GONE
                holderMap.remove(userListCopy[position].userId)
                callback.onChanged(userListCopy[position], SelectionManager.instance.getRemoveCode())
            } else {
                if (!userListCopy[position].groupFlag) {
                    userListCopy[position].selectionPositionFlag = true
                    SelectionManager.instance.getSelectedUsers()[userListCopy[position].userId] = userListCopy[position]
                    holder.selectionIndicator.visibility = View.VISIBLE
                    holderMap[userListCopy[position].userId] = holder
                    callback.onChanged(userListCopy[position], SelectionManager.instance.getAddCode())
                } else {
                    CustomData.showToast(MyApplication.getAppContext(), "User is already in your Group.")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contact_item_layout, parent, false)
        return ContactViewHolder(view)
    }

    /**
     * Only hides the indicator; the contact's flag and the SelectionManager entry are left as they
     * are.
     */
    fun hideSelectionIndicator(uid: String) {
        val holder = holderMap[uid]
        holder?.selectionIndicator?.visibility = View.GONE
    }



}
