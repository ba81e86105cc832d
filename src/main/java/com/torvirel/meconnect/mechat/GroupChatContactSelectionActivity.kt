/*
 * Lets the user pick contacts either to create a new group or to add members to an existing one,
 * and the stored addGroupMemberFlag chooses between these. On creation it clears the shared
 * SelectionManager selection, registers chat socket listeners and posts the user id to fetch
 * candidate contacts. Those contacts then fill a list whose taps add or remove entries in the
 * shared selection and show or hide a horizontal strip of chosen contacts. The floating button
 * either sends the selection to the add-member endpoint and announces it over the socket, or opens
 * GroupChatCreateActivity once two or more contacts are chosen. A search action animates the
 * toolbar and filters the list, and incoming socket messages raise notifications until the screen
 * is destroyed.
 */
package com.torvirel.meconnect.mechat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.mechat.helpers.ApiService
import com.torvirel.meconnect.mechat.models.request.AddGroupMemberRequestPacket
import com.torvirel.meconnect.mechat.models.request.createGroup.SelectedContactDetails
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject
import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AppConfig
import unnamed.ChatNotifier
import unnamed.ContactListAdapter
import com.torvirel.meconnect.mechat.ContactSelectionListener
import io.socket.emitter.Emitter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import unnamed.PreferencesStore
import okhttp3.RequestBody
import okhttp3.ResponseBody
import unnamed.RetrofitClient3
import unnamed.SelectedContactsAdapter
import unnamed.SelectionManager
import io.socket.client.Socket
import android.widget.Toast
import unnamed.ToastHelper
import java.net.URLDecoder
import java.util.ArrayList
import retrofit2.Retrofit

class GroupChatContactSelectionActivity : MAMAppCompatActivity() {
    private val contact_list_rv by lazy { findViewById<RecyclerView>(R.id.contact_list_rv) }
    private val contact_selection_rv by lazy { findViewById<RecyclerView>(R.id.contact_selection_rv) }
    private val group_chat_contact_selection_toolbar by lazy { findViewById<Toolbar>(R.id.group_chat_contact_selection_toolbar) }

    /**
     * Replaced with the parsed server response. In add-member mode, existing members are flagged
     * before it becomes the list's data.
     */
    private var serverContacts: ArrayList<ContactListRespObject>? = null
    private var currentUserId: String? = null
    private var group: GroupListResponseObject? = null
    private var groupMembers: ArrayList<SelectedContactDetails>? = null
    private var app: MyApplication? = null
    private var socketManager: Socket? = null
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    private var toolbar: Toolbar? = null
    private var contactListAdapter: ContactListAdapter? = null
    private var selectionAdapter: SelectedContactsAdapter? = null
    private var contacts: ArrayList<ContactListRespObject>? = null
    /**
     * Starts empty so the list has an adapter before the network reply arrives. It is later
     * reassigned to the server contacts.
     */
    private var filteredContacts: ArrayList<ContactListRespObject> = ArrayList()

    /**
     * Attached to the contact list adapter. It keeps the shared selection in step with taps and
     * shows the selected strip only while something is selected.
     */
    private val selectionListener = object : ContactSelectionListener()
    {
        // position carries an action code rather than a list index, so it is compared against
        // SelectionManager's remove and add codes. Any other value changes nothing and only
        // refreshes the strip's visibility.
        override fun onChanged(item: Any, position: Int?) {
            when (position)
            {
                SelectionManager.instance.getRemoveCode() -> {
                    SelectionManager.instance.getSelectedContacts()?.remove(item as ContactListRespObject)
                    selectionAdapter?.notifyDataSetChanged()
                }
                SelectionManager.instance.getAddCode() -> {
                    SelectionManager.instance.getSelectedContacts()?.add(item as ContactListRespObject)
                    selectionAdapter?.notifyDataSetChanged()
                }
            }
            // The count is read after the add or remove, so removing the last selected contact
            // gives 0 and hides the strip.
            val count = SelectionManager.instance.getSelectedContacts()!!.size

            val recycler_selected:RecyclerView = findViewById(R.id.contact_selection_rv)
            if (count > 0)
                recycler_selected.visibility = View.VISIBLE
            else
                recycler_selected.visibility = View.GONE

        }

    }
    /**
     * Attached to the selected-contacts strip. Its remove code clears the tick in the main list,
     * and its hide code collapses the strip.
     */
    private val removalListener = object : ContactSelectionListener() {

        override fun onChanged(item: Any, position: Int?) {
            val removeCode = SelectionManager.instance.getRemoveCode()
            when (position)
            {
                // Here the item is the key passed to hideSelectionIndicator, so it is cast to
                // String rather than to a contact.
                removeCode -> contactListAdapter?.hideSelectionIndicator(item as String)
                SelectionManager.instance.getHideCode() -> {
                    val recycler_selected:RecyclerView = findViewById(R.id.contact_selection_rv)
                    recycler_selected.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Handles the direct-message socket event. The payload's ResponseObject supplies the sender
     * name, text and sender id, with type "1" and an empty group object.
     */
    private val addMessageListener = object : Emitter.Listener {

        override fun call(vararg data: Any?) {
            val data = data[0] as JSONObject
            Log.d("Response", "" + data)
            Log.d("Response", "onAddMessageEvent")
            // getJSONObject and getString throw JSONException when a key is missing, and nothing
            // here catches it.
            val messagePayload = data.getJSONObject("ResponseObject")
            ChatNotifier.showNotification(this@GroupChatContactSelectionActivity,
                messagePayload.getString("fromUserName"),
                messagePayload.getString("text"),
                messagePayload.getString("fromId"),
                "1",
                GroupListResponseObject("",
                        "",
                        "",
                        null,
                        "",
                        null,
                        null))
        }
    }
    /**
     * Handles group messages arriving over the socket. It builds a notification of type "2" whose
     * group object carries the group name and room.
     */
    private val newMessageListener = object : Emitter.Listener {
        override fun call(vararg data: Any?) {
            val msgDetails = data[0] as JSONObject
            val messagePayload = msgDetails.getJSONObject("ResponseObject")

            // only notify when the message belongs to a room other than the stored one
            if(PreferencesStore.getEncrypted(AppConfig.currentRoomKey()) != messagePayload.getString("roomToJoin"))
            {
                // Message text arrives URL-encoded, so "Hi%20there" or "Hi+there" becomes "Hi
                // there" before it is shown.
                val message = URLDecoder.decode(messagePayload.getString("text"), "UTF-8")
                ChatNotifier.showNotification(this@GroupChatContactSelectionActivity,
                    messagePayload.getString("fromId"),
                    message,
                    "" ,
                    "2",
                    GroupListResponseObject("",
                            messagePayload.getString("groupName"),
                            messagePayload.getString("roomToJoin"),
                            null,
                            "",
                            null,
                            null))

            }

        }
    }


    /**
     * Wires the search action. Expanding it reveals a white toolbar, typing filters the contact
     * adapter, and collapsing or closing it refills contacts from the application-wide list.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_search, menu)


        searchMenuItem = menu?.findItem(R.id.search)
        searchMenuItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // menuSize 0 with the close button counted places the reveal's centre just left of
                // the overflow button.
                revealToolbar(0, true, true)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // contacts is reset to the app-wide contact list on each collapse, which discards
                // any earlier changes to it.
                contacts!!.clear()
                contacts!!.addAll(app!!.contactList)
                Log.d("Response", "" + contacts!!.size)
                toolbar!!.navigationIcon!!.mutate().setTint(ContextCompat.getColor(this@GroupChatContactSelectionActivity, R.color.white))

                // The hide animation runs only if the item still reports its action view as
                // expanded when this callback fires.
                if (searchMenuItem!!.isActionViewExpanded)
                    revealToolbar(1, false, false)

                return true
            }
        })
        searchView = searchMenuItem?.actionView as SearchView
        searchView!!.isFocusable = true
        // Lifts the SearchView's default width cap so the field can span the toolbar.
        searchView!!.maxWidth = Int.MAX_VALUE
        try {
            searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // The adapter's Filter does the matching. An empty string from clearing the
                    // query goes through the same path.
                    contactListAdapter!!.filter.filter(newText)
                    contactListAdapter!!.notifyDataSetChanged()
                    // Returning false lets SearchView carry out its default handling of the text
                    // change.
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning true marks the submit as handled, so the SearchView runs no
                    // default submit action.
                    return true
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // search_close_btn is the appcompat SearchView's own close icon. This listener takes over
        // its click, clearing the text without submitting it.
        val closeButton = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
        closeButton.setOnClickListener(View.OnClickListener {
            // Setting an empty query also reaches onQueryTextChange, which resets the adapter
            // filter.
            searchView!!.setQuery("", false)
            contacts!!.clear()
            contacts!!.addAll(app!!.contactList)
            Log.d("Response", "" + contacts!!.size)
        })
        return true
    }

    /**
     * Shows (animate = true) or hides (animate = false) the white search toolbar. The circular
     * reveal starts at the search action's x position. menuSize counts the action buttons to
     * offset by, and closeBtn also subtracts the overflow button width.
     */
    private fun revealToolbar(
        menuSize: Int, closeBtn: Boolean,
        animate: Boolean
    ) {
        // The background turns white before either animation, and the hide path restores
        // colorPrimary only when its animation ends.
        toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        val animator: Animator
        if (animate) {
            // Below Lollipop there is no circular reveal, so a 220 ms slide-down is used. The
            // early return means animator is never assigned or started on this path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                val show: Animation = TranslateAnimation(
                    0f, 0f,
                    -toolbar!!.height.toFloat(), 0f
                )
                show.duration = 220
                toolbar!!.clearAnimation()
                toolbar!!.startAnimation(show)
                return
            }
            // x position of the search action, from which the reveal starts
            val xCoordinate =
                (toolbar!!.width - (if (closeBtn) resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) else 0)
                        - resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * menuSize / 2)

            // With assumed sizes of toolbar width 1080, overflow button 36 and action button 48,
            // the expand call (menuSize 0, closeBtn true) gives x = 1080 - 36 - 0 = 1044. The
            // radius grows from 0 to 1044, and in RTL the centre mirrors to 1080 - 1044 = 36.
            animator = ViewAnimationUtils.createCircularReveal(
                toolbar,
                if (isRtl(resources)) toolbar!!.width - xCoordinate else xCoordinate,
                toolbar!!.height / 2,
                0f,
                xCoordinate.toFloat()
            )
            animator.duration = 250
        } else {
            // Pre-Lollipop hide fades and slides the toolbar up together for 220 ms. The primary
            // colour is restored in onAnimationEnd.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                val hide: Animation = AlphaAnimation(1f, 0f)
                val hide2: Animation = TranslateAnimation(
                    0f, 0f, 0f,
                    -toolbar!!.height.toFloat()
                )
                val hide3 = AnimationSet(true)
                hide3.addAnimation(hide)
                hide3.addAnimation(hide2)
                hide3.duration = 220
                hide3.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        toolbar!!.setBackgroundColor(
                            resolveThemeColor(
                                this@GroupChatContactSelectionActivity,
                                R.attr.colorPrimary
                            )
                        )
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                toolbar!!.startAnimation(hide3)
                return
            }
            // The collapse call uses menuSize 1 and closeBtn false, so with an action width of 48
            // on a 1080 toolbar, x = 1080 - 48 * 1 / 2 = 1056. The integer division happens after
            // the multiply.
            val xCoordinate =
                (toolbar!!.width - (if (closeBtn) resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) else 0)
                        - resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * menuSize / 2)

            // Start and end radii are swapped from the show path, so the circle shrinks from x to
            // 0 around the same centre.
            animator = ViewAnimationUtils.createCircularReveal(
                toolbar,
                if (isRtl(resources)) toolbar!!.width - xCoordinate else xCoordinate,
                toolbar!!.height / 2,
                xCoordinate.toFloat(),
                0f
            )
            animator.duration = 250
            // The colour is restored only after the circle has fully closed. Setting it earlier
            // would drop the white search look mid-animation.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    toolbar!!.setBackgroundColor(
                        resolveThemeColor(
                            this@GroupChatContactSelectionActivity,
                            R.attr.colorPrimary
                        )
                    )
                }
            })
        }
        animator.start()
    }

    private fun isRtl(resources: Resources): Boolean {
        // layoutDirection reflects the current configuration. revealToolbar uses it to mirror the
        // reveal centre for right-to-left layouts.
        return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Reads one theme attribute as a colour. If the theme leaves it unset, getColor falls back to
     * 0, which is fully transparent.
     */
    private fun resolveThemeColor(context: Context, id: Int): Int {
        val theme = context.theme
        val a = theme.obtainStyledAttributes(intArrayOf(id))
        val color = a.getColor(0, 0)
        // A TypedArray from obtainStyledAttributes must be recycled once read so the framework can
        // reuse it.
        a.recycle()
        return color
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setContentView(R.layout.activity_group_chat_contact_selection)
        // initViews needs the layout inflated first, because every findViewById and lazy view
        // lookup depends on it.
        initViews()
    }

    /**
     * Unregisters the two socket listeners added in initViews or onMAMResume, so the shared socket
     * no longer calls into a destroyed activity.
     */
    override fun onMAMDestroy() {
        super.onMAMDestroy()
        socketManager?.off("RESPONSE:add-message", addMessageListener)
        socketManager?.off("RESPONSE:NewMessageInGroup", newMessageListener)

    }

    override fun onMAMPause() {
        super.onMAMPause()

        // finish the activity when the add-group-member flag is set
        if(PreferencesStore.getBoolean2("addGroupMemberFlag"))
        {
            // The flag is cleared before finishing. If the screen is left while in add-member
            // mode, the next opening does not inherit that mode.
            PreferencesStore.putBoolean2("addGroupMemberFlag",false)
            finish()
        }

        // searchMenuItem is assigned only in onCreateOptionsMenu, and the !! assumes the menu
        // exists by the first pause.
        if (searchMenuItem!!.isActionViewExpanded) {
            toolbar!!.navigationIcon!!.mutate().setTint(ContextCompat.getColor(this, R.color.white))
            revealToolbar(1, false, false)
        }
    }



    /**
     * Registration is guarded so listeners are not stacked. initViews has already added both, so
     * the first resume adds nothing.
     */
    override fun onMAMResume() {
        super.onMAMResume()
        // Only the add-message listener is checked. The pair is always added and removed together
        // in this class, so one check stands for both.
        if (!socketManager!!.hasListeners("RESPONSE:add-message")) {
            socketManager?.on("RESPONSE:add-message", addMessageListener)
            socketManager?.on("RESPONSE:NewMessageInGroup", newMessageListener)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
        {
            finish()
        }
        // The up arrow finishes directly, and the item still goes to the superclass afterwards.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every start. In add-member mode it reads the target group and its current members
     * from the launching intent and shows the group name as the title.
     */
    override fun onStart() {
        super.onStart()

        if (PreferencesStore.getBoolean2("addGroupMemberFlag")) {
            group = intent.getParcelableExtra("selectedUserData")
            groupMembers =intent.getParcelableArrayListExtra("groupContactDetails")

            val title = findViewById<TextView>(R.id.textView11)
            title.text = group!!.groupName
        }
        else if (PreferencesStore.getBoolean2("createGroupFlag"))
        {
            // When createGroupFlag is set, it is cleared and the screen closes as soon as it
            // starts.
            PreferencesStore.putBoolean2("createGroupFlag",false)
            finish()
        }
    }


    /**
     * Sends the selected contacts to the add-member endpoint. Once any HTTP response arrives, it
     * announces the new members over the socket and closes the screen.
     */
    private fun addGroupMembers()
    {
        val selectedContacts = getSelectedContacts()
        // currentUserId and group must already be set by initViews and onStart. Otherwise the !!
        // throws before any request is sent.
        val bodyData = AddGroupMemberRequestPacket(selectedContacts, currentUserId!!, group!!.groupId)
        val jsonData = Gson().toJson(bodyData)


        val retrofit: Retrofit? = RetrofitClient3.getRetrofit()
        val userService = retrofit?.create(ApiService::class.java)
        val body = RequestBody.create("application/json".toMediaTypeOrNull(), jsonData)

        userService!!.addGroupMember(body).enqueue(object : Callback<ResponseBody> {

            // Retrofit calls onResponse for error statuses as well, so the socket announcement is
            // sent without checking the HTTP code.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                 try{

                     val sendData = JSONObject()

                     val userArray = JSONArray()
                     val membersArray = JSONArray()
                     // One index fills both arrays, so newAddedUser[i] and groupMembers[i] always
                     // describe the same contact.
                     for(i in 0 until selectedContacts.size)
                     {
                         userArray.put(i,selectedContacts[i].socketId)
                         val member = JSONObject()
                         member.put("_id",selectedContacts[i]._id)
                         member.put("isWebLogin",selectedContacts[i].isWebLogin)
                         member.put("userId",selectedContacts[i].userId)
                         // password is always sent blank. The remaining member fields come from
                         // the SelectedContactDetails built in getSelectedContacts, some of which
                         // hold constants rather than copied values.
                         member.put("password","")
                         member.put("userName",selectedContacts[i].userName)
                         member.put("createdAt",selectedContacts[i].createdAt)
                         member.put("socketId",selectedContacts[i].socketId)
                         member.put("isOnline",selectedContacts[i].isOnline)
                         member.put("lastSeen",selectedContacts[i].lastSeen.toString())
                         member.put("userPrefrences",selectedContacts[i].userPrefrences)
                         member.put("selected",selectedContacts[i].selected)
                         member.put("profileImg",selectedContacts[i].profileImg)
                         member.put("isAdmin",selectedContacts[i].isAdmin)
                         membersArray.put(i,member)
                     }

                     sendData.put("newAddedUser",userArray)
                     sendData.put("flag","added")

                     val groupDetails = JSONObject()
                     groupDetails.put("groupName",group!!.groupName)
                     groupDetails.put("groupId",group!!.groupId)
                     groupDetails.put("groupMembers",membersArray)

                     sendData.put("groupDetails",groupDetails)

                     // The payload has newAddedUser (the socket ids), flag "added", and
                     // groupDetails holding the name, id and member objects.
                     socketManager?.emit("GetUserGroupDetails",sendData)

                     finish()
                 }catch (e : Exception)
                 {
                     // A JSON error leaves the screen open, and the add-member flag has already
                     // been cleared by the FAB tap.
                     e.printStackTrace()
                 }

            }
            // On a network failure the screen stays open and the flag is set again, so the next
            // FAB tap retries adding members.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                PreferencesStore.putBoolean2("addGroupMemberFlag", true)
                CustomData.showMessage(this@GroupChatContactSelectionActivity, "Unable to add members, please try again")
            }
        })

    }


    /**
     * Builds the list views, resets the selection, subscribes to socket events, wires the FAB,
     * then requests the candidate contacts. Any exception in these steps is printed and stops the
     * rest of the setup.
     */
    private fun initViews() {
        toolbar = findViewById(R.id.group_chat_contact_selection_toolbar)

        // set adapter for user contacts
        contact_list_rv.layoutManager =  LinearLayoutManager(this)
        // This first adapter is bound to the empty filteredContacts and is replaced once the
        // server contacts arrive.
        contactListAdapter = ContactListAdapter(this, filteredContacts, selectionListener)
        contact_list_rv.adapter = contactListAdapter

        try {
            val selectedContacts = SelectionManager.instance.getSelectedContacts()
            // Clearing the shared selection makes each opening start with nothing chosen, for both
            // the FAB check and getSelectedContacts.
            selectedContacts?.clear()

            val recycler_selected:RecyclerView = findViewById(R.id.contact_selection_rv)
            recycler_selected.visibility = View.GONE

            app = (application as MyApplication)
            socketManager = app!!.chatClient
            // The socket is the application's chatClient, so these listeners must be removed in
            // onMAMDestroy.
            socketManager?.on("RESPONSE:add-message", addMessageListener)
            socketManager?.on("RESPONSE:NewMessageInGroup", newMessageListener)
            contacts = ArrayList()
            serverContacts = ArrayList()

            setSupportActionBar(group_chat_contact_selection_toolbar)
            val actionBar = supportActionBar
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            toolbar!!.navigationIcon!!.mutate().setTint(ContextCompat.getColor(this, R.color.white))

            val fab = findViewById<FloatingActionButton>(R.id.group_chat_contact_selection_fab)
            // The flag is cleared before the request. The onFailure handler sets it again, so the
            // button stays a retry for adding members.
            fab.setOnClickListener {

                if(PreferencesStore.getBoolean2("addGroupMemberFlag")) {
                    PreferencesStore.putBoolean2("addGroupMemberFlag",false)
                    addGroupMembers()
                }
                else {
                    // With zero or one contact selected it shows the message and stays. Two or
                    // more open GroupChatCreateActivity.
                    if (SelectionManager.instance.getSelectedContacts()!!.size in 0..1) {
                        CustomData.showMessage(this, "Number of members should be more than 2")

                    } else {
                        val intent = Intent(this, GroupChatCreateActivity::class.java)
                        startActivity(intent)

                    }
                }

            }

            // The stored user id is trimmed before it is used in the request body and in the
            // self-check on the response.
            currentUserId = PreferencesStore.getEncrypted("s_userIdKey").trim()

            contacts = ArrayList(app!!.contactList)
            Log.d("Response", "" + contacts!!.size)

            // Produces the JSON {"userId":"<id>"} by string concatenation for the getUsersForGroup
            // request.
            val bodyData = "{\n" +
                    "\"userId\":\"" +
                    currentUserId + "\"\n" +
                    "}"

            val body = RequestBody.create("application/json".toMediaTypeOrNull(), bodyData)
            val retrofit: Retrofit? = RetrofitClient3.getRetrofit()
            val userService = retrofit?.create(ApiService::class.java)
            userService!!.getUsersForGroup(
                body
            ).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        // body() is null for non-2xx responses. The !! then throws into the catch
                        // below, which hides the progress bar and shows a message.
                        val obj = JSONObject(response.body()!!.string())
                        val gson = Gson()
                        // ContactListType supplies the generic list type so Gson builds
                        // ContactListRespObject items rather than untyped maps.
                        val modelType = ContactListType().type
                        serverContacts = gson.fromJson<ArrayList<ContactListRespObject>>(obj.getJSONArray("ResponseObject").toString(), modelType)
                        // An empty ResponseObject array only shows a toast. The progress bar and
                        // the list adapters are left unchanged.
                        if (serverContacts!!.isEmpty()) ToastHelper.instance.showToast(this@GroupChatContactSelectionActivity, "No Contact Found!", Toast.LENGTH_SHORT)
                        else if (serverContacts!!.size != 0) {
                            if (PreferencesStore.getBoolean2("addGroupMemberFlag")) {
                                // mark contacts that are already group members
                                for (i in groupMembers!!.indices) {
                                    // Nested loop over existing members and server contacts. With
                                    // members [A, B] and contacts [A, C, B], A and B get groupFlag
                                    // = true and C stays unflagged.
                                    for (j in serverContacts!!.indices) {
                                        if (groupMembers!![i].userId == serverContacts!![j].userId)
                                            serverContacts!![j].groupFlag = true
                                    }
                                }
                            }
                            // Reassigning the field has no effect on the adapter built in
                            // initViews, so a new adapter is created below from this list.
                            filteredContacts = serverContacts!!

                            runOnUiThread(Runnable {
                                val progressBar = findViewById<ProgressBar>(R.id.group_chat_contact_selection_progress_bar)
                                progressBar.visibility = View.GONE
                            })

                            // set adapter for user contacts
                            contact_list_rv.layoutManager = LinearLayoutManager(this@GroupChatContactSelectionActivity)
                            contactListAdapter =
                                ContactListAdapter(this@GroupChatContactSelectionActivity, filteredContacts, selectionListener)
                            contact_list_rv.adapter = contactListAdapter

                            // The selected strip scrolls horizontally. Its visibility is still
                            // controlled by the two selection listeners.
                            contact_selection_rv.layoutManager = LinearLayoutManager(this@GroupChatContactSelectionActivity, LinearLayoutManager.HORIZONTAL, false)
                            selectionAdapter =
                                SelectedContactsAdapter(this@GroupChatContactSelectionActivity, removalListener)
                            contact_selection_rv.adapter = selectionAdapter
                        }
                        else if (serverContacts!![0].userId == currentUserId) ToastHelper.instance.showToast(this@GroupChatContactSelectionActivity, "No Contact Found!", Toast.LENGTH_SHORT)

                    } catch (e: Exception) {
                        // Any parsing error, including a null body on an error status, hides the
                        // progress bar and tells the user loading failed.
                        e.printStackTrace()
                        findViewById<ProgressBar>(R.id.group_chat_contact_selection_progress_bar).visibility = View.GONE
                        ToastHelper.instance.showToast(this@GroupChatContactSelectionActivity, "Unable to load contacts", Toast.LENGTH_SHORT)
                    }
                }

                // A network failure is only logged.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.d("Response", "" + t.message)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies each shared selected contact into a SelectedContactDetails for the add-member
     * request. The _id, userId, userName, createdAt, socketId, isOnline, lastSeen and
     * userPrefrences values are carried over, and the other arguments are fixed as 0, "", false,
     * "" and 0.
     */
    private fun getSelectedContacts(): List<SelectedContactDetails> {
        val contacts = ArrayList<SelectedContactDetails>()
         // The selection is read again for each field. If another listener changes the list during
         // the loop, the copied values can mix entries.
         for(i in SelectionManager.instance.getSelectedContacts()!!.indices)
           contacts.add(
               SelectedContactDetails(
                   SelectionManager.instance.getSelectedContacts()!![i]._id,
                   0,
                   SelectionManager.instance.getSelectedContacts()!![i].userId,
                   "",
                   SelectionManager.instance.getSelectedContacts()!![i].userName,
                   SelectionManager.instance.getSelectedContacts()!![i].createdAt,
                   SelectionManager.instance.getSelectedContacts()!![i].socketId,
                    SelectionManager.instance.getSelectedContacts()!![i].isOnline,
                   SelectionManager.instance.getSelectedContacts()!![i].lastSeen.toString(),
                   SelectionManager.instance.getSelectedContacts()!![i].userPrefrences,
                   false,
                   "",
                   0
               )
           )
        return contacts
    }
}
