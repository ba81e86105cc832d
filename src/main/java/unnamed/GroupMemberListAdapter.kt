/*
 * Binds group members into RecyclerView rows showing a profile picture, name, user id and admin
 * badge, and wires click, long-click and context-menu behaviour onto each row. Two lists are kept
 * in step: members, which the caller hands in and which updateMember and refreshMembers change,
 * and displayedMembers, the copy that binding and the item count read. Each row's picture is
 * loaded through Picasso from a URL built from a stored base path and the user id. After
 * updateMember, the changed row's cached picture is evicted on its next bind. A long press
 * installs a context menu whose items depend on mode and on the member's admin flag; its items
 * either call one of the three listeners or open the chat or contact-info screen.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvirel.meconnect.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.mechat.ChatActivity
import com.torvirel.meconnect.mechat.ContactInfoActivity
import com.torvirel.meconnect.mechat.models.request.createGroup.SelectedContactDetails
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject

//member to decide 0-normalUser, 1-Admin

class GroupMemberListAdapter(
    val context: Context,
    private val members: ArrayList<SelectedContactDetails>,
    val currentUserId: String,
    val shortClickListener: GroupAdminListener,
    val removeUserClickListener: GroupMemberRemoveListener,
    val manageAdminsListener: ContactClickListener,
    var mode: Int
) :
    RecyclerView.Adapter<ContactViewHolder>() {
    /**
     * Row index whose cached profile picture must be evicted on its next bind. It starts at 0, so
     * the first bind of row 0 also evicts that row's picture. Binding resets it to -1, which
     * matches no position, so each eviction happens once.
     */
    private var pendingPosition: Int? = 0
    /**
     * The list that onBindViewHolder and getItemCount read. It is filled from members in init and
     * re-synced by refreshMembers, so positions in the two lists match.
     */
    private val displayedMembers: ArrayList<SelectedContactDetails> =
        ArrayList<SelectedContactDetails>()
    /**
     * Replaces one member in both lists at index i and marks that row for picture eviction, so a
     * changed profile image is reloaded rather than served from Picasso's cache. i must be a valid
     * index in both lists, because ArrayList.set throws otherwise. The change notification goes to
     * the adapter passed in, not necessarily to this one.
     */
    fun updateMember(
        updatedUserArrayList: SelectedContactDetails,
        groupMemberListAdapter: GroupMemberListAdapter,
        i: Int
    ) {
        // This is set before the notify, so the rebind triggered by notifyItemChanged sees the
        // pending index and invalidates the cached picture.
        pendingPosition = i
        members.set(i, updatedUserArrayList)
        displayedMembers.set(i, updatedUserArrayList)
        groupMemberListAdapter.notifyItemChanged(i)
    }

    /**
     * Replaces the whole contents of members with the given list, then copies members into
     * displayedMembers so both hold the same order. For example, a new list of 3 leaves both lists
     * with size 3. The adapter passed in then rebinds every row; no row is marked for picture
     * eviction.
     */
    fun refreshMembers(
        updatedUserArrayList: ArrayList<SelectedContactDetails>,
        groupMemberListAdapter: GroupMemberListAdapter
    ) {
        members.clear()
        members.addAll(updatedUserArrayList)
        displayedMembers.clear()
        displayedMembers.addAll(members)
        groupMemberListAdapter.notifyDataSetChanged()
    }

    /**
     * Seeds the displayed list once at construction. Later changes must go through updateMember or
     * refreshMembers to keep the two lists aligned.
     */
    init {
        displayedMembers.addAll(members)
    }

    /**
     * Fills one recycled row from displayedMembers[position]. Every listener on the row is
     * reassigned here, because a recycled holder still carries the previous member's handlers.
     */
    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val member: SelectedContactDetails = displayedMembers.get(position)
        // Picture URL: the string stored under "MeChat" in SharedPrefs (empty if absent), then
        // "/images/profilepic-", the user id and ".png". For example, a stored base B and user id
        // u1 give "B/images/profilepic-u1.png".
        val profileURI = (StringBuilder().append(SharedPrefs.getString(
            MyApplication.appContext,
            "MeChat",
            ""
        )).append("/").append("images/profilepic-").append(member.getUserId()).append(".png")
            .toString())
        // Any exception while binding is printed and swallowed, so the row may stay partly bound
        // instead of crashing the list.
        try {
            // Only the row marked by updateMember (or row 0 before any reset) clears its image and
            // drops the URL from Picasso's cache before loading again.
            if (pendingPosition != null && pendingPosition == position) {
                // Blanks the view first so the old picture is not shown while the fresh copy
                // downloads.
                holder.profileImage.setImageBitmap(null)
                Picasso.with(context)
                    .invalidate(profileURI)
                pendingPosition = -1
            }
            // Picasso shows the placeholder while loading and the same drawable on failure, so the
            // row never stays empty.
            val requestBuilder: RequestCreator = Picasso.with(context)
                .load(profileURI)
            requestBuilder.placeholder(R.drawable.ic_profile_white_24dp)
            requestBuilder.error(R.drawable.ic_profile_white_24dp)
            requestBuilder.into(holder.profileImage)
            // The admin badge is shown only when isAdmin() returns 1; any other value hides it.
            // Both branches set visibility, so a recycled row never keeps a stale badge.
            if (member.isAdmin() == 1)
                holder.adminBadge.visibility = View.VISIBLE
            else holder.adminBadge.visibility = View.GONE
            // When the name is empty, the name text is left unchanged. The current user's own row
            // reads "You"; other rows show the trimmed user name.
            if (!TextUtils.isEmpty(member.getUserName())) holder.nameText.text =
                if ((member.getUserId() == currentUserId)) "You" else member.getUserName()
                    ?.trim()
            if (!TextUtils.isEmpty(member.getUserId())) holder.userIdText.text =
                member.getUserId()
            // A tap on the current user's own row does nothing; a tap on any other row passes the
            // member and the row view to the admin listener.
            holder.rowView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (currentUserId != member.getUserId())
                        shortClickListener.onMemberSelected(context, holder.itemView, member)
                }
            })
            // The context menu is built at long-press time. The handler installs an
            // OnCreateContextMenuListener and then returns false, so the platform goes on to show
            // the context menu using that listener.
            holder.rowView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    // A local boolean that shadows the field: true only when the adapter's mode is
                    // 1. It selects the richer menu set below.
                    val mode = mode == 1
                    if (mode) {
                        // The current user's own row gets no menu in admin mode; any menu listener
                        // the recycled row already had is cleared before returning false.
                        if (currentUserId == member.getUserId()) {
                            holder.rowView.setOnCreateContextMenuListener(null)
                            return false
                        }
                        // In mode 1, an admin member's menu offers only Message and View. Any
                        // other member also gets Make Admin and Remove.
                        if (member.isAdmin() == 1)
                            holder.rowView.setOnCreateContextMenuListener(object :
                                View.OnCreateContextMenuListener {
                                override fun onCreateContextMenu(
                                    menu: ContextMenu,
                                    view: View,
                                    contextMenuInfo: ContextMenu.ContextMenuInfo?
                                ) {
                                    menu.add(("Message " + member.getUserName())).setOnMenuItemClickListener(
                                        object : MenuItem.OnMenuItemClickListener {
                                            override fun onMenuItemClick(menuitem: MenuItem): Boolean {
                                                // The member's fields are copied into a
                                                // ContactListRespObject in the constructor's order,
                                                // with the third argument null and the last three
                                                // fixed. The result becomes the "selectedUserData"
                                                // extra that the opened screen receives.
                                                val listItem: ContactListRespObject =
                                                    ContactListRespObject(
                                                        member.get_id(),
                                                        member.getUserId(),
                                                        null,
                                                        member.getPassword(),
                                                        member.getUserName(),
                                                        member.getCreatedAt(),
                                                        member.getSocketId(),
                                                        member.isOnline(),
                                                        member.getLastSeen(),
                                                        member.getUserPrefrences(),
                                                        "", "", 0
                                                    )
                                                val intent: Intent =
                                                    Intent(
                                                        context,
                                                        ChatActivity::class.java
                                                    )
                                                intent.putExtra("selectedUserData", listItem)
                                                // The screen is launched from the adapter's context.
                                                // The menu item returns true so the click counts as
                                                // handled.
                                                context.startActivity(intent)
                                                return true
                                            }
                                        })
                                    // Same contact object as the Message item, but it opens
                                    // ContactInfoActivity instead of ChatActivity.
                                    menu.add(("View " + member.getUserName()))
                                        .setOnMenuItemClickListener(
                                            object : MenuItem.OnMenuItemClickListener {
                                                override fun onMenuItemClick(menuitem: MenuItem): Boolean {
                                                    val listItem: ContactListRespObject =
                                                        ContactListRespObject(
                                                            member.get_id(),
                                                            member.getUserId(),
                                                            null,
                                                            member.getPassword(),
                                                            member.getUserName(),
                                                            member.getCreatedAt(),
                                                            member.getSocketId(),
                                                            member.isOnline(),
                                                            member.getLastSeen(),
                                                            member.getUserPrefrences(),
                                                            "", "", 0
                                                        )
                                                    val intent: Intent =
                                                        Intent(
                                                            context,
                                                            ContactInfoActivity::class.java
                                                        )
                                                    intent.putExtra("selectedUserData", listItem)
                                                    context.startActivity(intent)
                                                    return true
                                                }
                                            })
                                }
                            })
                        else
                            holder.rowView.setOnCreateContextMenuListener(object :
                                View.OnCreateContextMenuListener {
                                override fun onCreateContextMenu(
                                    menu: ContextMenu,
                                    view: View,
                                    contextMenuInfo: ContextMenu.ContextMenuInfo?
                                ) {
                                    // Offered only in mode 1 for non-admin members. It asks the
                                    // manage-admins listener to apply "add" for this user id and
                                    // name; the adapter itself does not change the member's admin
                                    // flag.
                                    menu.add(("Make " + member.getUserName() + " Admin"))
                                        .setOnMenuItemClickListener(
                                            object : MenuItem.OnMenuItemClickListener {
                                                override fun onMenuItemClick(menuitem: MenuItem): Boolean {
                                                    manageAdminsListener.changeAdminStatus(
                                                        context, "add",
                                                        member.getUserId(), member.getUserName()
                                                    )
                                                    return true
                                                }
                                            })
                                    // Hands the whole member object to the remove listener. The
                                    // lists here are left untouched; they only change through
                                    // updateMember or refreshMembers.
                                    menu.add(("Remove  " + member.getUserName()))
                                        .setOnMenuItemClickListener(
                                            object : MenuItem.OnMenuItemClickListener {
                                                override fun onMenuItemClick(menuitem: MenuItem): Boolean {
                                                    removeUserClickListener.removeUserFromGroup(context, member)
                                                    return true
                                                }
                                            }
                                        )
                                    // Builds the same chat extra as the admin-member menu, so
                                    // Message behaves the same whichever menu is shown.
                                    menu.add(("Message " + member.getUserName())).setOnMenuItemClickListener(
                                        object : MenuItem.OnMenuItemClickListener {
                                            override fun onMenuItemClick(menuitem: MenuItem): Boolean {
                                                val listItem: ContactListRespObject =
                                                    ContactListRespObject(
                                                        member.get_id(),
                                                        member.getUserId(),
                                                        null,
                                                        member.getPassword(),
                                                        member.getUserName(),
                                                        member.getCreatedAt(),
                                                        member.getSocketId(),
                                                        member.isOnline(),
                                                        member.getLastSeen(),
                                                        member.getUserPrefrences(),
                                                        "", "", 0
                                                    )
                                                val intent: Intent =
                                                    Intent(
                                                        context,
                                                        ChatActivity::class.java
                                                    )
                                                intent.putExtra("selectedUserData", listItem)
                                                context.startActivity(intent)
                                                return true
                                            }
                                        })
                                    // Opens the contact-info screen with the same copied contact
                                    // object used by Message.
                                    menu.add(
                                        ("View " + member.getUserName())
                                    ).setOnMenuItemClickListener(
                                        object : MenuItem.OnMenuItemClickListener {
                                            override fun onMenuItemClick(menuitem: MenuItem): Boolean {
                                                val listItem: ContactListRespObject =
                                                    ContactListRespObject(
                                                        member.get_id(),
                                                        member.getUserId(),
                                                        null,
                                                        member.getPassword(),
                                                        member.getUserName(),
                                                        member.getCreatedAt(),
                                                        member.getSocketId(),
                                                        member.isOnline(),
                                                        member.getLastSeen(),
                                                        member.getUserPrefrences(),
                                                        "", "", 0
                                                    )
                                                val intent: Intent =
                                                    Intent(
                                                        context,
                                                        ContactInfoActivity::class.java
                                                    )
                                                intent.putExtra("selectedUserData", listItem)
                                                context.startActivity(intent)
                                                return true
                                            }
                                        }
                                    )
                                }
                            })
                    } else {
                        if (mode) return false
                        // Outside mode 1, the current user's own row also gets no menu. The
                        // recycled row's previous menu listener is cleared, so no stale member's
                        // menu can appear.
                        if (currentUserId == member.getUserId()) {
                            holder.rowView.setOnCreateContextMenuListener(null)
                            return false
                        }
                        // Outside mode 1, every other member gets only Message and View, whatever
                        // their admin flag.
                        holder.rowView.setOnCreateContextMenuListener(object :
                            View.OnCreateContextMenuListener {
                            override fun onCreateContextMenu(
                                menu: ContextMenu,
                                view: View,
                                contextMenuInfo: ContextMenu.ContextMenuInfo?
                            ) {
                                menu.add(("Message " + member.getUserName())).setOnMenuItemClickListener(
                                    object : MenuItem.OnMenuItemClickListener {
                                        override fun onMenuItemClick(menuitem: MenuItem): Boolean {
                                            val listItem: ContactListRespObject =
                                                ContactListRespObject(
                                                    member.get_id(),
                                                    member.getUserId(),
                                                    null,
                                                    member.getPassword(),
                                                    member.getUserName(),
                                                    member.getCreatedAt(),
                                                    member.getSocketId(),
                                                    member.isOnline(),
                                                    member.getLastSeen(),
                                                    member.getUserPrefrences(),
                                                    "", "", 0
                                                )
                                            val intent: Intent =
                                                Intent(
                                                    context,
                                                    ChatActivity::class.java
                                                )
                                            intent.putExtra("selectedUserData", listItem)
                                            context.startActivity(intent)
                                            return true
                                        }
                                    }
                                )
                                // This View item mirrors the one in the mode 1 menus, passing the
                                // copied contact to ContactInfoActivity.
                                menu.add(("View " + member.getUserName()))
                                    .setOnMenuItemClickListener(object :
                                        MenuItem.OnMenuItemClickListener {
                                        override fun onMenuItemClick(menuitem: MenuItem): Boolean {
                                            val listItem: ContactListRespObject =
                                                ContactListRespObject(
                                                    member.get_id(),
                                                    member.getUserId(),
                                                    null,
                                                    member.getPassword(),
                                                    member.getUserName(),
                                                    member.getCreatedAt(),
                                                    member.getSocketId(),
                                                    member.isOnline(),
                                                    member.getLastSeen(),
                                                    member.getUserPrefrences(),
                                                    "", "", 0
                                                )
                                            val intent: Intent =
                                                Intent(
                                                    context,
                                                    ContactInfoActivity::class.java
                                                )
                                            intent.putExtra("selectedUserData", listItem)
                                            context.startActivity(intent)
                                            return true
                                        }
                                    })
                            }
                        })
                    }
                    // Returning false leaves the long press unconsumed, which is what lets the
                    // platform open the context menu just installed.
                    return false
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates one member row. It passes the parent so layout params resolve, and uses
     * attachToRoot false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_group_member,
            parent, false
        )
        return ContactViewHolder(view)
    }

    /**
     * The row count comes from displayedMembers, so changes made directly to the caller's members
     * list do not show until refreshMembers copies them across.
     */
    override fun getItemCount(): Int {
        return displayedMembers.size
    }
}
