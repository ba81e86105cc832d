/*
 * Shows one chat group's detail screen: a header with the group picture, the member list, admin
 * controls, and actions to add, remove or promote members, change the picture or leave. The group
 * arrives as a parcelable intent extra. The member list is reloaded from the server by
 * fetchGroupMembers on create, on resume and after socket events, and that reply sets the isAdmin
 * flags and decides whether this user gets admin controls. Actions go out as Retrofit calls with
 * JSON bodies; after a success the activity emits a socket event so other clients learn of it, and
 * the listeners registered in onMAMCreate handle the same kinds of events from others.
 * adminStatus, groupMembers and the adapter are shared by all these paths, and the picture runs
 * through permission check, source dialog, camera or gallery, crop, scale, Base64 and upload in
 * that order.
 */
package com.torvirel.meconnect.mechat

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.mechat.helpers.ApiService
import com.torvirel.meconnect.mechat.helpers.group.HeaderView
import com.torvirel.meconnect.mechat.models.request.RemoveUserFromGroupRequestPacket
import com.torvirel.meconnect.mechat.models.request.createGroup.SelectedContactDetails
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject
import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.ByteArrayOutputStream
import java.net.URLDecoder

import kotlin.math.abs

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.GroupMemberListAdapter
import unnamed.AppConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import unnamed.SharedPrefs
import unnamed.ChatNotifier
import unnamed.RetrofitClient3
import com.squareup.picasso.Picasso
import okhttp3.RequestBody
import androidx.core.content.ContextCompat
import unnamed.PermissionHelper
import okhttp3.ResponseBody
import unnamed.PreferenceHelper
import io.socket.client.Socket
import unnamed.GroupInfoFragment
import unnamed.GroupMemberRemoveListener
import androidx.appcompat.app.AlertDialog
import unnamed.GroupAdminListener
import io.socket.emitter.Emitter
import unnamed.ContactClickListener

/**
 * Serves as the listener for the member adapter (admin change, removal, member taps) and for app
 * bar scrolling; onMAMCreate passes this activity to GroupMemberListAdapter for the three adapter
 * listener roles.
 */
class GroupInfoActivity : MAMAppCompatActivity(),
    GroupAdminListener, GroupMemberRemoveListener,
    ContactClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * 1 when the current user is a group admin, otherwise 0. It is first set from the intent's
     * member list, raised by fetchGroupMembers and changed by admin socket events. It is read for
     * the admin buttons, the add-member menu item, the adapter mode and the member tap dialog.
     */
    private var adminStatus: Int = 0
    /**
     * True while headerView is hidden. It starts false, so the first offset below full collapse
     * hides the header, and each branch of onOffsetChanged runs once per crossing rather than on
     * every scroll step.
     */
    private var titleVisible: Boolean = false
    /**
     * Server path of the group picture, built in onMAMCreate from a stored base and the groupId;
     * used both as Picasso's load path and as the cache key to invalidate.
     */
    private var groupImagePath: String? = null
    /**
     * headerView and stickyHeaderView each hold their own admin button; both buttons are always
     * shown, hidden and wired together.
     */
    private var headerView: HeaderView? = null
    private var stickyHeaderView: HeaderView? = null
    private var appBarLayout: AppBarLayout? = null
    private var adminButton: ImageButton? = null
    private var adminButtonSecondary: ImageButton? = null
    /**
     * Kept from onCreateOptionsMenu so later admin changes can toggle the add-member item; null
     * until the menu is built.
     */
    private var optionsMenu: Menu? = null
    /**
     * The listener objects are stored so onMAMDestroy can pass the very same instances to off; a
     * new instance would not detach the one that was registered.
     */
    private lateinit var userPrefsListener: Emitter.Listener
    private lateinit var groupCreationListener: Emitter.Listener
    private lateinit var groupProfileListener: Emitter.Listener
    private lateinit var addMessageListener: Emitter.Listener
    private lateinit var newMessageListener: Emitter.Listener
    private lateinit var adminChangeListener: Emitter.Listener
    /**
     * Set after this device's own picture upload succeeds, so the next picture-change socket event
     * for this group skips one reload; GroupProfileListener clears it.
     */
    private var groupImageUpdated = false

    // Shows the header once the app bar is fully collapsed and hides it again when it expands.
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Example: totalScrollRange 300 with offset -300 gives 1.0, and offset -150 gives 0.5.
        // With a range of 0 and an offset of 0 the division is 0/0, which is NaN, and neither
        // branch matches.
        val maxScroll = appBarLayout.totalScrollRange
        val percentage = abs(verticalOffset).toFloat() / maxScroll.toFloat()

        if (percentage == 1f && titleVisible) {
            headerView!!.visibility = View.VISIBLE
            titleVisible = !titleVisible

        } else if (percentage < 1f && !titleVisible) {
            headerView!!.visibility = View.GONE
            titleVisible = !titleVisible
        }
    }

    /**
     * Created in onMAMCreate; onEditGroupImageClicked uses it through !!, so the picture flow
     * relies on onMAMCreate having run.
     */
    private var permissionHelper: PermissionHelper? = null
    /**
     * Holds the empty MediaStore row made in openCamera until the camera result arrives, when the
     * full image is read back from it.
     */
    private var cameraImageUri: Uri? = null
    private var adapter: GroupMemberListAdapter? = null
    /**
     * Group passed in the intent, read again on every resume; several listeners return early while
     * it is null.
     */
    private var groupInfo: GroupListResponseObject? = null
    /**
     * Member list the adapter shows. It starts empty in onMAMCreate and is replaced whole by each
     * fetchGroupMembers reply, while admin changes edit isAdmin in place.
     */
    private var groupMembers: ArrayList<SelectedContactDetails>? = null
    private var userId: String? = null
    private var application: MyApplication? = null
    private var socketManager: Socket? = null
    /**
     * The values 101 and 102 select the branch in onMAMActivityResult; they must differ from the
     * crop library's request code.
     */
    private var requestCodeCamera = 101
    private var requestCodeGallery = 102
    /**
     * One dialog instance offering camera or gallery. It is shown once permissions are present and
     * dismissed at the start of openCamera and openGallery.
     */
    private val imageSourceDialog = GroupInfoFragment()

    /**
     * Handles user preference updates, where the payload's ResponseObject is the id of the changed
     * user.
     */
    private inner class UserPrefsListener : Emitter.Listener {

        override fun call(vararg args: Any?) {
            try {
                // The payload must be a JSONObject with a string ResponseObject; any other shape
                // throws and is caught below.
                val arg = args[0] as JSONObject
                val updatedUserId = arg.getString("ResponseObject")

                // Only a user found both in the intent's member list and in the fetched
                // groupMembers reaches the adapter. If the intent list is null, the !! throws
                // inside the try and the event is dropped after its trace is printed.
                for (idx in 0 until groupInfo?.groupMembers?.size!!){
                    if (updatedUserId == groupInfo?.groupMembers?.get(idx)?.userId) {
                        for (idx2 in 0 until (groupMembers?.size ?: 0)){
                            if (groupInfo!!.groupMembers!![idx].userId == groupMembers!![idx2].userId){
                                // Copied into a val so the block posted to the UI thread, which
                                // runs later, uses this index.
                                val modifiedIdx = idx2
                                runOnUiThread {
                                    // Rebuilds a SelectedContactDetails from every field of the
                                    // current entry and hands it, with its position, to the
                                    // adapter.
                                    adapter!!.updateMember(SelectedContactDetails(groupMembers!![modifiedIdx]._id, groupMembers!![modifiedIdx].isWebLogin, groupMembers!![modifiedIdx].userId, groupMembers!![modifiedIdx].password, groupMembers!![modifiedIdx].userName, groupMembers!![modifiedIdx].createdAt, groupMembers!![modifiedIdx].socketId, groupMembers!![modifiedIdx].isOnline, groupMembers!![modifiedIdx].lastSeen, groupMembers!![modifiedIdx].userPrefrences, groupMembers!![modifiedIdx].selected, groupMembers!![modifiedIdx].profileImg, groupMembers!![modifiedIdx].isAdmin),adapter!!, modifiedIdx)

                                }
                            }
                        }
                    }
                }
            }
            catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

    /**
     * Reacts to a group picture change event whose ResponseObject carries a groupId; only events
     * for the shown group are acted on.
     */
    private inner class GroupProfileListener : Emitter.Listener {

        override fun call(vararg args: Any?) {
            try{
                val arg = args[0] as org.json.JSONObject
                val responseMessage = arg.getJSONObject("ResponseObject")
                if (groupInfo?.groupId == responseMessage.getString("groupId")){
                    // After this device's own upload the picture was already reloaded in
                    // uploadGroupPicture, so the first event after it only resets the flag.
                    if (!groupImageUpdated) {
                        runOnUiThread {
                            // invalidate drops Picasso's cached copy for this path so the
                            // following load fetches the new picture instead of the cached one.
                            Picasso.with(this@GroupInfoActivity).invalidate(groupImagePath)
                            Picasso.with(this@GroupInfoActivity).load(groupImagePath).apply {
                                fit()
                                placeholder(R.drawable.ic_groups_placeholder)
                                error(R.drawable.ic_groups_placeholder)
                                into(findViewById<AppCompatImageView>(R.id.group_info_app_bar_image))
                            }
                        }
                    }
                    else{
                        groupImageUpdated = false
                    }
                }
            }
            catch (ex:Exception){
                ex.printStackTrace()
            }
        }

    }

    /**
     * Handles membership changes. ResponseObject is a string holding JSON, and groupDetails inside
     * it is a string as well, so each is parsed separately.
     */
    private inner class GroupCreationListener : Emitter.Listener {
        override fun call(vararg args: Any?) {
            try{
                val arg = args[0] as JSONObject
                val responseMessage = JSONObject(arg.getString("ResponseObject"))
                val flag = responseMessage.getString("flag")
                val groupDetails = JSONObject(responseMessage.getString("groupDetails"))
                val groupId = groupDetails.getString("groupId")
                val groupEntryUser = groupDetails.getJSONArray("groupMembers")
                if (flag == "removed"){
                    // For a removal, the first entry of groupMembers is the removed user. Example:
                    // if it is this user and the group matches, the screen closes; if it is
                    // someone else, the member list is reloaded.
                    val removedUserData = JSONObject(groupEntryUser.get(0).toString())
                    val removedUserId = removedUserData.getString("userId")
                    if (groupInfo == null)
                        return
                    // Removal events for other groups are only logged.
                    if (groupInfo?.groupId == groupId){
                        if (removedUserId == userId) {
                            finish()
                        }
                        else{
                            runOnUiThread {
                                fetchGroupMembers()
                            }
                        }
                    }
                    Log.d("onGroupCReation" , responseMessage.toString())
                }
                else if(flag == "added"){
                    // Any addition to this group reloads the member list from the server instead
                    // of merging the payload.
                    if (groupInfo == null)
                        return
                    if (groupInfo!!.groupId == groupId){
                        runOnUiThread {
                           fetchGroupMembers()
                        }
                    }
                    Log.d("onGroupCReation" , responseMessage.toString())
                }
                else{
                    Log.d("onGroupCReation" , responseMessage.toString())
                }
            }
            catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * Applies admin promotions and demotions. IsSucessful must be 1. ResponseObject is a JSON
     * string with userId, groupId and action ("add" or "remove"), and EventDescription becomes the
     * toast for changes to other users.
     */
    private inner class AdminChangeListener : Emitter.Listener {

        override fun call(vararg args: Any?) {
            try {
                val arg = args[0] as JSONObject
                val isSuccess = arg.getInt("IsSucessful")
                if (isSuccess!=1){
                    return
                }

                val responseDataStr = arg.getString("ResponseObject")
                val responseData = JSONObject(responseDataStr)
                val updatedUserId = responseData.getString("userId")
                val modifiedGroupId = responseData.getString("groupId")
                val modifiedAction = responseData.getString("action")
                val modificationMessage = arg.getString("EventDescription")

                if (groupInfo == null)
                    return

                // When the change targets this user in this group, the whole admin UI is switched,
                // not only the list entry.
                if (modifiedGroupId == groupInfo?.groupId && updatedUserId == userId ){
                    runOnUiThread {
                        // If groupMembers is null, the posted block returns at once without
                        // touching the UI.
                        for (idx in 0 until (groupMembers?.size ?: return@runOnUiThread)){
                            if(updatedUserId == groupMembers?.get(idx)?.userId){
                                if (modifiedAction == "add"){
                                    groupMembers!![idx].isAdmin = 1
                                }
                                else if (modifiedAction == "remove"){
                                    groupMembers!![idx].isAdmin = 0
                                }
                            }
                        }
                        // A promotion shows both admin buttons and the first options menu item and
                        // sets adapter mode 1; a demotion reverses all four. optionsMenu must
                        // already exist here because it is used with !!.
                        if(updatedUserId == userId){
                            if (modifiedAction == "add"){
                                CustomData.showToast(this@GroupInfoActivity, "Congrats!! You are an Admin now.")
                                adminStatus = 1
                                adminButton!!.visibility = View.VISIBLE
                                adminButtonSecondary!!.visibility = View.VISIBLE
                                optionsMenu!!.getItem(0).isVisible = true
                                adapter!!.mode = 1
                                adapter!!.refreshMembers(groupMembers!!,adapter!!)
                            }
                            else if (modifiedAction == "remove"){
                                CustomData.showToast(this@GroupInfoActivity, "You are no longer an Admin.")
                                adminStatus = 0
                                adminButton!!.visibility = View.GONE
                                adminButtonSecondary!!.visibility = View.GONE
                                optionsMenu!!.getItem(0).isVisible = false
                                adapter!!.mode = 0
                                adapter!!.refreshMembers(groupMembers!!,adapter!!)
                            }
                        }
                        else{
                            adapter!!.refreshMembers(groupMembers!!,adapter!!)
                            CustomData.showToast(this@GroupInfoActivity, modificationMessage)
                        }
                    }
                }
                else{
                    // Changes to other users in this group only update their isAdmin flag, redraw
                    // the list and show the server's description; changes in other groups are
                    // ignored.
                    if (groupInfo == null)
                        return
                    if (groupInfo?.groupId == modifiedGroupId){
                        runOnUiThread {
                            for (idx in 0 until (groupMembers?.size ?: return@runOnUiThread)){
                                if(updatedUserId == groupMembers?.get(idx)?.userId){
                                    if (modifiedAction == "add"){
                                        groupMembers!![idx].isAdmin = 1
                                    }
                                    else if (modifiedAction == "remove"){
                                        groupMembers!![idx].isAdmin = 0
                                    }
                                }
                            }
                            adapter!!.refreshMembers(groupMembers!!,adapter!!)
                            CustomData.showToast(this@GroupInfoActivity, modificationMessage)
                        }
                    }
                }
            }
            catch (ex : Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * Raises a notification for a direct message received while this screen is open. ChatNotifier
     * gets the sender name, the text, the sender id, type "1" and an empty group object.
     */
    private inner class AddMessageListener : Emitter.Listener {

        override fun call(vararg args: Any?) {
            val arg = args[0] as org.json.JSONObject
            Log.d("Response", "" + arg)
            Log.d("Response", "onAddMessageEvent")
            val responseMessage = arg.getJSONObject("ResponseObject")
            val chatNotifier = ChatNotifier
            chatNotifier.showNotification(
                    this@GroupInfoActivity,
                responseMessage.getString("fromUserName"),
                responseMessage.getString("text"),
                responseMessage.getString("fromId"),
                "1",
                GroupListResponseObject("", "", "", null, "", null, null))
        }
    }

    /**
     * Raises a notification for a group message, unless the stored current room equals the
     * message's room, in which case the event is ignored.
     */
    private inner class NewMessageListener : Emitter.Listener {

        override fun call(vararg args: Any?) {
            val arg = args[0] as org.json.JSONObject
            val responseMessage = arg.getJSONObject("ResponseObject")
            if (PreferenceHelper.getString(AppConfig.currentRoomKey()) == responseMessage.getString("roomToJoin"))
                return


            // The message text arrives URL-encoded and is decoded as UTF-8 before it is shown.
            val responseMessageText = URLDecoder.decode(responseMessage.getString("text"), "UTF-8")

            val chatNotifier = ChatNotifier
            // Type "2" is passed with a group object holding only the group name and room id, and
            // the sender id goes where the direct message passes the name.
            chatNotifier.showNotification(
                    this@GroupInfoActivity,
                responseMessage.getString("fromId"),
                responseMessageText!!,
                "",
                "2",
                GroupListResponseObject("", responseMessage.getString("groupName"), responseMessage.getString("roomToJoin"), null, "", null, null))
        }
    }


    /**
     * Asks the server to make a member admin ("add") or drop their admin role ("remove"). On
     * ResponseStatus 1 it updates the local flag, redraws the list and emits the same JSON on the
     * socket so other clients get the admin change event. Any other result shows a generic toast
     * and changes nothing.
     */
    override fun changeAdminStatus(context: Context, type: String, userId: String, userName: String) {

        val jsonMediaType = "application/json".toMediaTypeOrNull()
        // The same object serves as the HTTP body and, after success, as the socket payload, so
        // its four fields must suit both uses.
        val json = JSONObject()
        json.put("userId", userId)
        json.put("groupId", groupInfo!!.groupId)
        json.put("action", type)
        json.put("userName", userName)
        val jsonStr = json.toString()
        val jsonBody = RequestBody.create(jsonMediaType,jsonStr)

        val retrofit = RetrofitClient3.getRetrofit()
        val service = retrofit!!.create<ApiService>(ApiService::class.java)
        service.makeOrRemoveGroupAdmin(jsonBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A missing body, as with an HTTP error reply, shows the generic toast and leaves
                // the list unchanged.
                val body = response.body()
                if (body == null) {
                    CustomData.showToast(
                        context ,
                        "Something went wrong. Please try after sometime."
                    )
                    return
                }
                val stringData = body.string()
                val rObj = JSONObject(stringData)
                val rStatus = rObj.getInt("ResponseStatus")
                // Example: userId "u2" with type "add" sets isAdmin to 1 on every entry whose
                // userId is "u2"; all other entries keep their flags.
                if (rStatus == 1){
                    for (idx in 0 until groupMembers!!.size){
                        if(userId == groupMembers!!.get(idx).userId){
                            if (type == "add"){
                                groupMembers!![idx].isAdmin = 1
                            }
                            else if (type == "remove"){
                                groupMembers!![idx].isAdmin = 0
                            }
                        }
                    }
                    runOnUiThread {
                        adapter!!.refreshMembers(groupMembers!!,adapter!!)
                    }
                    // Emitted only after the server has confirmed, so other clients hear only of
                    // changes that succeeded.
                    socketManager?.emit("GetAdminRemoveAddedDetails",json)
                }
                else{
                    CustomData.showToast(
                        context ,
                        "Something went wrong. Please try after sometime."
                    )
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CustomData.showToast(
                    context ,
                    "Something went wrong. Please try after sometime."
                )
            }
        })
    }

    /**
     * Removes one member through the server. The packet holds a one-item list with the member's
     * id, the acting user's id and the groupId.
     */
    override fun removeUserFromGroup(context: Context, selectedUserData: SelectedContactDetails) {
        val removeFromGroupPacket = RemoveUserFromGroupRequestPacket(arrayListOf(selectedUserData.userId), userId!!, groupInfo!!.groupId)
        val jsonStr = Gson().toJson(removeFromGroupPacket)
        val retrofit = RetrofitClient3.getRetrofit()
        val service = retrofit!!.create<ApiService>(ApiService::class.java)
        val jsonBody = RequestBody.create("application/json".toMediaTypeOrNull(), jsonStr)
        service.removeUserFromGroup(jsonBody).enqueue(object : Callback<ResponseBody> {
            // Retrofit calls onResponse for any HTTP reply, so an error reply ends here; only
            // ResponseStatus 1 leads to the toast, the reload and the notice.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A null body, unreadable JSON or a missing field all map to status 0 and so to
                // the error toast.
                val rStatus = try { JSONObject(response.body()!!.string()).getInt("ResponseStatus") } catch (e: Exception) { 0 }
                if (rStatus != 1) {
                    CustomData.showToast(
                        this@GroupInfoActivity,
                        "Something went wrong. Please try after sometime."
                    )
                    return
                }
                CustomData.showToast(
                    this@GroupInfoActivity,
                    "User removed."
                )
                // The reload runs as its own asynchronous request; the socket notice below is sent
                // without waiting for it.
                fetchGroupMembers()
                val json = JSONObject()
                val newUserEntry = JSONObject()
                // Under "userId" the notice carries the removed member's socketId, not the userId,
                // inside a one-item array; the name goes in a parallel array.
                val gSocketIds = JSONArray()
                gSocketIds.put(0, selectedUserData.socketId)

                val gUserNames = JSONArray()
                gUserNames.put(0, selectedUserData.userName)
                newUserEntry.put("userId",gSocketIds)
                newUserEntry.put("userName",gUserNames)
                json.put("newAddedUser", newUserEntry)
                json.put("flag", "removed")
                val groupDetails = JSONObject()
                groupDetails.put("groupName", groupInfo!!.groupName)
                groupDetails.put("groupId", groupInfo!!.groupId)
                // groupDetails.groupMembers holds only the removed member, and that first entry is
                // what GroupCreationListener reads as the removed user when a removal event
                // arrives.
                val groupMemberArray = JSONArray()
                val groupMembersEntry = JSONObject()
                groupMembersEntry.put("_id",selectedUserData._id)
                groupMembersEntry.put("isWebLogin",selectedUserData.isWebLogin)
                groupMembersEntry.put("userId",selectedUserData.userId)
                groupMembersEntry.put("userName",selectedUserData.userName)
                groupMembersEntry.put("createdAt",selectedUserData.createdAt)
                groupMembersEntry.put("socketId",selectedUserData.socketId)
                groupMembersEntry.put("isOnline",selectedUserData.isOnline)
                groupMembersEntry.put("lastSeen",selectedUserData.lastSeen)
                groupMembersEntry.put("userPrefrences",selectedUserData.userPrefrences)
                groupMembersEntry.put("selected",selectedUserData.selected)
                groupMembersEntry.put("profileImg",selectedUserData.profileImg)
                groupMembersEntry.put("isAdmin",selectedUserData.isAdmin)
                groupMemberArray.put(0,groupMembersEntry)
                groupDetails.put("groupMembers", groupMemberArray)
                json.put("groupDetails",groupDetails)
                if (socketManager != null) {
                    socketManager!!.emit("GetUserGroupDetails", json)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CustomData.showToast(
                    this@GroupInfoActivity,
                    "Something went wrong. Please try after sometime."
                )
            }
        })
    }


    /**
     * Sets addGroupMemberFlag for the selection screen, which onMAMResume clears again, and passes
     * the group together with the current member list.
     */
    fun openAddMemberScreen() {
        PreferenceHelper.putBoolean("addGroupMemberFlag",true)
        val startChatIntent = Intent(this@GroupInfoActivity, GroupChatContactSelectionActivity::class.java)
        startChatIntent.putExtra("selectedUserData", groupInfo)
        startChatIntent.putExtra("groupContactDetails", groupMembers)
        startActivity(startChatIntent)
    }

    /**
     * Leaves the group on the server. The JSON body is assembled by joining strings, so userId and
     * groupId are inserted exactly as they are.
     */
    fun exitGroup() {
        val retrofit = RetrofitClient3.getRetrofit()
        val service = retrofit!!.create<ApiService>(ApiService::class.java)
        val jsonBody = RequestBody.create("application/json".toMediaTypeOrNull(),
                "{\n" +
                "\"userId\":\"" + userId + "\",\n" +
                "\"groupId\":\"" + groupInfo!!.groupId + "\"\n" +
                "}")
        service.exitGroup(jsonBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val stringData = response.body()!!.string()
                    val resObj = JSONObject(stringData)
                    // The server's ResponseString is shown as the toast whatever the outcome.
                    val status = resObj.getString("ResponseString")

                    CustomData.showToast(
                            this@GroupInfoActivity,
                        status
                    )
                    // Stored as true before the screen closes; onMAMResume here does not reset it.
                    PreferenceHelper.putBoolean("exitGroupFlag", true)

                    // Only this user's own entry is sent, in the same removed shape that
                    // removeUserFromGroup uses, so other clients treat the exit as a removal.
                    for(idx in 0 until groupMembers!!.size){
                        if(groupMembers!![idx].userId == userId){
                            val json = JSONObject()
                            val newUserEntry = JSONObject()
                            val gSocketIds = JSONArray()
                            gSocketIds.put(0, groupMembers!![idx].socketId)

                            val gUserNames = JSONArray()
                            gUserNames.put(0, groupMembers!![idx].userName)
                            newUserEntry.put("userId",gSocketIds)
                            newUserEntry.put("userName",gUserNames)
                            json.put("newAddedUser", newUserEntry)
                            json.put("flag", "removed")
                            val groupDetails = JSONObject()
                            groupDetails.put("groupName", groupInfo!!.groupName)
                            groupDetails.put("groupId", groupInfo!!.groupId)
                            val groupMemberArray = JSONArray()
                            val groupMembersEntry = JSONObject()
                            groupMembersEntry.put("_id",groupMembers!![idx]._id)
                            groupMembersEntry.put("isWebLogin",groupMembers!![idx].isWebLogin)
                            groupMembersEntry.put("userId",groupMembers!![idx].userId)
                            groupMembersEntry.put("userName",groupMembers!![idx].userName)
                            groupMembersEntry.put("createdAt",groupMembers!![idx].createdAt)
                            groupMembersEntry.put("socketId",groupMembers!![idx].socketId)
                            groupMembersEntry.put("isOnline",groupMembers!![idx].isOnline)
                            groupMembersEntry.put("lastSeen",groupMembers!![idx].lastSeen)
                            groupMembersEntry.put("userPrefrences",groupMembers!![idx].userPrefrences)
                            groupMembersEntry.put("selected",groupMembers!![idx].selected)
                            groupMembersEntry.put("profileImg",groupMembers!![idx].profileImg)
                            groupMembersEntry.put("isAdmin",groupMembers!![idx].isAdmin)
                            groupMemberArray.put(0,groupMembersEntry)
                            groupDetails.put("groupMembers", groupMemberArray)
                            json.put("groupDetails",groupDetails)
                            if (socketManager != null) {
                                socketManager!!.emit("GetUserGroupDetails", json)
                            }
                        }
                    }
                }
                catch (ex:Exception){
                    ex.printStackTrace()
                }
                // The screen is closed whether or not the response could be handled.
                finish()
            }

            // On failure the screen stays open and nothing is emitted.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CustomData.showToast(
                        this@GroupInfoActivity,
                    "Something went wrong. Please try after sometime."
                )
            }
        })
    }

    /**
     * Reloads members and admins from the server. The reply's UpdatedGroupContacts is a string
     * holding a JSON array, and the first element's groupMembers and groupAdmins are strings
     * holding arrays, so each level is parsed separately.
     */
    fun fetchGroupMembers() {
        val retrofit = RetrofitClient3.getRetrofit()
        val service = retrofit!!.create<ApiService>(ApiService::class.java)
        val jsonBody = RequestBody.create("application/json".toMediaTypeOrNull(),
                "{\n" +
                "\"userId\":\"" + userId + "\",\n" +
                "\"groupId\":\"" + groupInfo!!.groupId + "\"\n" +
                "}")
        service.getGroupMemberList(jsonBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val stringData = response.body()!!.string()
                    val updatedGroupContacts = JSONObject(stringData).getString("UpdatedGroupContacts")
                    val groupData = JSONArray(updatedGroupContacts).getJSONObject(0)
                    val membersArray = JSONArray(groupData.getString("groupMembers"))
                    val adminsArray = JSONArray(groupData.getString("groupAdmins"))
                    val listType = object : TypeToken<ArrayList<SelectedContactDetails>>() {}.type
                    // Replaces the whole list. isAdmin starts from whatever the server put in each
                    // member and is only raised to 1 below, never lowered.
                    groupMembers = Gson().fromJson(membersArray.toString(), listType)
                    val participantsCount = findViewById<AppCompatTextView>(R.id.group_info_participants_count)
                    // Example: three members give "3 Participants".
                    participantsCount.text = groupMembers!!.size.toString() + " Participants"
                    Log.d("innerJsonArray", membersArray.toString())

                    // Mark the listed admins and enable the admin controls if the current user is one of them.
                    for (adminIdx in 0 until adminsArray.length()) {
                        for (memberIdx in 0 until groupMembers!!.size) {
                            // The admin entry is compared as an object, so it matches only when
                            // the array holds the id as a string equal to the member's userId.
                            // Example: admins ["u1"] with members u1 and u2 marks only u1.
                            if (adminsArray.get(adminIdx) == groupMembers!![memberIdx].userId) {
                                groupMembers!![memberIdx].isAdmin = 1
                                if (userId == groupMembers!![memberIdx].userId) {
                                    adminStatus = 1
                                    adminButton!!.visibility = View.VISIBLE
                                    adminButtonSecondary!!.visibility = View.VISIBLE
                                    // The reply can come before the menu is made; onCreateOptionsMenu
                                    // then shows the item from adminStatus.
                                    optionsMenu?.getItem(0)?.isVisible = true
                                    adapter!!.mode = 1
                                }
                            }
                        }
                    }
                    // The adapter gets the new list whatever the admin result; an exception
                    // anywhere above skips this redraw.
                    runOnUiThread {
                        adapter!!.refreshMembers(groupMembers!!, adapter!!)
                    }
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // On failure the previous list stays shown.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CustomData.showToast(
                        this@GroupInfoActivity,
                    "Something went wrong. Please try after sometime."
                )
            }
        })
    }

    /**
     * Inserts an empty row into external MediaStore images and gives its Uri to the camera as
     * EXTRA_OUTPUT, so the camera writes the full picture there; onMAMActivityResult reads it back
     * under request code 101.
     */
    fun openCamera() {
        imageSourceDialog.dismiss()
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "My Picture")
        values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera")
        cameraImageUri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        startActivityForResult(intent, requestCodeCamera)
    }

    /**
     * ACTION_PICK on external images returns the chosen item's Uri in the result data, which is
     * handled under request code 102.
     */
    fun openGallery() {
        imageSourceDialog.dismiss()
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                requestCodeGallery)
    }

    /**
     * Shrinks a bitmap so its larger side fits size, keeping the aspect ratio, and never enlarges
     * it. Example: 1000x500 with size 250 gives ratio min(0.25, 0.5) = 0.25 and a 250x125 result;
     * a 200x100 source gives ratio 1.25 and is returned unchanged.
     */
    fun scaleBitmap(source: android.graphics.Bitmap,  size: Float, filter: Boolean): android.graphics.Bitmap {
        val ratio = Math.min(size / source.width, size / source.height).toFloat()
        val width = Math.round(ratio * source.width)
        val height = Math.round(ratio * source.height)

        if (ratio >= 1) return source
        return android.graphics.Bitmap.createScaledBitmap(source, width, height, filter)
    }

    /**
     * Opens the crop screen with guidelines and a 1:1 ratio; its result comes back to
     * onMAMActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    fun startCrop(uri: Uri) {
        val builder = CropImage.activity(uri)
        builder.setGuidelines(CropImageView.Guidelines.ON)
        builder.setAspectRatio(1, 1)
        builder.start(this)
    }

    /**
     * Starts the picture flow from either admin button. Without the needed permissions it only
     * requests them, and the dialog can open later from onRequestPermissionsResult; with them it
     * opens the source dialog at once.
     */
    fun onEditGroupImageClicked() {
        try {
            permissionHelper!!.let {
                if (!it.hasPermissions()) {
                    permissionHelper!!.let {
                        it.requestPermissions()
                    }
                } else {
                    imageSourceDialog.show(supportFragmentManager, imageSourceDialog.tag)
                }
            }
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Uploads the picture as a PNG data URI inside JSON and shows the progress bar, which each
     * callback hides again.
     */
    fun uploadGroupPicture(base64Image: String?) {
        val progressBar = findViewById<ProgressBar>(R.id.group_info_icon_img_progress_bar)
        progressBar.visibility = View.VISIBLE
        val jsonMediaType = "application/json".toMediaTypeOrNull()
        val jsonBody = RequestBody.create(jsonMediaType,
                "{\n" +
                "    \"groupId\": \"" + groupInfo!!.groupId + "\",\n" +
                "    \"profilePic\": \"data:image/png;base64," + base64Image + "\"\n" +
                "}")

        val retrofit = RetrofitClient3.getRetrofit()
        val service = retrofit!!.create<ApiService>(ApiService::class.java)
        service.uploadGroupProfilePic(jsonBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                progressBar.visibility = View.GONE
                try {
                    val stringData = response.body()!!.string()
                    val resObj = JSONObject(stringData)
                    Log.d("Response", "" + response)

                    if (resObj.getString("ResponseStatus") == "1") {
                        CustomData.showToast(
                                this@GroupInfoActivity,
                            "Group Picture added successfully."
                        )
                        val progressBar = this@GroupInfoActivity.findViewById<ProgressBar>(R.id.group_info_icon_img_progress_bar)
                        progressBar.visibility = View.GONE
                        // Set before the reload so the socket echo of this change does not reload
                        // the picture a second time.
                        groupImageUpdated = true
                        Picasso.with(this@GroupInfoActivity).invalidate(groupImagePath)
                        Picasso.with(this@GroupInfoActivity).load(groupImagePath).apply {
                            fit()
                            placeholder(R.drawable.ic_groups_placeholder)
                            error(R.drawable.ic_groups_placeholder)
                            into(findViewById<AppCompatImageView>(R.id.group_info_app_bar_image))
                        }
                    }
                    else {
                        CustomData.showToast(
                            this@GroupInfoActivity,
                            "Could not save Profile Picture. Please try again later."
                        )
                    }
                    // Other members are told about the new picture in every case.
                    val json = JSONObject()
                    json.put("groupId", groupInfo!!.groupId)
                    json.put("groupName", groupInfo!!.groupName)
                    val membersSocketIds = JSONArray()
                    // With no member list, the socket notice is skipped.
                    if (groupMembers == null)
                        return
                    for(idx in 0 until groupMembers!!.size){
                        // Example: members with socket ids s1 and s2 give ["s1","s2"].
                        membersSocketIds.put(idx, groupMembers!![idx]?.socketId)
                    }
                    json.put("membersSocketId", membersSocketIds)
                    socketManager?.emit("updategroupprofile", json)
                }
                catch (ex: java.lang.Exception){
                    ex.printStackTrace()
                    CustomData.showToast(
                        this@GroupInfoActivity,
                        "Could not save Profile Picture. Please try again later."
                    )
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("Response", "" + t.message)
                progressBar.visibility = View.GONE
                CustomData.showToast(
                    this@GroupInfoActivity,
                    "Could not save Profile Picture. Please try again later."
                )
            }
        })
    }

    /**
     * Hides the add-member item unless adminStatus is 1, so the menu matches the admin state known
     * when it was built.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.group_members_menu, menu)
        optionsMenu = menu
        optionsMenu!!.findItem(R.id.item_add_group_member).isVisible = if (adminStatus == 1) true else false
        return true
    }

    /**
     * Drives the picture flow: camera and gallery results go to the crop screen, and the crop
     * result is scaled, shown, encoded and uploaded.
     */
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onMAMActivityResult(requestCode, resultCode, data)
        var uri: Uri? = null
        if (requestCode == requestCodeCamera) {
            if (resultCode != Activity.RESULT_OK)
                return
            // Reads the full camera picture from the row made in openCamera; insertImage then
            // stores it again and returns a new content Uri string for the crop screen.
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, cameraImageUri)
            uri = Uri.parse(MediaStore.Images.Media.insertImage(contentResolver, bitmap, "Title", null))
        } else if (requestCode == requestCodeGallery) {
            if (resultCode != Activity.RESULT_OK)
                return
            // With RESULT_OK, the gallery result is expected to carry data and a Uri, and both are
            // asserted non-null.
            data!!
            uri = data.data!!
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            // A crop error is logged and the flow stops; a cancelled crop also stops without any
            // upload.
            if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Log.d("Response", "" + result?.error)
                return
            }
            if (resultCode != Activity.RESULT_OK)
                return
            uri = result.uri ?: return

            val cropBmp = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            // Example: a 1000x1000 crop becomes 250x250 before upload, and a crop already within
            // 250 pixels stays as it is.
            val resizedBitmap = scaleBitmap(cropBmp, 250f, true)
            findViewById<AppCompatImageView>(R.id.group_info_app_bar_image)!!.setImageBitmap(resizedBitmap)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality of 100 has no effect; NO_WRAP keeps the Base64 on
            // one line so it can sit inside a JSON string.
            resizedBitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            val encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP)
            uploadGroupPicture(encoded)
            Log.d("Response", "" + encoded)
            return
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            val result = CropImage.getActivityResult(data)
            val error = result.error
            Log.d("Response", "" + error)
            return
        } else {
            return
        }

        // Only the camera and gallery branches reach this point, each with a non-null uri.
        startCrop(uri!!)
    }

    /**
     * Order matters here. Views are found before they are used, and socket listeners are
     * registered before groupInfo is read, so listeners that check groupInfo for null return if an
     * event arrives early. The adapter also exists before fetchGroupMembers can reply.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setContentView(R.layout.activity_group_info)
        val toolbar = findViewById<Toolbar>(R.id.group_info_toolbar)
        headerView = findViewById<HeaderView>(R.id.header_view)
        stickyHeaderView = findViewById<HeaderView>(R.id.sticky_header_view)
        adminButton = headerView!!.findViewById<ImageButton>(R.id.item_admin_button)
        adminButtonSecondary = stickyHeaderView!!.findViewById<ImageButton>(R.id.item_admin_button)

        appBarLayout = findViewById<AppBarLayout>(R.id.group_info_app_bar)
        setSupportActionBar(toolbar)
        // The up arrow comes back as android.R.id.home in onOptionsItemSelected, which closes the
        // screen.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        findViewById<CollapsingToolbarLayout>(R.id.group_info_collapsing_toolbar).setContentScrimColor(
            ContextCompat.getColor(this, R.color.colorPrimary))
        findViewById<CollapsingToolbarLayout>(R.id.group_info_collapsing_toolbar).setStatusBarScrimColor(
            ContextCompat.getColor(this, R.color.colorPrimary))

        // MyApplication holds the shared socket as chatClient; if it is null, every on, off and
        // emit call in this class is skipped.
        application = (getApplication() as MyApplication?)!!
        socketManager = application?.chatClient
        userPrefsListener = UserPrefsListener()
        socketManager?.on("RESPONSE:updateuserpreference", userPrefsListener)
        groupCreationListener = GroupCreationListener()
        socketManager?.on("RESPONSE:updateUserForGroupCReation", groupCreationListener)
        groupProfileListener = GroupProfileListener()
        socketManager?.on("RESPONSE:updategroupprofile", groupProfileListener)
        addMessageListener = AddMessageListener()
        socketManager?.on("RESPONSE:add-message", addMessageListener)
        newMessageListener = NewMessageListener()
        socketManager?.on("RESPONSE:NewMessageInGroup", newMessageListener)
        adminChangeListener = AdminChangeListener()
        socketManager?.on("RESPONSE:GetAdminRemoveAddedDetails", adminChangeListener)

        val intent = intent
        // The group extra is required: the !! uses below end onMAMCreate with an exception if it
        // is missing.
        groupInfo = intent.getParcelableExtra("selectedUserData")
        appBarLayout!!.addOnOffsetChangedListener(this)
        permissionHelper = PermissionHelper(this)
        headerView!!.setTitleText(groupInfo!!.groupName)
        stickyHeaderView!!.setTitleText(groupInfo!!.groupName)
        // The title is drawn by the two header views, so the action bar title is left blank.
        supportActionBar!!.setTitle("")
        groupMembers = ArrayList()
        val s_key: String? = PreferenceHelper.getString("s_userIdKey")
        // The stored user id is trimmed before it is compared with any member's userId.
        userId = s_key!!.trim().toString()

        // Gives "<stored base>/groupImages/groupProfilepic-<groupId>.png", the same string that is
        // later invalidated and reloaded after picture changes.
        groupImagePath = SharedPrefs.getString(MyApplication.getAppContext(), "MeChat", "") + "/" + "groupImages/groupProfilepic-" + groupInfo?.groupId + ".png"
        Picasso.with(this).load(groupImagePath).apply {
            fit()
            placeholder(R.drawable.ic_groups_placeholder)
            error(R.drawable.ic_groups_placeholder)
            into(findViewById<AppCompatImageView>(R.id.group_info_app_bar_image))
        }

        // Takes the first adminStatus from the intent's member list; the server reply may raise it
        // later, since only fetchGroupMembers sees groupAdmins.
        for (idx in 0 until groupInfo!!.groupMembers!!.size){
            if (userId == groupInfo!!.groupMembers!![idx]!!.userId){
                adminStatus = groupInfo!!.groupMembers!![idx]!!.isAdmin
            }
        }

        findViewById<RecyclerView>(R.id.group_info_group_member_list_recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.group_info_group_member_list_recyclerView)
                .addItemDecoration(DividerItemDecoration(this, 1))
        // The adapter starts on the empty groupMembers list with adminStatus as its mode, and
        // fetchGroupMembers fills it.
        adapter = GroupMemberListAdapter(this,groupMembers!!, userId!!, this, this, this, adminStatus)
        findViewById<RecyclerView>(R.id.group_info_group_member_list_recyclerView).adapter = adapter
        fetchGroupMembers()
        // This sets the initial visibility from the intent's data; fetchGroupMembers and admin
        // events adjust it later.
        if (adminStatus == 1){
            adminButton!!.visibility = View.VISIBLE
            adminButtonSecondary!!.visibility = View.VISIBLE
        }
        else{
            adminButton!!.visibility = View.GONE
            adminButtonSecondary!!.visibility = View.GONE
        }
        findViewById<AppCompatTextView>(R.id.group_info_exit_group_txt).setOnClickListener {
            exitGroup()
        }

        adminButton!!.setOnClickListener {
            onEditGroupImageClicked()
        }

        adminButtonSecondary!!.setOnClickListener {
            onEditGroupImageClicked()
        }
    }

    /**
     * Each off gets the same listener instance that was given to on in onMAMCreate, so only this
     * screen's handlers are removed from the shared socket.
     */
    override fun onMAMDestroy() {
        super.onMAMDestroy()
        try {
            socketManager?.off("RESPONSE:updateuserpreference",userPrefsListener)
            socketManager?.off("RESPONSE:updateUserForGroupCReation",groupCreationListener)
            socketManager?.off("RESPONSE:updategroupprofile",groupProfileListener)
            socketManager?.off("RESPONSE:add-message",addMessageListener)
            socketManager?.off("RESPONSE:NewMessageInGroup",newMessageListener)
            socketManager?.off("RESPONSE:GetAdminRemoveAddedDetails",adminChangeListener)
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }
    }
    override fun onMAMResume() {
        super.onMAMResume()
        // Clears the flag set by openAddMemberScreen once this screen is back in front.
        PreferenceHelper.putBoolean("addGroupMemberFlag", false)
        // Reloading on every resume picks up members added on the selection screen.
        fetchGroupMembers()
        // Only the add-message check decides; if it has no listeners, both message listeners are
        // attached again. The !! requires socketManager to be non-null here.
        if (socketManager?.hasListeners("RESPONSE:add-message")!! != true){
            socketManager?.on("RESPONSE:add-message", addMessageListener)
            socketManager?.on("RESPONSE:NewMessageInGroup", newMessageListener)
        }
        // groupInfo is reset from the same intent extra, so after a resume it always matches the
        // launch extra.
        groupInfo = intent.getParcelableExtra("selectedUserData")
    }

    /**
     * Up navigation closes the screen and the add item opens the selection screen; both still pass
     * through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        else if (id == R.id.item_add_group_member)
            openAddMemberScreen()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a tap dialog from adminStatus and the tapped member's isAdmin. An admin tapping a
     * non-admin gets Make Admin, Remove, Message and View; every other case gets Message and View.
     * The index numbers in each when follow the order of its array.
     */
    override fun onMemberSelected(context: Context, element: View, selectedContactDetails: SelectedContactDetails) {
        val item_admin_button = AlertDialog.Builder(this)
        val isAdmin = if (adminStatus == 1) true else false
        if (isAdmin) {
            if(selectedContactDetails.isAdmin==1){
                item_admin_button.setItems(arrayOf<CharSequence>("Message " + selectedContactDetails.userName , "View " + selectedContactDetails.userName), DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        0 -> {
                            val chatIntent = Intent(context, ChatActivity::class.java)
                            // The chat and info screens get a ContactListRespObject built from the
                            // member's fields, with null in the third slot and "", "" and 0 as the
                            // last three.
                            chatIntent.putExtra("selectedUserData", ContactListRespObject(selectedContactDetails._id, selectedContactDetails.userId, null, selectedContactDetails.password, selectedContactDetails.userName, selectedContactDetails.createdAt, selectedContactDetails.socketId, selectedContactDetails.isOnline, selectedContactDetails.lastSeen, selectedContactDetails.userPrefrences, "", "", 0))
                            startActivity(chatIntent)
                        }
                        1 -> {
                            val intent = Intent(context, ContactInfoActivity::class.java)
                            intent.putExtra("selectedUserData", ContactListRespObject(selectedContactDetails._id, selectedContactDetails.userId, null, selectedContactDetails.password, selectedContactDetails.userName, selectedContactDetails.createdAt, selectedContactDetails.socketId, selectedContactDetails.isOnline, selectedContactDetails.lastSeen, selectedContactDetails.userPrefrences, "", "", 0))
                            startActivity(intent)

                        }
                    }
                })
            }
            else{
                item_admin_button.setItems(arrayOf<CharSequence>("Make " + selectedContactDetails.userName + " Admin", "Remove  " + selectedContactDetails.userName, "Message " + selectedContactDetails.userName, "View " + selectedContactDetails.userName), DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        0 -> {
                            changeAdminStatus(this@GroupInfoActivity, "add",selectedContactDetails.userId, selectedContactDetails.userName)
                        }
                        1 -> {
                            removeUserFromGroup(this@GroupInfoActivity, selectedContactDetails)
                        }
                        2 -> {
                            val chatIntent = Intent(context, ChatActivity::class.java)
                            chatIntent.putExtra("selectedUserData", ContactListRespObject(selectedContactDetails._id, selectedContactDetails.userId, null, selectedContactDetails.password, selectedContactDetails.userName, selectedContactDetails.createdAt, selectedContactDetails.socketId, selectedContactDetails.isOnline, selectedContactDetails.lastSeen, selectedContactDetails.userPrefrences, "", "", 0))
                            startActivity(chatIntent)
                        }
                        3 -> {
                            val intent = Intent(context, ContactInfoActivity::class.java)
                            intent.putExtra("selectedUserData", ContactListRespObject(selectedContactDetails._id, selectedContactDetails.userId, null, selectedContactDetails.password, selectedContactDetails.userName, selectedContactDetails.createdAt, selectedContactDetails.socketId, selectedContactDetails.isOnline, selectedContactDetails.lastSeen, selectedContactDetails.userPrefrences, "", "", 0))
                            startActivity(intent)
                        }
                    }
                })
            }
        }
        else {
            item_admin_button.setItems(arrayOf<CharSequence>("Message " + selectedContactDetails.userName, "View " + selectedContactDetails.userName), DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    0 -> {
                        val chatIntent = Intent(context, ChatActivity::class.java)
                        chatIntent.putExtra("selectedUserData", ContactListRespObject(selectedContactDetails._id, selectedContactDetails.userId, null, selectedContactDetails.password, selectedContactDetails.userName, selectedContactDetails.createdAt, selectedContactDetails.socketId, selectedContactDetails.isOnline, selectedContactDetails.lastSeen, selectedContactDetails.userPrefrences, "", "", 0))
                        startActivity(chatIntent)
                    }
                    1 -> {
                        val intent = Intent(context, ContactInfoActivity::class.java)
                        intent.putExtra("selectedUserData", ContactListRespObject(selectedContactDetails._id, selectedContactDetails.userId, null, selectedContactDetails.password, selectedContactDetails.userName, selectedContactDetails.createdAt, selectedContactDetails.socketId, selectedContactDetails.isOnline, selectedContactDetails.lastSeen, selectedContactDetails.userPrefrences, "", "", 0))
                        startActivity(intent)
                    }
                }
            })
        }
        item_admin_button.show()
    }

    /**
     * Only request code 5 is handled. The first grant result is read as camera, and write storage
     * is found by its position in permissions; if it is absent, getOrNull(-1) gives null and
     * counts as denied. Example: [CAMERA, WRITE_EXTERNAL_STORAGE] with both granted opens the
     * source dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 5) {
            if (grantResults.isNotEmpty()) {
                val cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val writeExternalFile = grantResults.getOrNull(permissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED
                if (cameraPermission && writeExternalFile) {
                    imageSourceDialog.show(supportFragmentManager, imageSourceDialog.tag)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    permissionHelper!!.showPermissionRationale("Please allow Camera and Storage permission", DialogInterface.OnClickListener { _, _ ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), 5)
                    })
                }
            }
        }
    }

}
