/*
 * Shows a chat contact's name, picture and status message, and keeps them current from events on
 * the app's shared chat socket. onMAMCreate registers four socket listeners and then reads the
 * contact from the launching intent. The contact is then shown through getSelectedContact. Two
 * listeners update the status text or reload the picture for this contact only. The other two
 * raise notifications for incoming direct and group messages. onMAMDestroy removes all four
 * listeners, and onMAMResume re-adds the two message listeners when the socket has none for
 * "RESPONSE:add-message".
 */
package com.torvirel.meconnect.mechat

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject
import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject
import java.net.URLDecoder
import org.json.JSONObject
import unnamed.AppConfig
import unnamed.ChatNotifier
import io.socket.emitter.Emitter
import com.squareup.picasso.Picasso
import unnamed.PreferencesStore
import unnamed.SharedPrefs
import io.socket.client.Socket

class ContactInfoActivity : MAMAppCompatActivity() {

    internal var contact: ContactListRespObject? = null

    /*Socket Related*/
    internal var application: MyApplication? = null
    internal var socket: Socket? = null


    /**
     * Direct messages are passed to ChatNotifier with type "1" and an empty
     * GroupListResponseObject, since no group applies.
     */
    val addMessageListener = Emitter.Listener { args ->
        val data = args[0] as JSONObject
        Log.d("Response", data.toString() + "")
        Log.d("Response", "onAddMessageEvent")
        val obj = data.getJSONObject("ResponseObject")

        ChatNotifier.showNotification(this@ContactInfoActivity, obj.getString("fromUserName"), obj.getString("text"), obj.getString("fromId"), "1", GroupListResponseObject("", "", "", null, "", null, null))
    }

    val newMessageInGroupListener = Emitter.Listener { args ->
        val data = args[0] as JSONObject
        val obj = data.getJSONObject("ResponseObject")
        // Notify only for groups other than the one currently open
        if (PreferencesStore.getEncrypted(AppConfig.currentRoomKey()) != obj.getString("roomToJoin")) {
            // Group text arrives URL-encoded, so "Hi%20there" or "Hi+there" both decode to "Hi
            // there" before display.
            val messageBody = URLDecoder.decode(obj.getString("text"), "UTF-8")
            // Group messages use type "2", pass the sender id as the title, and carry the group
            // name and room in the group object.
            ChatNotifier.showNotification(this@ContactInfoActivity, obj.getString("fromId"), messageBody, "", "2", GroupListResponseObject("", obj.getString("groupName"), obj.getString("roomToJoin"), null, "", null, null))
        }

    }

    /*Socket responses*/
    internal val userStatusListener = Emitter.Listener { args ->
        try {
            val data = args[0] as JSONObject
            val obj = data.getJSONObject("ResponseObject")
            Log.d("Res", obj.toString())
            // Every step here is inside the try, so a null contact (!! throws) or a missing JSON
            // key only prints a stack trace.
            if (getSelectedContact(this)!!.userId == obj.getString("userId")) {
                val preferences = getSelectedContact(this)!!.userPrefrences
                // Writing into the held contact's preferences means the contact later passed to
                // ContactProfilePic carries the new status.
                preferences?.statusMessage = obj.getString("status")

                val status = obj.getString("status")
                // Socket callbacks are not guaranteed to run on the main thread, so the TextView
                // is only touched through runOnUiThread.
                runOnUiThread {
                    findViewById<TextView>(R.id.contact_status_txt).text = status
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal val userPreferenceListener = Emitter.Listener { args ->
        try {
            val data = args[0] as JSONObject
            // For this event ResponseObject is a plain user-id string, not a JSON object as in the
            // other events.
            val userId = data.getString("ResponseObject")

            if (userId == getSelectedContact(this)!!.userId) {
                runOnUiThread {
                    //preload phira image display karva maate
                    Picasso.with(this@ContactInfoActivity).invalidate(SharedPrefs.getString(MyApplication.appContext, "MeChat", "") + "/" + "images/" + "profilepic-" + getSelectedContact(this)!!.userId + ".png")
                    // The earlier invalidate drops Picasso's cached copy of this URL, so the same
                    // URL loads again and shows the new picture.
                    Picasso.with(this@ContactInfoActivity)
                            .load(SharedPrefs.getString(MyApplication.appContext, "MeChat", "") + "/" + "images/" + "profilepic-" + getSelectedContact(this)!!.userId + ".png")
                            .placeholder(R.drawable.default_user_image)
                            .error(R.drawable.default_user_image)
                            .fit().centerCrop()
                            .into(findViewById<AppCompatImageView>(R.id.app_bar_image))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)

        setContentView(R.layout.activity_contact_info)
        var toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        //socket Initialization
        application = getApplication() as MyApplication
        // The socket belongs to the application and outlives this screen, so each listener added
        // here must be removed in onMAMDestroy.
        socket = application!!.chatClient
        //active socket listener
        socket?.on("RESPONSE:updateuserstatus", userStatusListener)
        socket!!.on("RESPONSE:updateuserpreference", userPreferenceListener)
        socket?.on("RESPONSE:add-message", addMessageListener)
        socket?.on("RESPONSE:NewMessageInGroup", newMessageInGroupListener)

        // Until this assignment getSelectedContact returns null, so an event arriving earlier ends
        // in the listeners' catch blocks.
        contact = intent.getParcelableExtra("selectedUserData")
        // The "selectedUserData" extra must be present, otherwise contact!! throws here.
        supportActionBar!!.title = contact!!.userName


       try{
        // The picture URL is the string stored under "MeChat" plus
        // "/images/profilepic-<userId>.png"; userId "42" gives ".../images/profilepic-42.png".
        Picasso.with(this).load(SharedPrefs.getString(MyApplication.appContext, "MeChat", "") + "/"  + "images/" + "profilepic-" + contact!!.userId + ".png")
                .placeholder(R.drawable.default_user_image)
                .error(R.drawable.default_user_image)
                .fit().centerCrop()
                .into(findViewById<AppCompatImageView>(R.id.app_bar_image))


            var userPreference = contact?.userPrefrences
            if (userPreference != null) {
                // A status of "null" (as text) or an empty status shows "Hey There!"; any other
                // value is shown unchanged.
                findViewById<TextView>(R.id.contact_status_txt).text = if (userPreference.statusMessage != "null" && !TextUtils.isEmpty(userPreference.statusMessage)) userPreference.statusMessage else "Hey There!"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        findViewById<AppCompatImageView>(R.id.app_bar_image).setOnClickListener({
            val intent = Intent(this@ContactInfoActivity, ContactProfilePic::class.java)
            // The current contact, including status updates, goes to the picture screen under the
            // same extra key it uses.
            intent.putExtra("selectedUserData", getSelectedContact(this))
            startActivity(intent)
        })
    }

    override fun onMAMDestroy() {
        super.onMAMDestroy()
        // socket!! throws when no socket was obtained; the catch keeps that from escaping destroy.
        try{
        socket?.off("RESPONSE:updateuserstatus", userStatusListener)
        socket!!.off("RESPONSE:updateuserpreference", userPreferenceListener)
        socket?.off("RESPONSE:add-message", addMessageListener)
        socket?.off("RESPONSE:NewMessageInGroup", newMessageInGroupListener)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onMAMResume() {
        super.onMAMResume()
        // hasListeners counts any listener for that event on the shared socket, so if another
        // screen's listener remains, neither listener is re-added.
        if (!socket?.hasListeners("RESPONSE:add-message")!!) {
            socket?.on("RESPONSE:add-message", addMessageListener)
            socket?.on("RESPONSE:NewMessageInGroup", newMessageInGroupListener)
        }
    }

    companion object {
        /**
         * Returns the activity's contact as it is now, which is null before onMAMCreate reads the
         * intent.
         */
        fun getSelectedContact(activity: ContactInfoActivity): ContactListRespObject? {
            return activity.contact
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The Up button closes this screen; the item is still passed to super afterwards.
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
