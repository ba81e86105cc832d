/*
 * Shows the chat home screen: three swipeable tabs (chat list, groups, transcripts) and a floating
 * button that changes with the tab. It also logs the user in to the chat server when the screen is
 * created. onMAMCreate calls initViews, which takes the shared socket from MyApplication and
 * starts the network check and REST login. It then builds the pager and tabs and wires the page
 * and button listeners. The login runs in the background and fills userId when the response
 * arrives. Pressing back emits a socket logout and disconnects, but only while
 * MyApplication.chatClient is set.
 */
package com.torvirel.meconnect.mechat

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.mechat.helpers.ApiService
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.GroupListFragment
import unnamed.ChatListFragment
import unnamed.TranscriptFragment
import unnamed.MainPagerAdapter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import unnamed.NetworkUtils
import okhttp3.RequestBody
import okhttp3.ResponseBody
import unnamed.PreferencesStore
import unnamed.RetrofitClient3
import io.socket.client.Socket

class MainActivity : MAMAppCompatActivity() {

    var pager: ViewPager? = null
    private var contactFab: FloatingActionButton? = null
    private var groupFab: FloatingActionButton? = null
    var tabLayout: TabLayout? = null
    /**
     * Taken from the application's socket in initViews; the setter is private, so other classes
     * can only read it.
     */
    var socketInstance: Socket? = null
        private set
    /**
     * Stays null until the asynchronous login response is parsed, and stays null if that response
     * fails or cannot be parsed.
     */
    private var userId: String? = null

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setContentView(R.layout.home_activity)

        val toolbar = findViewById(R.id.home_toolbar) as Toolbar
        setSupportActionBar(toolbar)

        initViews()
    }

    private fun setupListeners() {
        pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The positions follow the add order in setupViewPager: 0 is Chat and shows the
            // contact button, 1 is Group and shows the group button, and 2 is Transcript and hides
            // both.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    contactFab!!.show()
                    groupFab!!.hide()
                } else if (position == 1) {
                    contactFab!!.hide()
                    groupFab!!.show()
                } else {
                    groupFab!!.hide()
                    contactFab!!.hide()
                }
            }
        })

        contactFab!!.setOnClickListener { startActivity(Intent(this@MainActivity, ContactsActivity::class.java)) }

        groupFab!!.setOnClickListener { startActivity(Intent(this@MainActivity, GroupChatContactSelectionActivity::class.java)) }

    }

    private fun initViews() {
        // The static chatClient and the field point to the same application socket; onBackPressed
        // uses a non-null chatClient as the sign that a logout is still owed.
        MyApplication.chatClient = (application as MyApplication).socketInstance
        socketInstance = (application as MyApplication).socketInstance

        //send login event to server
        checkNetworkAndLogin()

        val adapter = MainPagerAdapter(supportFragmentManager)
        pager = findViewById(R.id.pager) as ViewPager
        pager!!.setAdapter(adapter)

        tabLayout = findViewById(R.id.sliding_tabs) as TabLayout
        tabLayout!!.setupWithViewPager(pager)

        contactFab = findViewById(R.id.contactFab) as FloatingActionButton
        groupFab = findViewById(R.id.groupFab) as FloatingActionButton
        // setupViewPager replaces the empty adapter set above with one holding the three
        // fragments, so the tabs are linked again afterwards to take their titles from it.
        setupViewPager(pager!!)
        tabLayout!!.setupWithViewPager(pager)

        // Must run after the buttons are found, because the listeners dereference them with !!.
        setupListeners()
    }

    private fun checkNetworkAndLogin() {
        // When offline, only a toast is shown; nothing retries the login later.
        if(NetworkUtils.isNetworkAvailable(this)){
            // The catch only covers exceptions thrown while building and queuing the request;
            // network errors arrive in onFailure instead.
            try {
                login()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            CustomData.showToast(this, getString(R.string.connectInternetToUseThisModule))
        }
    }


    private fun login() {
        val userId = PreferencesStore.getEncrypted("s_userIdKey").trim()
        val password = PreferencesStore.getEncrypted("s_userIdKey").trim()
        val user = PreferencesStore.getEncrypted("s_nameKey").replace("%20", " ")

        // built with JSONObject so that quotes in the values are escaped
        val jsonString = JSONObject()
                .put("isWebLogin", 0)
                .put("userId", userId)
                .put("password", password)
                .put("userName", user)
                .toString()
        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), jsonString)
        val retrofit = RetrofitClient3.Companion.getRetrofit()
        val apiService = retrofit!!.create<ApiService>(ApiService::class.java!!)
        // enqueue returns at once, and Retrofit on Android runs these callbacks on the main
        // thread, so assigning the activity field here does not race with the UI.
        apiService.login(requestBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // A null body or missing keys throws here and is caught below, leaving userId
                    // and the stored preferences unchanged.
                    val jsonObj = JSONObject(response.body()!!.string())
                    val responseObj = jsonObj.getJSONObject("ResponseObject")

                    this@MainActivity.userId = responseObj.getString("userId")

                    if (responseObj.has("userPrefrences")) {
                        Log.d("Response", responseObj.getString("userPrefrences"))
                        val preferenceObj = responseObj.getJSONObject("userPrefrences")
                        // org.json returns the text "null" for a JSON null, so both checks are
                        // needed; for example, a statusMessage of null reads as "null" and the
                        // default is stored.
                        if (preferenceObj.getString("statusMessage") != "null" && !TextUtils.isEmpty(preferenceObj.getString("statusMessage"))) {
                            PreferencesStore.putEncrypted("Hey There!", preferenceObj.getString("statusMessage"))
                        } else {
                            PreferencesStore.putEncrypted("Hey There!", "Hey There!")
                        }

                        if (preferenceObj.getString("preferredLanguage") != "null" && !TextUtils.isEmpty(preferenceObj.getString("preferredLanguage"))) {
                            PreferencesStore.putEncrypted("en", preferenceObj.getString("preferredLanguage"))
                        } else {
                            PreferencesStore.putEncrypted("en", "en")
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Throwable", t.message)
            }
        })

    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = MainPagerAdapter(supportFragmentManager)
        adapter.add(ChatListFragment(), "Chat")
        adapter.add(GroupListFragment(), "Group")
        adapter.add(TranscriptFragment(), "Transcript")

        // A limit of 3 covers the two pages beside any page, so none of the three fragments is
        // destroyed while swiping.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = adapter
    }

    override fun onBackPressed() {
        if (MyApplication.chatClient != null) {
            val app = application as MyApplication
            val socket = app.socketInstance
            val logoutJSON = JSONObject()

            // Reads the id from preferences, not from the userId field, so the logout can be sent
            // even if the login response never arrived.
            logoutJSON.put("userId", PreferencesStore.getEncrypted("s_userIdKey"))

            socket.emit("logout", logoutJSON)
            socket.disconnect()
            // Clearing the reference stops a later back press from emitting a second logout on an
            // already disconnected socket.
            MyApplication.chatClient = null
        }
        super.onBackPressed()
    }
}
