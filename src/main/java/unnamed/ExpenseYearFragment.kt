/*
 * Shows one year's expenses as a year picker, a total line, a list of expense types and a pie
 * chart of each type's share. Once the view is visible, initViews binds the widgets, builds two
 * Retrofit services from stored credentials and requests the list of years. Picking a year clears
 * the shown data and starts the per-month and per-type requests plus a total request. The per-type
 * callback passes both result lists to ExpenseTypeAdapter and redraws the pie chart. All requests
 * share one progress dialog, showing it before each call and dismissing it in each callback.
 */
package unnamed

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.torvirel.meconnect.R
import com.torvirel.meconnect.cockpit.model.expenseyeardataalltype.ExpenseYearDataAllTypeModel
import com.torvirel.meconnect.cockpit.model.expenseyeardataalltype.Result
import com.torvirel.meconnect.cockpit.model.expenseyearfilter.ExpenseYearFilter
import com.torvirel.meconnect.cockpit.model.expyeardata.ExpenseYearDataModel
import com.torvirel.meconnect.cockpit.model.expyeardatabarchart.ExpenseYrDataBarChartModel
import com.torvirel.meconnect.cockpit.model.expyeardatabarchart.Result as BarChartResult
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.service.MeConnectInterface
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Random
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own spinner selection listener, filter icon click listener and BarChartListener, so
 * the adapter can call back into updateChart to style the bar charts it hosts.
 */
class ExpenseYearFragment : Fragment(), BarChartListener, View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    /**
     * Used for the per-month, per-type and total queries, while filterApiService is used only for
     * the year list; both are created in initViews and must exist before any load method runs.
     */
    private var apiService: MeConnectInterface? = null
    private var filterApiService: MeConnectInterface? = null

    /**
     * Parsed from the spinner text in onItemSelected and then passed to every per-year request.
     */
    private var selectedYear: Int = 0
    private var yearAdapter: ArrayAdapter<String>? = null
    private var rootView: View? = null
    var progressDialog: AppCompatDialog? = null

    var spinner: AppCompatSpinner? = null
    private var filterIcon: AppCompatImageView? = null
    private var recyclerView: RecyclerView? = null
    var totalView: AppCompatTextView? = null
    var budgetView: AppCompatTextView? = null
    private var pieChart: PieChart? = null

    /**
     * Replaced by the parsed response lists in the request callbacks, and emptied in place when a
     * new year is picked.
     */
    var expenseList = ArrayList<Result>()
    var barChartList = ArrayList<BarChartResult>()

    /**
     * Indexed by the bar chart x value in MonthLabelFormatter, so its order fixes which month each
     * x position shows.
     */
    private val monthLabels = ArrayList<String>()

    private var expenseAdapter: ExpenseTypeAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_expense_year, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        val c = Calendar.getInstance()
        val currYear = c.get(Calendar.YEAR)
        val currMonth = c.get(Calendar.MONTH)

        // setUserVisibleHint also calls onResume, so this check stops a second setup while the
        // page is hidden.
        if (!userVisibleHint) {
            // Load only while this page is visible to the user
            return
        }
        initViews()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // rootView is null until onCreateView has run, and initViews dereferences it with !!, so
        // no setup can start before then.
        if (isVisibleToUser && rootView != null) {
            onResume()
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    fun initViews() {
        // A single dialog is stored here and reused by every load method, which assumes initViews
        // has run first.
        progressDialog = CustomData.showLoadingDialog(activity)
        spinner = rootView!!.findViewById(R.id.spinner)
        filterIcon = rootView!!.findViewById(R.id.ic_filter)
        recyclerView = rootView!!.findViewById(R.id.recyclerView)

        totalView = rootView!!.findViewById(R.id.total_amount)
        budgetView = rootView!!.findViewById(R.id.total_budget)

        pieChart = rootView!!.findViewById(R.id.pie_chart)
        setupPieChart()

        initMonthLabels()

        // Tints the spinner background drawable with the primary dark color so the dropdown arrow
        // matches the theme.
        spinner!!.background.setColorFilter(
            ContextCompat.getColor(activity!!, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_ATOP
        )

        spinner!!.onItemSelectedListener = this
        filterIcon!!.setOnClickListener(this)
        recyclerView!!.layoutManager = LinearLayoutManager(activity!!)
        // The adapter gets the current list objects and this fragment as its BarChartListener;
        // later data reaches it through updateData, not through these references.
        expenseAdapter = ExpenseTypeAdapter(activity!!, expenseList, barChartList, this)
        recyclerView!!.adapter = expenseAdapter

        // Both clients read the same stored user id and password keys; only the factory method
        // differs between them.
        apiService = MeConnectClient.createMgnBackupClient(
            PreferenceHelper.getString("s_userIdKey"),
            PreferenceHelper.getString("s_passwordKey")
        ).services

        filterApiService = MeConnectClient.createMgnClient(
            PreferenceHelper.getString("s_userIdKey"),
            PreferenceHelper.getString("s_passwordKey")
        ).services

        loadYearFilters()
    }

    /**
     * Entry 0 is a placeholder and entries 1 to 12 run from APR to MAR, so a bar at x = 1 is
     * labelled APR and one at x = 12 is labelled MAR.
     */
    fun initMonthLabels() {
        monthLabels.add("NA")
        monthLabels.add("APR")
        monthLabels.add("MAY")
        monthLabels.add("JUN")
        monthLabels.add("JUL")
        monthLabels.add("AUG")
        monthLabels.add("SEP")
        monthLabels.add("OCT")
        monthLabels.add("NOV")
        monthLabels.add("DEC")
        monthLabels.add("JAN")
        monthLabels.add("FEB")
        monthLabels.add("MAR")
    }

    /**
     * Touch and rotation are off, so the chart is read-only.
     */
    fun setupPieChart() {
        pieChart!!.setTouchEnabled(false)
        pieChart!!.isRotationEnabled = false

        val desc = pieChart!!.description
        desc.text = ""

        pieChart!!.legend.isEnabled = true
        pieChart!!.legend.isWordWrapEnabled = true
        // A text size of 0 hides the slice labels, leaving the legend as the only place the type
        // names appear.
        pieChart!!.setEntryLabelTextSize(0f)
        pieChart!!.notifyDataSetChanged()
        pieChart!!.legend.textSize = 10f
    }

    /**
     * Called by the adapter with a chart and its entries; it sets axes, grid and formatter, then
     * assigns the data in a single black data set with the legend hidden.
     */
    override fun updateChart(barChart: BarChart, barEntries: ArrayList<BarEntry>) {
        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(true)

        val description = barChart.description
        description.isEnabled = false

        barChart.setPinchZoom(false)

        barChart.setDrawGridBackground(true)

        val xl = barChart.xAxis
        xl.position = XAxis.XAxisPosition.BOTTOM
        xl.setDrawGridLines(true)
        // Asks for up to 12 x labels, one per entry of monthLabels after the NA placeholder.
        xl.labelCount = 12
        xl.valueFormatter = MonthLabelFormatter()

        val leftAxis = barChart.axisLeft
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.granularity = 10f

        val rightAxis = barChart.axisRight
        rightAxis.setDrawGridLines(true)
        rightAxis.isEnabled = false
        rightAxis.granularity = 10f

        barChart.legend.isEnabled = false

        val barDataSet = BarDataSet(barEntries, "")
        val data = BarData(barDataSet)

        barChart.data = data
        barDataSet.color = Color.BLACK
        barDataSet.valueTextSize = 9f
    }

    /**
     * Runs first after a year is picked and fetches month, year, amount and RelPernr for that
     * year, sorted by amount, highest first.
     */
    fun loadBarChartData(year: Int) {
        progressDialog!!.show()
        val query = "ZHR_CNS_MGNEXP?\$select=FMonth,FYEAR,amount,RelPernr&\$filter=FYEAR%20eq%20%27$year%27&\$orderby=amount%20desc&saml2=disabled&\$format=json"

        apiService!!.getExpYearDataBarChartAllType(query)
            .enqueue(object : Callback<ExpenseYrDataBarChartModel> {
                @SuppressLint("SetTextI18n")
                override fun onResponse(call: Call<ExpenseYrDataBarChartModel>, response: Response<ExpenseYrDataBarChartModel>) {
                    if (response.isSuccessful) {
                        Log.e("Response", response.message())
                        if (response.body()!!.d.results.isNotEmpty()) {
                            // Kept only in the field here, and not yet handed to the adapter;
                            // loadAllTypeData passes it on together with the per-type list.
                            barChartList = response.body()!!.d.results as ArrayList<BarChartResult>
                        } else {
                            Log.e("Size Response", "No data")
                        }
                    }

                    // Runs on success and on an unsuccessful status alike, so the per-type request
                    // always follows the per-month one and both lists reach the adapter together.
                    loadAllTypeData(year)
                    progressDialog!!.dismiss()
                }

                override fun onFailure(call: Call<ExpenseYrDataBarChartModel>, t: Throwable) {
                    progressDialog!!.dismiss()
                }
            })
    }

    /**
     * Builds one slice per result, using its percentage value as the slice size; the legend
     * carries the text, since value and label text sizes are 0.
     */
    private fun updatePieChart(resultList: ArrayList<Result>) {
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        var rnd = Random()
        // Red is drawn from 0 to 224, green from 0 to 244 and blue from 0 to 255, so colors change
        // on each redraw and two slices can get the same color.
        var colorInt = Color.argb(255, rnd.nextInt(225), rnd.nextInt(245), rnd.nextInt(256))

        for (result in resultList) {
            val yValue = result.perAmount.toFloat()
            // formatPercent gives two decimals, so perAmount 12.3456 and ename Travel give the
            // legend entry "12.35% - Travel".
            val label = "${formatPercent(result.perAmount.toFloat())}% - ${result.ename}"

            entries.add(PieEntry(yValue, label))
            // The color made before this pass is used, and a new one is drawn right after, so each
            // slice gets its own random draw.
            colors.add(colorInt)

            colorInt = Color.argb(255, rnd.nextInt(225), rnd.nextInt(245), rnd.nextInt(256))
        }

        val pieDataSet = PieDataSet(entries, "")
        pieDataSet.colors = colors
        pieDataSet.sliceSpace = 1f

        pieChart!!.legend.textColor = Color.BLACK
        pieChart!!.legend.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
        pieChart!!.legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        pieChart!!.legend.orientation = Legend.LegendOrientation.VERTICAL

        val pieData = PieData(pieDataSet)
        pieData.setValueTextSize(0f)
        pieData.setValueTextColor(Color.BLACK)

        pieChart!!.data = pieData
        pieChart!!.invalidate()

    }

    /**
     * Uses the default locale and two fractional digits, so 7.005f becomes "7.00" or "7.01"
     * depending on float rounding.
     */
    fun formatPercent(value: Float): String {
        return String.format("%.2f", value)
    }

    /**
     * Fetches each expense type's name, amount, RelPernr and percentage for the year, sorted by
     * amount, highest first; an empty result leaves the list and the chart as they were.
     */
    private fun loadAllTypeData(year: Int) {
        progressDialog!!.show()
        val query =
            "ZHR_CNS_MGNEXP?\$select=ename,amount,RelPernr,per_amount&\$filter=FYEAR%20eq%20%27$year%27&\$orderby=amount%20desc&saml2=disabled&\$format=json"

        apiService!!.getExpYearDataAllType(query).enqueue(object : Callback<ExpenseYearDataAllTypeModel> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<ExpenseYearDataAllTypeModel>,
                response: Response<ExpenseYearDataAllTypeModel>
            ) {
                if (response.isSuccessful) {

                    Log.e("Response", response.message())
                    if (response.body()!!.d.results.isNotEmpty()) {
                        expenseList = response.body()!!.d.results as ArrayList<Result>
                        // Passes both lists here, so the bar data from loadBarChartData reaches
                        // the adapter only at this step.
                        expenseAdapter?.updateData(expenseList, barChartList)

                        for (indx in 0..(expenseList.size - 1)) {
                            Log.d(
                                "List is",
                                expenseList[indx].ename + "-->" + expenseList[indx].amount
                            )
                        }

                        updatePieChart(expenseList)
                    } else {
                        Log.e("Size Response", "No data")
                    }
                }

                progressDialog!!.dismiss()
            }

            override fun onFailure(call: Call<ExpenseYearDataAllTypeModel>, t: Throwable) {
                progressDialog!!.dismiss()
            }
        })
    }

    /**
     * Builds the year picker from records with a year and an amount; results with a blank year are
     * dropped, and an unsuccessful or empty response leaves the spinner without items.
     */
    fun loadYearFilters() {
        progressDialog!!.show()
        filterApiService!!.getExpYearFilterData("ZHR_CNS_MGNEXP?\$select=FYEAR%2Camount&saml2=disabled&\$format=json")
            .enqueue(object : Callback<ExpenseYearFilter> {
                @SuppressLint("SetTextI18n")
                override fun onResponse(call: Call<ExpenseYearFilter>, response: Response<ExpenseYearFilter>) {
                    if (response.isSuccessful) {
                        Log.e("Response", response.message())
                        if (response.body()!!.d.results.isNotEmpty()) {
                            var yearList = ArrayList<String>()

                            for (indx in 0..(response.body()!!.d.results.size - 1)) {
                                val result = response.body()!!.d.results[indx]
                                if (!TextUtils.isEmpty(result.fyear)) {
                                    // A non-numeric amount is shown as "0", because formatAmount
                                    // would throw on it.
                                    val amountText = if (result.amount.toDoubleOrNull() != null) formatAmount(result.amount) else "0"
                                    // Each item follows the pattern "FY <year> - <total label>
                                    // <amount>", which onItemSelected splits apart again, so the
                                    // two must match.
                                    yearList.add("FY ${result.fyear} - ${activity!!.getString(R.string.total)} $amountText")
                                }

                            }
                            // Reversing puts the last record of the response at position 0, and
                            // setSelection(0) then selects that year.
                            yearList.reverse()

                            yearAdapter = ArrayAdapter(activity!!, R.layout.spinner_text, yearList)
                            spinner!!.adapter = yearAdapter
                            // Setting the adapter and selection raises onItemSelected, which
                            // starts the per-year loads.
                            spinner!!.setSelection(0)
                        }
                    }

                    progressDialog!!.dismiss()
                }

                override fun onFailure(call: Call<ExpenseYearFilter>, t: Throwable) {
                    progressDialog!!.dismiss()
                    Log.e("ssdsa", t.message)
                }
            })
    }

    /**
     * DecimalFormat groups by the last interval in the pattern, which here is three digits, and
     * keeps no fraction, so 1234567.6 becomes "1,234,568".
     */
    fun formatAmount(amount: String): String {
        val formatter = DecimalFormat("##,##,##,###")
        // Throws NumberFormatException for empty or non-numeric text. Callers check the amount
        // before calling this.
        return formatter.format(amount.toDouble())
    }

    /**
     * Requests only the amount for the year and shows the first result as the total line, with "0"
     * when that amount is empty.
     */
    fun loadYearTotal(year: Int) {
        progressDialog!!.show()
        // Hides the year picker until the filter icon is tapped again.
        spinner!!.visibility = View.GONE

        val query = "ZHR_CNS_MGNEXP?\$select=amount&\$filter=FYEAR%20eq%20%27$year%27&saml2=disabled&\$format=json"

        apiService!!.getExpYearData(query).enqueue(object : Callback<ExpenseYearDataModel> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<ExpenseYearDataModel>, response: Response<ExpenseYearDataModel>) {
                if (response.isSuccessful) {
                    Log.e("Response", response.message())
                    if (response.body()!!.d.results.isNotEmpty()) {
                        totalView!!.text = if (!TextUtils.isEmpty(response.body()!!.d.results[0].amount)) {
                            "${activity!!.getString(R.string.total)} ${formatAmount(response.body()!!.d.results[0].amount)}"
                        } else {
                            "${activity!!.getString(R.string.total)} 0"
                        }

                        budgetView!!.text = "${activity!!.getString(R.string.expense_amt)} $year"
                    } else {
                        Log.d("Failed", "No Data")
                    }
                }

                progressDialog!!.dismiss()
            }

            override fun onFailure(call: Call<ExpenseYearDataModel>, t: Throwable) {
                progressDialog!!.dismiss()
            }
        })
    }

    /**
     * The filter icon shows the spinner and the pie chart again and opens the dropdown straight
     * away with performClick.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.ic_filter) {
            spinner!!.visibility = View.VISIBLE
            pieChart!!.visibility = View.VISIBLE
            spinner!!.performClick()
        }
    }

    /**
     * Resets the shown data for the chosen year, then starts the month and type requests and the
     * total request together.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent?.id == R.id.spinner) {

            // For "FY 2023 - Total 1,23,456", splitting on "-" gives "FY 2023 " first; splitting
            // that on "FY " gives "2023 ", and removing spaces leaves 2023.
            val selectedYearStr = spinner!!.selectedItem.toString().split("-")
            selectedYear = selectedYearStr[0].split("FY ")[1].replace(" ", "").toInt()

            pieChart!!.clear()

            totalView!!.text = ""
            budgetView!!.text = "${activity!!.getString(R.string.expense_amt)} $selectedYear"

            // The lists are cleared in place because the adapter may still hold these same
            // objects, and notifyDataSetChanged then empties the list on screen.
            expenseList.clear()
            barChartList.clear()
            expenseAdapter!!.notifyDataSetChanged()

            loadBarChartData(selectedYear)
            loadYearTotal(selectedYear)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        TODO("not implemented")
    }

    /**
     * Inner class so it can read the fragment's monthLabels; a bar x value of 3.0 becomes index 3,
     * "JUN".
     */
    inner class MonthLabelFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return monthLabels[value.toInt()]
        }
    }

}
