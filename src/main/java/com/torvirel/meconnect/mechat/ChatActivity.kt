/*
 * Runs a one-to-one chat screen for a single contact, passed in as the "selectedUserData" intent
 * extra. It uses a socket shared through the application object, plus REST calls for message
 * history and user preferences. onMAMCreate binds the header, the language list and the wallpaper,
 * then calls initChat, which registers the socket listeners, connects, builds the reverse-laid-out
 * message list and requests the first page of history. Each incoming "RESPONSE:add-message" event
 * goes through a translation request into the preferred language and then to
 * handleIncomingMessage, which either appends it to this conversation or raises a notification for
 * other senders. Outgoing text is URL-encoded, shown in the list at once and emitted as
 * "add-message", and the "RESPONSE:msg-recieved" acknowledgement is matched back to that local
 * copy by its timestamp.
 */
package com.torvirel.meconnect.mechat

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.mechat.helpers.ApiService
import com.torvirel.meconnect.mechat.models.request.msgPacket.SendMessageReqObject
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject
import com.torvirel.meconnect.mechat.models.response.getallmessage.GetAllMessageRespObject
import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import androidx.appcompat.app.AlertDialog
import com.squareup.picasso.Target
import unnamed.ChatNotifier
import io.socket.emitter.Emitter
import com.squareup.picasso.Picasso
import unnamed.AppConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import unnamed.MessageAdapter
import unnamed.NetworkUtils
import unnamed.PermissionHelper
import unnamed.PreferenceHelper
import unnamed.PreferenceHelper2
import okhttp3.RequestBody
import okhttp3.ResponseBody
import unnamed.RetrofitClient3
import io.socket.client.Socket
import unnamed.TimestampFormatter

/**
 * Lifecycle work uses the onMAM* overrides of the base class in place of onCreate, onResume,
 * onPause, onDestroy and onActivityResult. Much of the state is nullable and read with !!, so most
 * methods assume that onMAMCreate and initChat have already run.
 */
class ChatActivity: MAMAppCompatActivity() {
    /**
     * Each view is looked up lazily on its first read and the same instance is reused after that,
     * so none of these may be touched before setContentView runs in onMAMCreate.
     */
    private val msg_list_rv by lazy { findViewById<RecyclerView>(R.id.msg_list_rv) }
    private val msg_input_etxt by lazy { findViewById<EditText>(R.id.msg_input_etxt) }
    private val send_btn_img by lazy { findViewById<View>(R.id.send_btn_img) }
    private val mic_btn_img by lazy { findViewById<View>(R.id.mic_btn_img) }
    private val back_btn_img by lazy { findViewById<View>(R.id.back_btn_img) }
    private val chat_progress_bar by lazy { findViewById<View>(R.id.chat_progress_bar) }
    private val scroll_to_bottom_btn by lazy { findViewById<View>(R.id.scroll_to_bottom_btn) }
    private val contact_info_layout by lazy { findViewById<View>(R.id.contact_info_layout) }
    private val contact_photo by lazy { findViewById<ImageView>(R.id.contact_photo) }
    private val contact_name_txt by lazy { findViewById<TextView>(R.id.contact_name_txt) }
    private val contact_last_seen_txt by lazy { findViewById<TextView>(R.id.contact_last_seen_txt) }
    private val language_layout by lazy { findViewById<View>(R.id.language_layout) }
    private val language_layout_txt by lazy { findViewById<TextView>(R.id.language_layout_txt) }
    private var connected: Boolean? = null
    /**
     * The socket calls its listeners off the main thread, which is why each listener that touches
     * the activity posts its work through runOnUiThread. This one only logs.
     */
    private val connectListener = object : Emitter.Listener {
        override fun call(vararg os: Any?) {
            try {
                this@ChatActivity.runOnUiThread {
                    Log.i(ContentValues.TAG, "connected")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Only marks the connection as lost. The next socket.connect() call is made in onMAMResume.
     */
    private val disconnectListener = object : Emitter.Listener {
        override fun call(vararg os: Any?) {
            try {
                this@ChatActivity.runOnUiThread {
                    Log.i(ContentValues.TAG, "diconnected")
                    connected = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Registered in initChat for both "connect_error" and "connect_timeout", and removed for both
     * in onMAMDestroy.
     */
    private val connectErrorListener = object : Emitter.Listener {
        override fun call(vararg os: Any?) {
            try {
                this@ChatActivity.runOnUiThread {
                    Log.i(ContentValues.TAG, "connect error")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Sender name, text and sender id of a message from a user who is missing from the cached
     * contacts. They are held until the "RESPONSE:chat-list" reply arrives, and chatListListener
     * then raises the notification with them.
     */
    private var pendingFromUserName: String? = null
    private var pendingText: String? = null
    private var pendingFromId: String? = null
    /**
     * Last request built by sendMessage. Each send overwrites it, and it is read only there to
     * produce the emitted JSON.
     */
    private var pendingSendRequest: SendMessageReqObject? = null
    /**
     * Handles presence updates. It refreshes the open contact's socket id, online flag, last-seen
     * time and status message, merges the new entries into the cached contact list, and redraws
     * the header's online or last-seen line.
     */
    private val updateChatListListener = object : Emitter.Listener {
        override fun call(vararg os: Any?) {
            try {
                // The payload must carry a "ResponseObject" array of contacts. A wrong cast or a
                // missing key throws before anything is modified, and the catch below swallows it.
                val data = os[0] as JSONObject
                Log.d("Response", "" + data)
                val userListType = object : TypeToken<ArrayList<ContactListRespObject>>() {}.type
                val userList = Gson().fromJson<ArrayList<ContactListRespObject>>(
                    data.getJSONArray("ResponseObject").toString(), userListType)
                Log.d("Response", "socket->>>" + contact!!.socketId)
                // When an entry belongs to the open contact, its socket id is copied into
                // recipientSocketId, which sendMessage puts into the next outgoing request.
                for (i in userList.indices) {
                    if (userList[i].userId == contact!!.userId) {
                        Log.d("Response", "CHANGED_user_ID" + userList[i].socketId)
                        contact!!.socketId = userList[i].socketId
                        contact!!.isOnline = userList[i].isOnline
                        contact!!.lastSeen = userList[i].lastSeen
                        recipientSocketId = userList[i].socketId
                        // The status message is copied only when the cached contact already has a
                        // preferences object. If the incoming entry has none, the !! throws and
                        // the rest of the update, including the header redraw, is skipped.
                        if (contact!!.userPrefrences != null) {
                            contact!!.userPrefrences!!.statusMessage = userList[i].userPrefrences!!.statusMessage
                        }
                    } else {
                        recipientSocketId = contact!!.socketId
                    }
                }
                // Replaces each cached contact with the incoming entry that has the same userId.
                // Users not yet cached are not added, and when the update holds duplicate userIds
                // the last one wins.
                for (i in contacts!!.indices) {
                    for (j in userList.indices) {
                        if (contacts!![i].userId == userList[j].userId) {
                            contacts!![i] = userList[j]
                        }
                    }
                }
                // Writes the merged list back to the application object, which is where initChat
                // reads the contacts from.
                app!!.contactList = contacts
                Log.d("Response", "socket->>>" + contact!!.socketId)

                // An isOnline of 1 shows "Online", and 0 with a lastSeen value shows a last-seen
                // line. Any other value, or 0 without lastSeen, leaves the previous text in place.
                this@ChatActivity.runOnUiThread {
                    if (contact!!.isOnline == 1) {
                        contact_last_seen_txt.text = "Online"
                    } else if (contact!!.isOnline == 0 && contact!!.lastSeen != null) {
                        //Last Seen Timestamp Display.
                        val (dayDiff, lastSeenDate, lastSeenTime) = TimestampFormatter.formatTimestamp(contact!!.lastSeen!!)
                        // formatTimestamp yields a day difference, a date and a time. A day
                        // difference of 0 gives "last seen today at <time>", and any other value
                        // gives "last seen <date> <time>".
                        val lastSeen =
                            if (dayDiff == 0) "last seen today at $lastSeenTime" else "last seen $lastSeenDate $lastSeenTime"
                        contact_last_seen_txt.text = "" + lastSeen
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Reply to the "chat-list" request sent from handleIncomingMessage for an unknown sender. The
     * full contact list replaces the cached one, and then the notification held in the pending
     * fields is shown.
     */
    private val chatListListener = object : Emitter.Listener {
        override fun call(vararg os: Any?) {
            try {
                val data = os[0] as JSONObject
                Log.d("Response", "" + data)
                val userListType = object : TypeToken<ArrayList<ContactListRespObject>>() {}.type
                contacts = Gson().fromJson(data.getJSONArray("ResponseObject").toString(), userListType)
                app!!.contactList = contacts
                // The pending fields must have been filled by handleIncomingMessage first. If any
                // is still null, the !! throws, the catch swallows it and isActive keeps its
                // value.
                ChatNotifier.showNotification(this@ChatActivity, pendingFromUserName!!, pendingText!!,
                    pendingFromId!!, "1", GroupListResponseObject("", "", "", null, "", null, null))
                // Clearing isActive stops handleIncomingMessage from notifying again until the
                // next add-message event sets it back to true.
                isActive = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Receives a new direct message and asks the translation service to convert its text into
     * preferredLanguage. The message reaches handleIncomingMessage after a failed call, a non-200
     * reply or a parsed translation. It does not get there when the device is offline or when a
     * 200 reply cannot be parsed.
     */
    private val addMessageListener = object : Emitter.Listener {
        override fun call(vararg os: Any?) {
            Log.d("Response", "onAddMessageEvent")
            val data = os[0] as JSONObject
            Log.d("Response", "" + data)
            val objectJson = data.getJSONObject("ResponseObject")
            // Marks that a fresh message arrived, which lets handleIncomingMessage raise at most
            // one notification for it.
            isActive = true
            // Senders URL-encode the text (see sendMessage), so it is decoded before translation
            // and display. For example, "hi%20there%21" becomes "hi there!".
            val text = URLDecoder.decode(objectJson.getString("text"), "UTF-8")

            var textToTranslate: String = text
            //Create a handler for the REST API calls
            val retrofit: Retrofit = RetrofitClient3
                .getRetrofit("https://api.cognitive.microsofttranslator.com/")!!

            //Create a interface for the REST API calls
            val retrofitInterface: ApiService = retrofit.create(ApiService::class.java)

            //Create a JSONArray for the request body
            val requestJson = JSONArray().put(JSONObject().put("Text", textToTranslate))
            // The body is a JSON array with one object, for example [{"Text":"hi there!"}].
            // onResponse below reads only the first element of the reply.
            val requestBody: RequestBody = RequestBody.create("application/json".toMediaTypeOrNull(), requestJson.toString())

            // Read when the event arrives, so a language chosen in the dialog applies to every
            // message received afterwards.
            val targetLanguage: String = preferredLanguage

            // When offline, the message is neither translated nor added to the conversation. Only
            // the network-error toast is shown.
            if (!NetworkUtils.isNetworkAvailable(this@ChatActivity)) {
                runOnUiThread {
                    CustomData.showToast(this@ChatActivity, getString(R.string.network_error))
                }
                return
            }

            try {
                // enqueue runs the request asynchronously, so this listener returns before either
                // callback fires.
                retrofitInterface.GetTranslate(3.0, targetLanguage, requestBody).enqueue(object : Callback<ResponseBody> {
                    // On a transport failure the message is still shown, with its original text
                    // and an empty converted text, but no "FromUI:UpdateConvertedText" event is
                    // emitted.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Log.d("Response", "" + t.message)
                        Toast.makeText(applicationContext, "" + t.message, Toast.LENGTH_SHORT).show()
                        handleIncomingMessage(GetAllMessageRespObject(
                            objectJson.getString("_id"),
                            objectJson.getString("fromUserName"),
                            objectJson.getString("toUserName"),
                            objectJson.getString("fromId"),
                            objectJson.getString("toId"),
                            textToTranslate,
                            "",
                            objectJson.getInt("isDelivered"),
                            objectJson.getInt("isSeen"),
                            objectJson.getString("timestamp"),
                            objectJson.getString("type"),
                            objectJson.getInt("isGrpMessage"),
                            objectJson.getInt("messageType"),
                            objectJson.getString("fromSocketId"),
                            null
                        ))
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        try {
                            // Any status other than 200 takes the fallback branch below. Only a
                            // 200 reply is parsed for a translation.
                            if (response.code() == 200) {
                                Log.d("Response", "" + response)
                            }else{
                                //If status code is not 200 the untranslated message is sent and shown as a fallback.
                                Log.d("Response", "the Translator api gave 401")
                                //Create a JSONObject from data
                                val temp = GetAllMessageRespObject(
                                    objectJson.getString("_id"),
                                    objectJson.getString("fromUserName"),
                                    objectJson.getString("toUserName"),
                                    objectJson.getString("fromId"),
                                    objectJson.getString("toId"),
                                    textToTranslate,
                                    "",
                                    objectJson.getInt("isDelivered"),
                                    objectJson.getInt("isSeen"),
                                    objectJson.getString("timestamp"),
                                    objectJson.getString("type"),
                                    objectJson.getInt("isGrpMessage"),
                                    objectJson.getInt("messageType"),
                                    objectJson.getString("fromSocketId"),
                                    null
                                )
                                val json: String = Gson().toJson(temp)
                                val dataJSON = JSONObject(json)
                                // The _id is stripped from the copy emitted as
                                // "FromUI:UpdateConvertedText", while the object passed to
                                // handleIncomingMessage keeps it.
                                dataJSON.remove("_id")
                                Log.d("Response", dataJSON.toString())
                                socket!!.emit("FromUI:UpdateConvertedText", dataJSON)
                                handleIncomingMessage(temp)
                                return
                            }
                            // A 200 reply with an empty body makes the !! throw, and the catch
                            // below then drops the message without showing it.
                            val jsonResponse = response.body()!!.string()
                            // Expects a reply shaped like [{"translations":[{"text":"hola"}]}] and
                            // takes the first translation of the first element.
                            val translationsJSONObject = JSONArray(jsonResponse).getJSONObject(0).getJSONArray("translations").getJSONObject(0)
                            Log.d("Response", "" + translationsJSONObject)
                            val translation: String = translationsJSONObject!!.getString("text")
                            //Create a JSONObject from data
                            val temp = GetAllMessageRespObject(
                                objectJson.getString("_id"),
                                objectJson.getString("fromUserName"),
                                objectJson.getString("toUserName"),
                                objectJson.getString("fromId"),
                                objectJson.getString("toId"),
                                textToTranslate,
                                translation!!,
                                objectJson.getInt("isDelivered"),
                                objectJson.getInt("isSeen"),
                                objectJson.getString("timestamp"),
                                objectJson.getString("type"),
                                objectJson.getInt("isGrpMessage"),
                                objectJson.getInt("messageType"),
                                objectJson.getString("fromSocketId"),
                                null
                            )
                            val json: String = Gson().toJson(temp)
                            val dataJSON = JSONObject(json)
                            dataJSON.remove("_id")
                            Log.d("Response", dataJSON.toString())
                            // Reports the converted text back to the server and then shows the
                            // message locally. Both carry the same original text and translation.
                            socket!!.emit("FromUI:UpdateConvertedText", dataJSON)
                            handleIncomingMessage(temp)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Delivery acknowledgement for a message this user sent. The server echoes back the
     * localTimestamp the message was sent with, and every list item whose timestamp equals that
     * value is replaced by the acknowledged copy. The whole handler runs on the main thread
     * because it touches the adapter.
     */
    private val msgReceivedListener = object : Emitter.Listener {
        override fun call(vararg os: Any?) {
            this@ChatActivity.runOnUiThread {
                try {
                    val data = os[0] as JSONObject
                    Log.d("Response", "" + data)
                    Log.d("Response", "onMsgRecievedEvent")
                    val objectJson = data.getJSONObject("ResponseObject")
                    // The id is left null and localTimestamp is read from the payload. That field
                    // ties the acknowledgement to the local copy added by sendMessage, whose
                    // timestamp is the same value.
                    val msg = GetAllMessageRespObject(
                        null,
                        objectJson.getString("fromUserName"),
                        objectJson.getString("toUserName"),
                        objectJson.getString("fromId"),
                        objectJson.getString("toId"),
                        URLDecoder.decode(objectJson.getString("text"), "UTF-8"),
                        objectJson.getString("convertedMsg"),
                        objectJson.getInt("isDelivered"),
                        objectJson.getInt("isSeen"),
                        objectJson.getString("timestamp"),
                        objectJson.getString("type"),
                        objectJson.getInt("isGrpMessage"),
                        objectJson.getInt("messageType"),
                        objectJson.getString("fromSocketId"),
                        objectJson.getString("localTimestamp")
                    )
                    //check each message that is previously sent by the user
                    for (i in messageAdapter!!.msgArrayList.indices) {
                        //check using the local timestamp if the message is sent by the user
                        if (messageAdapter!!.msgArrayList[i].timestamp == msg.localTimestamp) {
                            messageAdapter!!.updateMessage(msg, messageAdapter!!, i)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Shows a notification for a group message unless its "roomToJoin" equals the room stored
     * under AppConfig.currentRoomKey(). In that case this listener does nothing.
     */
    private val newGroupMessageListener = object : Emitter.Listener {
        override fun call(vararg os: Any?) {
            val data = os[0] as JSONObject
            val objectJson = data.getJSONObject("ResponseObject")
            // The text is decoded only inside this branch, so a message for the stored room is
            // never decoded or displayed here.
            if (PreferenceHelper2.getEncrypted(AppConfig.currentRoomKey()) != objectJson.getString("roomToJoin")) {
                val textToTranslate = URLDecoder.decode(objectJson.getString("text"), "UTF-8")
                ChatNotifier.showNotification(
                    this@ChatActivity,
                    objectJson.getString("fromId"),
                    textToTranslate,
                    "",
                    "2",
                    GroupListResponseObject(
                        "",
                        objectJson.getString("groupName"),
                        objectJson.getString("roomToJoin"),
                        null,
                        "",
                        null,
                        null
                    )
                )
            }
        }
    }
    /**
     * Routes a message coming from addMessageListener. A message from the open contact to this
     * user is appended and scrolled into view, and a message to this user from anyone else may
     * raise a notification instead. Any other combination is ignored.
     */
    private fun handleIncomingMessage(message: GetAllMessageRespObject) {
        // fromUserName and toUserName are compared with user ids here, matching the ids that
        // sendMessage puts in the same positions of its request.
        if (message.fromUserName == contact!!.userId && message.toUserName == myUserId) {
            //Add a new message to the arrayList and notify the recyclerview to update.
            messages!!.add(message)
            //Add the new message to the adapter and scroll to it
            try {
                runOnUiThread {
                    // The message is added both to messages and, through addMessage, to the
                    // adapter. Scrolling to position 0 brings it into view because the list uses a
                    // reversed layout.
                    messageAdapter!!.addMessage(message, messageAdapter!!)
                    msg_list_rv.smoothScrollToPosition(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // isActive gates notifications. It becomes true only on an add-message event and is
            // cleared once a notification is shown, so at most one notification follows each
            // event.
            if (isActive!! && message.toUserName == myUserId && message.fromUserName != contact!!.userId) {
                var contactListToggle = false
                // Checks whether the sender is among the cached contacts. The scan does not stop
                // at the first match, but the result is the same.
                for (i in contacts!!.indices) {
                    if (contacts!![i].userId == (message.fromUserName)) {
                        contactListToggle = true
                    }
                }
                if (contactListToggle) {
                    ChatNotifier.showNotification(
                        this,
                        message.fromUserName,
                        message.text,
                        message.fromId,
                        "1",
                        GroupListResponseObject("", "", "", null, "", null, null)
                    )
                    isActive = false
                } else {
                    // For an unknown sender, the contact list is requested from the server and the
                    // message details are stashed. chatListListener shows the notification when
                    // the list arrives, and isActive stays true until then.
                    socket?.emit("chat-list", JSONObject().apply {
                        put("socketId", mySocketId)
                        put("userId", myUserId )
                    })
                    pendingFromUserName = message.fromUserName
                    pendingText = message.text
                    pendingFromId = message.fromId
                }
            }
        }
    }
    /**
     * The conversation partner. It is read from the intent in onMAMCreate, updated in place by
     * updateChatListListener, and dereferenced with !! almost everywhere.
     */
    private var contact: ContactListRespObject? = null
    /**
     * This user's id, read from encrypted preferences in initChat and trimmed. It is compared
     * against toUserName and fromUserName when routing incoming messages.
     */
    private var myUserId: String? = null
    /**
     * This device's socket id, read from the "socketId" shared preference in initChat. It is empty
     * when none was stored.
     */
    private var mySocketId: String? = null
    /**
     * Socket id put in each outgoing request. It starts as the contact's socketId and is refreshed
     * by presence updates.
     */
    private var recipientSocketId: String? = null
    /**
     * Message chosen by the last long press, read by copyMessageToClipboard.
     */
    private var selectedMessage: GetAllMessageRespObject? = null
    /**
     * Local list of loaded and received messages. initChat creates it empty, each fetched page
     * replaces it, and sends and incoming messages append to it.
     */
    private var messages: ArrayList<GetAllMessageRespObject>? = null
    /**
     * Index into matchIndexes of the search hit currently shown. It is reset to 0 on each query
     * with hits and whenever search is cleared or collapsed.
     */
    private var searchCounter: Int? = 0
    /**
     * Adapter positions of messages that match the current search text, in list order. initChat
     * creates it before any search can run.
     */
    private var matchIndexes: ArrayList<Int>? = null
    /**
     * Written on every scroll. The first holds the layout's visible child count, the second its
     * total item count and the third the first fully visible position, all used by the paging
     * check.
     */
    private var firstVisiblePosition: Int? = null
    private var lastVisiblePosition: Int? = null
    private var firstCompletelyVisiblePosition: Int? = null
    private var messageAdapter: MessageAdapter? = null
    /**
     * True while a page request is in flight, so scrolling cannot start a second one. Both
     * fetchMessages callbacks reset it.
     */
    private var loadingMore = false
    /**
     * History page to request next. It is 1 on open and is incremented just before each further
     * page is fetched.
     */
    private var pageNumber = 1
    private var contacts: ArrayList<ContactListRespObject>? = null
    private var socket: Socket? = null
    private var app: MyApplication? = null
    /**
     * Set by addMessageListener and cleared after a notification is shown (see
     * handleIncomingMessage).
     */
    private  var isActive: Boolean? = false

    //Permission helper
    private var permissionHelper: PermissionHelper? = null

    /**
     * Target language for translations and text-to-speech. onMAMCreate replaces it with the value
     * stored under "en", and the language dialog can change it.
     */
    private var preferredLanguage: String = "en"

    //Text to Speech Variables
    private var tts: TextToSpeech? = null

    //Wallpaper Change Variables
    private val imagePickRequestCode = 1234

    //preferences(language) variables
    private var prefs: SharedPreferences? = null
    /**
     * Editor for the "MeChat" shared preferences, used in onMAMCreate to reset this contact's
     * entry.
     */
    private var prefsEditor: SharedPreferences.Editor? = null

    /**
     * Language code picked in the dialog. updateUserPreferences sends it and copies it into
     * preferredLanguage on success.
     */
    private var selectedLangCode: String? = null
    /**
     * Parsed from the "languages" preference in onMAMCreate. Each element is an object with
     * "langCode" and "langName", and languageNames holds the names in the same order, so one
     * dialog position indexes both.
     */
    private var languagesArray: JSONArray? = null
    private var languageNames: ArrayList<String>? = null
    /**
     * Position in languagesArray of preferredLanguage, used as the dialog's initial checked item.
     * It stays 0 when no code matches.
     */
    private var selectedLangIndex: Int = 0

    /**
     * Menu items cached by onCreateOptionsMenu, so that search, message taps and long presses can
     * show or hide them later.
     */
    private var searchView: SearchView? = null
    private var searchItem: MenuItem? = null
    private var nextMatchItem: MenuItem? = null
    private var prevMatchItem: MenuItem? = null
    private var contactInfoItem: MenuItem? = null
    private var attachItem: MenuItem? = null
    private var copyItem: MenuItem? = null
    private var forwardItem: MenuItem? = null
    /**
     * Inflates the chat menu, wires search inside the message list, and switches items when search
     * mode opens or closes. The back arrow's click handler is also attached here rather than in
     * onMAMCreate.
     */
    @SuppressLint("NewApi")
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.chat_activity_menu, menu)
        //initializes the menu items
        searchItem = menu?.findItem(R.id.action_search)
        nextMatchItem = menu?.findItem(R.id.next_match)
        prevMatchItem = menu?.findItem(R.id.prev_match)
        contactInfoItem = menu?.findItem(R.id.contact_info_btn)
        attachItem = menu?.findItem(R.id.attach_menu_btn)
        copyItem = menu?.findItem(R.id.copy_menu_btn)
        forwardItem = menu?.findItem(R.id.forward_menu_btn)

        //set the search next and prev invisible
        nextMatchItem!!.isVisible = false
        // The next and previous match arrows are shown only while the search action view is
        // expanded.
        prevMatchItem!!.isVisible = false

        /*Implementing the SearchView*/
        searchView = searchItem?.actionView as SearchView
        // Matching runs as the text changes, because onQueryTextSubmit below does nothing.
        searchView!!.queryHint = "Search here"
        searchView!!.imeOptions = EditorInfo.IME_ACTION_DONE
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Searches on every keystroke. It clears the previous hits, hands the query to the
            // adapter for highlighting, collects the hits and scrolls to the first one. A blank
            // query only clears the hit list and leaves the adapter's highlight as it was.
            override fun onQueryTextChange(newText: String): Boolean {
                Log.d("Response","===>>>>"+newText)
                matchIndexes!!.clear()
                //check if the search string is blank or not.
                if (newText.isNotBlank()) {
                    messageAdapter!!.setSearchQuery(messageAdapter!!, newText)
                    var countMatchResults = 0;
                    //check each message with the search string.
                    Log.d("Response", messageAdapter!!.msgArrayList.size.toString() + "")
                    // A message matches when its trimmed text contains the query, ignoring case.
                    // With messages "Hello", "bye" and "HELLO there" and the query "hello",
                    // matchIndexes becomes [0, 2] and the list scrolls to position 0.
                    for (message in messageAdapter!!.msgArrayList) {
                        var msgSending = message.text
                        val checkString = newText
                        msgSending = msgSending.trim()
                        if (msgSending.contains( checkString, true)) {
                            //If string matches then add the position to the indexList and update the total results
                            countMatchResults++
                            matchIndexes!!.add(messageAdapter!!.msgArrayList.indexOf(message))
                        }
                    }
                    Log.d("Response","" + matchIndexes)
                    if (countMatchResults > 0) { // Match results then scroll to that position
                        searchCounter = 0
                        // searchCounter is reset so that the next and previous arrows step from
                        // the first hit.
                        msg_list_rv.smoothScrollToPosition(matchIndexes!![0])
                    } else {
                        Toast.makeText(this@ChatActivity, "No result found!", Toast.LENGTH_SHORT).show()
                    }
                }
                return true
            }

            override fun onQueryTextSubmit(text: String?): Boolean {return true}
        })

        // The close button resets the query, the hits, the counter and the adapter's highlight.
        val searchCloseButton = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
        searchCloseButton.setOnClickListener {
            searchView!!.setQuery("", false)
            matchIndexes!!.clear()
            searchCounter = 0
            messageAdapter!!.clearHighlight(messageAdapter!!)
        }

        // Expanding search swaps the contact-info and attach items for the match arrows.
        // Collapsing swaps them back and clears all search state, as the close button does.
        searchItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                nextMatchItem!!.isVisible = true
                prevMatchItem!!.isVisible = true
                contactInfoItem!!.isVisible = false
                attachItem!!.isVisible = false
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                nextMatchItem!!.isVisible = false
                prevMatchItem!!.isVisible = false
                contactInfoItem!!.isVisible = true
                attachItem!!.isVisible = true
                matchIndexes!!.clear()
                searchCounter = 0
                messageAdapter!!.clearHighlight(messageAdapter!!)
                return true
            }
        })
        back_btn_img.setOnClickListener {
            this@ChatActivity.finish()
        }
        return true
    }
    /**
     * Opens ContactInfoActivity with the contact as the "selectedUserData" extra, the same as
     * tapping the header set up in onMAMCreate.
     */
    private fun openContactInfo(){
        val i = Intent(this, ContactInfoActivity::class.java);
        i.putExtra("selectedUserData", contact);
        startActivity(i);
    }
    /**
     * Steps back one hit. At the first hit it only shows a toast, and only when there are hits at
     * all.
     */
    private fun goToPreviousMatch() {
        if (searchCounter != 0) {
            searchCounter = searchCounter!! - 1
            msg_list_rv.scrollToPosition(matchIndexes!![searchCounter!!])
        } else {
            if(matchIndexes!!.size>0)
                Toast.makeText(this@ChatActivity, "Not found!", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Steps forward one hit. With 3 hits, the counter goes 0, 1, 2, and a further press at 2 shows
     * "Not Found!". With no hits, size - 1 is -1 and 0 < 0 fails, so nothing happens.
     */
    private fun goToNextMatch() {
        if (searchCounter == matchIndexes!!.size - 1) {
            Toast.makeText(this@ChatActivity, "Not Found!", Toast.LENGTH_SHORT).show()
        } else if (searchCounter!! < matchIndexes!!.size) {
            searchCounter = searchCounter!! + 1
            msg_list_rv.scrollToPosition(matchIndexes!![searchCounter!!])
        }
    }
    /**
     * A tap hides the copy and forward items, ending the selection made by a long press.
     */
    private fun onMsgClick(message: GetAllMessageRespObject) {
        Log.d("Response","" + message)
        copyItem!!.isVisible = false
        forwardItem!!.isVisible = false
    }
    /**
     * Stores the pressed message and shows the copy and forward items, then returns true to the
     * adapter's callback.
     */
    private fun onMsgLongClick(message: GetAllMessageRespObject): Boolean {
        Log.d("Response",""+message)
        selectedMessage = message
        copyItem!!.isVisible = true
        forwardItem!!.isVisible = true
        return true
    }
    private fun onDeleteMenuClick() {
    }
    /**
     * Copies the plain text of the long-pressed message. It requires a prior long press, because
     * selectedMessage is read with !!.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private fun copyMessageToClipboard() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("msg", selectedMessage!!.text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "Message Copied to Clipboard", Toast.LENGTH_LONG).show()
    }
    private fun onForwardMenuClick() {
    }
    /**
     * Loads one page of history for this pair of users from the REST API and hands it to the
     * adapter. The spinner is shown only for the first page, so paging while scrolling stays
     * silent.
     */
    private fun fetchMessages() {
        if (pageNumber == 1) {
            chat_progress_bar.visibility = View.VISIBLE
        }
        val mediaType = "application/json,application/json".toMediaTypeOrNull()
        //Generate JSON with type object with params to fetch messages for the selected contact
        val jsonObject = "{\"fromUserName\":\"" + myUserId + "\",\"toUserName\":\"" + contact!!.userId + "\",\"for\":0,\"pageNumber\":" + pageNumber + "}";
        val body = RequestBody.create(mediaType, jsonObject)
        val retrofit: Retrofit = RetrofitClient3.getRetrofit()!!
        val retrofitInterface: ApiService = retrofit.create(ApiService::class.java)
        retrofitInterface.getAllMessages(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // loadingMore is reset before parsing, so a parse error below still lets the next
                // scroll request a page.
                loadingMore = false
                try {
                    chat_progress_bar.visibility = View.GONE
                    val jsonResponse = response.body()!!.string()
                    val jsonObject = JSONObject(jsonResponse)
                    val messageType = object : TypeToken<ArrayList<GetAllMessageRespObject>>() {}.type
                    // Each response replaces the messages field with the fetched page. The texts
                    // are URL-decoded in place because senders encode them.
                    messages = Gson().fromJson(jsonObject.getJSONArray("ResponseObject").toString(), messageType)
                    for(i in messages!!.indices){
                        messages!![i].text = URLDecoder.decode(messages!![i].text, "UTF-8")
                        Log.d("Decoded", messages!![i].text)
                    }
                    runOnUiThread {
                        if (messages!!.size > 0) {
                            // The page is reversed before it reaches the adapter, whose position 0
                            // is drawn at the bottom by the reversed layout. An empty page leaves
                            // the adapter untouched.
                            messages!!.reverse()
                            messageAdapter!!.updateMessages(messages!!, messageAdapter!!, true)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Resets loadingMore so that a later scroll can retry. pageNumber stays incremented.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("Response", "" + t.message)
                loadingMore = false
                chat_progress_bar.visibility = View.GONE
                Toast.makeText(this@ChatActivity, getString(R.string.msg_somethingwrong), Toast.LENGTH_LONG).show()
            }
        })
    }
    /**
     * Passed to the adapter as its speak callback. It reads the given message text aloud with the
     * engine created in initChat.
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    private fun onMicBtnClick(textToSpeak: String) {
        Log.i("TTS", "button clicked: $textToSpeak")
        // QUEUE_FLUSH drops whatever is still being spoken, so tapping another message starts it
        // at once.
        val speechStatus: Int = tts!!.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null)
        if (speechStatus == TextToSpeech.ERROR) {
            Log.e("TTS", "Error in converting Text to Speech!")
        }
    }
    /**
     * Wires the live chat. It takes the shared socket, the cached contacts and both ids, and
     * registers the socket listeners before connecting so that no event arrives unhandled. It then
     * builds the text-to-speech engine, the paged message list, the adapter, the input controls
     * and the first history request. prefs and contact must already be set, as onMAMCreate does
     * before calling it.
     */
    private  fun initChat() {
        app = getApplication() as MyApplication
        socket = app!!.chatClient
        contacts = app!!.contactList
        mySocketId = prefs!!.getString("socketId", "")
        Log.d("Response", "" + mySocketId)
        myUserId =
            PreferenceHelper2.getEncrypted("s_userIdKey").trim()
        socket!!.on("RESPONSE:update-chat-list", updateChatListListener)
        socket!!.on("RESPONSE:add-message", addMessageListener)
        socket?.on("RESPONSE:NewMessageInGroup", newGroupMessageListener)
        socket!!.on("RESPONSE:msg-recieved", msgReceivedListener)
        socket?.on("RESPONSE:chat-list",chatListListener)
        socket!!.on("RESPONSE:updateuserpreference", userPreferenceListener)
        socket?.on("connect", connectListener)
        socket?.on("disconnect", disconnectListener)
        socket?.on("connect_error", connectErrorListener)
        socket?.on("connect_timeout", connectErrorListener)
        socket?.connect()
        messages = ArrayList()
        matchIndexes = ArrayList()
        // The engine initialises asynchronously, and the language is set from preferredLanguage
        // only inside this callback. A language picked later therefore does not change the voice
        // of this engine.
        tts = TextToSpeech(
            applicationContext,
            TextToSpeech.OnInitListener { status ->
                if (status == TextToSpeech.SUCCESS) {
                    // setLanguage returns LANG_MISSING_DATA or LANG_NOT_SUPPORTED when the voice
                    // is unavailable. That result is only logged, and speak is still called later.
                    val result: Int = tts!!.setLanguage(Locale.forLanguageTag("" + preferredLanguage))

                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                        result == TextToSpeech.LANG_NOT_SUPPORTED
                    ) {
                        Log.e("TTS", "The Language is not supported!")
                    } else {
                        Log.i("TTS", "Language Supported.")
                    }
                    Log.i("TTS", "Initialization success.")
                } else {
                    Toast.makeText(this@ChatActivity.applicationContext,
                        "TTS Initialization failed!", Toast.LENGTH_SHORT).show()
                }
            })


        searchCounter = 0

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        // With the reversed layout, adapter position 0 sits at the bottom of the screen, so
        // scrolling to 0 means scrolling to the bottom.
        linearLayoutManager.setReverseLayout(true)
        msg_list_rv.setHasFixedSize(true)
        msg_list_rv.layoutManager = linearLayoutManager
        msg_list_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                firstVisiblePosition = linearLayoutManager.childCount
                lastVisiblePosition = linearLayoutManager.itemCount
                // Paging check: firstCompletelyVisiblePosition plus the child count must equal the
                // item count. With 40 items, 10 child views and the first fully visible item at
                // 30, 30 + 10 equals 40, so the next page is fetched.
                // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible.
                firstCompletelyVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                // load the next page when the end of the list is reached
                if (!loadingMore && firstCompletelyVisiblePosition!! + firstVisiblePosition!! == lastVisiblePosition) {
                    // The flag is set before the request, so further scroll events do nothing
                    // until a callback clears it.
                    loadingMore = true
                    pageNumber++
                    fetchMessages()
                }
                // The jump-to-bottom button appears once the first fully visible item is past
                // position 2, meaning the user has scrolled more than a few items up.
                scroll_to_bottom_btn.visibility =
                    if(firstCompletelyVisiblePosition!!>2) View.VISIBLE else View.GONE
            }
        })
        scroll_to_bottom_btn.setOnClickListener {
            Log.d("Response","CLICKEDEDED")
            msg_list_rv.smoothScrollToPosition(0)
        }
        msg_list_rv.isNestedScrollingEnabled = false
        // The adapter receives the current messages list, this user's id, and the speak, tap and
        // long-press callbacks defined above.
        messageAdapter =
            MessageAdapter(
                this,
                this.messages!!,
                this.myUserId!!,
                this::onMicBtnClick,
                this::onMsgClick,
                this::onMsgLongClick
            )
        msg_list_rv.adapter = messageAdapter
        try {
            runOnUiThread {
                if (messages!!.size > 0) {
                    msg_list_rv.smoothScrollToPosition(0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //handles the send button and mic button toggle
        send_btn_img.visibility = View.GONE
        // Sends only when the network is up and the trimmed input is non-empty. Otherwise a single
        // toast says which check failed.
        send_btn_img.setOnClickListener{
            var toastMsg: String?=null
            if (NetworkUtils.isNetworkAvailable(this@ChatActivity)) {
                if(msg_input_etxt.text.toString().trim().isNotEmpty()){
                    // send the message
                    sendMessage()
                    return@setOnClickListener
                }
                toastMsg = "Message can't be empty"
            }
            else
                toastMsg = getString(R.string.network_error)
            CustomData.showToast(this@ChatActivity, toastMsg)
        }

        // The mic button starts speech input, whose result fills the input field in
        // onMAMActivityResult under request code 100. The TextWatcher below disables it while
        // there is text.
        mic_btn_img.setOnClickListener {
            launchSpeechRecognizer()
        }

        // The first page is requested only when online. Offline, a toast is shown and no history
        // is loaded here.
        if(NetworkUtils.isNetworkAvailable(this))
            fetchMessages()
        else{
            runOnUiThread {
                CustomData.showToast(this@ChatActivity, getString(R.string.network_error))
            }
        }
        // Scrolls to the bottom whenever the list's bottom edge moves up, which happens when the
        // keyboard shrinks the layout.
        val scrollOnLayoutChange = View.OnLayoutChangeListener { currentView,
                                                    left,
                                                    top,
                                                    right,
                                                    bottom,
                                                    oldLeft,
                                                    oldTop,
                                                    oldRight,
                                                    oldBottom ->
                try {
                    runOnUiThread {
                        if (bottom < oldBottom)
                            msg_list_rv.smoothScrollToPosition(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        // On each focus change, the listener is removed before it is added again, so it stays
        // attached only once however often focus changes.
        msg_input_etxt.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            msg_list_rv.removeOnLayoutChangeListener(scrollOnLayoutChange)
            msg_list_rv.addOnLayoutChangeListener(scrollOnLayoutChange)
        }
        // Any text shows the send button and disables the mic, and an empty field hides send and
        // re-enables the mic. Whitespace counts as text here, while the send handler trims it.
        msg_input_etxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    send_btn_img.visibility = View.VISIBLE
                    mic_btn_img.isEnabled = false
                } else {
                    send_btn_img.visibility = View.GONE
                    mic_btn_img.isEnabled = true
                }
            }
            override fun afterTextChanged(s: Editable?) { }
        })
    }
    /**
     * Handles the storage permission result for request code 1. When every requested permission is
     * granted, the image picker opens. Otherwise, if a rationale may be shown for both storage
     * permissions, an alert asks again with the same code. An empty result array does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty()){
                    var readAccess: Boolean = (grantResults[0]== PackageManager.PERMISSION_GRANTED)
                    var writeAccess: Boolean = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                    if(readAccess && writeAccess){
                        openImagePicker()
                    }
                    else {//so that we are able to show the rationale
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.shouldShowRequestPermissionRationale(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) && this.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)){
                            permissionHelper!!.showAlert(
                                "To Use this Feature. Please allow us to access Storage",
                                DialogInterface.OnClickListener { dialog, _ ->
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(
                                            arrayOf(
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE
                                            ), 1
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
    /**
     * Loads the cropped image as a bitmap, saves it as a PNG in the app's private
     * "MeChatWallpaper" directory and records its path under "Directory". It then applies the
     * saved file as the window background. A failed load is ignored.
     */
    private fun setWallpaperFromUri(imageURI: Uri){
        //get the bitmap from the uri
        Picasso.with(this).load(imageURI).into(object : Target {
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            override fun onBitmapFailed(errorDrawable: Drawable?) {}
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                try {
                    //get the context wrapper instance
                    val wrapper = ContextWrapper(applicationContext)
                    //initialize a new file instance to save bitmap object
                    var file: File = wrapper.getDir("MeChatWallpaper", Context.MODE_PRIVATE)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    //Create a file name for current bitmap
                    val wallpaperPic =
                        SimpleDateFormat("HHmmss").format(Date())
                    // The file name is the current time as HHmmss, so 14:05:09 gives 140509.png.
                    file = File(file, "$wallpaperPic.png")

                    // Once a wallpaper has been saved, wallpaperChangeFlag is set. From then on,
                    // the file currently named by "Directory" is deleted before the new path
                    // replaces it.
                    if (PreferenceHelper2.getBoolean2("wallpaperFlag"))
                        PreferenceHelper2.putBoolean2("wallpaperChangeFlag", true)

                    if (PreferenceHelper2.getBoolean2("wallpaperChangeFlag")) {
                        val fileToDelete = File(PreferenceHelper2.getEncrypted("Directory"))
                        fileToDelete.delete()
                    }

                    PreferenceHelper2.putEncrypted("Directory", file.toString())

                    PreferenceHelper2.putEncrypted("Directory", file.toString())
                    PreferenceHelper2.putBoolean2("wallpaperFlag", true)

                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    val stream = FileOutputStream(file)
                    // Compress bitmap
                    bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    // Flush the bitmap from stream
                    stream.flush()
                    // Close the stream
                    stream.close()

                    // The background is decoded back from the saved file, the same way
                    // applyWallpaper does on the next start.
                    val d = Drawable.createFromPath(PreferenceHelper2.getEncrypted("Directory"))
                    window.setBackgroundDrawable(d)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }
    /**
     * Starts the system speech recogniser in free-form mode with the device's default locale.
     * Request code 100 is handled in onMAMActivityResult.
     */
    private fun launchSpeechRecognizer() {
        val i = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        i.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        i.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Something!")
        try {
            // Without a recogniser the start throws ActivityNotFoundException, which is turned
            // into a toast.
            startActivityForResult(i, 100)
        } catch (a: ActivityNotFoundException) {
            Toast.makeText(applicationContext,
                "Speech Not Supported", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Opens the cropper with guidelines and a fixed 1:2 width-to-height rectangle. Its result
     * comes back under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCropImage(uri: Uri) {
        CropImage.activity(uri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setAspectRatio(1, 2)
            .setCropShape(CropImageView.CropShape.RECTANGLE)
            .start(this)
    }
    /**
     * Builds one outgoing message from the input field. The server request carries URL-encoded
     * text, while the local copy added to the list at once carries the plain text. Both share one
     * timestamp, which the "RESPONSE:msg-recieved" acknowledgement later echoes back as
     * localTimestamp so that msgReceivedListener can find the local copy.
     */
    private fun sendMessage() {
        //make a message, add it to the view and send it to the server
        try {
            var textMessage: String = ""
            var timestamp = TimestampFormatter.currentTimestamp()
            try {
                var msgSending = msg_input_etxt.text.toString().trim()
                // Spaces become %20 before encoding, so URLEncoder turns them into %2520, which
                // the next replace reduces back to %20. For example, "hi there!" ends as
                // "hi%20there%21" rather than "hi+there%21".
                msgSending = msgSending.replace(" ", "%20")
                textMessage = URLEncoder.encode(msgSending, "UTF-8")
                textMessage = textMessage.replace("%2520", "%20")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            //this is the message object that is sent to the server.
            pendingSendRequest = SendMessageReqObject(
                myUserId!!,
                contact!!.userId,
                mySocketId!!,
                recipientSocketId!!,
                textMessage,
                "",
                0,
                0,
                0,
                timestamp,
                "replies",
                0
            )
            //Initialize a new Message Object which we will add in the message list.
            var message: GetAllMessageRespObject? = GetAllMessageRespObject(
                null,
                myUserId!!,
                contact!!.userId,
                mySocketId!!,
                recipientSocketId!!,
                msg_input_etxt.text.toString().trim(),
                "",
                0,
                0,
                timestamp,
                "replies",
                0,
                0,
                "",
                null
            )
            // The request and the local copy use the same timestamp. mySocketId and
            // recipientSocketId must be non-null here; otherwise the !! throws, the outer catch
            // swallows it, and nothing is sent or shown.
            messages!!.add(message!!)
            messageAdapter!!.addMessage(message!!, messageAdapter!!)
            msg_list_rv.smoothScrollToPosition(0)

            // Gson serialises the request, and the result is re-parsed into a JSONObject, the form
            // in which "add-message" is emitted.
            val json:String  = Gson().toJson(pendingSendRequest)
            val dataJSON = JSONObject(json)
            Log.d("Response", "" + dataJSON)
            socket?.emit("add-message", dataJSON)
            try{
                runOnUiThread {
                    // The input is cleared only after the emit, and clearing it also hides the
                    // send button through the TextWatcher.
                    msg_input_etxt.setText("")
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Shows a single-choice list of languageNames with the current language checked. OK stores the
     * choice and, when online and different from the current language, sends it to the server.
     */
    private fun showLanguageDialog(){
        for (j in 0 until languagesArray!!.length()) {
            val languageObject = languagesArray!!.get(j).toString()
            val languageJSONObject = JSONObject(languageObject)
            val preferredLanguagesCode =  languageJSONObject.getString("langCode")
            if (preferredLanguage == preferredLanguagesCode) {
                selectedLangIndex = j
            }
        }

        //Setup Alert Dialog
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Choose any language")
        alertDialogBuilder.setSingleChoiceItems(languageNames!!.toTypedArray(), selectedLangIndex) { _, _ -> }
        // The checked position is read from the dialog's list rather than from the click argument.
        // It indexes languagesArray because languageNames was built in the same order.
        alertDialogBuilder.setPositiveButton("OK") { dialogInterface, i ->
            val position: Int? = (dialogInterface as AlertDialog).listView.checkedItemPosition
            val langObject: String = languagesArray!!.get(position!!).toString()
            val langJSONObject =  JSONObject(langObject)
            selectedLangCode = langJSONObject.getString("langCode")
            // The header label changes before the network and duplicate checks, so it shows the
            // picked language even when nothing is saved.
            language_layout_txt.text = langJSONObject.getString("langName")
            if(!NetworkUtils.isNetworkAvailable(this@ChatActivity)){
                runOnUiThread {
                    CustomData.showToast(this@ChatActivity, getString(R.string.network_error))
                }
                return@setPositiveButton
            }
            if(preferredLanguage != selectedLangCode){
                // preferredLanguage is set here, ahead of the server reply, so messages arriving
                // afterwards are translated into the new language even if saving fails.
                preferredLanguage = selectedLangCode as String
                updateUserPreferences()
            }else{
                CustomData.showToast(this, "Please choose a new Language first." )
            }
        }
        alertDialogBuilder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
            CustomData.showToast(this, "Could not save preferences. Please try again" )
        }
        alertDialogBuilder.create().show()
    }

    /**
     * When the server reports a preference change for the open contact, the cached profile picture
     * is dropped from Picasso's cache and fetched again into the header.
     */
    private val userPreferenceListener = object : Emitter.Listener {
        override fun call(vararg os: Any?) {
            try {
                val data = os[0] as JSONObject
                val userId = data.getString("ResponseObject")

                if(userId == contact!!.userId){
                    runOnUiThread {
                        // The image URL is the string PreferenceHelper returns for "MeChat",
                        // followed by /images/profilepic-<userId>.png. For a base "B" and user
                        // "u2", that is B/images/profilepic-u2.png.
                        Picasso.with(this@ChatActivity)
                            .invalidate(
                                PreferenceHelper.getString(
                                    MyApplication.getAppContext(),
                                    "MeChat",
                                    ""
                                ) + "/" + "images/profilepic-" + contact!!.userId + ".png"
                            )
                        Picasso.with(this@ChatActivity)
                            .load(
                                PreferenceHelper.getString(
                                    MyApplication.getAppContext(),
                                    "MeChat",
                                    ""
                                ) + "/" + "images/profilepic-" + contact!!.userId + ".png"
                            )
                            .placeholder(R.drawable.avatarplaceholder)
                            .error(R.drawable.avatarplaceholder)
                            .into(contact_photo)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the status message, selectedLangCode and this user's id to the preference endpoint. On
     * a "ResponseStatus" of "1", it stores the language under the "en" key, which onMAMCreate
     * reads back on the next open, and confirms with a toast.
     */
    private fun updateUserPreferences(){
        try {
            val statusMsg = PreferenceHelper2.getEncrypted("Hey There!")
            val preferredLang = selectedLangCode
            val requestJson = JSONObject()
                .put("statusMessage", "" + statusMsg)
                .put("preferredLanguage", "" + preferredLang)
                .put("userId", "" + myUserId)
            val jsonObject = RequestBody.create("application/json".toMediaTypeOrNull(), requestJson.toString())
            val retrofit: Retrofit = RetrofitClient3.getRetrofit()!!
            val retrofitInterface: ApiService = retrofit.create(ApiService::class.java)

            retrofitInterface.updateUserPreferences(jsonObject).enqueue(object : Callback<ResponseBody> {
                @TargetApi(Build.VERSION_CODES.GINGERBREAD)
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val jsonResponse = response.body()!!.string()
                        val jsonObject = JSONObject(jsonResponse)
                        Log.d("Response", "" + jsonObject)
                        val status:String? = jsonObject.getString("ResponseStatus")
                        // Any other status, or a body that cannot be read, leaves the stored
                        // preference unchanged and shows no message.
                        if(status == "1"){
                            CustomData.showToast(this@ChatActivity, "Preferences updated successfully.")
                            //update Shared Preferences
                            PreferenceHelper2.putEncrypted("en", preferredLang)
                            preferredLanguage = preferredLang!!
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A transport failure only shows a toast. preferredLanguage, already switched by
                // the dialog, is not reverted.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.d("Response", "" + t.message)
                    CustomData.showToast(this@ChatActivity, "Could not save Preferences. Please try again later.")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

/**
 * Uses the wallpaper file named by "Directory" once one has been saved, and otherwise the bundled
 * chat background. onMAMCreate calls it right after setting the layout.
 */
private fun applyWallpaper(){
    if(PreferenceHelper2.getBoolean2("wallpaperFlag")){
        val d = Drawable.createFromPath(PreferenceHelper2.getEncrypted("Directory"))
        window.setBackgroundDrawable(d)
    } else
        window.setBackgroundDrawableResource(R.drawable.chatbackground)
}

    /**
     * Removes every listener that initChat registered, one off call per on call. The socket
     * belongs to the application object and would otherwise keep calling into this destroyed
     * activity. The text-to-speech engine is released as well, while the socket itself stays
     * connected.
     */
    override fun onMAMDestroy() {
        super.onMAMDestroy()
        tts?.shutdown()
        socket?.off("RESPONSE:update-chat-list", updateChatListListener);
        socket?.off("RESPONSE:add-message", addMessageListener)
        socket?.off("RESPONSE:NewMessageInGroup", newGroupMessageListener)
        socket?.off("RESPONSE:msg-recieved", msgReceivedListener)
        socket?.off("RESPONSE:chat-list", chatListListener)
        socket?.off("RESPONSE:updateuserpreference", userPreferenceListener)
        socket?.off("connect", connectListener)
        socket?.off("disconnect", disconnectListener)
        socket?.off("connect_error", connectErrorListener)
        socket?.off("connect_timeout", connectErrorListener)
    }
    /**
     * Stops any speech in progress when the activity pauses.
     */
    @SuppressLint("NewApi")
    override fun onMAMPause() {
        super.onMAMPause()
        tts!!.stop()
    }
    /**
     * Reconnects the shared socket and re-registers the message listeners if
     * "RESPONSE:add-message" has none, so the screen keeps receiving messages after it returns to
     * the foreground.
     */
    override fun onMAMResume() {
        super.onMAMResume()

        val application = getApplication()
        application as MyApplication
        MyApplication.chatClient = application.chatClient
        socket?.connect()
        // hasListeners is checked only for "RESPONSE:add-message". The group listener is added
        // together with it and never on its own.
        if (!socket?.hasListeners("RESPONSE:add-message")!!) {
            socket?.on("RESPONSE:add-message", addMessageListener)
            socket?.on("RESPONSE:NewMessageInGroup", newGroupMessageListener)
        }
    }
    /**
     * Order matters here. The layout is set before any lazy view is read, prefs before initChat
     * reads "socketId", and contact before anything dereferences it. A missing "selectedUserData"
     * extra leaves contact null, so the first !! throws.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setContentView(R.layout.chat_activity_layout)
        applyWallpaper()
        val myToolbar = findViewById<Toolbar>(R.id.chat_activity_toolbar)
        setSupportActionBar(myToolbar)
        permissionHelper = PermissionHelper(this)
        prefs = getSharedPreferences("MeChat", Activity.MODE_PRIVATE)
        prefsEditor = prefs!!.edit()
        contact = intent.getParcelableExtra("selectedUserData")
        //Clear the notifications for this user
        prefsEditor!!.putInt("" + contact!!.userId, 0)
        prefsEditor!!.apply()

        // The "en" key holds the saved preferred language (see updateUserPreferences). Without a
        // saved value, the default "en" stays.
        if(PreferenceHelper2.getEncrypted("en") !=null)
        preferredLanguage = PreferenceHelper2.getEncrypted("en")!!

        contacts = ArrayList()

        Log.d("Response", "==>>" + contact)
        // The first send target is the socket id the contact had when the screen was opened.
        // updateChatListListener replaces it later.
        recipientSocketId = contact!!.socketId
        contact_name_txt.text = contact!!.userName
        Log.d("Response", "" + contact!!.isOnline)
        contact_info_layout.setOnClickListener{
            val i = Intent(this@ChatActivity,ContactInfoActivity::class.java)
            i.putExtra("selectedUserData",contact)
            startActivity(i)
        }
        if (contact!!.isOnline == 1) {
            contact_last_seen_txt.text = "Online"
        } else if (contact!!.isOnline == 0 && contact!!.lastSeen != null) {
            //Last Seen Timestamp Display
            val (dayDiff, lastSeenDate, lastSeenTime) = TimestampFormatter.formatTimestamp(contact!!.lastSeen!!)
            // Same rule as in updateChatListListener, applied once to the data passed in the
            // intent.
            val lastSeen = if (dayDiff == 0) "last seen today at $lastSeenTime" else "last seen $lastSeenDate $lastSeenTime"
            contact_last_seen_txt.text = "" + lastSeen
        }
        language_layout.setOnClickListener {
            showLanguageDialog()
        }

        // The profile picture uses the same URL scheme as userPreferenceListener, with the
        // placeholder shown while loading and on error.
        Picasso.with(this)
            .load(
                PreferenceHelper.getString(
                    MyApplication.getAppContext(),
                    "MeChat",
                    ""
                ) + "/" + "images/profilepic-" + contact!!.userId + ".png"
            )
            .placeholder(R.drawable.avatarplaceholder)
            .error(R.drawable.avatarplaceholder)
            .into(contact_photo)

        // The "languages" preference must hold a JSON array. A malformed value makes JSONArray
        // throw before initChat is reached.
        val langJSONString: String? = PreferenceHelper2.getEncrypted("languages")
        languagesArray = JSONArray(langJSONString)

        languageNames = ArrayList()
        // Fills languageNames in array order. For the entry whose langCode equals
        // preferredLanguage, it records the index and shows the name in the header.
        for (j in 0 until languagesArray!!.length()) {
            val languageObject = languagesArray!!.get(j).toString()
            val languageJSONObject = JSONObject(languageObject)
            languageNames!!.add(languageJSONObject.getString("langName"))
            val preferredLanguagesCode = languageJSONObject.getString("langCode")
            if (preferredLanguage == preferredLanguagesCode) {
                selectedLangIndex = j
                language_layout_txt.text = languageJSONObject.getString("langName")
            }
        }

        // Any exception in initChat is only printed, so the screen stays open with whatever parts
        // were wired before the failure.
        try{
            initChat()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Dispatches results: 100 comes from speech input and imagePickRequestCode from the gallery,
     * which leads on to cropping. The cropper's own code leads to setWallpaperFromUri.
     */
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onMAMActivityResult(requestCode, resultCode, data)
        when(requestCode){
            100 -> if (resultCode == Activity.RESULT_OK && null != data) {
                // get text array from voice intent
                val result = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // Only the first recognition result is used, and the cursor is moved to the end of
                // the inserted text.
                msg_input_etxt.setText(result!![0])
                msg_input_etxt.setSelection(msg_input_etxt.text.length);
            }
            imagePickRequestCode -> {
                if(resultCode == Activity.RESULT_OK && null != data){
                    if(data.data != null) {
                            startCropImage(data.data!!)
                    }
                 }
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result = CropImage.getActivityResult(data)
                // A successful crop sets the wallpaper and a crop error shows its message. Any
                // other result code does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    val resultUri = result.uri
                    setWallpaperFromUri(resultUri)
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, result.error.toString(),
                            Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    /**
     * Routes menu taps to their handlers and then still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_menu_btn -> onDeleteMenuClick()
            R.id.copy_menu_btn -> copyMessageToClipboard()
            R.id.forward_menu_btn -> onForwardMenuClick()
            R.id.next_match -> goToNextMatch()
            R.id.prev_match -> goToPreviousMatch()
            R.id.contact_info_btn -> openContactInfo()
            R.id.attach_menu_btn -> onAttachClick()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Opens the picker at once when storage permission is held. Otherwise it requests the
     * permission, and onRequestPermissionsResult opens the picker after a grant for request code
     * 1.
     */
    private fun onAttachClick(){
        try {
            if(!permissionHelper!!.hasStoragePermission()) {
                permissionHelper!!.requestStoragePermission()
            }else{
                openImagePicker()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
    /**
     * Picks from shared images, limited to JPEG and PNG by EXTRA_MIME_TYPES. The chosen Uri goes
     * on to startCropImage through onMAMActivityResult.
     */
    private fun openImagePicker(){
        var intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        val mimetypes = arrayOf<String>("image/jpeg", "image/png", "image/jpg")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivityForResult(intent, imagePickRequestCode)
    }
}
