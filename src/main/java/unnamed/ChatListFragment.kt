/*
 * Socket events arrive off the main thread, so each listener hands its work to the UI thread.
 * onViewCreated registers the listeners and connects, onResume and the update events emit
 * "chat-list", and the "RESPONSE:chat-list" reply is parsed and shown by showChats. Unread counts
 * live in the "MeChat" preferences, one int per user, and are merged into each contact before the
 * list is sorted, published to the application and handed to the adapter.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.mechat.MainActivity
import com.torvirel.meconnect.mechat.helpers.ApiService
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject
import io.socket.client.Socket
import io.socket.emitter.Emitter
import org.json.JSONObject

/**
 * The chat home's first page: the user's conversations, newest first, with each one's last message,
 * its time, the contact's online mark and the count of unread messages. It connects the chat socket
 * (keeping the socket id and the user id in the "MeChat" store, where the chat screens read them),
 * loads the translator's languages, and asks for the list again on every change.
 */
class ChatListFragment : Fragment() {

    /**
     * Taken from the hosting MainActivity; this page only adds and removes its own listeners on
     * it.
     */
    private var socket: Socket? = null
    private var prefs: SharedPreferences? = null
    private var userId: String = ""
    private var adapter: ContactListAdapter2? = null

    private val connectListener = Emitter.Listener {
        // Runs on every connect, so a reconnect stores the new socket id that later chat-list
        // requests send.
        prefs!!.edit().putString("socketId", socket!!.id()).apply()
    }

    /**
     * The reply's ResponseObject array is parsed with Gson on the socket thread; only showing it
     * needs the UI thread.
     */
    private val chatListListener = Emitter.Listener { args ->
        val list: ArrayList<ContactListRespObject> = Gson().fromJson(
            (args[0] as JSONObject).getJSONArray("ResponseObject").toString(), ContactListTypeToken().type)
        // activity is null once the page is detached, and the parsed list is then dropped.
        activity?.runOnUiThread { showChats(list) }
    }

    /** A message while this page is in front counts as unread; the chat screen clears the count. */
    private val addMessageListener = Emitter.Listener { args ->
        val fromUser = (args[0] as JSONObject).getJSONObject("ResponseObject").getString("fromUserName")
        activity?.runOnUiThread {
            if (isResumed) {
                prefs!!.edit().putInt(fromUser, prefs!!.getInt(fromUser, 0) + 1).apply()
                requestChatList()
            }
        }
    }

    private val updateChatListListener = Emitter.Listener {
        // Events while the page is in the background are skipped; onResume asks for the list
        // anyway.
        activity?.runOnUiThread { if (isResumed) requestChatList() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_chat_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = requireContext().getSharedPreferences("MeChat", Context.MODE_PRIVATE)
        // The trimmed user id is also written to the "MeChat" store; requestChatList sends the
        // copy held in userId.
        userId = PreferencesStore.getEncrypted("s_userIdKey").trim()
        prefs!!.edit().putString("userId", userId).apply()

        val list = view.findViewById<RecyclerView>(R.id.chat_list_rv)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // The adapter starts empty; showChats fills it when the first reply arrives.
        adapter = ContactListAdapter2(requireContext(), ArrayList())
        list.adapter = adapter

        socket = (requireActivity() as MainActivity).socketInstance
        // Listeners are registered before connect, so the connect event and the first replies are
        // not missed.
        socket?.on(Socket.EVENT_CONNECT, connectListener)
        socket?.on("RESPONSE:chat-list", chatListListener)
        socket?.on("RESPONSE:add-message", addMessageListener)
        socket?.on("RESPONSE:update-chat-list", updateChatListListener)
        socket?.connect()

        RetrofitClient3.getRetrofit()!!.create(ApiService::class.java).getLanguages().enqueue(LanguagesCallback())
    }

    override fun onResume() {
        super.onResume()
        requestChatList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each listener is removed by the same instance that was registered; the socket is not
        // disconnected here.
        socket?.off(Socket.EVENT_CONNECT, connectListener)
        socket?.off("RESPONSE:chat-list", chatListListener)
        socket?.off("RESPONSE:add-message", addMessageListener)
        socket?.off("RESPONSE:update-chat-list", updateChatListListener)
    }

    private fun requestChatList() {
        // Before the first connect no socket id is stored, and an empty string is sent in its
        // place.
        socket?.emit("chat-list", JSONObject().put("socketId", prefs!!.getString("socketId", "")).put("userId", userId))
    }

    private fun showChats(list: ArrayList<ContactListRespObject>) {
        for (contact in list) {
            // Counts are read by the contact's user id; a contact with no stored count gets 0.
            contact.unreadCount = prefs!!.getInt(contact.userId, 0)
        }
        // Sorted in the comparator's timestamp order and then reversed, so the newest conversation
        // comes first.
        list.sortWith(ContactListTimestampComparator)
        list.reverse()
        (requireActivity().application as MyApplication).setContactList(list)
        // The spinner is hidden once a reply has been shown; later replies leave it hidden.
        view?.findViewById<View>(R.id.chat_list_progress_bar)?.visibility = View.GONE
        adapter!!.updateUserList(list, adapter!!)
    }
}
