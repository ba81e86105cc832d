/*
 * Shows the signed-in user's travel trips and expenses for a date range, split across four tabs in
 * a swipeable pager. The flow is a chain: onMAMCreate calls initViews, which sets a default range
 * and calls fetchTravelRequests. That request's success response fills the created and saved trip
 * lists and the first two tab titles, then starts fetchExpenses. fetchExpenses fills the pending
 * and approved lists and the last two titles, then setupViewPager builds the pages from tabTitles.
 * The shared state is fromDate and toDate, held as text in DateFormats.dateFormat, and tabTitles,
 * which fetchExpenses writes at indexes 2 and 3 and so needs fetchTravelRequests to have sized it
 * first.
 */
package com.torvirel.meconnect.travel.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.R
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.travel.model.DTListResponse
import com.torvirel.meconnect.travel.model.ExpenseListResponse
import com.torvirel.meconnect.travel.network.APIInterface
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.DateFormats
import unnamed.ExpenseListFragment
import unnamed.FileHelper
import unnamed.NetworkUtils
import unnamed.PreferencesStore
import okhttp3.ResponseBody
import unnamed.FragmentTabAdapter
import unnamed.TripListFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ExpenseTab : MAMAppCompatActivity() {
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var pagerAdapter: FragmentTabAdapter

    /**
     * Empty until the first trip response; after it, it always has four entries in this order:
     * Create, Saved, Pending for Approval, Approved. setupAdapter makes one page for each entry.
     */
    var tabTitles: Array<String> = arrayOf()
    lateinit var titleView: TextView
    lateinit var prevArrow: ImageView
    lateinit var nextArrow: ImageView

    lateinit var fromDateView:TextView
    lateinit var toDateView:TextView
    /**
     * Both range ends are kept as text in DateFormats.dateFormat and are parsed back into yyyyMMdd
     * for each request, so they must always hold text that this format can parse.
     */
    var fromDate = ""
    var toDate = ""
    /**
     * allTrips and expenseList are replaced whole by Gson on each response. The four filtered
     * lists are cleared and refilled from them.
     */
    var allTrips = ArrayList<DTListResponse>()
    var createdTrips = ArrayList<DTListResponse>()
    var savedTrips = ArrayList<DTListResponse>()
    var pendingExpenses = ArrayList<ExpenseListResponse>()
    var approvedExpenses = ArrayList<ExpenseListResponse>()
    var expenseList = ArrayList<ExpenseListResponse>()

    /**
     * Today's date, captured once in initViews. The date picker opens on it when the matching date
     * view is empty.
     */
    lateinit var calendar: Calendar
    var year = 0
    var month = 0
    var day = 0
    var datePickerDialog: DatePickerDialog? = null

    /**
     * Sets the default range from three months before today to three months after today. For
     * example, 15 May gives 15 Feb and 15 Aug. Calendar.add rolls the year when needed and clamps
     * the day, so 31 May minus three months lands on the last day of February.
     */
    fun initDefaultDates() {
        val fromCal = Calendar.getInstance()
        fromCal.add(Calendar.MONTH, -3)
        fromDate = DateFormats.dateFormat.format(fromCal!!.time)
        fromDateView.text = fromDate

        val toCal = Calendar.getInstance()
        toCal.add(Calendar.MONTH, 3)
        toDate = DateFormats.dateFormat.format(toCal!!.time)
        toDateView.text = toDate
    }

    /**
     * Must run after setContentView because every field here comes from findViewById. The order
     * matters: the date views are assigned before initDefaultDates writes to them, and the dates
     * are set before fetchTravelRequests parses them.
     */
    fun initViews() {
        titleView = findViewById(R.id.header_view)
        val logo = findViewById<TextView>(R.id.logo)
        logo.setBackgroundResource(R.drawable.creative_nav_logo_new)

        titleView.text = "Travel Expense"
        tabLayout = findViewById(R.id.tabs)
        tabLayout!!.setTabGravity(TabLayout.GRAVITY_FILL)

        viewPager = findViewById(R.id.main_content)
        prevArrow = findViewById(R.id.prevArrow)
        nextArrow = findViewById(R.id.nextArrow)
        calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        fromDateView = findViewById(R.id.fromDate)
        toDateView = findViewById(R.id.toDate)
        val filterLayout = findViewById<LinearLayout>(R.id.filterOptionLayout)
        // Starts every list empty so the first response fills fresh lists.
        allTrips = arrayListOf()
        createdTrips = arrayListOf()
        savedTrips = arrayListOf()
        pendingExpenses = arrayListOf()
        approvedExpenses = arrayListOf()
        expenseList = arrayListOf()

        initDefaultDates()
        // Both date views open the same picker; the string argument selects from-date or to-date
        // behaviour.
        fromDateView.setOnClickListener {
            showDatePicker(fromDateView, "fromDate");
        }
        toDateView.setOnClickListener {
            showDatePicker(toDateView, "toDate");
        }
        fetchTravelRequests()

        val imgOpenFolder = findViewById<View>(R.id.imgFolder)
        // Creates a temp file named with "travel" in the FileHelper directory and wraps it as a
        // content URI through FileProvider. The authority must match a provider declared for this
        // app, otherwise getUriForFile throws. The URI is then handed to DateFormats.openFile. Any
        // failure is caught here and nothing is shown to the user.
        imgOpenFolder.setOnClickListener {
            try {
                val dir = FileHelper.getDirectory(this)
                val file = DateFormats.createTempFile(dir, "travel", this)
                var photoURI = FileProvider.getUriForFile(
                    this,
                    "com.torvirel.meconnect.provider",
                    file!!
                )
                DateFormats.openFile(this, photoURI)
            } catch (exception: Exception) {
                val msg = exception.message
            }
        }
    }

    /**
     * First step of the load chain. It shows a loading dialog that cannot be cancelled and
     * converts the range to yyyyMMdd. If the device is online, it requests the trip list
     * asynchronously, classifies the trips and then calls fetchExpenses. Every exit path dismisses
     * its own dialog, including the outer catch, which covers parse errors from fromDate or
     * toDate.
     */
    private fun fetchTravelRequests() {
        val progressDialog = CustomData.showLoadingDialog(this)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        try {
            progressDialog.show()

            // Reformats the display dates for the query; for example, 5 March becomes the
            // four-digit year followed by 0305.
            val fromDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val start = fromDateFormat.format(DateFormats.dateFormat.parse(fromDate)!!)
            val end = fromDateFormat.format(DateFormats.dateFormat.parse(toDate)!!)

            val retrofit = ApiClient.getClient()!!
            val apiInterface: APIInterface = retrofit.create(APIInterface::class.java)
            // The user id comes from encrypted preferences and is quoted into the URL. EMP_ID,
            // FILTER_STATUS and TRIP_NUMBER are sent empty, and STARTDATE and ENDDATE bound the
            // range.
            val empId = PreferencesStore.getEncrypted("s_userIdKey")
            var url =
                "ES_TRIP_GET_LIST_OF_EMPSet(USER_ID='$empId',EMP_ID='',FILTER_STATUS='',TRIP_NUMBER='',STARTDATE='$start',ENDDATE='$end')/NAV_Get_Emp_Trips_List?${'$'}format=json"
            // When offline, no request is made and the chain stops here, so the tabs are not built
            // or refreshed.
            val isOnline = NetworkUtils.isOnline(this)
            if (isOnline) {
                try {
                    // enqueue returns at once; Retrofit on Android delivers these callbacks on the
                    // main thread, which is why they can touch views and the dialog directly.
                    apiInterface.getList(url).enqueue(object : Callback<ResponseBody> {
                        // On failure the chain stops after logging: fetchExpenses is not called,
                        // so tabTitles and the pager keep whatever they held before.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            Log.d("Response", "${t.message}")
                            progressDialog.dismiss()
                        }

                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            try {
                                progressDialog.dismiss()
                                val responseBody = response.body()
                                // A null body, as Retrofit gives for a non-success status, only
                                // dismisses the dialog, and the chain stops.
                                if (responseBody != null) {
                                    val jsonResponseString = responseBody.string()
                                    val jsonObject = JSONObject(jsonResponseString)
                                    // The response is expected to look like
                                    // {"d":{"results":[...]}}. A missing key throws JSONException,
                                    // which the catch below prints.
                                    val dObject = jsonObject!!.getJSONObject("d")
                                    val jsonList = dObject!!.getJSONArray("results")
                                    Log.d("Response", "${jsonList!!.length()}")
                                    val typeToken = object: TypeToken<ArrayList<DTListResponse?>?>() {}.type
                                    allTrips = Gson().fromJson(jsonList!!.toString(), typeToken)
                                    // Clearing here keeps repeated loads after a date change from
                                    // stacking results. The expense lists are cleared too, because
                                    // fetchExpenses appends to them without clearing.
                                    createdTrips.clear()
                                    savedTrips.clear()
                                    approvedExpenses.clear()
                                    pendingExpenses.clear()
                                    expenseList.clear()
                                    var createTripsCount = 0
                                    var savedTripsCount = 0
                                    // Only trips whose approval status contains "approved",
                                    // ignoring case, and whose TRVL_EXPENSE_CREATED_ON is
                                    // non-empty are sorted. The two checks are independent: a
                                    // value containing "create" goes to createdTrips, one
                                    // containing "save" goes to savedTrips, and a value containing
                                    // both goes to both.
                                    allTrips.forEach { detail ->
                                        var status = detail.APPROVALSTATUS.lowercase(Locale.getDefault())
                                        if (status.contains("approved")) {
                                            if (detail.TRVL_EXPENSE_CREATED_ON != "") {
                                                status = detail.TRVL_EXPENSE_CREATED_ON.lowercase(Locale.getDefault())
                                                if (status.contains("create")) {
                                                    createTripsCount++
                                                    createdTrips.add(detail)
                                                }
                                                status =
                                                    detail.TRVL_EXPENSE_CREATED_ON.lowercase(Locale.getDefault())
                                                if (status.contains("save")) {
                                                    savedTripsCount++
                                                    savedTrips.add(detail)
                                                }
                                            }
                                        }
                                    }

                                    // Makes a new four-slot array each load. Slots 2 and 3 stay ""
                                    // until fetchExpenses fills them; for example, 3 created and 1
                                    // saved give "Create (3)" and "Saved (1)".
                                    tabTitles = Array(4) { "" }
                                    tabTitles[0] = "Create ($createTripsCount)"
                                    tabTitles[1] = "Saved ($savedTripsCount)"

                                    // Chained here so the expense request starts only after the
                                    // trip lists are ready; it opens its own loading dialog.
                                    fetchExpenses()
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                    })
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            } else {
                Toast.makeText(this, getString(R.string.alert_no_internet), Toast.LENGTH_SHORT).show()
                progressDialog.dismiss()
            }
        } catch (exception: Exception) {
            progressDialog.dismiss()
        }
    }

    /**
     * Second step of the chain. It uses the same user id and date range against the expense list
     * entity, with an extra client query parameter. Unlike the trip step, its failure, offline and
     * parse-error paths still set zero counts and build the pager, so the trip tabs appear.
     */
    private fun fetchExpenses() {
        val progressDialog = CustomData.showLoadingDialog(this)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        try {
            progressDialog.show()

            val fromDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val start = fromDateFormat.format(DateFormats.dateFormat.parse(fromDate)!!)
            val end = fromDateFormat.format(DateFormats.dateFormat.parse(toDate)!!)

            val retrofit = ApiClient.getClient()!!
            val apiInterface: APIInterface = retrofit.create(APIInterface::class.java)
            val empId = PreferencesStore.getEncrypted("s_userIdKey")
            val url =
                "ES_TRIP_GETEXPNS_LIST_OF_EMPSet(USER_ID='$empId',EMP_ID='',TRIP_NUMBER='',STARTDATE='$start',ENDDATE='$end')/NAV_Get_Emp_TripExpenses_List?sap-client=100&${'$'}format=json"
            val isOnline = NetworkUtils.isOnline(this)
            if (isOnline) {
                try {
                    apiInterface.getList(url).enqueue(object : Callback<ResponseBody> {
                        // A network failure shows both expense tabs with a count of 0.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            Log.d("Response", "${t.message}")
                            tabTitles[2] = "Pending for Approval (${0})"
                            tabTitles[3] = "Approved (${0})"
                            progressDialog.dismiss()
                            setupViewPager()
                        }

                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            try {
                                progressDialog.dismiss()
                                val responseBody = response.body()
                                // With a null body, slots 2 and 3 stay "" and setupViewPager is
                                // not called on this path.
                                if (responseBody != null) {
                                    val jsonResponseString = responseBody.string()
                                    val jsonObject = JSONObject(jsonResponseString)
                                    val dObject = jsonObject.getJSONObject("d")
                                    val jsonList = dObject.getJSONArray("results")
                                    val typeToken =
                                        object : TypeToken<ArrayList<ExpenseListResponse?>?>() {}.type
                                    // expenseList is replaced whole, while pendingExpenses and
                                    // approvedExpenses are appended to; they are empty here
                                    // because fetchTravelRequests cleared them before starting
                                    // this request.
                                    expenseList = Gson().fromJson(jsonList.toString(), typeToken)
                                    var pendingListCount = 0
                                    var approvedListCount = 0
                                    // Status matching ignores case and the two checks are
                                    // independent. "Expense Approved" counts only as approved, and
                                    // a status containing both "pending" and "expense approved"
                                    // counts in both lists.
                                    expenseList.forEach { detail ->
                                        var status = detail.eXPENSE_STATUS.lowercase(Locale.getDefault())
                                        if (status.contains("pending")) {
                                            pendingListCount++
                                            pendingExpenses.add(detail)
                                        }
                                        status = detail.eXPENSE_STATUS.lowercase(Locale.getDefault())
                                        if (status.contains("expense approved")) {
                                            approvedListCount++
                                            approvedExpenses.add(detail)
                                        }
                                    }
                                    tabTitles[2] = "Pending for Approval ($pendingListCount)"
                                    tabTitles[3] = "Approved ($approvedListCount)"
                                    setupViewPager()
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                                tabTitles[2] = "Pending for Approval (${0})"
                                tabTitles[3] = "Approved (${0})"
                                setupViewPager()
                            }
                        }
                    })
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            } else {
                Toast.makeText(this, getString(R.string.alert_no_internet), Toast.LENGTH_SHORT).show()
                progressDialog.dismiss()
                // Offline still builds the pager so the trip tabs from the first request are
                // shown.
                tabTitles[2] = "Pending for Approval (${0})"
                tabTitles[3] = "Approved (${0})"
                setupViewPager()
            }
        } catch (exception: Exception) {
            progressDialog.dismiss()
        }
    }

    /**
     * Runs once for each completed load, so it can run many times. It removes old page listeners
     * before adding a new one so callbacks do not pile up, and it builds a new adapter each time.
     */
    private fun setupViewPager() {
        viewPager.clearOnPageChangeListeners()
        setupAdapter(viewPager)
        // Creates one tab per adapter page, using the page titles.
        tabLayout.setupWithViewPager(viewPager)
        // Fixed mode is used only at exactly three tabs. The four titles built in this screen give
        // four tabs, so the tab strip scrolls.
        tabLayout.tabMode =
            if (tabLayout.tabCount == 3) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Flags the first page (0) and the last page (3) so the arrow at that end can be
            // hidden.
            override fun onPageSelected(position: Int) {
                updateArrowVisibility(
                    position == 0,
                    position == 3
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })


        // arrowScroll moves one page in the given direction, the same as a swipe.
        prevArrow.setOnClickListener {
            viewPager.arrowScroll(View.FOCUS_LEFT)
        }

        nextArrow.setOnClickListener {
            viewPager.arrowScroll(View.FOCUS_RIGHT)
        }
    }

    /**
     * Builds one fragment per title. A title containing "Pending for Approval" or "Approved" gets
     * an ExpenseListFragment; any other, including "Create (n)", "Saved (n)" or an empty slot,
     * gets a TripListFragment. The full title with its count is passed to newInstance and used as
     * the page title.
     */
    fun setupAdapter(viewPager: ViewPager) {
        pagerAdapter = FragmentTabAdapter(supportFragmentManager)
        for (title in tabTitles) {
            var fragment: Fragment
            fragment =
                if (title.contains("Pending for Approval") || title.contains("Approved")) {
                    ExpenseListFragment.newInstance(title)
                } else {
                    TripListFragment.newInstance(title)
                }
            pagerAdapter.addFragment(fragment, title)
        }

        viewPager.adapter = pagerAdapter
    }

    /**
     * super finishes this screen, and then TravelManagement is started with CLEAR_TOP. If an
     * instance of it is already in the task, the activities above it are removed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val gotoMain = Intent(this@ExpenseTab, TravelManagement::class.java)
        gotoMain.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(gotoMain)
    }

    /**
     * The Intune MAM form of onCreate; the layout must be set before initViews looks up its views.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setContentView(R.layout.activity_expense_tab)
        initViews()
    }

    override fun onMAMDestroy() {
        super.onMAMDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * tv is the date view that was tapped, and comingFrom, compared ignoring case, selects
     * "fromDate" or "toDate" mode. Picking a to-date needs a from-date on screen; it stores the
     * new end and reloads everything. Picking a from-date stores the new start and blanks the
     * to-date view but does not reload, so the list refreshes only once a to-date is picked.
     */
    fun showDatePicker(tv: View, comingFrom: String) {
        try {
            val picker = DatePickerDialog(
                this,
                DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, { datePicker, y, mnth, d ->
                    val fromDateFormat = SimpleDateFormat("yyyy-MM-dd")
                    if (comingFrom.equals("toDate", true)) {
                        if (fromDateView.text.toString().equals("", true)) {
                            CustomData.showToast(this, "Select From Date")
                        } else {
                            // The picker month is zero-based, hence +1. Month index 2 and day 7
                            // give "Y-3-7", which the yyyy-MM-dd parser accepts with single digits
                            // before it is reformatted into DateFormats.dateFormat.
                            toDate = "$y-${mnth + 1}-$d"
                            var formatteddate: Date? = try {
                                fromDateFormat.parse(toDate)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                null
                            }
                            SimpleDateFormat("dd-MMM-yyyy")
                            toDate = DateFormats.dateFormat.format(formatteddate)
                            (tv as TextView).text = toDate
                            fetchTravelRequests()
                        }
                    } else if (comingFrom.equals("fromDate", true)) {
                        fromDate = "$y-${mnth + 1}-$d"
                        var formatteddate: Date? = try {
                            fromDateFormat.parse(fromDate)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            null
                        }
                        SimpleDateFormat("dd-MMM-yyyy")
                        // Blanking the to-date view makes the user pick an end again, which is
                        // checked against the new start through minDate.
                        toDateView.text = ""
                        fromDate = DateFormats.dateFormat.format(formatteddate)
                        (tv as TextView).text = fromDate
                    }
                },
                year,
                month,
                day
            )

            datePickerDialog = picker
            // In to-date mode the picker cannot go before the date shown in the from view. If a
            // to-date is already on screen, the picker opens there; otherwise it opens on today.
            // Any parse error is ignored, and the picker is still shown below.
            if (comingFrom.equals("toDate", true)) {
                try {
                    val startDate = DateFormats.dateFormat.parse(fromDateView.text.toString())
                    var cal = Calendar.getInstance()
                    cal.time = startDate
                    val minDate = cal.timeInMillis
                    datePickerDialog?.datePicker?.minDate = minDate

                    if (toDateView.text.toString().isNotEmpty()) {
                        val initialDate =
                            DateFormats.dateFormat.parse(toDateView.text.toString())
                        val df = DateFormat.format("dd", initialDate).toString()
                        val mf = DateFormat.format("MM", initialDate).toString()
                        val yf = DateFormat.format("yyyy", initialDate).toString()
                        // DatePicker months are zero-based, so an "MM" value of "08" becomes 7.
                        picker.datePicker.init(yf.toInt(), mf.toInt() - 1, df.toInt(), null)
                    }
                } catch (exception: Exception) {
                }
            }
            try {
                // From-date mode has no lower limit; the picker opens on the current from-date
                // when one is shown.
                if (comingFrom.equals("fromDate", true)) {
                    if (fromDateView.text.toString().isNotEmpty()) {
                        val initialDate =
                            DateFormats.dateFormat.parse(fromDateView.text.toString())
                        val df = DateFormat.format("dd", initialDate).toString()
                        val mf = DateFormat.format("MM", initialDate).toString()
                        val yf = DateFormat.format("yyyy", initialDate).toString()
                        picker.datePicker.init(yf.toInt(), mf.toInt() - 1, df.toInt(), null)
                    }
                }
                picker.show()

            } catch (exception: Exception) {
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * A true argument hides that arrow, and false shows it. On page 0 the previous arrow is
     * hidden, and on page 3 the next arrow is hidden.
     */
    fun updateArrowVisibility(prevVisible: Boolean, nextVisible: Boolean) {
        prevArrow.visibility = if (prevVisible) View.GONE else View.VISIBLE
        nextArrow.visibility = if (nextVisible) View.GONE else View.VISIBLE
    }

}
