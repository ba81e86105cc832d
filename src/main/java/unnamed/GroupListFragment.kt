package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.mechat.GroupChatContactSelectionActivity
import com.torvirel.meconnect.mechat.MainActivity
import com.torvirel.meconnect.mechat.ProfileActivity
import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject
import org.json.JSONArray
import org.json.JSONObject
import androidx.recyclerview.widget.DividerItemDecoration
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URLDecoder

class GroupListFragment : Fragment() {


    private var application: MyApplication? = null
    /* All Groups */
    private var groupList: ArrayList<GroupListResponseObject>? = null
    /* Groups restored into the list when the search is closed */
    private var filteredGroupList: ArrayList<GroupListResponseObject>? = null
    private var groupAdapter: GroupListAdapter? = null
    private var isFiltering = false
    private var isRefreshPending = false
    private var isRemovePending = false
    private var isAddPending = false
    private var isLoaded = false
    private var hasNewMessage = false
    private var searchView: androidx.appcompat.widget.SearchView? = null
    private var searchMenuItem: MenuItem? = null
    private var toolbar: Toolbar? = null
    private var tabLayout: TabLayout? = null
    private var addMenuItem: MenuItem? = null
    private var profileMenuItem: MenuItem? = null
    private var socketManager: Socket? = null
    private var userId: String? = null
    private var addedGroupIds: MutableList<String> = mutableListOf()
    private var pendingGroupIds: MutableList<String> = mutableListOf()
    private var removedUserIds: MutableList<String> = mutableListOf()

    private val groupListListener = object : Emitter.Listener{
        override fun call(vararg args: Any?) {
            try {
                val data: JSONObject = args[0] as JSONObject
                Log.d("Group-List", data.toString())
                val typeToken = GroupListTypeToken()
                groupList = Gson().fromJson(data.getJSONArray("ResponseObject").toString(), typeToken.type)
                groupList!!.let {
                    it.sortWith(LastMessageTimeAscComparator())
                    it.reverse()
                    /* Assign unread counter */
                    for(i in 0 until it.size) {
                        for(ii in 0 until application!!.getGroupList().size) {
                            if(it[i].groupId.equals(application!!.getGroupList()[ii].groupId))
                            {
                                it[i].unreadCount=application!!.getGroupList()[ii].unreadCount
                            }
                        }
                    }
                    application!!.setGroupList(it)
                    filteredGroupList = it
                    Log.d("Group-List", it.toString())
                    (context as Activity).runOnUiThread { requireView().findViewById<ProgressBar>(R.id.group_list_progress_bar).setVisibility(View.GONE) }
                    (context as Activity).runOnUiThread { groupAdapter!!.replaceGroups(groupList!!,groupAdapter!!) }
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val groupProfileListener = object : Emitter.Listener{
        override fun call(vararg args: Any?) {
            try {
                val data: JSONObject = args[0] as JSONObject
                val tempId = data.getJSONObject("ResponseObject").getString("groupId")
                addedGroupIds.add(tempId)
                groupList!!.let {
                    for (i in 0 until it.size) {
                        if (groupList!![i].groupId == tempId) {
                            if(isFiltering) {
                                /* Refresh when the user is in the filtering stage*/
                                isRefreshPending = true
                            }else {
                                (context as Activity).runOnUiThread { groupAdapter!!.updateGroup(groupList!![i], groupAdapter!!, i) }
                            }
                        }
                    }
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private val memberUpdateListener = object : Emitter.Listener{
        override fun call(vararg args: Any?) {
            try {
                val data: JSONObject = args[0] as JSONObject
                val responseObj = JSONObject(data.getString("ResponseObject"))
                val flag = responseObj.getString("flag")
                val groupDetails = JSONObject(responseObj.getString("groupDetails"))
                val tempId = groupDetails.getString("groupId")
                val groupMembers: JSONArray = groupDetails.getJSONArray("groupMembers")
                pendingGroupIds.add(tempId)
                if(flag == "removed") {
                    val user = JSONObject(groupMembers.get(0).toString())
                    val tempUserId=user.getString("userId")
                    removedUserIds.add(tempUserId)
                    groupList!!.let {
                        for (i in 0 until it.size) {
                            if (groupList!![i].groupId == tempId && userId == tempUserId) {
                                if(isFiltering) {
                                    /* Refresh when the user is in the filtering stage*/
                                    isRemovePending = true
                                }else {
                                    /* Re-fetch group list*/
                                    requestGroupList(userId!!)
                                }
                            }
                            else if(groupList!![i].groupId ==tempId)
                            {
                                (context as Activity).runOnUiThread {
                                    for (p in 0 until groupList!![i].groupMembers!!.size ) {
                                        if(groupList!![i].groupMembers!![p].userId ==tempUserId)
                                        {
                                            groupList!![i].groupMembers!!.removeAt(p)
                                            break
                                        }
                                    }
                                    for(e in 0 until application!!.getGroupList().size)
                                    {
                                        if(groupList!![i].groupId==application!!.getGroupList()[e].groupId)
                                        {
                                            for (p in 0 until application!!.getGroupList()[e].groupMembers!!.size ) {
                                                if(application!!.getGroupList()[e].groupMembers!![p].userId ==tempUserId)
                                                {
                                                    application!!.getGroupList()[e].groupMembers!!.removeAt(p)
                                                    return@runOnUiThread
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else if (flag == "added") {
                    if(isFiltering) {
                        /* Refresh when the user is in the filtering stage*/
                        isAddPending = true
                    }else {
                        /* Re-fetch group list*/
                        requestGroupList(userId!!)
                    }
                }
                Log.d("onGroupCReation", responseObj.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val newMessageListener = object : Emitter.Listener{
        override fun call(vararg args: Any?) {
            Log.d("Response", "onAddGroupMessageEvent")
            val data: JSONObject = args[0] as JSONObject
            Log.d("Response", "" + data)
            val response = data.getJSONObject("ResponseObject")
            val text = URLDecoder.decode(response.getString("text"), "UTF-8")
            groupList.let {
                for (i in 0 until groupList!!.size) {
                    if (groupList!![i].groupId == response.optString("roomToJoin")) {
                        if (PreferenceHelper.getString(AppConfig.currentRoomKey()) == response.optString("roomToJoin")) {
                            groupList!![i].groupLastMessage = text
                        } else {
                            groupList!![i].unreadCount += 1
                            groupList!![i].groupLastMessage = text
                        }
                        groupList!![i].lastMessageTimestamp=response.getString("timestamp")
                    }
                }
            }
            if (isFiltering) {
                /* Refresh when the user is in the filtering stage*/
                hasNewMessage = true
            } else {
                groupList!!.sortWith(LastMessageTimeDescComparator())
                groupList!!.reverse()
                filteredGroupList = groupList
                activity?.runOnUiThread {
                    if (groupList!!.size > 0) {
                        groupAdapter!!.refreshGroups(groupList!!,groupAdapter!!)
                    }
                }
            }
        }
    }

    private fun requestGroupList(currentUserId: String) {
        socketManager?.emit("GetChatRoomsForUser", currentUserId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.group_list_menu, menu)
        searchMenuItem = menu.findItem(R.id.group_list_menu_search)
        addMenuItem = menu.findItem(R.id.group_list_menu_add)
        profileMenuItem = menu.findItem(R.id.group_list_menu_profile)
        searchMenuItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                animateToolbar(1, true, true)
                tabLayout?.let { TabLayoutUtils.setEnabled(it, false) }
                addMenuItem?.let { it.isVisible = false }
                profileMenuItem?.let { it.isVisible = false }
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                groupList!!.clear()
                groupList!!.addAll(filteredGroupList!!)
                Log.d("Response", "" + groupList!!.size)
                if (searchMenuItem!!.isActionViewExpanded) {
                    animateToolbar(3, false, false)
                }
                tabLayout?.let { TabLayoutUtils.setEnabled(it, true) }
                addMenuItem?.let { it.isVisible = true }
                profileMenuItem?.let { it.isVisible = true }
                return true
            }
        })

        /* Get the search view of the search menu item*/
        searchView = searchMenuItem!!.actionView as androidx.appcompat.widget.SearchView

        searchView?.let {
            it.isFocusable = true
            it.maxWidth = Int.MAX_VALUE
        }
        try {
            searchView!!.let {
                it.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String): Boolean {
                        groupAdapter!!.filter.filter(newText)
                        groupAdapter!!.notifyDataSetChanged()
                        isFiltering = true
                        if (newText == "") {
                            isFiltering = false
                            try {
                                Thread {
                                    (context as Activity).runOnUiThread {
                                        if (isRemovePending) {
                                            /* Re-fetch group list*/
                                            for (i in 0 until (removedUserIds).size) {
                                                if (userId == removedUserIds[i]) {
                                                    requestGroupList(userId!!)
                                                    isAddPending = false
                                                }
                                            }
                                            pendingGroupIds.clear()
                                            isRemovePending = false
                                        } else if (isAddPending) {
                                            /* Re-fetch group list*/
                                            requestGroupList(userId!!)
                                            isAddPending = false
                                        } else if (isRefreshPending) {
                                            for (i in 0 until (groupList!!).size) {
                                                for (ii in 0 until (addedGroupIds).size) {
                                                    if (groupList!![i].groupId == addedGroupIds[ii]) {
                                                        (context as Activity).runOnUiThread { groupAdapter!!.updateGroup(groupList!![i], groupAdapter!!, i) }
                                                    }
                                                }
                                            }
                                            addedGroupIds.clear()
                                            isRefreshPending = false
                                        } else if (hasNewMessage) {
                                            groupList!!.sortWith(LastMessageTimeSortComparator())
                                            groupList!!.reverse()
                                            filteredGroupList = groupList
                                            (context as Activity).runOnUiThread {
                                                if (groupList!!.size > 0) {
                                                    groupAdapter!!.refreshGroups(groupList!!,groupAdapter!!)
                                                }
                                            }
                                        }
                                    }
                                }.start()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        return false
                    }

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        isFiltering = true
                        return true
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        searchView!!.findViewById<ImageView>(R.id.search_close_btn)
            .setOnClickListener {
                searchView!!.setQuery("", false) //clear search field
                groupList!!.clear()
                groupList!!.addAll(filteredGroupList!!)
                Log.d("Response", "" + groupList!!.size)
            }
    }

    private fun resolveThemeColor(context: Context, attr: Int): Int {
        val theme = context.theme
        val typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
        val returnData = typedArray.getColor(0, 0)
        typedArray.recycle()
        return returnData
    }

    private fun isRtlLayout(resources: Resources): Boolean {
        return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    private fun animateToolbar(numberOfMenuIcon: Int, isSearchOpened: Boolean,
                               removeElevation: Boolean) {
        val width = resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon / 2

        toolbar!!.setBackgroundColor(
                ContextCompat.getColor(
                        activity!!.baseContext, R.color.white
                )
        )

        var xPos = toolbar!!.width - (if (isSearchOpened) resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) else 0) - width
        val finalRadius = xPos.toFloat()
        val xEndPos: Int
        if (isRtlLayout(resources)) {
            xEndPos = toolbar!!.width - xPos
        } else {
            xEndPos = xPos
        }

        val anim: Animator
        if (!removeElevation) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                val sa = AlphaAnimation(1.0f, 0.0f)
                val ta = TranslateAnimation(0f,
                        0f,
                        0f,
                        (-toolbar!!.height).toFloat())

                val set = AnimationSet(true)
                set.addAnimation(sa)
                set.addAnimation(ta)
                set.duration = 220
                set.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {

                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {
                        toolbar!!.setBackgroundColor(
                                resolveThemeColor(
                                        activity!!.baseContext, R.attr.colorPrimary
                                )
                        )
                    }
                })

                toolbar!!.startAnimation(set)

                return
            }
            anim = ViewAnimationUtils.createCircularReveal(
                    toolbar,
                    xEndPos, toolbar!!.height / 2, finalRadius, 0f
            )

            anim.duration = 250
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    toolbar!!.setBackgroundColor(
                            resolveThemeColor(
                                    activity!!.baseContext, R.attr.colorPrimary
                            )
                    )
                }
            })

        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                val ta = TranslateAnimation(0f,
                        0f,
                        (-toolbar!!.height).toFloat(), 0f)

                ta.duration = 220
                toolbar!!.clearAnimation()
                toolbar!!.startAnimation(ta)
                return
            }
            anim = ViewAnimationUtils.createCircularReveal(
                    toolbar,
                    xEndPos, toolbar!!.height / 2, 0f, finalRadius
            )

            anim.duration = 250
        }

        anim.start()
    }

    private fun initViews(){
        try {
            application = activity!!.application as MyApplication
            toolbar = (getActivity() as MainActivity?)?.findViewById<Toolbar>(R.id.home_toolbar)
            tabLayout = (getActivity() as MainActivity?)?.findViewById(R.id.sliding_tabs)
            socketManager = (getActivity() as MainActivity?)!!.socketInstance
            socketManager?.on("RESPONSE:GetChatRoomsForUser", groupListListener)
            socketManager?.on("RESPONSE:updategroupprofile", groupProfileListener)
            socketManager?.on("RESPONSE:updateUserForGroupCReation", memberUpdateListener)
            socketManager?.on("RESPONSE:NewMessageInGroup", newMessageListener)
            userId!!.let {
                requestGroupList(userId!!)
                groupList = ArrayList()
                filteredGroupList = ArrayList()
                isLoaded = true
                requireView().findViewById<RecyclerView>(R.id.group_list_rv).setLayoutManager(LinearLayoutManager(activity!!.getApplication()))
                requireView().findViewById<RecyclerView>(R.id.group_list_rv).addItemDecoration(
                    DividerItemDecoration(activity as FragmentActivity, LinearLayoutManager.VERTICAL)
                )
                groupAdapter = GroupListAdapter(activity as FragmentActivity, groupList!!, this)
                requireView().findViewById<RecyclerView>(R.id.group_list_rv).setAdapter(groupAdapter)
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        /* Add options menu in the fragment*/
        setHasOptionsMenu(true)
        /* Inflate the layout for this fragment*/
        return inflater.inflate(R.layout.layout_group_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (NetworkUtils.isConnected(activity)) {
           userId=
               PreferenceHelper.getString("s_userIdKey").trim()
            Handler().postDelayed(Runnable { initViews() }, 500)
        }
        else {

            CustomData.showMessage(activity
                ,  getString(R.string.msg_networkerror))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            socketManager?.off("RESPONSE:GetChatRoomsForUser", groupListListener)
            socketManager?.off("RESPONSE:updategroupprofile", groupProfileListener)
            socketManager?.off("RESPONSE:updateUserForGroupCReation", memberUpdateListener)
            socketManager?.off("RESPONSE:NewMessageInGroup", newMessageListener)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when(id)
        {
            R.id.group_list_menu_add -> startActivity(Intent(context, GroupChatContactSelectionActivity::class.java))
            R.id.group_list_menu_profile ->startActivity(Intent(context, ProfileActivity::class.java))

        }
        return true
    }

    override fun onResume() {
        super.onResume()
        PreferenceHelper.putEncrypted(AppConfig.currentRoomKey(), "")
        if(isLoaded) {
            groupList = application!!.getGroupList()
            groupList!!.sortWith(LastMessageTimeReverseComparator())
            groupList!!.reverse()
            filteredGroupList = groupList
            if(activity != null){
                this.activity!!.runOnUiThread {
                    if (groupList!!.size > 0) {
                        groupAdapter!!.refreshGroups(groupList!!,groupAdapter!!)
                    }
                }
            }
        }
    }
}
