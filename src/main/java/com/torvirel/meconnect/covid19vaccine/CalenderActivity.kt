/*
 * Lets the user enter a six-digit pincode, fetches the next seven days of vaccination sessions for
 * it, sorts the centers into 18+ and 45+ lists shown in two tabs, and manages a notification
 * subscription on a separate server. On creation the widgets are wired and the saved subscription
 * is fetched; if the user is subscribed, the pincode is filled in and Go is clicked for them. Go
 * builds calendarDays and then calls loadWeeklySlots, which reads calendarDays[0], so that order
 * is required. The response fills centers18 and centers45 through filterCenters before setupTabs
 * hands those same lists to the pager adapter. Submitting posts the subscription and re-reads the
 * status, and updateSubmitButton then locks or unlocks the form from statusResponse.
 */
package com.torvirel.meconnect.covid19vaccine

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.torvirel.meconnect.R
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.covid19vaccine.helpers.ApiSetu
import com.torvirel.meconnect.covid19vaccine.helpers.Base
import com.torvirel.meconnect.covid19vaccine.helpers.CalenderDisplayLogic
import com.torvirel.meconnect.covid19vaccine.helpers.Centers
import com.torvirel.meconnect.idCards.helper.RetrofitClientInstance
import unnamed.CalenderPagerAdapter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import unnamed.NotificationStatusResponse
import unnamed.PreferenceHelper
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CalenderActivity : MAMAppCompatActivity() {
    /**
     * Replaced each time setupPagerAdapter runs; setupTabs calls reset on the old one when slots
     * have already been loaded.
     */
    var pagerAdapter: CalenderPagerAdapter? = null
    /**
     * Last status body from the portal; updateSubmitButton reads its notification field to decide
     * whether the form is locked.
     */
    var statusResponse: NotificationStatusResponse? = null
    /**
     * Set by the TextWatcher on every change, including the programmatic setText of a saved
     * pincode, and null until the field first changes.
     */
    var pincodeLength: Int? = null
    /**
     * The checked flags follow checkbox clicks, and the notified flags follow the saved server
     * status.
     */
    var checked18: Boolean = false
    var checked45: Boolean = false
    var notified18: Boolean = false
    var notified45: Boolean = false

    //Flags
    var hasLoadedSlots: Boolean = false

    /**
     * Seven days built by buildCalendarDays; fullDate is "dd-MM-yyyy" and is compared with session
     * dates, and filterCenters sets each day's two flags.
     */
    var calendarDays = ArrayList<CalenderDisplayLogic>()
    /**
     * Centers with spare capacity for 18+ sessions in the week, each added once; the same list
     * object is passed to the pager adapter.
     */
    var centers18 = ArrayList<Centers>()
    var centers45 = ArrayList<Centers>()
    /**
     * Pincode from the saved subscription, copied into the input before the automatic search.
     */
    var pinCode = ""

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        // Must come before setupListeners, which looks up every widget by id.
        setContentView(R.layout.activity_calender)

        setupListeners()
        checkNotificationStatus()
    }

    /**
     * Precondition: calendarDays must be non-empty, because its first day is the start date sent
     * to the API.
     */
    public fun loadWeeklySlots(pincodeText: String) {
        // Derives a client from the shared Retrofit instance with its own base URL and a Gson
        // converter.
        val retrofit =
            RetrofitClientInstance.INSTANCE.getRetrofitInstance()!!.newBuilder()
                .baseUrl("https://cdn-api.co-vin.in/api/")
                .addConverterFactory(GsonConverterFactory.create()).build()
        val apiSetu = retrofit.create<ApiSetu>(ApiSetu::class.java)

        apiSetu.weeklyUpdate(pincode = pincodeText, date = calendarDays[0].fullDate)
            .enqueue(object : Callback<Base> {
                override fun onResponse(call: Call<Base>, response: Response<Base>) {
                    try {
                        Log.d("vaccine", "${response.body()}")
                        // A null body, as on an error status, shows the toast and leaves the
                        // initial loading views in place.
                        val centers: Base? = response.body()
                        if (centers != null) {
                            // Must run before setupTabs so the adapter receives lists that are
                            // already filled.
                            filterCenters(centers)
                            findViewById<AppCompatImageView>(R.id.initial_load_logo).visibility = View.GONE
                            findViewById<MaterialTextView>(R.id.initial_load_text).visibility = View.GONE
                            findViewById<MaterialTextView>(R.id.select_age_text).visibility = View.VISIBLE
                            findViewById<MaterialCardView>(R.id.age_switcher_layout).visibility = View.VISIBLE
                            findViewById<LinearLayoutCompat>(R.id.notification_options).visibility = View.VISIBLE
                            findViewById<MaterialButton>(R.id.bt_submit).visibility = View.VISIBLE
                            // hasLoadedSlots is still false on the first call, so tabs are added;
                            // later searches reset the adapter instead.
                            setupTabs()

                            hasLoadedSlots = true
                        } else {
                            CustomData.showToast(this@CalenderActivity, "It seems that Co-win Api isn't Responding. Please try after sometime")
                        }
                    } catch (e: Exception) {
                        // Any exception here is only printed, and hasLoadedSlots then stays
                        // unchanged.
                        e.printStackTrace()
                    }
                }

                // A transport failure only shows a toast; no views are revealed.
                override fun onFailure(call: Call<Base>, t: Throwable) {
                    Toast.makeText(
                        this@CalenderActivity,
                        "No details found, please write to helpdesk@example.com",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun checkNotificationStatus() {
        val retrofit = RetrofitClientInstance.INSTANCE.getRetrofitInstance()!!
            .newBuilder().baseUrl("https://portal.example/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        val apiSetu = retrofit.create<ApiSetu>(ApiSetu::class.java)

        // The status is looked up by the user id kept in preferences.
        val s_userIdKey = PreferenceHelper.getString("s_userIdKey").trim()
        val call: Call<NotificationStatusResponse> = apiSetu.getNotificationStatus(s_userIdKey)
        call.enqueue(object : Callback<NotificationStatusResponse> {
            override fun onResponse(call: Call<NotificationStatusResponse>, response: Response<NotificationStatusResponse>) {
                try {
                    statusResponse = response.body()
                    // Leaves the form untouched when the status carries no data; a null body fails
                    // on the !! and lands in the catch.
                    if ("${statusResponse!!.data}" == "null") {
                        return
                    }
                    // Matching is case-insensitive, so "Yes" counts; any other value or a missing
                    // field gives false.
                    notified18 = statusResponse!!.data?.aboveEighteen?.lowercase() == "yes"
                    checked18 = notified18
                    notified45 = statusResponse!!.data?.aboveFortyFive?.lowercase() == "yes"
                    checked45 = notified45
                    findViewById<MaterialCheckBox>(R.id.check_box_18_notification).isChecked = notified18
                    findViewById<MaterialCheckBox>(R.id.check_box_45_notification).isChecked = notified45
                    // A missing pincode throws here, and the catch skips the rest of the update.
                    pinCode = statusResponse!!.data?.pincode!!.toString()
                    // After slots are shown, as when this runs again after a submit, only the
                    // button and lock state are refreshed.
                    if(hasLoadedSlots) {
                        updateSubmitButton()
                        return
                    }
                    val notificationStatus = statusResponse!!.data!!.notification.lowercase()
                    findViewById<TextInputEditText>(R.id.pincode_input).setText(pinCode)
                    // For an active subscription the Go click validates the pincode, loads the
                    // slots and calls updateSubmitButton, which locks the form.
                    if (notificationStatus != "no") { findViewById<MaterialButton>(R.id.bt_go).performClick() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<NotificationStatusResponse>, t: Throwable) {}
        })
    }

    /**
     * month is 1-based. The counters walk forward and roll over at lastDay: starting at day 30 of
     * month 4 with lastDay 30 gives 30-04-yyyy and then 01-05-yyyy. Month 12 rolls into month 1 of
     * the next year.
     */
    private fun buildCalendarDays(currentDay: Int, month: Int, year: Int, lastDay: Int) {
        var current = currentDay
        var currentMonth = month
        var currentYear = year

        // Uses the default locale and gives the short weekday and month names.
        val format = SimpleDateFormat("E MMM")

        for (i in 0..6) {
            // Pads the day and month to two digits; day 7 of month 5 gives "07-05-" plus the year.
            val customDate = (if (current > 9) "" else "0") + "$current" + "-" + this.padTwoDigits(currentMonth) + "-" + "$currentYear"

            // The label comes from a fresh calendar moved i days ahead of now, separately from the
            // counters, so both walk the same seven days.
            val calendar = GregorianCalendar()
            calendar.add(Calendar.DATE, i)

            val displayDate = format.format(calendar.time) //eg. "Tue Apr"; day and month
            val displayDateAber: List<String> = displayDate.split(" ")

            // Both availability flags start false and are set later by filterCenters.
            val calenderDisplayLogic = CalenderDisplayLogic("${displayDateAber[0].replaceFirstChar { it.titlecase() }}", displayDateAber[1], current.toString(), customDate, false, false)
            calendarDays.add(calenderDisplayLogic)

            if (current == lastDay) {
                if (currentMonth == 12) {
                    currentYear++
                    currentMonth = 1
                    current = 1
                } else {
                    currentMonth++
                    current = 1 //resetting to next month
                }
            } else {
                current++
            }
        }
    }

    private fun setupListeners() {
        // Each checkbox keeps its flag in step with its state on every click.
        findViewById<MaterialCheckBox>(R.id.check_box_18_notification).setOnClickListener {
            checked18 = findViewById<MaterialCheckBox>(R.id.check_box_18_notification).isChecked
        }

        findViewById<MaterialCheckBox>(R.id.check_box_45_notification).setOnClickListener {
            checked45 = findViewById<MaterialCheckBox>(R.id.check_box_45_notification).isChecked
        }

        findViewById<TextInputEditText>(R.id.pincode_input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                pincodeLength = s.length
            }
            override fun afterTextChanged(editable: Editable?) {}
        })

        // Today is read once here, so every Go click builds the week from the day the listeners
        // were set up; MONTH is 0-based and gets +1 at the call.
        val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        val month = Calendar.getInstance()[Calendar.MONTH]
        val year = Calendar.getInstance()[Calendar.YEAR]
        // Number of days in the current month, which is where buildCalendarDays rolls over.
        val lastDay = GregorianCalendar(year, month, currentDay).getActualMaximum(Calendar.DAY_OF_MONTH)

        findViewById<MaterialButton>(R.id.bt_go).setOnClickListener {
            findViewById<TextInputEditText>(R.id.pincode_input).onEditorAction(EditorInfo.IME_ACTION_DONE)
            val pincodeText = findViewById<TextInputEditText>(R.id.pincode_input).text.toString()
            // Together with the length check, the pattern accepts six digits with a non-zero first
            // digit: "110001" passes and "011001" fails. A spaced form would need seven
            // characters.
            if (!TextUtils.isEmpty(pincodeText) && pincodeText.length == 6) {
                val p = Pattern.compile("^[1-9]{1}[0-9]{2}\\s{0,1}[0-9]{3}$")
                val m = p.matcher(pincodeText)
                if (m.matches()) {
                    // Clearing first stops a second search from adding to the results of the
                    // previous one.
                    calendarDays.clear() //Clear previous results
                    centers18.clear()
                    centers45.clear()

                    buildCalendarDays(currentDay, month + 1, year, lastDay)
                    loadWeeklySlots(pincodeText)
                    // Runs before the slot response arrives; it returns early if no status has
                    // been loaded yet.
                    updateSubmitButton()
                    findViewById<MaterialTextView>(R.id.please_enter_correct_pincode).text = ""
                    return@setOnClickListener
                }
            }
            // Any failed check shows the inline error and the toast, and nothing is loaded.
            findViewById<MaterialTextView>(R.id.please_enter_correct_pincode).text = getString(R.string.pincode_error_msg)
            CustomData.showToast(this@CalenderActivity, "Please enter 6 digit Pincode.")
        }

        findViewById<MaterialButton>(R.id.bt_submit).setOnClickListener {
            val notification18 = findViewById<MaterialCheckBox>(R.id.check_box_18_notification).isChecked
            val notification45 = findViewById<MaterialCheckBox>(R.id.check_box_45_notification).isChecked

            // Rechecks the pincode from the tracked length and the same pattern, since Go may not
            // have been pressed.
            if (pincodeLength == null || pincodeLength != 6 || !Pattern.matches("^[1-9]{1}[0-9]{2}\\s{0,1}[0-9]{3}$", findViewById<TextInputEditText>(R.id.pincode_input).text.toString())) {
                CustomData.showToast(this@CalenderActivity, "Please enter 6 digit Pincode.")
                return@setOnClickListener
            }

            val currentButtonState = findViewById<MaterialButton>(R.id.bt_submit).text.toString().lowercase()
            // The button label chooses the action: "NOTIFY ME" subscribes and any other label
            // unsubscribes; updateSubmitButton sets the label.
            val isNotify = currentButtonState == "notify me"
            // At least one group is needed to subscribe, but none is needed to unsubscribe.
            if (isNotify && !notification18 && !notification45) {
                CustomData.showToast(this@CalenderActivity, "Please choose at least one Age Group for enabling notification.")
                return@setOnClickListener
            }

            var aboveFortyFive = "no"
            var aboveEighteen = "yes"

            // Mapping: both boxes give yes/yes, 18+ only gives yes/no, 45+ only gives no/yes, and
            // neither gives no/no.
            if (notification18 && notification45) {
                aboveFortyFive = "yes"
            } else if (notification18) {
                aboveEighteen = "yes"
                aboveFortyFive = "no"
            } else if (notification45) {
                aboveEighteen = "no"
                aboveFortyFive = "yes"
            } else {
                aboveEighteen = "no"
            }

            val s_userIdKey = PreferenceHelper.getString("s_userIdKey").trim()
            val pincode = findViewById<TextInputEditText>(R.id.pincode_input).text.toString()
            val flag = if(isNotify) "yes" else "no"
            sendNotificationRegistration(s_userIdKey, pincode, aboveEighteen, aboveFortyFive, flag)
        }
    }

    /**
     * Pads one-digit values: 4 gives "04" and 12 gives "12".
     */
    fun padTwoDigits(number: Int): String {
        return if(number < 10) "0$number" else number.toString()
    }

    fun sendNotificationRegistration(empId: String?, pincode: String?, aboveEighteen: String?, aboveFortyFive: String?, flag: String?) {
        val retrofit: Retrofit = RetrofitClientInstance.INSTANCE.getRetrofitInstance()!!.newBuilder()
            .baseUrl("https://portal.example/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        val apiSetu = retrofit.create<ApiSetu>(ApiSetu::class.java)

        // The body is built by concatenation: empId and pincode go in unquoted, and the other four
        // values go in quoted.
        val JSON = "application/json".toMediaTypeOrNull()
        // The deviceId is read from the "fcm" preference.
        val reg_id = PreferenceHelper.getString("fcm")
        val param = RequestBody.create(
            JSON,
                "{\n" +
                "        \"empId\":" + empId + ",\n" +
                "        \"pincode\":" + pincode + ",\n" +
                "        \"aboveFourtyFive\":\"" + aboveFortyFive + "\",\n" +
                "        \"aboveEighteen\":\"" + aboveEighteen + "\",\n" +
                "        \"notification\":\"" + flag + "\",\n" +
                "  \"deviceId\":\"" + reg_id + "\"\n" +
                "}\t"
        )

        apiSetu.registerForNotification(param).enqueue(object : Callback<ResponseBody?> {
            // A successful response shows the result message, and an error status shows a failure
            // message. The status is then re-read, which relocks or unlocks the form through
            // updateSubmitButton.
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                val message = if(!response.isSuccessful) {
                    "Your request could not be completed. Please try after sometime."
                } else if(flag == "yes") {
                    "We will send you a notification as soon as vaccines are available in your area."
                } else { "You have unsubscribed for notifications." }
                CustomData.showToast(this@CalenderActivity, message)
                checkNotificationStatus()
            }

            // A transport failure shows nothing and does not re-read the status, so the form keeps
            // its current lock state.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {

            }
        })
    }

    public fun setupTabs() {
        // Tabs are added only on the first load, so repeated searches do not duplicate them.
        if(!hasLoadedSlots)
            addAgeTabs()
        else
            pagerAdapter!!.reset()

        setupPagerAdapter(findViewById<ViewPager>(R.id.viewpager))
        // The pager and tab listeners keep the selected tab and the visible page in step in both
        // directions.
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(findViewById<TabLayout>(R.id.tabs)))
        findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                findViewById<ViewPager>(R.id.viewpager).setCurrentItem(tab.position)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // When only 45+ centers were found, the pager is moved off the first (18+) page.
        if (centers18.size == 0 && centers45.size > 0) {
            findViewById<ViewPager>(R.id.viewpager).setCurrentItem(2)
        }
    }

    private fun addAgeTabs() {
        // The 18+ tab comes first and 45+ second, and those positions are the page indexes the
        // listeners use.
        findViewById<TabLayout>(R.id.tabs).addTab((findViewById<TabLayout>(R.id.tabs).newTab().setText("18+")))
        findViewById<TabLayout>(R.id.tabs).addTab((findViewById<TabLayout>(R.id.tabs).newTab().setText("45+")))
    }

    private fun setupPagerAdapter(viewPager: ViewPager) {
        val supportFragmentManager = supportFragmentManager
        val tabLayout: TabLayout = findViewById<TabLayout>(R.id.tabs)
        val tabCount = tabLayout.getTabCount()
        // The adapter receives the live lists and the current hasLoadedSlots, which is still false
        // on the first load.
        pagerAdapter = CalenderPagerAdapter(supportFragmentManager, tabCount, centers18, centers45, calendarDays, hasLoadedSlots)
        viewPager.adapter = pagerAdapter
        // Keeps the pager from restoring saved state, so it always shows the fresh adapter's
        // pages.
        viewPager.isSaveFromParentEnabled = false
        pagerAdapter!!.notifyDataSetChanged()
    }

    /**
     * For each session that falls on one of the seven days with capacity above zero, sets that
     * day's 18 or 45 flag. It adds the center to centers18 for an age limit of 18, or to centers45
     * for any other limit. Duplicates are found by equality, so a center with an 18+ slot on one
     * day and a 45+ slot on another appears once in each list.
     */
    fun filterCenters(base: Base) {
        for(center in base.centers) {
            for(session in center.sessions) {
                for(day in calendarDays) {
                    if (session.date == day.fullDate) {
                        if(session.minAgeLimit == 18 && session.availableCapacity > 0) {
                            day.displayFlag18 = true
                        } else if(session.minAgeLimit == 45 && session.availableCapacity > 0) {
                            day.displayFlag45 = true
                        }
                    }

                    if(session.minAgeLimit == 18 && session.availableCapacity > 0 && session.date == day.fullDate) {
                        var exists = false
                        for(i in centers18.indices) {
                            if(centers18[i] == center) {
                                exists = true
                                break
                            }
                        }
                        if(exists)
                            // continue moves on to the next day, because the center is already
                            // listed.
                            continue
                        else
                            centers18.add(center)
                    } else if(session.availableCapacity > 0 && session.date == day.fullDate) {
                        var exists = false
                        for(i in centers45.indices) {
                            if(centers45[i] == center) {
                                exists = true
                                break
                            }
                        }
                        if(exists)
                            continue
                        else
                            centers45.add(center)
                    }
                }
            }
        }
    }

    /**
     * Status "no" unlocks the pincode and checkboxes and labels the button NOTIFY ME; any other
     * status greys them out, shows the freeze icons and labels it STOP NOTIFICATION.
     */
    private fun updateSubmitButton() {
        // Nothing to show until a notification status has been loaded
        if("${statusResponse?.data}" == "null") return
        val notificationStatus = statusResponse!!.data!!.notification.lowercase()

        val pincodeInput = findViewById<TextInputEditText>(R.id.pincode_input)
        val checkBox18 = findViewById<MaterialCheckBox>(R.id.check_box_18_notification)
        val checkBox45 = findViewById<MaterialCheckBox>(R.id.check_box_45_notification)

        val buttonText: String
        if(notificationStatus == "no") {
            pincodeInput.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.white))
            pincodeInput.setFocusable(true)
            pincodeInput.setFocusableInTouchMode(true)
            pincodeInput.inputType = InputType.TYPE_CLASS_NUMBER

            checkBox18.buttonTintList = ContextCompat.getColorStateList(this, R.color.vaccine_module_blue)
            checkBox45.buttonTintList = ContextCompat.getColorStateList(this, R.color.vaccine_module_blue)
            checkBox18.setEnabled(true)
            checkBox45.setEnabled(true)

            findViewById<AppCompatImageView>(R.id.notification_18_freeze_img).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.notification_45_freeze_img).visibility = View.GONE

            buttonText = "NOTIFY ME"
        } else {
            pincodeInput.backgroundTintList = ContextCompat.getColorStateList(this, R.color.grey_light_3)
            pincodeInput.setFocusable(false)
            pincodeInput.setFocusableInTouchMode(false)
            // TYPE_NULL together with removing focusability keeps the saved pincode from being
            // edited while the user is subscribed.
            pincodeInput.inputType = InputType.TYPE_NULL

            checkBox18.setEnabled(false)
            checkBox45.setEnabled(false)
            checkBox18.buttonTintList = ContextCompat.getColorStateList(this, R.color.grey_light_4)
            checkBox45.buttonTintList = ContextCompat.getColorStateList(this, R.color.grey_light_4)

            findViewById<AppCompatImageView>(R.id.notification_18_freeze_img).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.notification_45_freeze_img).visibility = View.VISIBLE

            buttonText = "STOP NOTIFICATION"
        }
        // The label is in upper case; the submit handler lowercases it before comparing.
        findViewById<MaterialButton>(R.id.bt_submit).text = buttonText
    }
}
