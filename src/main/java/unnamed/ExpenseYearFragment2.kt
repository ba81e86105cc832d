/*
 * Shows a financial year's expenses: a spinner of years with their totals, the chosen year's total
 * amount, a pie chart of each expense type's share, and a list of expense types whose monthly bars
 * are drawn through updateChart. Once the fragment is visible, initViews binds the views, builds
 * two service clients and loads the year list. Picking a year clears the old data and fetches the
 * year total and the monthly rows; the expense types that feed the adapter and the pie chart are
 * fetched only after the monthly rows return. All requests share one progress dialog.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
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
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.service.MeConnectInterface

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Random

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener, spinner-selection listener and bar chart listener, so the
 * spinner, the toggle image and the expense adapter all call back into this one instance.
 */
class ExpenseYearFragment2 : Fragment(), BarChartListener, View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Client for the year total, monthly and per-type requests. filterService comes from a
     * different client factory with the same stored credentials and serves only the year list.
     * Both are set in initViews and must exist before any fetch runs.
     */
    private lateinit var dataService: MeConnectInterface
    private lateinit var filterService: MeConnectInterface
    private lateinit var yearAdapter: ArrayAdapter<String>
    /**
     * Fiscal year parsed from the selected spinner text in onItemSelected. It stays 0 until a year
     * is chosen.
     */
    private var selectedYear = 0

    /**
     * Callback the expense adapter can invoke, since initViews passes this fragment to it, to
     * style a bar chart and load one data set from the given entries. Entry x values become month
     * names through MonthAxisFormatter, so they must be valid indices into monthLabels.
     */
    override fun updateChart(barChart: BarChart, barEntries: ArrayList<BarEntry>) {
        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(true)
        barChart.description.isEnabled = false
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(true)
        val xAxis = barChart.xAxis // bar bottom names
        xAxis.position =
            XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(true) // hide or show grid lines to align the bars properly.
        // Twelve labels, one per month; the formatter maps each x value to its label.
        xAxis.labelCount = 12
        xAxis.valueFormatter = MonthAxisFormatter()

        val axisLeft: YAxis = barChart.getAxisLeft()
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        axisLeft.spaceTop = 10f

        val axisRight = barChart.axisRight
        axisRight.setDrawGridLines(true)
        axisRight.setEnabled(false) // hide the right side YAxis
        axisRight.spaceTop = 10f

        val legend = barChart.legend // the square color in bottom
        legend.isEnabled = false

        // An empty label is enough because the legend is disabled above.
        val barDataSet = BarDataSet(barEntries, "")
        val data = BarData(barDataSet)
        barChart.data = data

        barDataSet.valueTextColor = Color.BLACK // color for the bar values on top
        barDataSet.valueTextSize = 9f
    }

    // variables for all views
    private lateinit var rootView: View
    /**
     * One dialog shared by every request. Each fetch shows it, and its callbacks dismiss it on
     * both success and failure.
     */
    lateinit var progressDialog: AppCompatDialog
    lateinit var yearSpinner: AppCompatSpinner
    private lateinit var spinnerToggle: AppCompatImageView
    private lateinit var expenseList: RecyclerView
    lateinit var amountText: AppCompatTextView
    lateinit var yearTotalText: AppCompatTextView
    private lateinit var pieChart: PieChart
    /**
     * Null until initViews creates it. onItemSelected dereferences it with !!, so a selection must
     * not arrive before initViews.
     */
    private var expenseAdapter: ExpenseTypeAdapter? = null

    /**
     * Per-type rows for the chosen year, shared with the adapter. The list is cleared on each
     * selection and replaced when fetchExpenseTypes gets results.
     */
    var expenseTypes = ArrayList<Result>()
    /**
     * Monthly rows per expense type for the chosen year, handed to the adapter alongside
     * expenseTypes. fetchBarChartData fills it before fetchExpenseTypes runs.
     */
    var barChartResults = ArrayList<com.torvirel.meconnect.cockpit.model.expyeardatabarchart.Result>()
    /**
     * Indexed by bar x value and filled in initMonthLabels.
     */
    private val monthLabels = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_exp_year, container, false)
        return rootView
    }

    /**
     * Loading runs only while the visibility hint is true; otherwise setUserVisibleHint triggers
     * it later.
     */
    override fun onResume() {
        super.onResume()
        // Only load data if the fragment is visible
        val calendar = Calendar.getInstance()
        val yearNow = calendar.get(Calendar.YEAR)
        val monthNow = calendar.get(Calendar.MONTH)
        if (!userVisibleHint) {
            return
        }
        // Make the Network Call to load data
        initViews()
    }

    /**
     * When the fragment becomes visible after its view exists, this reruns onResume so that
     * initViews binds the views and reloads the year list. The rootView check keeps it from
     * running before onCreateView.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && this::rootView.isInitialized) {
            onResume()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps x values to a year running April to March: 1 is APR, 9 is DEC, 10 is JAN and 12 is MAR,
     * while index 0 holds NA.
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
     * Must run after onCreateView, because every lookup goes through rootView, and before any
     * fetch, because it creates the dialog, the adapter and both service clients. The pie chart is
     * configured before any data arrives. fetchYearFilters comes last because its callback needs
     * the spinner and the adapter.
     */
    fun initViews() {
        progressDialog = CustomData.showLoadingDialog(activity) // init progress dialog
        yearSpinner = rootView.findViewById(R.id.yearSpinner)
        spinnerToggle = rootView.findViewById(R.id.spinner_toggle)
        expenseList = rootView.findViewById(R.id.recyclerView) // this is the recycler view for the expense type
        amountText = rootView.findViewById(R.id.amountText) // this will display the total amount
        yearTotalText = rootView.findViewById(R.id.yearTotal)
        pieChart = rootView.findViewById(R.id.pieChart)
        val spinnerBackground = yearSpinner.background
        // Tints the spinner background with the primary color, drawn over the existing pixels.
        spinnerBackground.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.primary_color), PorterDuff.Mode.SRC_ATOP)
        yearSpinner.onItemSelectedListener = this
        spinnerToggle.setOnClickListener(this)

        setupPieChart()
        initMonthLabels()
        expenseList.setLayoutManager(LinearLayoutManager(requireActivity()))
        expenseAdapter = ExpenseTypeAdapter(requireActivity(), expenseTypes, barChartResults, this)
        expenseList.setAdapter(expenseAdapter)

        // init retrofit services for every data call
        dataService = MeConnectClient.createMgnBackupClient(
            PreferencesStore.getEncrypted("s_userIdKey"),
            PreferencesStore.getEncrypted("s_passwordKey")
        ).services

        filterService = MeConnectClient.createMgnClient(
            PreferencesStore.getEncrypted("s_userIdKey"),
            PreferencesStore.getEncrypted("s_passwordKey")
        ).services

        fetchYearFilters() // Load the spinner for the year filter
    }

    /**
     * Requests every year with its amount and fills the spinner with entries such as "FY 2023 - "
     * followed by the amount_rs string and "1,234,567". A blank amount shows 0, and a row with a
     * blank year is skipped.
     */
    fun fetchYearFilters() {
        progressDialog.show()
        filterService.getExpYearFilterData("ZHR_CNS_MGNEXP?\$select=FYEAR%2Camount&saml2=disabled&\$format=json")
            .enqueue(object : Callback<ExpenseYearFilter?> {
                @SuppressLint("SetTextI18n")
                override fun onResponse(
                    call: Call<ExpenseYearFilter?>,
                    response: Response<ExpenseYearFilter?>
                ) {
                    // Views are touched only while the fragment is attached; the dialog is
                    // dismissed in either case.
                    if (isAdded && response.isSuccessful) {
                        Log.e("Response", response.message())
                        if (response.body()!!.d.results.isNotEmpty()) {
                            val yearsList = ArrayList<String>()
                            for (i in response.body()!!.d.results.indices) {
                                if (!TextUtils.isEmpty(response.body()!!.d.results[i].fyear)) {
                                    yearsList.add("FY " + response.body()!!.d.results[i].fyear + " - " +  requireActivity().getString(
                                        R.string.amount_rs
                                    ) + " " +
                                                    (if (response.body()!!.d.results[i].amount.isNullOrBlank()) "0" else formatAmount(response.body()!!.d.results[i].amount)))
                                }
                            }
                            // Sorts the display strings as text. With equal-length years, the
                            // earliest year comes first and becomes position 0.
                            yearsList.sort()
                            yearAdapter = ArrayAdapter<String>(requireActivity(),
                                R.layout.spinner_item, yearsList)
                            yearSpinner.setAdapter(yearAdapter)
                            yearSpinner.setSelection(0) // by default when page loads, it should call the API.
                        }
                    }
                    progressDialog.dismiss()
                }

                override fun onFailure(call: Call<ExpenseYearFilter?>, t: Throwable) {
                    progressDialog.dismiss()
                }
            })
    }

    // fetches the total amount for the year chosen in the dropdown
    fun fetchYearTotal(year: Int) {
        progressDialog.show()
        // Hides the spinner while the year loads; the spinner_toggle click in onClick shows it
        // again.
        yearSpinner.visibility = View.GONE
        dataService.getExpYearData("ZHR_CNS_MGNEXP?\$select=amount&\$filter=FYEAR%20eq%20%27$year%27&saml2=disabled&\$format=json")
            .enqueue(object : Callback<ExpenseYearDataModel?> {

                @SuppressLint("SetTextI18n")
                override fun onResponse(
                    call: Call<ExpenseYearDataModel?>,
                    response: Response<ExpenseYearDataModel?>
                ) {
                    if (isAdded && response.isSuccessful) {
                        Log.e("Response", response.message())
                        if (response.body()!!.d.results.isNotEmpty()) {
                            if (TextUtils.isEmpty(response.body()!!.d.results[0].amount) == false) {
                                amountText.text = requireActivity().getString(R.string.amount_rs)+ " " + formatAmount(response.body()!!.d.results[0].amount)
                            } else {
                                amountText.text = requireActivity().getString(R.string.amount_rs)+ " " + "0"
                            }
                            yearTotalText.text = requireActivity().getString(R.string.total_year) +" $year"
                        } else {
                            Log.d("Failed", "No Data")
                        }
                    }

                    progressDialog.dismiss()
                }

                override fun onFailure(call: Call<ExpenseYearDataModel?>, t: Throwable) {
                    progressDialog.dismiss()
                    Log.e("abc", t.message)
                }
            })
    }
    /**
     * Gets each expense type's code, description, amount, icon and percentage share for the year,
     * sorted by amount from largest. Non-empty results replace expenseTypes, go to the adapter
     * together with the current barChartResults, and redraw the pie. Empty results leave the lists
     * as onItemSelected cleared them.
     */
    private fun fetchExpenseTypes(year: Int) {
        progressDialog.show()
        dataService.getExpYearDataAllType("ZHR_CNS_MGNEXP?\$select=EXP_TYPE,exp_desc,amount,icon,per_amount&\$filter=FYEAR%20eq%20%27" +year+
                "%27&\$orderby=amount%20desc&saml2=disabled&\$format=json")
            .enqueue(object : Callback<ExpenseYearDataAllTypeModel?> {

                @SuppressLint("SetTextI18n")
                override fun onResponse(call: Call<ExpenseYearDataAllTypeModel?>, response: Response<ExpenseYearDataAllTypeModel?>) {
                    if (response.isSuccessful) {
                        Log.e("Response", response.message())
                        if (response.body()!!.d.results.isNotEmpty()) {
                            // Replaces the list object held by the field instead of filling the
                            // old one, so the adapter receives the new list through updateData.
                            expenseTypes = response.body()!!.d.results as ArrayList<Result>
                            expenseAdapter?.updateData(expenseTypes, barChartResults)
                            for (i in expenseTypes.indices) {
                                Log.d("List is", expenseTypes[i].exptype + "-->" + expenseTypes[i].amount)
                            }
                            updatePieChart(expenseTypes) // Update Pie Chart with the new data
                        } else {
                            Log.e("Size Response", "No data")
                        }
                    }
                    progressDialog.dismiss()
                }
                override fun onFailure(call: Call<ExpenseYearDataAllTypeModel?>, t: Throwable) {
                    progressDialog.dismiss()
                }
            })
    }
    /**
     * Gets monthly rows per expense type, including FMonth and FYEAR, for the year. They are
     * stored in barChartResults for the adapter and are not drawn here.
     */
    fun fetchBarChartData(year: Int) {
        progressDialog.show()
        dataService.getExpYearDataBarChartAllType("ZHR_CNS_MGNEXP?\$select=EXP_TYPE,exp_desc,FMonth,FYEAR,amount,per_amount&\$filter=FYEAR%20eq%20%27" +year+
                "%27&\$orderby=amount%20desc&saml2=disabled&\$format=json")
            .enqueue(object : Callback<ExpenseYrDataBarChartModel?> {

                @SuppressLint("SetTextI18n")
                override fun onResponse(call: Call<ExpenseYrDataBarChartModel?>, response: Response<ExpenseYrDataBarChartModel?>) {
                    if (response.isSuccessful) {
                        Log.e("Response", response.message())
                        if (response.body()!!.d.results.isNotEmpty()) {
                            barChartResults = response.body()!!.d.results as ArrayList<com.torvirel.meconnect.cockpit.model.expyeardatabarchart.Result>
                            for (i in barChartResults.indices) {
                                Log.d("List is", barChartResults[i].exptype+ "-->" + barChartResults[i].amount + "::" + barChartResults[i].fMonth)
                            }
                        } else {
                            Log.e("Size Response", "No data")
                        }
                    }
                    // Expense types are fetched only after the monthly rows are stored, so
                    // updateData receives this year's bar chart results rather than the list
                    // cleared in onItemSelected. This runs for any response, successful or not,
                    // and from onFailure.
                    fetchExpenseTypes(year)
                    progressDialog.dismiss()
                }
                override fun onFailure(call: Call<ExpenseYrDataBarChartModel?>, t: Throwable) {
                    fetchExpenseTypes(year)
                    progressDialog.dismiss()
                }
            })
    }

    /**
     * Formats with two decimals in the default locale, so 12.5 becomes "12.50".
     */
    fun formatPercent(percent: Float): String {
        return String.format("%.2f", percent)
    }

    /**
     * Parses the text as a double, which throws NumberFormatException on non-numeric text, then
     * formats it without decimals. DecimalFormat uses only the last grouping size in the pattern,
     * so digits are grouped in threes: 1234567.5 rounds half-even to "1,234,568".
     */
    fun formatAmount(amount: String): String {
        // Parse the amount as a double (assuming it might have decimal points)
        val parsedAmount = amount.toDouble()

        // Define a DecimalFormat pattern to format with comma separators
        val formatter = DecimalFormat("##,##,##,###")

        // Format the parsed amount with comma separators
        return formatter.format(parsedAmount)
    }

    /**
     * Builds one slice per row in list order, sized by perAmount and labelled like "12.50% -
     * description". Value and entry-label text sizes are 0, so the labels appear only in the
     * vertical legend on the right.
     */
    private fun updatePieChart(newData: ArrayList<Result>) {
        val pieEntries = ArrayList<PieEntry>()
        val random = Random()
        // Each slice takes the current opaque random color, and a fresh color is drawn for the
        // next slice. colors therefore stays the same length as pieEntries, and the colors change
        // on every redraw.
        var color = Color.argb(255, random.nextInt(225), random.nextInt(245), random.nextInt(256))

        // Colors to be used in the pie chart
        val colors = ArrayList<Int>()
        for (i in newData.indices) {
            val value = newData[i].perAmount.toFloat()
            // Using values as percentages
            val formattedValue = formatPercent(newData[i].perAmount.toFloat())
            val label = formattedValue + "% - " + newData[i].expDesc
            // Create pie entries and colors list
            pieEntries.add(PieEntry(value, label))
            // pick a new random color for the next slice
            colors.add(color)
            color = Color.argb(255, random.nextInt(225), random.nextInt(245), random.nextInt(256))
        }

        // Create PieDataSet and set properties like colors
        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.setColors(colors)
        pieDataSet.sliceSpace = 1f // Adjust the spacing if needed

        // Set the properties for the legend
        pieChart.legend.textColor = Color.BLACK
        pieChart.legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER)
        pieChart.legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        pieChart.legend.setOrientation(Legend.LegendOrientation.VERTICAL)

        // Create and set PieData
        val pieData = PieData(pieDataSet)
        pieData.setValueTextSize(0f) // Set the text size for values in the chart
        pieData.setValueTextColor(Color.BLACK) // Set the text color for values

        // Set the data to the PieChart
        pieChart.data = pieData
        pieChart.invalidate() // Refresh the PieChart
    }

    /**
     * Called once from initViews before any data arrives. Touch and rotation are off, and entry
     * labels are hidden so that the legend carries the text.
     */
    fun setupPieChart() {
        // Initial setup of the PieChart
        pieChart.setTouchEnabled(false)
        pieChart.isRotationEnabled = false
        pieChart.description.text = ""
        pieChart.legend.isEnabled = true
        pieChart.legend.isWordWrapEnabled = true
        pieChart.setEntryLabelTextSize(0f)
        pieChart.notifyDataSetChanged()
        pieChart.legend.setTextSize(10f)
    }

    /**
     * Shows the hidden spinner and the pie chart again, then opens the spinner's dropdown as if it
     * had been tapped.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.spinner_toggle) {
            yearSpinner.visibility = View.VISIBLE
            pieChart.visibility = View.VISIBLE
            yearSpinner.performClick()
        }
    }

    /**
     * Recovers the year from the item text. "FY 2023 - ..." is split on "-" to give "FY 2023 ",
     * then on "FY" to give " 2023 ", and removing the spaces leaves 2023.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent?.id == R.id.yearSpinner) {
            selectedYear =
                yearSpinner.selectedItem.toString().split("-")
                    .toTypedArray()[0].split("FY")[1].replace(" ", "").toInt()
            // Clears the previous year's chart, amount and lists before the new requests, so stale
            // values are not shown while they run.
            pieChart.clear()
            amountText.text = ""
            yearTotalText.text = requireActivity().getString(R.string.total_year) +" $selectedYear"
            expenseTypes.clear()
            barChartResults.clear()
            expenseAdapter!!.notifyDataSetChanged()
            // Starts two requests at once: the bar chart request, which chains the expense types
            // request, and the year total request below.
            fetchBarChartData(selectedYear)
            // Make a Call to fetch the Year Total
            fetchYearTotal(selectedYear)

        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        TODO("not implemented")
    }

    /**
     * Turns a bar x value into a month name by truncating it to an index into monthLabels, so 3.0
     * gives JUN. A value outside monthLabels' indices throws IndexOutOfBoundsException.
     */
    inner class MonthAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return monthLabels[value.toInt()]
        }
    }
}
