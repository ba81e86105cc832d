/*
 * Shows the signed-in user's domestic trips for a date window, grouped into tabs by approval
 * status. initViews sets the window to three months either side of today and calls loadTripList.
 * loadTripList sends an OData-style request, parses the JSON reply with Gson into allTrips,
 * refills the four status lists and rebuilds the tabs through setupTabs and setupViewPager.
 * cancelTrip and deleteTrip confirm in a dialog, then call updateTrip, which reloads the list when
 * the server reports success. Picking a to date reloads the list, while picking a from date clears
 * the to date and waits.
 */
package com.torvirel.meconnect.travel.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.R
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.travel.model.DTListResponse
import com.torvirel.meconnect.travel.network.APIInterface
import com.microsoft.intune.mam.client.widget.MAMEditText
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.appcompat.app.AlertDialog
import unnamed.ApiClient
import unnamed.DateFormats
import unnamed.DomesticTabListFragment
import unnamed.FileHelper
import unnamed.NetworkUtils
import unnamed.PreferencesStore
import okhttp3.ResponseBody
import unnamed.FragmentTabAdapter

class DomesticTab : AppCompatActivity() {
    private var calendar: Calendar? = null
    private var fromDateText: TextView? = null
    private var toDateText: TextView? = null
    /**
     * Replaced by a new list on every successful response; the four filtered lists below stay the
     * same instances and are only cleared and refilled, so anything holding one of them sees the
     * new contents.
     */
    private var allTrips: ArrayList<DTListResponse>? = null
    private var approvedTrips: ArrayList<DTListResponse>? = null
    private var pendingTrips: ArrayList<DTListResponse>? = null
    private var rejectedTrips: ArrayList<DTListResponse>? = null
    private var cancelledTrips: ArrayList<DTListResponse>? = null
    private var datePickerDialog: DatePickerDialog? = null
    private var newTripButton: Button? = null
    /**
     * Index of the last page the user selected, restored when the pager is rebuilt after a reload,
     * except when the pending list is empty.
     */
    private var selectedTab = 0
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var adapter: FragmentTabAdapter? = null
    private var pageListener: ViewPager.OnPageChangeListener? = null
    private var titleView: TextView? = null
    /**
     * year, month and day are read from today once in initViews and are the picker's starting
     * date; month is zero-based, as Calendar gives it.
     */
    private var day = 0
    private var year = 0
    private var month = 0
    /**
     * Both hold text in DateFormats.displayFormat, because loadTripList parses them with that
     * format; the picker callback stores y-M-d here only briefly before reformatting.
     */
    private var toDate = ""
    private var fromDate = ""
    /**
     * Empty until the first successful response; setupViewPager makes one fragment per entry, and
     * each title passed to the fragment factory includes its count in parentheses.
     */
    private var tabTitles = arrayOf<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.travel_list)
        // initViews looks up views by id, so it must run after setContentView.
        initViews()

    }

    override fun onStart() {
        super.onStart()


    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun initViews() {

        titleView = findViewById(R.id.title)

        val back_icon_travel: TextView = findViewById(R.id.back_icon_travel)
        back_icon_travel.setBackgroundResource(R.drawable.bg_radius_yellow)

        titleView!!.text = "Domestic Travel"

        tabLayout = findViewById(R.id.tabs)
        tabLayout!!.tabGravity = TabLayout.GRAVITY_FILL
        viewPager = findViewById(R.id.viewpager)

        // Today's fields are the picker's default selection whenever no date has been parsed from
        // the text views.
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        month = calendar!!.get(Calendar.MONTH)
        day = calendar!!.get(Calendar.DAY_OF_MONTH)
        fromDateText = findViewById(R.id.tv_from_date)
        toDateText = findViewById(R.id.tv_to_date)
        val LL: LinearLayout = findViewById(R.id.fromToLayout)



        // The lists exist before the first request, so the getters used with !! in the response
        // callback never see null.
        allTrips = ArrayList()
        approvedTrips = ArrayList()
        pendingTrips = ArrayList()
        rejectedTrips = ArrayList()
        cancelledTrips = ArrayList()
        // Needs fromDateText and toDateText assigned first, because it writes the default dates
        // into them.
        initDefaultDates()
        fromDateText!!.setOnClickListener { showDatePicker(fromDateText!!, "fromDate") }
        toDateText!!.setOnClickListener { showDatePicker(toDateText!!, "toDate") }
        newTripButton = findViewById<Button>(R.id.btn_new_trip)
        newTripButton!!.setOnClickListener {
            startActivity(
                Intent(
                    this@DomesticTab, TravelDetails::class.java
                )
            )
        }
        // The first load happens at creation; later loads follow a to-date pick and a successful
        // cancel or delete.
        loadTripList()

        val ivShare: View = findViewById(R.id.ivShare)
        ivShare.setOnClickListener {
            try {
                // Writes a file under the helper's output directory and shares it through the
                // FileProvider authority; getUriForFile throws if that authority is not
                // configured, and any exception here is caught and ignored, so a failure gives no
                // feedback.
                val outputDir = FileHelper.getOutputDir(this)
                val outputFile: File = DateFormats.createFile(outputDir, "travel", this)
                val fileUri: Uri = FileProvider.getUriForFile(this, "com.torvirel.meconnect.provider", outputFile)
                DateFormats.shareFile(this, fileUri)
            } catch (e: Exception) {
                e.message
            }
        }


    }

    /**
     * Calendar.add clamps the day to the target month's length, so the 31st moved back three
     * months lands on that month's last day. Both strings use displayFormat and are the values
     * loadTripList later parses.
     */
    fun initDefaultDates() {
        val fromCal = Calendar.getInstance()
        fromCal.add(Calendar.MONTH, -3)
        fromDate = DateFormats.displayFormat.format(fromCal.time)
        fromDateText!!.setText(fromDate)
        val toCal = Calendar.getInstance()
        toCal.add(Calendar.MONTH, 3)
        toDate = DateFormats.displayFormat.format(toCal.time)
        toDateText!!.setText(toDate)

    }

    private fun loadTripList() {
        // The dialog cannot be cancelled, so the screen stays blocked until the request ends; it
        // is dismissed in onFailure, onResponse, the offline branch and the outer catch.
        val loading = CustomData.showLoadingDialog(this)
        loading.setCancelable(false)
        loading.setCanceledOnTouchOutside(false)
        try {
            loading.show()
            // The server expects yyyyMMdd, so each display string is parsed and reformatted; a
            // parse failure jumps to the outer catch, which only dismisses the dialog and leaves
            // the tabs as they were.
            val sdc = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val sd = sdc.format(DateFormats.displayFormat.parse(fromDate))
            val ed = sdc.format(DateFormats.displayFormat.parse(toDate))
            val adapter = ApiClient.getClient()!!
            val apiInterface = adapter.create(
                APIInterface::class.java
            )
            // Keys the entity set by USER_ID from PreferencesStore, leaves the employee, status
            // and trip-number filters empty, passes the date range as STARTDATE and ENDDATE, and
            // follows NAV_Get_Emp_Trips_List with $format=json.
            val request =
                "ES_TRIP_GET_LIST_OF_EMPSet(USER_ID='" + PreferencesStore.getString("s_userIdKey") + "'," +
                        "EMP_ID=''," +
                        "FILTER_STATUS=''," +
                        "TRIP_NUMBER=''," +
                        "STARTDATE='" + sd + "'," +
                        "ENDDATE='" + ed + "')/NAV_Get_Emp_Trips_List" +
                        "?\$format=json"
            // Connectivity is checked before the call is queued; when offline the dialog is closed
            // and a toast is shown instead.
            if (NetworkUtils.isNetworkAvailable(this)) {
                try {
                    // enqueue runs the call off the main thread, and Retrofit on Android delivers
                    // the callbacks on the main thread, which allows the UI updates inside them.
                    apiInterface!!.getList(request)!!.enqueue(object :
                        Callback<ResponseBody?> {
                        override fun onFailure(
                            call: Call<ResponseBody?>,
                            t: Throwable
                        ) {
                            Log.d("Response", "" + t.message)
                            loading.dismiss()
                        }

                        override fun onResponse(
                            call: Call<ResponseBody?>,
                            response: Response<ResponseBody?>
                        ) {
                            try {
                                loading.dismiss()
                                // Expects the OData verbose shape {"d":{"results":[...]}}; a
                                // missing key throws JSONException, and a null body on a non-2xx
                                // reply throws, and both are caught below with the tabs left
                                // unchanged.
                                val mainObj = JSONObject(response.body()!!.string())
                                val jsObj = mainObj.getJSONObject("d")
                                val resultsArr = jsObj.getJSONArray("results")
                                Log.d("Response", "" + resultsArr.length())
                                // A TypeToken keeps the generic element type, which erasure would
                                // otherwise lose, so Gson builds DTListResponse objects rather
                                // than maps.
                                val listType = object :
                                    TypeToken<ArrayList<DTListResponse?>?>() {}.type
                                setAllTrips(
                                    Gson().fromJson(
                                        resultsArr.toString(),
                                        listType
                                    )
                                )
                                // The lists are reused across loads, so they are cleared before
                                // the loop to stop trips from being counted twice.
                                getApprovedTrips()!!.clear()
                                getPendingTrips()!!.clear()
                                getRejectedTrips()!!.clear()
                                getCancelledTrips()!!.clear()
                                var pendingCount = 0
                                var approvedCount = 0
                                var closedCount = 0
                                // Matching is a case-insensitive substring test, so a status
                                // containing two keywords lands in two lists, and one containing
                                // none stays only in allTrips. Rejected and cancelled both raise
                                // closedCount, so 2 pending, 3 approved, 1 rejected and 1
                                // cancelled give "Pending (2)", "Approved (3)" and
                                // "Cancelled/Rejected (2)".
                                for (t in getAllTrips()!!) {
                                    if (t.APPROVALSTATUS
                                            .lowercase(Locale.getDefault())
                                            .contains("pending")
                                    ) {
                                        pendingCount++
                                        getPendingTrips()!!.add(t)
                                    }
                                    if (t.APPROVALSTATUS
                                            .lowercase(Locale.getDefault())
                                            .contains("approved")
                                    ) {
                                        approvedCount++
                                        getApprovedTrips()!!.add(t)
                                    }
                                    if (t.APPROVALSTATUS
                                            .lowercase(Locale.getDefault())
                                            .contains("rejected")
                                    ) {
                                        closedCount++
                                        getRejectedTrips()!!.add(t)
                                    }
                                    if (t.APPROVALSTATUS
                                            .lowercase(Locale.getDefault())
                                            .contains("cancelled")
                                    ) {
                                        closedCount++
                                        getCancelledTrips()!!.add(t)
                                    }
                                }
                                setTabTitles(
                                    arrayOf(
                                        "Pending ($pendingCount)",
                                        "Approved ($approvedCount)",
                                        "Cancelled/Rejected ($closedCount)"
                                    )
                                )

                                // Rebuilds the adapter and page listener from the new titles on
                                // every load.
                                setupTabs()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                loading.dismiss()
                Toast.makeText(this, getString(R.string.connection_error), Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            loading.dismiss()
        }
    }

    /**
     * An action of exactly "DELETE" builds the delete request from PERNR and TRIPNO; any other
     * value, such as the "Cancel" passed by cancelTrip, builds the cancel request with the escaped
     * comments. Connectivity is checked before the loading dialog is created.
     */
    private fun updateTrip(empId: String?, tripNumber: String?, comments: String, action: String) {
        val apiInterface = ApiClient.getClient()!!.create(
            APIInterface::class.java
        )
        // OData string literals escape a single quote by doubling it
        val request = if (action == "DELETE")
            "ES_TRIP_DELETE(PERNR='" + empId + "',TRIPNO='" + tripNumber + "')?\$format=json"
        else
            "ES_TRIP_CANCEL(PERNR='" + empId + "',TRIPNO='" + tripNumber + "',COMMENTS='" +
                    comments.replace("'", "''") + "')?\$format=json"
        if (NetworkUtils.isNetworkAvailable(this)) {
            val loading = CustomData.showLoadingDialog(this)
            loading.setCancelable(false)
            loading.setCanceledOnTouchOutside(false)
            try {
                loading.show()
                apiInterface.getList(request)!!.enqueue(object :
                    Callback<ResponseBody?> {
                    override fun onFailure(
                        call: Call<ResponseBody?>,
                        t: Throwable
                    ) {
                        loading.dismiss()
                        Log.d("Response", "" + t.message)
                    }

                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        try {
                            loading.dismiss()
                            // The reply's "d" object must carry MESSAGE and MESSAGE_TYPE. The
                            // message is shown whatever its type, but the list reloads only when
                            // the type is "S".
                            val jsObj = JSONObject(response.body()!!.string()).getJSONObject("d")
                            Log.d("Response", "" + jsObj)
                            Toast.makeText(this@DomesticTab, jsObj.getString("MESSAGE"), Toast.LENGTH_SHORT)
                                .show()
                            if (jsObj.getString("MESSAGE_TYPE") == "S") {
                                loadTripList()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            } catch (e: Exception) {
                loading.dismiss()
                e.printStackTrace()
            }
        } else {
            Toast.makeText(this, getString(R.string.connection_error), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * A new adapter replaces the old one on each call. The previous page listener is removed
     * before the new one is added, so listeners do not pile up over repeated loads.
     */
    fun setupViewPager(viewPager: ViewPager) {
        adapter = FragmentTabAdapter(supportFragmentManager)
        for (title in getTabTitles()) {
            adapter!!.addFragment(DomesticTabListFragment.Factory.newInstance(title), title)
        }
        viewPager.adapter = adapter
        pageListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                setSelectedTab(position)
            }
        }
        viewPager.addOnPageChangeListener(pageListener!!)
        // With no pending trips the pager jumps to index 1, which is the Approved tab in the title
        // order set by loadTripList; otherwise it returns to the last selected tab.
        if (getPendingTrips()!!.size == 0) {
            viewPager.setCurrentItem(1, true)
        } else {
            viewPager.setCurrentItem(selectedTab, true)
        }
    }

    fun setSelectedTab(i: Int) {
        selectedTab = i
    }

    fun getTabTitles(): Array<String> {
        return tabTitles
    }

    fun setTabTitles(tabTitles: Array<String>) {
        this.tabTitles = tabTitles
    }

    fun setAllTrips(trips: ArrayList<DTListResponse>?) {
        allTrips = trips
    }

    fun getAllTrips(): ArrayList<DTListResponse>? {
        return allTrips
    }

    /**
     * These getters return the shared list instances, not copies; loadTripList clears and fills
     * them through these calls.
     */
    fun getApprovedTrips(): ArrayList<DTListResponse>? {
        return approvedTrips
    }

    fun getPendingTrips(): ArrayList<DTListResponse>? {
        return pendingTrips
    }

    fun getRejectedTrips(): ArrayList<DTListResponse>? {
        return rejectedTrips
    }

    fun getCancelledTrips(): ArrayList<DTListResponse>? {
        return cancelledTrips
    }

    /**
     * Reorders the eight digits yyyyMMdd into dd/MM/yyyy; input that does not parse throws
     * ParseException, which cancelTrip and deleteTrip do not catch.
     */
    fun formatDate(date: String?): String {
        val parsed = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date)
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        return format.format(parsed!!).toString()
    }

    /**
     * The buttons are given null listeners and are rewired in the OnShowListener, because the
     * buttons exist only once the dialog is shown. Overriding their click handlers stops the
     * dialog from closing on its own, so an empty comment keeps it open.
     */
    fun cancelTrip(trip: DTListResponse) {
        val startDate = formatDate(trip.STARTDATE)
        val comments: EditText = MAMEditText(this)
        comments.hint = "Comments"
        comments.setHintTextColor(resources.getColor(R.color.grey_tint))
        val builder = AlertDialog.Builder(this).setTitle("Cancel Trip")
        builder.setMessage(
            "Are you sure want to cancel trip no " + trip.TRIP_NUMBER + " for " +
                    trip.DESTINATION + " on " + startDate
        )
        val dialogBuilder = builder.setView(comments)
        dialogBuilder.setPositiveButton("Confirm", null)
        dialogBuilder.setNegativeButton("Cancel", null)
        val dialog = dialogBuilder.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { dialog.dismiss() }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // A blank comment shows an error on the field and keeps the dialog open; only
                // non-empty text reaches updateTrip.
                if (TextUtils.isEmpty(comments.text.toString())) {
                    comments.error = "Enter Comments"
                    comments.requestFocus()
                } else {
                    dialog.dismiss()
                    updateTrip(trip.EMP_ID, trip.TRIP_NUMBER, comments.text.toString(), "Cancel")
                }
            }
        }
        dialog.show()
    }

    /**
     * Follows the same dialog flow as cancelTrip, but passes "DELETE", so updateTrip builds the
     * delete request.
     */
    fun deleteTrip(trip: DTListResponse) {
        val startDate = formatDate(trip.STARTDATE)
        val comments: EditText = MAMEditText(this)
        comments.hint = "Comments"
        comments.setHintTextColor(resources.getColor(R.color.grey_tint))
        val builder = AlertDialog.Builder(this).setTitle("Delete Trip")
        builder.setMessage(
            "Are you sure want to delete trip no " + trip.TRIP_NUMBER + " for " +
                    trip.DESTINATION + " on " + startDate
        )
        val dialogBuilder = builder.setView(comments)
        dialogBuilder.setPositiveButton("Confirm", null)
        dialogBuilder.setNegativeButton("Cancel", null)
        val dialog = dialogBuilder.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { dialog.dismiss() }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                if (TextUtils.isEmpty(comments.text.toString())) {
                    comments.error = "Enter Comments"
                    comments.requestFocus()
                } else {
                    dialog.dismiss()
                    updateTrip(trip.EMP_ID, trip.TRIP_NUMBER, comments.text.toString(), "DELETE")
                }
            }
        }
        dialog.show()
    }

    /**
     * Passes the trip number under the "reinr" extra and the employee name under "name" to the
     * edit screen.
     */
    fun editTrip(trip: DTListResponse) {
        val intent = Intent(this, TravelDetailsEdit::class.java)
        intent.putExtra("reinr", trip.TRIP_NUMBER)
        intent.putExtra("name", trip.EMP_NAME)
        startActivity(intent)
    }

    /**
     * After setupWithViewPager there is one tab per title, three after a response, and fixed mode
     * is used only for exactly two, so the usual three tabs scroll.
     */
    private fun setupTabs() {
        setupViewPager(viewPager!!)
        tabLayout!!.setupWithViewPager(viewPager)
        tabLayout!!.tabMode = if (tabLayout!!.tabCount == 2) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
    }

    /**
     * The dialog opens on today's captured date unless the code below calls init with a date
     * parsed from the text views.
     */
    fun showDatePicker(v: View, comingFrom: String) {
        try {

            datePickerDialog = DatePickerDialog(
                this,
                4,
                { view, y, monthOfYear, dayOfMonth ->


                    val f = SimpleDateFormat("yyyy-MM-dd")
                    // A to date can only be chosen once the from-date text is filled.
                    if (comingFrom.equals("toDate", ignoreCase = true)) {
                        if (fromDateText!!.text.toString().equals("", ignoreCase = true)) {
                            CustomData.showToast(this@DomesticTab, "Select From Date")
                            return@DatePickerDialog
                        }
                    }

                    if (comingFrom.equals("toDate", ignoreCase = true)) {
                        // Builds an unpadded y-M-d string with the zero-based month raised by one;
                        // the parser f accepts single-digit fields, and the result is reformatted
                        // into displayFormat so loadTripList can parse it.
                        toDate = "" + y + "-" + (monthOfYear + 1) + "-" + dayOfMonth
                        var date: Date? = null
                        try {
                            date = f.parse(toDate)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        val sdf = SimpleDateFormat("dd-MMM-yyyy")
                        toDate = DateFormats.displayFormat.format(date)
                        (v as TextView).text = toDate
                        // Choosing a to date completes the window, so the list is fetched again
                        // right away.
                        loadTripList()
                    } else if (comingFrom.equals("fromDate", ignoreCase = true)) {
                        fromDate = "" + y + "-" + (monthOfYear + 1) + "-" + dayOfMonth
                        var date: Date? = null
                        try {
                            date = f.parse(fromDate)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        val sdf = SimpleDateFormat("dd-MMM-yyyy")
                        // Clearing the to-date text forces a fresh to-date pick, which also
                        // performs the reload; the stored toDate string keeps its old value until
                        // then.
                        toDateText!!.setText("")
                        fromDate = DateFormats.displayFormat.format(date)
                        (v as TextView).text = fromDate
                    }
                },
                year,
                month,
                day
            )


            // The earliest selectable date is set to the from date, so the range cannot run
            // backwards. An existing to date is used as the start, with one subtracted from the
            // month because DatePicker months are zero-based. Errors are ignored and the picker
            // opens anyway.
            if (comingFrom.equals("toDate", ignoreCase = true)) {

                try {
                    val sdf = DateFormats.displayFormat
                    var strdate = sdf.parse(fromDateText!!.text.toString())
                    val calendar = Calendar.getInstance()
                    calendar.time = strdate
                    datePickerDialog!!.datePicker.minDate =
                        calendar.timeInMillis

                    if (!TextUtils.isEmpty(toDateText!!.text.toString())) {
                        strdate = sdf.parse(toDateText!!.text.toString())
                        val dayStr = DateFormat.format("dd", strdate) as String
                        val mnStr = DateFormat.format("MM", strdate) as String
                        val yrStr = DateFormat.format("yyyy", strdate) as String

                        datePickerDialog!!.datePicker.init(
                            yrStr.toInt(),
                            mnStr.toInt() - 1,
                            dayStr.toInt(),
                            null
                        )

                    }
                } catch (e: Exception) {
                }

            }

            // Opens on the current from date when one is set; unlike the to-date path, no earliest
            // or latest limit is applied.
            if (comingFrom.equals("fromDate", ignoreCase = true)) {

                if (!TextUtils.isEmpty(fromDateText!!.text.toString())) {
                    val sdf = DateFormats.displayFormat
                    val strdate = sdf.parse(fromDateText!!.text.toString())
                    val dayStr = DateFormat.format("dd", strdate) as String
                    val mnStr = DateFormat.format("MM", strdate) as String
                    val yrStr = DateFormat.format("yyyy", strdate) as String

                    datePickerDialog!!.datePicker.init(
                        yrStr.toInt(),
                        mnStr.toInt() - 1,
                        dayStr.toInt(),
                        null
                    )
                }
            }

            datePickerDialog!!.show()

        } catch (e: Exception) {
        }
    }


    /**
     * super.onBackPressed finishes this screen. FLAG_ACTIVITY_CLEAR_TOP then removes any
     * activities above an existing TravelManagement in the task, so that screen is brought back
     * rather than another copy stacked on top.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val back = Intent(
            this@DomesticTab,
            TravelManagement::class.java
        )
        back.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(back)

    }




}
