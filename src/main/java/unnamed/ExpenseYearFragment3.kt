/*
 * Shows one fiscal year's expenses as a spinner of years, a cost total, a pie chart of expense
 * types and a list whose rows draw bar charts. initViews builds the views and service client, then
 * loads the year list. Choosing a spinner item resets the screen and bumps a generation counter.
 * It then starts the bar-chart request, which chains into the per-type request, and also the
 * year-total request. Every callback compares its captured generation with the current one, so
 * replies for an earlier selection change nothing on screen and only dismiss the shared loading
 * dialog.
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
import com.torvirel.meconnect.cockpit.model.expenseyeardataalltype.Result as ExpenseYearDataAllTypeResult
import com.torvirel.meconnect.cockpit.model.expenseyearfilter.ExpenseYearFilter
import com.torvirel.meconnect.cockpit.model.expyeardata.ExpenseYearDataModel
import com.torvirel.meconnect.cockpit.model.expyeardatabarchart.ExpenseYrDataBarChartModel
import com.torvirel.meconnect.cockpit.model.expyeardatabarchart.Result as ExpenseYrDataBarChartResult
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.service.MeConnectInterface
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Random
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Listens to its own spinner for year selection and its own icon for clicks. It also passes itself
 * to ExpenseAdapter as the BarChartListener whose updateChart styles each bar chart.
 */
class ExpenseYearFragment3 : Fragment(), BarChartListener, View.OnClickListener,
    AdapterView.OnItemSelectedListener {

    /**
     * One dialog is shared by every request: each load shows it and each callback dismisses it, on
     * success, failure or stale reply alike.
     */
    var loadingDialog: AppCompatDialog? = null
    var yearSpinner: AppCompatSpinner? = null
    private var spinnerIcon: AppCompatImageView? = null
    private var expenseList: RecyclerView? = null
    var amountLabel: AppCompatTextView? = null
    var yearLabel: AppCompatTextView? = null
    private var pieChart: PieChart? = null
    /**
     * Fiscal year parsed from the chosen spinner item; 0 until the first selection.
     */
    private var selectedYear: Int = 0
    /**
     * Incremented on each year selection; callbacks capture it when their request is enqueued and
     * ignore their reply if it has moved on.
     */
    private var loadGeneration: Int = 0
    private var meConnectInterface: MeConnectInterface? = null
    private var yearAdapter: ArrayAdapter<String>? = null
    private var expenseAdapter: ExpenseAdapter? = null
    private var rootView: View? = null
    /**
     * Replaced wholesale by each current per-type response and handed to the adapter together with
     * barChartEntries.
     */
    var expenseTypes: ArrayList<ExpenseYearDataAllTypeResult> = arrayListOf()
    /**
     * Replaced by the current bar-chart response; it only reaches the adapter when
     * loadExpenseTypes later calls updateData.
     */
    var barChartEntries: ArrayList<ExpenseYrDataBarChartResult> = arrayListOf()
    /**
     * Indexed by fiscal month number, so position 1 is APR and 12 is MAR; position 0 holds a
     * placeholder.
     */
    private val monthLabels: ArrayList<String> = arrayListOf()

    /**
     * Fills positions 0 to 12 in order, giving MonthLabelFormatter a direct lookup from an x value
     * to a month name.
     */
    fun initMonthLabels() {
        monthLabels.add(0, "NA")
        monthLabels.add(1, "APR")
        monthLabels.add(2, "MAY")
        monthLabels.add(3, "JUN")
        monthLabels.add(4, "JUL")
        monthLabels.add(5, "AUG")
        monthLabels.add(6, "SEP")

        monthLabels.add(7, "OCT")
        monthLabels.add(8, "NOV")
        monthLabels.add(9, "DEC")
        monthLabels.add(10, "JAN")
        monthLabels.add(11, "FEB")
        monthLabels.add(12, "MAR")

    }

    /**
     * Parses the text as a double, which throws NumberFormatException for non-numeric input, so
     * callers pass empty values as "0" instead. DecimalFormat uses only the group size after the
     * last comma, three digits here, and shows no fraction, so "1234567.8" becomes "1,234,568".
     */
    fun formatAmount(amount: String): String {
        val amt = amount.toDouble()
        val formatter = DecimalFormat("##,##,##,###")
        return formatter.format(amt)
    }

    /**
     * Requests the total amount for one fiscal year and writes it into amountLabel as the cost
     * label followed by the formatted amount. The spinner stays hidden until the icon is tapped
     * again.
     */
    fun loadYearTotal(year: Int) {
        loadingDialog!!.show()
        yearSpinner!!.visibility = View.GONE
        // The filter selects rows whose FYEAR equals the given year and returns only the amount
        // field as JSON.
        val expenseYearData = "ZHR_CNS_HREXPENSE?\$filter=FYEAR%20eq%20%27$year%27&\$select=amount&saml2=disabled&\$format=json"
        val call: Call<ExpenseYearDataModel> = meConnectInterface!!.getExpYearData(expenseYearData)
        // Captured now so the callback can tell whether a newer year has been selected since this
        // request began.
        val generation = loadGeneration
        call.enqueue(object : Callback<ExpenseYearDataModel?> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<ExpenseYearDataModel?>,
                response: Response<ExpenseYearDataModel?>
            ) {
                // The isAdded check matters because getString below needs an attached fragment. A
                // stale or failed reply skips straight to dismissing the dialog.
                if (isAdded && generation == loadGeneration && response.isSuccessful) {
                    Log.e("Response", response.message())
                    if (response.body()!!.d.results.isNotEmpty()) {
                        // Only the first result row is read; an empty amount shows as 0 rather
                        // than reaching formatAmount.
                        val envValue = if (!TextUtils.isEmpty(response.body()!!.d.results[0].amount)) {
                            "${getString(R.string.s_cost)} ${formatAmount(response.body()!!.d.results[0].amount)}"
                        } else "${getString(R.string.s_cost)} 0"
                        amountLabel!!.text = envValue
                        yearLabel!!.text = "${getString(R.string.s_for_year)} $year"

                    } else {
                        Log.d("Failed", "No Data")
                    }
                }
                // Runs for every response, including stale and unsuccessful ones, so the dialog
                // never stays up because of this call.
                loadingDialog!!.dismiss()
            }

            override fun onFailure(call: Call<ExpenseYearDataModel?>, t: Throwable) {
                loadingDialog!!.dismiss()
            }
        })
    }

    /**
     * Loads every expense type for the year, ordered by amount descending, with description, icon
     * and percentage. It is only started from loadBarChartData's callbacks, so it runs after the
     * bar data has been stored.
     */
    private fun loadExpenseTypes(year: Int) {
        loadingDialog!!.show()
        val expenseType = "ZHR_CNS_HREXPENSE?\$filter=FYEAR%20eq%20%27$year%27&\$" +
                "select=EXP_TYPE,exp_desc,amount,icon,Percentage&\$orderby=amount%20desc&saml2=disabled&\$format=json"

        val call: Call<ExpenseYearDataAllTypeModel> = meConnectInterface!!.getExpYearDataAllType(expenseType)
        val generation = loadGeneration
        call.enqueue(object : Callback<ExpenseYearDataAllTypeModel?> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<ExpenseYearDataAllTypeModel?>,
                response: Response<ExpenseYearDataAllTypeModel?>
            ) {
                if (generation == loadGeneration && response.isSuccessful) {
                    Log.e("Response", response.message())
                    if (response.body()!!.d.results.isNotEmpty()) {
                        // The adapter receives both lists here, so the month data stored earlier
                        // by loadBarChartData reaches the rows at the same moment as the type
                        // list.
                        expenseTypes = response.body()!!.d.results as ArrayList<ExpenseYearDataAllTypeResult>
                        expenseAdapter?.updateData(expenseTypes, barChartEntries)
                        for (i in expenseTypes.indices) {
                            Log.d("List is", "${expenseTypes[i].exptype}-->${expenseTypes[i].amount}")
                        }
                        // Each result's percentage becomes one pie slice.
                        populatePieChart(expenseTypes)
                    } else {
                        Log.e("Size Response", "No data")
                    }
                }
                loadingDialog!!.dismiss()
            }

            override fun onFailure(call: Call<ExpenseYearDataAllTypeModel?>, t: Throwable) {
                loadingDialog!!.dismiss()
            }
        })
    }

    /**
     * Loads per-month amounts by type for the year. Whether the reply holds data, is empty or is
     * unsuccessful, it then triggers loadExpenseTypes for the same year.
     */
    fun loadBarChartData(year: Int) {
        loadingDialog!!.show()
        val expenseBarChart = "ZHR_CNS_HREXPENSE?\$filter=FYEAR%20eq%20%27$year%27&\$" +
                "select=EXP_TYPE,exp_desc,FMonth,amount,FYEAR,Date_YearMonth&\$orderby=amount%20desc&saml2=disabled&\$format=json"

        val call: Call<ExpenseYrDataBarChartModel> = meConnectInterface!!.getExpYearDataBarChartAllType(expenseBarChart)
        val generation = loadGeneration
        call.enqueue(object : Callback<ExpenseYrDataBarChartModel?> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<ExpenseYrDataBarChartModel?>,
                response: Response<ExpenseYrDataBarChartModel?>
            ) {
                // A stale reply neither stores data nor starts the per-type load, so only the
                // latest selection continues the chain.
                if (generation != loadGeneration) {
                    loadingDialog!!.dismiss()
                    return
                }
                if (response.isSuccessful) {
                    Log.e("Response", response.message())
                    if (response.body()!!.d.results.isNotEmpty()) {
                        barChartEntries = response.body()!!.d.results as ArrayList<ExpenseYrDataBarChartResult>
                        for (i in barChartEntries.indices) {
                            Log.d("List is", barChartEntries[i].exptype+ "-->" + barChartEntries[i].amount + "::" + barChartEntries[i].fMonth)
                        }

                    } else {
                        Log.e("Size Response", "No data")
                    }
                }
                // The per-type data is requested once the bar chart data has arrived
                loadExpenseTypes(year)
                loadingDialog!!.dismiss()
            }

            override fun onFailure(call: Call<ExpenseYrDataBarChartModel?>, t: Throwable) {
                // Even after a network failure the per-type load is attempted, but only for the
                // current selection.
                if (generation == loadGeneration) {
                    loadExpenseTypes(year)
                }
                loadingDialog!!.dismiss()
            }
        })
    }

    /**
     * Fetches every fiscal year with its amount to fill the spinner; it uses no generation check
     * because it runs once per initViews.
     */
    fun loadYearFilters() {
        loadingDialog!!.show()

        val yearFilters = "ZHR_CNS_HREXPENSE?\$select=" +
                "FYEAR,amount&saml2=disabled&\$format=json"

        val call: Call<ExpenseYearFilter> = meConnectInterface!!.getExpYearFilterData(yearFilters)

        call.enqueue(object : Callback<ExpenseYearFilter?> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<ExpenseYearFilter?>,
                response: Response<ExpenseYearFilter?>
            ) {
                if (isAdded && response.isSuccessful) {
                    Log.e("Response", response.message())
                    if (response.body()!!.d.results.isNotEmpty()) {
                        val years = arrayListOf<String>()
                        for (i in response.body()!!.d.results.indices) {
                            val amount = response.body()!!.d.results[i].amount
                            // Each item reads "FY <year> - <cost label> <amount>", the format that
                            // onItemSelected splits apart again.
                            years.add("FY ${response.body()!!.d.results[i].fyear} - ${getString(R.string.s_cost)} ${if (TextUtils.isEmpty(amount)) "0" else formatAmount(amount)}")
                        }
                        // Reverses the returned order so that the row the service returned last
                        // becomes position 0.
                        years.reverse()
                        yearAdapter = ArrayAdapter(activity!!, R.layout.custom_spinner_item, years)
                        yearSpinner!!.adapter = yearAdapter
                        // Installing the adapter and selecting position 0 leads the spinner to
                        // report that item through onItemSelected, which starts the per-year
                        // loads.
                        yearSpinner!!.setSelection(0)
                    }
                }
                loadingDialog!!.dismiss()
            }

            override fun onFailure(call: Call<ExpenseYearFilter?>, t: Throwable) {
                loadingDialog!!.dismiss()
            }
        })
    }

    /**
     * Runs on every resume while the fragment is visible, so it rebinds all views, rebuilds the
     * adapter and client, and reloads the year list each time.
     */
    @TargetApi(Build.VERSION_CODES.N)
    fun initViews() {
        // Dismisses any dialog left from an earlier initViews before a new one replaces the
        // reference.
        loadingDialog?.dismiss()
        loadingDialog = CustomData.showLoadingDialog(context)
        yearSpinner = rootView!!.findViewById(R.id.spinner_year_allType)
        spinnerIcon = rootView!!.findViewById(R.id.spinner_icon_allType)
        expenseList = rootView!!.findViewById(R.id.year_expense_list3)
        amountLabel = rootView!!.findViewById(R.id.amount_label_allType)
        yearLabel = rootView!!.findViewById(R.id.year_label_allType)
        pieChart = rootView!!.findViewById(R.id.pie_chart_allType)

        configurePieChart()
        initMonthLabels()
        yearSpinner!!.background.setColorFilter(ContextCompat.getColor(activity!!, R.color.iconGrey), PorterDuff.Mode.SRC_ATOP)
        yearSpinner!!.onItemSelectedListener = this
        spinnerIcon!!.setOnClickListener(this)

        expenseList!!.layoutManager = LinearLayoutManager(activity!!)
        expenseAdapter = ExpenseAdapter(activity!!, expenseTypes, barChartEntries, this)
        expenseList!!.adapter = expenseAdapter

        // The expense client is built from the user ID and password read from preferences; every
        // request in this fragment goes through its services.
        val userId = PreferenceHelper.getString("s_userIdKey")
        val password = PreferenceHelper.getString("s_passwordKey")
        val mClient = MeConnectClient.createExpenseClient(userId, password)
        meConnectInterface = mClient.services

        // Must come after the client is assigned, because the load dereferences
        // meConnectInterface.
        loadYearFilters()
        LinearLayoutManager::class.java.cast(expenseList!!.layoutManager)!!.findFirstCompletelyVisibleItemPosition()
    }

    /**
     * Builds one slice per expense type, sized by its percentage and labelled "<percentage>% -
     * <description>". The percentage text must parse as a float. Colours are random on each call,
     * so the same year may get different colours on reload.
     */
    private fun populatePieChart(expenseData: ArrayList<ExpenseYearDataAllTypeResult>) {
        val colors = arrayListOf<Int>()
        val visits = ArrayList<PieEntry>()
        val rnd = Random()
        for (i in expenseData.indices) {
            val pieDataTemp = expenseData[i].percentage.toFloat()
            val pieLabelString = expenseData[i].percentage + "% - " + expenseData[i].expDesc
            visits.add(PieEntry(pieDataTemp, pieLabelString))
            // Bounds are exclusive, so red ranges over 0 to 224, green over 0 to 244 and blue over
            // 0 to 255, with full opacity.
            val red = rnd.nextInt(225)
            val green = rnd.nextInt(245)
            val blue = rnd.nextInt(256)
            val color = Color.argb(255, red, green, blue)
            colors.add(color)
        }

        val pieDataSet = PieDataSet(visits, "")
        pieDataSet.colors = colors
        pieDataSet.sliceSpace = 1.0f

        val legend = pieChart!!.legend
        legend.textColor = Color.BLACK
        legend.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.VERTICAL

        val pieData = PieData(pieDataSet)
        // Value text size 0 hides numbers on the slices, leaving the right-hand legend to carry
        // the labels.
        pieData.setValueTextSize(0f)
        pieData.setValueTextColor(Color.BLACK)
        pieChart!!.data = pieData
        pieChart!!.invalidate()
    }

    /**
     * Makes the pie chart static, with no touch, clicks or rotation. Slice labels are hidden so
     * that only the word-wrapped legend shows them.
     */
    fun configurePieChart() {
        pieChart!!.apply {
            setTouchEnabled(false)
            isClickable = false
            isRotationEnabled = false
            description.text = ""

            legend.apply {
                isEnabled = true
                setWordWrapEnabled(true)
            }
            setEntryLabelTextSize(0f)
        }
    }

    /**
     * Maps an x value to a month name by truncating it to an index; for example 3.0 gives "JUN".
     * Values outside 0 to 12 would fall outside the list.
     */
    inner class MonthLabelFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return monthLabels[value.toInt()]
        }
    }

    /**
     * Styles a bar chart supplied through BarChartListener and sets its data from the given
     * entries. Each x value is a fiscal month number whose label comes from MonthLabelFormatter.
     */
    override fun updateChart(barChart: BarChart, barEntries: ArrayList<BarEntry>) {
        barChart.let {
            it.setDrawBarShadow(false)
            it.setDrawValueAboveBar(true)
            it.description.isEnabled = false
            it.setPinchZoom(false)
            it.setDrawGridBackground(true)

            val xAxis = it.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(true)
            // Asks the axis for twelve labels, one per fiscal month.
            xAxis.labelCount = 12
            xAxis.valueFormatter = MonthLabelFormatter()

            val yAxis: YAxis = barChart.axisLeft
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            yAxis.spaceTop = 10f

            val rightAxis = barChart.axisRight
            rightAxis.setDrawGridLines(true)
            rightAxis.isEnabled = false
            rightAxis.spaceTop = 10f

            val l = it.legend
            l.isEnabled = false

            val barDataSet = BarDataSet(barEntries, "")
            // The chart keeps a reference to barDataSet, so the text styling applied just after
            // still reaches the drawn values.
            barChart.data = BarData(barDataSet)
            barDataSet.apply {
                valueTextColor = Color.BLACK
                valueTextSize = 10f
            }
        }
    }


    /**
     * The icon reopens the year choice: it makes the spinner and pie chart visible, then opens the
     * spinner's dropdown.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.spinner_icon_allType) {
            yearSpinner!!.visibility = View.VISIBLE
            pieChart!!.visibility = View.VISIBLE
            yearSpinner!!.performClick()
        }
    }

    /**
     * Only inflates the layout; views are looked up later in initViews, once the fragment is
     * visible.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.expense_tab_year, container, false)

        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Resets the screen for the chosen year and starts its loads. Clearing the lists and the pie
     * chart first keeps the previous year's data from showing while requests run.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (parent?.id) {
            R.id.spinner_year_allType -> {
                // Items read "FY <year> - <cost label> <amount>"
                val yearDetails = yearSpinner!!.selectedItem.toString().split("-").toTypedArray()
                // For example "FY 2023 - <cost label> 1,234" splits on "-" to "FY 2023 ", and
                // splitting that on "FY" and removing spaces leaves 2023.
                selectedYear = yearDetails[0].split("FY")[1].replace(" ", "").toInt()
                pieChart!!.clear()
                amountLabel!!.text = ""
                yearLabel!!.text = "${getString(R.string.s_for_year)} $selectedYear"
                expenseTypes.clear()
                barChartEntries.clear()
                expenseAdapter!!.notifyDataSetChanged()
                // Bumped before the new requests capture it, so replies still pending for the old
                // year are ignored.
                loadGeneration++
                loadBarChartData(selectedYear)
                // Runs in parallel with the bar-chart chain; both share the one loading dialog.
                loadYearTotal(selectedYear)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        TODO("not implemented")
    }

    /**
     * Skips setup while the fragment is not the visible page, so a hidden tab does not start
     * loading.
     */
    override fun onResume() {
        super.onResume()
        val calendar = Calendar.getInstance()
        val yearNow = calendar.get(Calendar.YEAR)
        val monthNow = calendar.get(Calendar.MONTH)

        if (!userVisibleHint) {
            return
        } else {
            initViews()
        }
    }

    /**
     * Becoming visible after the view exists reruns onResume, which sets up the screen through
     * initViews.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && rootView != null)
            this.onResume()
    }
}
