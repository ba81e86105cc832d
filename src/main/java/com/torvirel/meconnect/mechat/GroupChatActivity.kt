/*
 * Sets everything up in onMAMCreate: the group from the intent; the user id, language and language
 * list from encrypted preferences; the header; a reversed RecyclerView with its adapter; two
 * listeners on the application's shared socket; then the history request. onMAMResume and
 * onMAMPause mark and unmark the group as the current room. onMAMDestroy takes the listeners off
 * the socket again, because the socket outlives this screen. Incoming group messages go to the
 * list only when they belong to this group; messages for other groups, and one-to-one messages,
 * become notifications.
 */
package com.torvirel.meconnect.mechat

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.mechat.helpers.ApiService
import com.torvirel.meconnect.mechat.models.request.msgPacket.GroupMessageRequest
import com.torvirel.meconnect.mechat.models.request.msgPacket.SendGroupMessagePacket
import com.torvirel.meconnect.mechat.models.response.group.GroupChatMessageResponse
import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject
import com.squareup.picasso.Picasso
import io.socket.client.Socket
import io.socket.emitter.Emitter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AppConfig
import unnamed.ChatNotifier
import unnamed.GroupChatAdapter
import unnamed.NetworkUtils
import unnamed.PreferencesStore
import unnamed.RetrofitClient3
import unnamed.SharedPrefs
import unnamed.TimestampFormatter
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * One group's chat (extra "selectedGroupData"): its messages, newest at the bottom, each received
 * one with its translation into the user's language; sending goes to every member over the socket.
 * The header opens the group's info. While open, the group is the current room, so its messages
 * raise no notification.
 */
class GroupChatActivity : MAMAppCompatActivity() {

    private var group: GroupListResponseObject? = null
    private var socket: Socket? = null
    private var myUserId: String = ""
    private var adapter: GroupChatAdapter? = null
    private var languagesArray: JSONArray? = null
    private var preferredLanguage: String = "en"
    private var tts: TextToSpeech? = null
    private val msgList by lazy { findViewById<RecyclerView>(R.id.msg_list_rv) }
    private val input by lazy { findViewById<EditText>(R.id.msg_input_etxt) }

    /**
     * Socket listeners run off the main thread, so only the list update is posted with
     * runOnUiThread. The text is URL-decoded here because sendMessage URL-encodes what it sends.
     */
    private val newGroupMessageListener = Emitter.Listener { args ->
        val message = (args[0] as JSONObject).getJSONObject("ResponseObject")
        val text = URLDecoder.decode(message.getString("text"), "UTF-8")
        // Compares the message's room with this group's id. A message for another group raises a
        // type "2" notification, built from a group object that holds only its name and id.
        if (message.getString("roomToJoin") == group!!.groupId) {
            val received = Gson().fromJson(message.toString(), GroupChatMessageResponse::class.java)
            received.text = text
            runOnUiThread {
                adapter!!.prependMessage(received, adapter!!)
                msgList.smoothScrollToPosition(0)
            }
        } else {
            ChatNotifier.showNotification(this, message.getString("fromId"), text, "", "2",
                GroupListResponseObject("", message.getString("groupName"), message.getString("roomToJoin"), null, "", null, null))
        }
    }

    /**
     * A one-to-one message that arrives while this screen is open is shown as a type "1"
     * notification. Its text is passed on as received, not decoded.
     */
    private val addMessageListener = Emitter.Listener { args ->
        val message = (args[0] as JSONObject).getJSONObject("ResponseObject")
        ChatNotifier.showNotification(this, message.getString("fromUserName"), message.getString("text"),
            message.getString("fromId"), "1", GroupListResponseObject("", "", "", null, "", null, null))
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setContentView(R.layout.chat_activity_layout)
        setSupportActionBar(findViewById<Toolbar>(R.id.chat_activity_toolbar))
        val app = application as MyApplication
        // The extra must be present, because the next statement dereferences it.
        group = intent.getParcelableExtra("selectedGroupData")
        // A group from a notification carries only its id and name; the loaded list has the members.
        group = app.getGroupList().firstOrNull { it.groupId == group!!.groupId } ?: group
        myUserId = PreferencesStore.getEncrypted("s_userIdKey").trim()
        // The language is read under the key "en" and falls back to "en" when nothing is stored.
        // getLanguageName looks it up in languagesArray.
        preferredLanguage = PreferencesStore.getEncrypted("en") ?: "en"
        languagesArray = JSONArray(PreferencesStore.getEncrypted("languages"))
        // The init callback is empty. The engine is used only through the adapter's speak
        // callback; it is stopped on pause and shut down on destroy.
        tts = TextToSpeech(applicationContext) { }

        findViewById<TextView>(R.id.contact_name_txt).text = group!!.groupName
        // A group without a member list shows "0 Participants".
        findViewById<TextView>(R.id.contact_last_seen_txt).text = "" + (group!!.groupMembers?.size ?: 0) + " Participants"
        findViewById<TextView>(R.id.language_layout_txt).text = getLanguageName()
        // The picture's address is the stored "MeChat" base plus a fixed path ending in the group
        // id. The placeholder stands in both while loading and on error.
        Picasso.with(this).load(SharedPrefs.getString(MyApplication.getAppContext(), "MeChat", "") +
                "/groupImages/groupProfilepic-" + group!!.groupId + ".png")
            .placeholder(R.drawable.ic_groups_placeholder).error(R.drawable.ic_groups_placeholder)
            .into(findViewById<ImageView>(R.id.contact_photo))
        findViewById<View>(R.id.back_btn_img).setOnClickListener { finish() }
        findViewById<View>(R.id.contact_info_layout).setOnClickListener {
            startActivity(Intent(this, GroupInfoActivity::class.java).putExtra("selectedUserData", group))
        }
        findViewById<View>(R.id.mic_btn_img).visibility = View.GONE
        findViewById<View>(R.id.send_btn_img).setOnClickListener { sendMessage() }

        val layoutManager = LinearLayoutManager(this)
        // With reverseLayout, position 0 is drawn at the bottom. The adapter's list therefore runs
        // newest first, and new messages are prepended.
        layoutManager.reverseLayout = true
        msgList.layoutManager = layoutManager
        // The first callback speaks a given text with QUEUE_FLUSH, cutting off any speech already
        // playing. The second does nothing, and the third answers false.
        adapter = GroupChatAdapter(this, ArrayList(), myUserId,
            { tts!!.speak(it, TextToSpeech.QUEUE_FLUSH, null, null) }, { }, { false }, this)
        msgList.adapter = adapter

        // Listeners are registered before connect, so no event is missed once the connection is
        // up.
        socket = app.chatClient
        socket?.on("RESPONSE:NewMessageInGroup", newGroupMessageListener)
        socket?.on("RESPONSE:add-message", addMessageListener)
        socket?.connect()
        fetchMessages()
    }

    override fun onMAMResume() {
        super.onMAMResume()
        // group may be the very object held in the application's group list. Clearing unreadCount
        // here then also clears it in that list.
        PreferencesStore.putEncrypted(AppConfig.currentRoomKey(), group!!.groupId)
        group!!.unreadCount = 0
    }

    override fun onMAMPause() {
        super.onMAMPause()
        PreferencesStore.putEncrypted(AppConfig.currentRoomKey(), "")
        tts!!.stop()
    }

    override fun onMAMDestroy() {
        super.onMAMDestroy()
        // off takes the same listener instances that on registered. Without this step, the shared
        // socket would keep calling into a finished activity.
        socket?.off("RESPONSE:NewMessageInGroup", newGroupMessageListener)
        socket?.off("RESPONSE:add-message", addMessageListener)
        tts!!.shutdown()
    }

    fun getLanguagesArray(): JSONArray? = languagesArray

    /** Every language's code, joined by commas: a message is translated into all of them at once. */
    fun getLanguageCodes(): String? =
        (0 until languagesArray!!.length()).joinToString(",") { languagesArray!!.getJSONObject(it).getString("langCode") }

    /** The name of the user's language, whose translation is shown. */
    fun getLanguageName(): String? {
        // A linear scan for the entry whose langCode equals preferredLanguage. For example, with
        // [{"langCode":"en","langName":"English"},{"langCode":"hi",...}] and "hi", it returns the
        // second entry's langName.
        for (i in 0 until languagesArray!!.length()) {
            if (languagesArray!!.getJSONObject(i).getString("langCode") == preferredLanguage) {
                return languagesArray!!.getJSONObject(i).getString("langName")
            }
        }
        // Returns null when the stored code is not in the list; the header then shows empty text.
        return null
    }

    private fun fetchMessages() {
        // The request carries the user id, the group id, a fixed 1 and the group name.
        val request = Gson().toJson(GroupMessageRequest(myUserId, group!!.groupId, 1, group!!.groupName))
        val body = RequestBody.create("application/json".toMediaTypeOrNull(), request)
        RetrofitClient3.getRetrofit()!!.create(ApiService::class.java).getAllMessages(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // The body's "ResponseObject" array is re-serialised and read as a list
                    // through GroupMessageListTypeToken. A missing body or key throws and lands in
                    // the catch below.
                    val messages: ArrayList<GroupChatMessageResponse> = Gson().fromJson(
                        JSONObject(response.body()!!.string()).getJSONArray("ResponseObject").toString(),
                        GroupMessageListTypeToken().type)
                    for (message in messages) {
                        // History texts are URL-encoded like live ones, so each is decoded before
                        // display.
                        message.text = URLDecoder.decode(message.text, "UTF-8")
                    }
                    // Reversing puts the list's last element at position 0, which is the bottom of
                    // the reversed layout.
                    messages.reverse()
                    adapter!!.updateMessages(messages, adapter!!, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    CustomData.showToast(this@GroupChatActivity, "Couldn't load messages")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A network failure is only logged, and the list stays empty.
                Log.d("Response", "" + t.message)
            }
        })
    }

    private fun sendMessage() {
        // Whitespace is trimmed, so "   " counts as empty.
        val text = input.text.toString().trim()
        if (text.isEmpty()) {
            CustomData.showToast(this, "Message can't be empty")
            return
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CustomData.showToast(this, getString(R.string.network_error))
            return
        }
        // The sender's name has "%20" turned back into spaces. The text is URL-encoded here, and
        // newGroupMessageListener and fetchMessages decode it.
        val packet = SendGroupMessagePacket("", myUserId, PreferencesStore.getEncrypted("s_nameKey").replace("%20", " "),
            group!!.groupName, 0, 1, 0, 0, group!!.groupId, URLEncoder.encode(text, "UTF-8"),
            TimestampFormatter.currentTimestamp(), "replies")
        socket?.emit("NewMessageInGroup", JSONObject(Gson().toJson(packet)))
        // The input is cleared at once. Nothing is added to the list here, and the emit has no
        // acknowledgement callback.
        input.setText("")
    }
}
