/*
 * Shows group chats in a RecyclerView with name search, unread badge, last message, timestamp and
 * group picture. groupList holds every group and displayedGroups holds what is shown. Filtering
 * reads a locked snapshot of groupList on the Filter's worker thread, and publishResults replaces
 * displayedGroups. replaceGroups and refreshGroups swap in new data under the same lock and reset
 * displayedGroups to the full list, which drops any active filter. updateGroup replaces one entry
 * and marks its position, so the next bind drops Picasso's cached picture and loads it again.
 * Tapping a row opens GroupChatActivity and clears that group's unread count locally.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import com.squareup.picasso.Picasso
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
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.mechat.GroupChatActivity
import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject

import java.net.URLDecoder
import java.util.ArrayList
import java.util.Locale

class GroupListAdapter(val context: Context, var groupList: ArrayList<GroupListResponseObject>,
                       fragment: GroupListFragment) : RecyclerView.Adapter<GroupListAdapter.GroupViewHolder>(), Filterable {

    private var displayedGroups: ArrayList<GroupListResponseObject> = ArrayList()
    private var filteredGroups: ArrayList<GroupListResponseObject> = ArrayList()
    // Position whose cached group image is invalidated on its next bind
    private var imagePosition: Int? = 0

    init {
        displayedGroups.addAll(groupList)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val source = this@GroupListAdapter.groupList
                // Copies groupList while holding its lock, because replaceGroups and refreshGroups
                // clear and refill it under the same lock while performFiltering runs off the main
                // thread.
                val groupList = synchronized(source) { ArrayList(source) }
                val filteredGroups = ArrayList<GroupListResponseObject>()
                if (constraint.toString().isEmpty()) {
                    filteredGroups.clear()
                    filteredGroups.addAll(groupList)
                } else {
                    val searchQuery = constraint.toString().lowercase(Locale.ROOT).trim()
                    filteredGroups.clear()
                    for (group in groupList) {
                        // This is a case-insensitive substring match on groupName; an empty
                        // constraint keeps every group.
                        if (group.groupName.lowercase(Locale.ROOT).contains(searchQuery)) {
                            filteredGroups.add(group)
                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredGroups
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Runs on the main thread and replaces the shown rows with the matches, keeping
                // groupList whole.
                displayedGroups.clear()
                displayedGroups.addAll(results!!.values as ArrayList<GroupListResponseObject>)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return displayedGroups.size
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = displayedGroups[position]

        // The picture URL is the stored "MeChat" base plus the groupId, for example
        // B/groupImages/groupProfilepic-7.png for group 7.
        val imagePath = SharedPrefs.getString(MyApplication.getAppContext(), "MeChat", "") + "/" + "groupImages/" + "groupProfilepic-${group.groupId}.png"

        try {

            group.lastMessageTimestamp?.let { timestamp ->
                val formattedTimes = TimestampFormatter.formatTimestamp(timestamp)
                val timeDifference = formattedTimes.first
                val relativeDate = formattedTimes.second
                val absoluteTime = formattedTimes.third

                when (timeDifference) {
                    0 -> holder.timestampView.text = absoluteTime
                    else -> holder.timestampView.text = relativeDate
                }
            }

            // A count of 3 shows a badge reading "3"; zero or less hides it.
            if (group.unreadCount > 0) {
                holder.unreadBadge.visibility = View.VISIBLE
                holder.unreadBadge.text = group.unreadCount.toString()
            } else {
                holder.unreadBadge.visibility = View.GONE
            }

            // Every bind hides the status and pin icons and the subtitle, whatever the group data.
            holder.statusIcon.visibility = View.GONE
            holder.pinIcon.visibility = View.GONE

            // The last message arrives URL-encoded as UTF-8. For example, "Hi%20all" decodes to
            // "Hi all", and '+' also becomes a space. A null message leaves the text empty, and a
            // message that cannot be decoded is shown as received.
            group.groupLastMessage?.let {
                val decodedmessage: String = try { URLDecoder.decode(group.groupLastMessage.toString(), "UTF-8") } catch (e: IllegalArgumentException) { group.groupLastMessage.toString() }
                holder.lastMessageView.text = decodedmessage
            } ?: run { holder.lastMessageView.text = "" }

            // Only the position set by updateGroup (or the initial 0) clears the old bitmap and
            // evicts Picasso's cached copy. Resetting to -1 makes this happen once, since no
            // position is -1.
            if (imagePosition != null && imagePosition!! == position) {
                holder.groupImage.setImageBitmap(null)
                Picasso.with(context).invalidate(imagePath)
                imagePosition = -1
            }

            // fit and centerCrop scale the picture to the ImageView's measured size.
            Picasso.with(context).load(imagePath).placeholder(R.drawable.ic_groups_placeholder).error(R.drawable.ic_groups_placeholder).apply { fit().centerCrop() }.into(holder.groupImage)

            if (!TextUtils.isEmpty(group.groupName)) {
                holder.groupNameView.text = group.groupName
            }

            TextUtils.isEmpty(group.groupId)
            holder.subtitleView.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.rootLayout.setOnClickListener {
            // The bound group object is passed whole to GroupChatActivity under
            // "selectedGroupData".
            val intent = Intent(context, GroupChatActivity::class.java).apply {
                putExtra("selectedGroupData", group)
            }
            context.startActivity(intent)
            // The unread count is zeroed on the bound object, on the groupList entry with the same
            // groupId and on the displayed row. The badge is then hidden directly, without
            // rebinding.
            group.unreadCount = 0
            groupList.find { it.groupId == group.groupId }?.unreadCount = 0
            displayedGroups[position].unreadCount = 0
            holder.unreadBadge.visibility = View.GONE
        }

    }

    /**
     * Creates a new ViewHolder for a group item.
     *
     * @param parent The parent ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new GroupViewHolder that holds the View for a single group item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_groups_list_item, parent, false)
        return GroupViewHolder(view)
    }

    /**
     * Looks up each child view once per inflated row, so binding does no findViewById calls.
     */
    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.rootLayout)
        val groupImage: ImageView = itemView.findViewById(R.id.groupImage)
        val groupNameView: TextView = itemView.findViewById(R.id.groupName)
        val subtitleView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val lastMessageView: TextView = itemView.findViewById(R.id.lastMessageTextView)
        val statusIcon: ImageView = itemView.findViewById(R.id.statusIcon)
        val pinIcon: ImageView = itemView.findViewById(R.id.pinIcon)
        val timestampView: TextView = itemView.findViewById(R.id.timestampTextView)
        val unreadBadge: TextView = itemView.findViewById(R.id.unreadBadge)
    }

    /**
     * Replaces groupList's contents in place and shows all of them unfiltered, then notifies the
     * adapter that was passed in.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceGroups(updatedGroupArrayList: ArrayList<GroupListResponseObject>, groupListAdapter: GroupListAdapter) {
        synchronized(this.groupList) {
            this.groupList.apply {
                clear()
                addAll(updatedGroupArrayList)
            }
        }
        this.displayedGroups.apply {
            clear()
            addAll(this@GroupListAdapter.groupList)
        }
        groupListAdapter.notifyDataSetChanged()
    }

    /**
     * Works the same way as replaceGroups: it refills groupList under its lock, shows the whole
     * list and notifies the adapter passed in.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshGroups(updatedGroupList: ArrayList<GroupListResponseObject>, groupListAdapter: GroupListAdapter) {
        synchronized(this.groupList) {
            this.groupList.apply {
                clear()
                addAll(updatedGroupList)
            }
        }
        this.displayedGroups.apply {
            clear()
            addAll(this@GroupListAdapter.groupList)
        }
        groupListAdapter.notifyDataSetChanged()
    }

    fun updateGroup(updatedGroup: GroupListResponseObject, groupListAdapter: GroupListAdapter, position: Int) {
        // The shown row is found by identity before groupList is overwritten, because the old
        // object is the only link between the two lists. With groupList [A,B,C] filtered to [C],
        // updateGroup(X, a, 2) finds shown position 0 and replaces C in both lists.
        val shownPosition = displayedGroups.indexOfFirst { it === this.groupList[position] }
        // Marks the groupList position so its next bind reloads the picture; notifyItemChanged
        // uses that same groupList position.
        imagePosition = position
        this.groupList[position] = updatedGroup
        if (shownPosition >= 0) displayedGroups[shownPosition] = updatedGroup
        groupListAdapter.notifyItemChanged(position)
    }

}
