/*
 * Reads the current picks from SelectionManager twice: once to list the names, and again when the
 * button is pressed to build the member list. createGroup checks the name and posts the request.
 * When ResponseStatus is "1", it emits "GetUserGroupDetails" on the application's socket with the
 * new group's id, name and members, then sets the flag and finishes. Any other status, a parse
 * error or a network failure leaves the screen open with a message.
 */
package com.torvirel.meconnect.mechat

import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.mechat.helpers.ApiService
import com.torvirel.meconnect.mechat.models.request.CreateGroupRequestObject
import com.torvirel.meconnect.mechat.models.request.createGroup.SelectedContactDetails
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.PreferencesStore
import unnamed.RetrofitClient3
import unnamed.SelectionManager

/**
 * Names a new group of the contacts picked on the selection screen and creates it, the user being
 * its admin. The members are told over the socket, and "createGroupFlag" closes the selection
 * screen on the way back.
 */
class GroupChatCreateActivity : MAMAppCompatActivity() {

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setContentView(R.layout.activity_group_chat_create)
        setSupportActionBar(findViewById<Toolbar>(R.id.group_create_toolbar))
        supportActionBar!!.title = "New Group"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A selection must already exist here. The names are joined as "A, B, C".
        findViewById<TextView>(R.id.group_create_members).text =
            SelectionManager.instance.getSelectedContacts()!!.joinToString(", ") { it.userName }
        findViewById<TextView>(R.id.group_create_btn).setOnClickListener { createGroup() }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun createGroup() {
        val groupName = findViewById<EditText>(R.id.group_name_input).text.toString().trim()
        // A name made only of spaces is trimmed to empty and refused.
        if (groupName.isEmpty()) {
            CustomData.showToast(this, "Please enter a group name")
            return
        }
        // Each pick becomes a member with web login 0, an empty password and picture, not
        // selected, and isAdmin 0. lastSeen is turned into a string.
        val members = SelectionManager.instance.getSelectedContacts()!!.map {
            SelectedContactDetails(it._id, 0, it.userId, "", it.userName, it.createdAt, it.socketId,
                it.isOnline, it.lastSeen.toString(), it.userPrefrences, false, "", 0)
        }
        val userId = PreferencesStore.getEncrypted("s_userIdKey").trim()
        val body = RequestBody.create("application/json".toMediaTypeOrNull(),
            Gson().toJson(CreateGroupRequestObject(members, userId, groupName, 1)))
        RetrofitClient3.getRetrofit()!!.create(ApiService::class.java).createGroup(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val result = JSONObject(response.body()!!.string())
                    // Only the string "1" counts as success. Otherwise the server's ResponseString
                    // is shown and nothing else happens.
                    if (result.getString("ResponseStatus") != "1") {
                        CustomData.showToast(this@GroupChatCreateActivity, result.getString("ResponseString"))
                        return
                    }
                    val group = result.getJSONObject("ResponseObject")
                    val socketIds = JSONArray()
                    // Each member's socket id is collected so the emit can name the users who were
                    // added.
                    members.forEach { socketIds.put(it.socketId) }
                    val groupDetails = JSONObject().put("groupName", groupName).put("groupId", group.getString("groupId"))
                        .put("groupMembers", JSONArray(Gson().toJson(members)))
                    (application as MyApplication).chatClient?.emit("GetUserGroupDetails",
                        JSONObject().put("newAddedUser", socketIds).put("flag", "added").put("groupDetails", groupDetails))
                    CustomData.showToast(this@GroupChatCreateActivity, "Group created")
                    // Set only after a successful create, just before the screen closes.
                    PreferencesStore.putBoolean2("createGroupFlag", true)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                    CustomData.showToast(this@GroupChatCreateActivity, "Could not create the group. Please try again later.")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("Response", "" + t.message)
                CustomData.showToast(this@GroupChatCreateActivity, "Could not create the group. Please try again later.")
            }
        })
    }
}
