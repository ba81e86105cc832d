/*
 * Lets the user search contacts from a toolbar search view and shows the results in a list, while
 * turning incoming chat socket events into notifications. onMAMCreate sets up the toolbar and
 * calls initialize, which attaches two socket listeners, connects the application's shared socket
 * and binds the adapter to the recycler view. Submitting a query checks connectivity. Then
 * searchContacts posts the term to the search endpoint and hands the parsed results, minus the
 * current user, to the adapter. The socket listeners are removed on pause and destroy and re-added
 * on resume, and the companion exposes the live instance.
 */
package com.torvirel.meconnect.mechat

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.mechat.helpers.ApiService
import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject
import org.json.JSONObject
import unnamed.ChatNotifier
import unnamed.ContactListAdapter2
import unnamed.NetworkUtils
import unnamed.PreferencesStore
import unnamed.RetrofitClient3
import io.socket.emitter.Emitter
import io.socket.client.Socket
import android.widget.Toast
import unnamed.ToastHelper
import unnamed.AppConfig
import java.net.URLDecoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class ContactsActivity: com.microsoft.intune.mam.client.app.MAMAppCompatActivity() {
    /**
     * Lazily created map from view id to view, filled by findCachedView so repeated lookups skip
     * findViewById.
     */
    private var viewCache: java.util.HashMap<kotlin.Int, android.view.View>? = null

    /**
     * Looks a view up once and stores it; a null result is stored too, so an id with no view is
     * looked up again on every call.
     */
    private fun findCachedView(i: kotlin.Int): android.view.View? {
        val cache = viewCache ?: java.util.HashMap<kotlin.Int, android.view.View>().also { viewCache = it }
        var view = cache[i]
        if (view == null) {
            view = this.findViewById(i)
            cache[i] = view
        }

        return view
    }

    private var socket: Socket? = null
    private var app: MyApplication? = null

    /**
     * Handles a direct chat message. It reads the sender name, text and sender id from the
     * ResponseObject of the first argument and posts a notification marked whoSend "1" with an
     * empty group object. A missing key makes getString throw inside the listener.
     */
    private val onAddMessage = Emitter.Listener {
        val message = it[0] as JSONObject
        Log.d("Response", "" + message)
        Log.d("Response", "onAddMessageEvent")
        val fromJson = message.getJSONObject("ResponseObject")
        val fromUser = fromJson.getString("fromUserName")
        val text = fromJson.getString("text")
        val fromId = fromJson.getString("fromId")
        ChatNotifier.showNotification(
            context = this,
            fromUser = fromUser,
            text = text,
            fromId = fromId,
            whoSend = "1",
            data = GroupListResponseObject("", "", "", null, "", null, null)
        )
    }

    /**
     * Handles a group message and skips it when roomToJoin equals the value
     * PreferencesStore.getEncrypted returns for AppConfig.userIdKey(). Otherwise it URL-decodes
     * the text, for example "Hi%20there+all" becomes "Hi there all". It then posts a notification
     * marked whoSend "2" with the sender id as fromUser and the group name and room in the data
     * object.
     */
    private val onNewMessageInGroup = Emitter.Listener {
        val fromJson = (it[0] as JSONObject).getJSONObject("ResponseObject")
        if (PreferencesStore.getEncrypted(AppConfig.userIdKey()) != fromJson.getString("roomToJoin")) {
            val text = URLDecoder.decode(fromJson.getString("text"), "UTF-8")
            val fromId = fromJson.getString("fromId")
            val groupName = fromJson.getString("groupName")
            val roomToJoin = fromJson.getString("roomToJoin")
            ChatNotifier.showNotification(
                context = this,
                fromUser = fromId,
                text = text,
                fromId = "",
                whoSend = "2",
                data = GroupListResponseObject("", groupName, roomToJoin, null, "", null, null)
            )
        }
    }

    /**
     * Needs the layout already set, since it looks up the recycler view. Any exception, such as
     * the application not being MyApplication, is printed and leaves the remaining fields unset.
     */
    private fun initialize() {
        try {
            app = application as MyApplication
            socket = app!!.chatClient
            // Listeners are attached before connect so events that arrive right after connecting
            // are handled.
            socket!!.on("RESPONSE:add-message", onAddMessage)
            socket?.on("RESPONSE:NewMessageInGroup", onNewMessageInGroup)
            socket?.connect()

            // The "userId" stored in this private "MeChat" file is what onResponse compares
            // against to drop the current user from results.
            prefs = getSharedPreferences("MeChat", Context.MODE_PRIVATE)
            prefs!!.edit()
            prefs!!.getString("userId", null)

            // The adapter is built on this list instance; searchContacts later clears it, and
            // onResponse replaces the field with a new list.
            contacts = java.util.ArrayList()

            (findCachedView(com.torvirel.meconnect.R.id.contact_search_rv) as RecyclerView).layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(this)
            adapter =
                ContactListAdapter2(this, contacts!!)
            (findCachedView(com.torvirel.meconnect.R.id.contact_search_rv) as RecyclerView).adapter = adapter
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private var prefs: SharedPreferences? = null
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    private var adapter: ContactListAdapter2? = null
    private var contacts: java.util.ArrayList<com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject>? = null

    /**
     * Clears the list, shows the progress bar and sends the search asynchronously. Retrofit on
     * Android delivers the callbacks on the main thread, so they can touch views directly.
     */
    private fun searchContacts(searchTerm: String?) {
        contacts!!.clear()

        findCachedView(com.torvirel.meconnect.R.id.contact_search_progress_bar)!!.visibility = android.view.View.VISIBLE

        // JSONObject.quote escapes the term into a JSON string. A null term turns into the text
        // "null" through the template, giving {"term":"null"}.
        val jsonObject = "{\n\"term\":" + JSONObject.quote("$searchTerm") + "\n" + "}"
        val body = okhttp3.RequestBody.create("application/json".toMediaTypeOrNull(), jsonObject)
        val service = RetrofitClient3.getRetrofit()!!.create(ApiService::class.java)
        service.searchUser(body).enqueue(object :
            retrofit2.Callback<okhttp3.ResponseBody?> {
            // On a network failure only the progress bar is hidden; the list stays as it was
            // cleared.
            override fun onFailure(call: retrofit2.Call<okhttp3.ResponseBody?>, t: Throwable) {
                Log.d("Response", "" + t.message)
                findCachedView(com.torvirel.meconnect.R.id.contact_search_progress_bar)!!.visibility = android.view.View.GONE
            }

            override fun onResponse(call: retrofit2.Call<okhttp3.ResponseBody?>, response: retrofit2.Response<okhttp3.ResponseBody?>) {
                try {
                    findCachedView(com.torvirel.meconnect.R.id.contact_search_progress_bar)!!.visibility = android.view.View.GONE
                    // Expects a body shaped like {"ResponseObject": [...]}. A null body or missing
                    // key throws, which the catch below prints, with the progress bar already
                    // hidden.
                    val jsonObject = org.json.JSONObject(response.body()!!.string())
                    val type = ContactListTypeToken().type
                    // The field now points to a new list from Gson, not the one the adapter was
                    // created with.
                    contacts = com.google.gson.Gson().fromJson<ArrayList<com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject>>(jsonObject.getJSONArray("ResponseObject").toString(), type)

                    if (contacts!!.isNotEmpty()) {
                        if (contacts!!.size != 0) {
                            // Walks backwards so a removal does not shift indexes still to visit.
                            // For example, with three results where index 2 is the current user,
                            // that entry is removed and indexes 1 and 0 are still checked.
                            for (i in contacts!!.indices.reversed()) {
                                if (contacts!![i].userId == prefs!!.getString("userId", "")) {
                                    Log.d("Response", "" + i)
                                    contacts!!.remove(contacts!![i])
                                }
                            }
                            Log.d("Response", "" + contacts)
                            // Hands the filtered list to the adapter; a toast follows if filtering
                            // removed every result.
                            adapter!!.updateUserList(contacts!!, adapter!!)
                            if (contacts!!.isEmpty()) {
                                ToastHelper.instance.showToast(this@ContactsActivity, "No Contact Found!", Toast.LENGTH_SHORT)
                            }
                        } else if (contacts!![0].userId == prefs!!.getString("userId", "")) {
                            ToastHelper.instance.showToast(this@ContactsActivity, "No Contact Found!", Toast.LENGTH_SHORT)
                        }
                    } else {
                        // An empty result array only shows the toast; updateUserList is not
                        // called.
                        ToastHelper.instance.showToast(this@ContactsActivity, "No Contact Found!", Toast.LENGTH_SHORT)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Hides the list on every text change and searches only on submit, so the list reappears with
     * fresh results once a query is sent.
     */
    private fun setupSearchListener() {
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                findCachedView(com.torvirel.meconnect.R.id.contact_search_rv)!!.visibility = android.view.View.GONE
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                try {
                    // Without a connection the list stays hidden and the network error message is
                    // shown instead of searching.
                    if (NetworkUtils.isConnected(this@ContactsActivity)) {
                        findCachedView(com.torvirel.meconnect.R.id.contact_search_rv)!!.visibility = android.view.View.VISIBLE
                        searchContacts(query)
                    } else {
                        runOnUiThread {
                            CustomData.showToast(this@ContactsActivity, getString(com.torvirel.meconnect.R.string.msg_networkerror))
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Returning true marks the submit as handled, so SearchView performs no default
                // action of its own.
                return true
            }
        })
    }

    /**
     * The search item's action view must be a SearchView or the cast throws. The listener is set
     * up here because searchView exists only after the menu is inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(com.torvirel.meconnect.R.menu.contacts_menu, menu)
        searchMenuItem = menu?.findItem(com.torvirel.meconnect.R.id.action_search)
        searchView = searchMenuItem?.actionView as SearchView
        searchView!!.queryHint = "Search here"
        // Make sure the search view is focusable and set to the desired width
        searchView!!.isFocusable = true
        // Not iconified means the text field shows already expanded, without a tap on the icon.
        searchView!!.isIconified = false
        searchView!!.maxWidth = Integer.MAX_VALUE
        // Set the search listener
        setupSearchListener()
        // Return true to display the menu
        return true
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setContentView(com.torvirel.meconnect.R.layout.activity_contacts)
        contextContacts = this
        // The toolbar must be set as the action bar before supportActionBar is used below, or it
        // would be null.
        setSupportActionBar(findViewById(com.torvirel.meconnect.R.id.contact_toolbar))

        supportActionBar!!.title = "Contacts"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        initialize()
    }

    override fun onMAMDestroy() {
        super.onMAMDestroy()
        // The instance is cleared only if it is still this one, so an older instance being
        // destroyed does not wipe a newer one.
        if (contextContacts === this) {
            contextContacts = null
        }
        // Removes only this activity's listener objects from the shared socket and does not
        // disconnect it.
        socket?.off("RESPONSE:add-message", onAddMessage)
        socket?.off("RESPONSE:NewMessageInGroup", onNewMessageInGroup)
    }

    override fun onMAMPause() {
        super.onMAMPause()
        // While paused, this screen posts no notifications for socket events.
        socket?.off("RESPONSE:add-message", onAddMessage)
        socket?.off("RESPONSE:NewMessageInGroup", onNewMessageInGroup)
    }

    override fun onMAMResume() {
        super.onMAMResume()
        // Only the add-message event is checked. On the first resume after create, the listeners
        // from initialize are already there, so none are added twice. Any add-message listener,
        // even from other code, also skips re-adding both. A null socket makes the !! throw.
        if (!socket?.hasListeners("RESPONSE:add-message")!!) {
            socket?.on("RESPONSE:add-message", onAddMessage)
            socket?.on("RESPONSE:NewMessageInGroup", onNewMessageInGroup)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onMAMCreate closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Holds the instance set in onMAMCreate; getInstance returns null before creation or after
     * that instance is destroyed.
     */
    companion object {
        private var contextContacts: ContactsActivity? = null
        fun getInstance(): ContactsActivity? {
            return contextContacts
        }
    }
}
