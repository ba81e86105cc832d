/*
 * Shows one expandable row per expense type, with its icon, description, amount and share, and for
 * the expanded row a monthly bar chart. Tapping a row records it in expandedPosition and clears
 * the month buffers, and the rebind of that row rebuilds them. The rebind collects every bar-chart
 * record whose expDesc matches the row into monthAmounts, keyed by financial-year month. It then
 * turns them into bar entries for the listener. At most one row is expanded, and updateData
 * collapses it.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.torvirel.meconnect.R
import java.text.DecimalFormat

class ExpenseTypeAdapter(
    private val context: Context,
    arrayList: ArrayList<com.torvirel.meconnect.cockpit.model.expenseyeardataalltype.Result>,
    empExpYearDataTypesBarChartArrayList: ArrayList<com.torvirel.meconnect.cockpit.model.expyeardatabarchart.Result>,
    empCockpitCallback: BarChartListener
) :
    RecyclerView.Adapter<ExpenseTypeAdapter.ExpenseTypeViewHolder>() {
    /**
     * Adapter position of the expanded row, or -1 when none is; onBindViewHolder compares against
     * it to pick the expanded or collapsed layout.
     */
    private var expandedPosition = -1
    var items: ArrayList<com.torvirel.meconnect.cockpit.model.expenseyeardataalltype.Result> =
        arrayList
    var barChartItems: ArrayList<com.torvirel.meconnect.cockpit.model.expyeardatabarchart.Result> =
        empExpYearDataTypesBarChartArrayList
    var barChartListener: BarChartListener = empCockpitCallback

    /**
     * Rebuilt from monthAmounts on each expanded bind and passed to barChartListener.
     */
    var barEntries: ArrayList<BarEntry>? = null

    /**
     * Financial-year month (1 to 12) to amount text; the click listener creates it empty before
     * the expansion rebind, which the !! on the expanded path relies on.
     */
    var monthAmounts: java.util.HashMap<Int, String>? = null

    // Calendar month -> position in the financial year (April = 1), filled when views are created
    private val monthMap = java.util.HashMap<String, String>()

    /**
     * Replaces both lists and collapses any row, since the old expanded position may not point at
     * the same expense type in the new list.
     */
    fun updateData(
        arrayListUpdated: ArrayList<com.torvirel.meconnect.cockpit.model.expenseyeardataalltype.Result>,
        empExpYearDataTypesBarChartArrayListUpdated: ArrayList<com.torvirel.meconnect.cockpit.model.expyeardatabarchart.Result>
    ) {
        expandedPosition = -1;
        items = arrayListUpdated
        barChartItems = empExpYearDataTypesBarChartArrayListUpdated
        notifyDataSetChanged()
    }

    /**
     * Looks up every child view once when the row is created, so binding only sets values.
     */
    class ExpenseTypeViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val iconView: AppCompatImageView = itemView.findViewById(R.id.icon_iv)
        val typeNameView: AppCompatTextView = itemView.findViewById(R.id.type_name_tv)
        val amountView: AppCompatTextView = itemView.findViewById(R.id.amount_tv)
        val amountPercentageView: AppCompatTextView = itemView.findViewById(R.id.amount_per_tv)
        val barChart: BarChart = itemView.findViewById(R.id.barChart)
        val pernerNoView: AppCompatTextView = itemView.findViewById(R.id.perner_no_tv)
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.my_expense_type_layout)
        val expandableLayout: LinearLayout = itemView.findViewById(R.id.expandable_Layout)
        val arrowIcon: ImageView = itemView.findViewById(R.id.arrow_iv)
    }

    /**
     * Refills the same twelve keys on each call, so repeated calls leave monthMap unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpenseTypeViewHolder {
        monthMap["4"] = "1"
        monthMap["5"] = "2"
        monthMap["6"] = "3"
        monthMap["7"] = "4"
        monthMap["8"] = "5"
        monthMap["9"] = "6"
        monthMap["10"] = "7"
        monthMap["11"] = "8"
        monthMap["12"] = "9"
        monthMap["1"] = "10"
        monthMap["2"] = "11"
        monthMap["3"] = "12"
        val view: View =
            LayoutInflater.from(context)
                .inflate(R.layout.my_expense_type_item_layout, parent, false)
        return ExpenseTypeViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "UseSparseArrays")
    override fun onBindViewHolder(holder: ExpenseTypeViewHolder, position: Int) {
        // Loads the icon by name, shows the placeholder while loading and the error drawable if
        // the load fails.
        val iconRequest =
            Glide.with(context).load("https://cdn.example/images/ExpCockpit/" + items[position].icon)
        iconRequest.centerCrop()
        iconRequest.placeholder(R.drawable.empty_expense_icon)
        iconRequest.error(R.drawable.ic_unknown_expense)
        iconRequest.into(holder.iconView)

        holder.pernerNoView.visibility = View.GONE
        holder.typeNameView.text = items[position].expDesc
        // formatAmount parses the amount text, so text that isn't a number throws here.
        holder.amountView.text = context.getString(R.string.rupees_code) + " " + formatAmount(items[position].amount)
        holder.amountPercentageView.text = formatPercent((items!![position].perAmount).toFloat()) + "%"
        if (position == expandedPosition) {

            holder.expandableLayout.visibility = View.VISIBLE
            holder.arrowIcon.setImageDrawable(context.getDrawable(R.drawable.arrow_up))

            // Several records may share this row's expDesc, and all of them feed the same
            // monthAmounts.
            for(item in 0 until barChartItems.size){
                if(items[position].expDesc == barChartItems[item].expDesc){
                    for(subItem in 1..12) {
                        // fMonth is a calendar month; e.g. fMonth "1" (January) maps through
                        // monthMap to key 10, the tenth month of the financial year.
                        if (subItem == barChartItems[item].fMonth.toInt()) {
                            Log.e(
                                "Value Against FV-->",
                                monthMap.getOrDefault(subItem.toString(), "")
                            )
                            // Set unconditionally, so a real amount overwrites a zero that an
                            // earlier record wrote for the same month.
                            monthAmounts?.set(
                                monthMap.getOrDefault(subItem.toString(), "").toInt(), barChartItems[item].amount
                            )
                        } else {
                            Log.e(
                                "Value Against Not FV-->",
                                monthMap.getOrDefault(subItem.toString(), "")
                            )
                            // Months that already have an amount are not reset to zero
                            if (monthAmounts?.containsKey(monthMap.getOrDefault(subItem.toString(), "").toInt())!!)
                                continue
                            monthAmounts?.set(
                                monthMap.getOrDefault(subItem.toString(), "").toInt(), "0"
                            )
                        }

                    }
                }


            }
            // Each bar uses the financial-year month as x and the amount text parsed as y, so
            // non-numeric amounts throw here.
            barEntries = ArrayList()
            for (item in monthAmounts!!.entries) {
                barEntries?.add(BarEntry(item.key.toFloat(), item.value.toFloat()))
            }
            barChartListener.updateChart(holder.barChart, barEntries!!)
        }
        else {
            holder.expandableLayout.visibility = View.GONE
            holder.arrowIcon.setImageDrawable(context.getDrawable(R.drawable.arrow_down))
        }
        // Clearing the buffers first stops the new expansion from reusing the previous row's month
        // amounts.
        holder.itemLayout.setOnClickListener {

            barEntries = ArrayList()
            monthAmounts = HashMap()
            // Rebinds the old expanded row so it collapses.
            if(expandedPosition>=0)
                notifyItemChanged(expandedPosition)

                        // The notified rebind runs after this listener returns, so the reset below
                        // can still turn this into a collapse.
                        expandedPosition = holder.adapterPosition
                        notifyItemChanged(expandedPosition)
                        val v = holder.expandableLayout
            // Tapping an already expanded item collapses it
            if (v.visibility == View.VISIBLE) {

                expandedPosition = -1
            }


        }

    }

    /**
     * One row per expense type; barChartItems does not affect the count.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Gives every position its own view type, so a row holder is never reused for another
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    /**
     * With more than one grouping separator, DecimalFormat applies only the last interval, so
     * 1234567.0 becomes "1,234,567".
     */
    fun formatAmount(amount: String): String {
        val formatter = DecimalFormat("##,##,##,###")
        return formatter.format(amount.toDouble())
    }
    /**
     * Rounds to two decimals in the default locale, e.g. 12.5 becomes "12.50".
     */
    fun formatPercent(percent: Float): String {
        return java.lang.String.format("%.2f", percent)
    }
}
