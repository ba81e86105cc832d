package unnamed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torvirel.meconnect.R
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.mechat.ChatActivity
import com.torvirel.meconnect.mechat.ContactsActivity
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject
import java.net.URLDecoder

/**
 * userArrayList is the full contact set and is shared with the caller. userArrayListCopy is what
 * the rows show and is the list the search filter narrows.
 */
class ContactListAdapter2(
    val context: Context,
    val userArrayList: ArrayList<ContactListRespObject>
) : RecyclerView.Adapter<ContactListAdapter2.ViewHolder>(), Filterable {

    val userArrayListCopy = ArrayList<ContactListRespObject>()
    val filteredUserArrayList = ArrayList<ContactListRespObject>()

    init {
        userArrayListCopy.addAll(userArrayList)
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a row's view is only reused for that same
        // position.
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int = userArrayListCopy.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = userArrayListCopy[position]

        try {
            if (!TextUtils.isEmpty(data.userName)) {
                holder.userNameTxt.text = data.userName
            }

            if (!TextUtils.isEmpty(data.userId)) {
                holder.userIdTxt.text = data.userId
            }

            // The timestamp is only shown for contacts that have a last message
            if (data.lastMessage != null) {
                try {
                    // Messages arrive URL-encoded, e.g. "Hi%20there" becomes "Hi there". If
                    // decoding fails, the previous text stays.
                    holder.lastMessageTxt.text = URLDecoder.decode(data.lastMessage!!, "UTF-8")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (data.lastMessageTimestamp != null) {
                    val timestampResult = TimestampFormatter.formatTimestamp(data.lastMessageTimestamp!!)
                    if (timestampResult.first == 0) {
                        holder.timestampTxt.text = timestampResult.third
                    } else {
                        holder.timestampTxt.text = timestampResult.second
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only the value 1 counts as online. Any other value shows the offline dot.
        if (data.isOnline == 1) {
            holder.onlineImg.visibility = View.VISIBLE
            holder.ofllineImg.visibility = View.GONE
        } else {
            holder.onlineImg.visibility = View.GONE
            holder.ofllineImg.visibility = View.VISIBLE
        }

        // Click Listener with Position
        holder.root.setOnClickListener {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("selectedUserData", data)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
            // The contact screen is closed once the chat has been started.
            ContactsActivity.getInstance()?.finish()
            data.unreadCount = 0

            // Update the data in the lists
            userArrayList[position].unreadCount = 0
            userArrayListCopy[position].unreadCount = 0

            holder.msgCountTxt.visibility = View.GONE
        }

        // The badge is shown only for counts above zero. Null and zero both hide it.
        if (data.unreadCount != null) {
            if (data.unreadCount!! > 0) {
                holder.msgCountTxt.visibility = View.VISIBLE
                holder.msgCountTxt.text = data.unreadCount.toString()
            } else {
                holder.msgCountTxt.visibility = View.GONE
            }
        } else {
            holder.msgCountTxt.visibility = View.GONE
        }

        // Load profile image
        var profilePicUrl = PreferenceHelper.getString(
            MyApplication.getAppContext(),
            "MeChat", ""
        ) + "/images/profilepic-" + data.userId + ".png"

        var requestOptions = Picasso.with(context)
            .load(profilePicUrl)
        requestOptions.placeholder(R.drawable.noimage)
        requestOptions.error(R.drawable.noimage)
        requestOptions.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)

        requestOptions.into(holder.imageView)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contact_list_row, parent, false)
        return ViewHolder(view)
    }


    /**
     * Both lists are replaced, so any active search is dropped. The adapter passed in is the one
     * notified.
     */
    fun updateUserList(
        updatedUserArrayList: ArrayList<ContactListRespObject>,
        contactListAdapter: ContactListAdapter2
    ) {
        userArrayList.clear()
        userArrayList.addAll(updatedUserArrayList)

        userArrayListCopy.clear()
        userArrayListCopy.addAll(userArrayList)

        contactListAdapter.notifyDataSetChanged()
    }


    override fun getFilter(): Filter = object : Filter() {
        // This runs off the main thread and always searches the full list, so a changed query
        // never works from an earlier result.
        public override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filteredUserArrayList = ArrayList<ContactListRespObject>()
            if (charSequence.toString().isEmpty()) {
                filteredUserArrayList.clear()
                filteredUserArrayList.addAll(userArrayList)
            } else {
                // The match is a case-insensitive substring of userName. For example, " Ra "
                // matches "Ravi".
                val searchText = charSequence.toString().lowercase().trim()
                filteredUserArrayList.clear()

                for (userData in userArrayList) {
                    if (userData.userName.lowercase().contains(searchText)) {
                        filteredUserArrayList.add(userData)
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.values = filteredUserArrayList
            return filterResults
        }

        public override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            userArrayListCopy.clear()
            // This runs on the main thread and copies the filtered list into the shown list.
            userArrayListCopy.addAll(filterResults!!.values as ArrayList<ContactListRespObject>)
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: ConstraintLayout = itemView.findViewById(R.id.root)
        val imageView: ImageView = itemView.findViewById(R.id.img)
        val userNameTxt: TextView = itemView.findViewById(R.id.userName)
        val userIdTxt: TextView = itemView.findViewById(R.id.userId)
        val lastMessageTxt: TextView = itemView.findViewById(R.id.lastMsg)
        val onlineImg: ImageView = itemView.findViewById(R.id.onlineDot)
        val ofllineImg: ImageView = itemView.findViewById(R.id.offlineDot)
        val timestampTxt: TextView = itemView.findViewById(R.id.timestamp)
        val msgCountTxt: TextView = itemView.findViewById(R.id.msgCount)
    }
}
