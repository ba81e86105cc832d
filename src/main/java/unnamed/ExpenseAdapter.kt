/*
 * Shows one expandable row per expense type, with an icon, a description, a rupee amount and a
 * percentage. Tapping a row expands it and collapses any row that was open before. An expanded row
 * gathers that type's monthly amounts from the second list, keyed by financial-year month. It then
 * hands them to the BarChartListener to draw its chart. The month map and the two scratch buffers
 * are held on the adapter and reset on every tap.
 */
package unnamed

import com.bumptech.glide.Glide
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
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.torvirel.meconnect.R
import com.torvirel.meconnect.cockpit.model.expenseyeardataalltype.Result
import java.text.DecimalFormat

class ExpenseAdapter(
    val context: Context, var arrayList: ArrayList<Result>,
    var empExpYearDataTypesBarChartArrayList: ArrayList<com.torvirel.meconnect.cockpit.model.expyeardatabarchart.Result>,
    var empCockpitCallback: BarChartListener

    ) :
    RecyclerView.Adapter<ExpenseAdapter.ExpTypeViewHolder>() {

    /**
     * Adapter position of the one expanded row, or -1 when every row is collapsed.
     */
    private var expandedPosition = -1
    // Calendar month -> financial-year month index (April = 1)
    var monthMap = HashMap<String, String>()

    /**
     * Scratch buffers shared by every row. The click listener replaces them with empty ones before
     * a row is expanded, so they only ever hold data for the current expanded row.
     */
    private var barEntries: ArrayList<BarEntry>? = null
    private var monthAmounts: HashMap<Int, String>? = null

    fun formatAmount(amount: String): String {
        val formatter = DecimalFormat("##,##,##,###")
        return formatter.format(amount.toDouble())
    }

    @SuppressLint("SetTextI18n", "UseSparseArrays")
    override fun onBindViewHolder(holder: ExpTypeViewHolder, position: Int) {
        Glide.with(context).load("https://apps.example/images/ExpCockpit/${arrayList[position].icon}")
            .centerCrop().placeholder(R.drawable.empty_expense_icon)
            .error(R.drawable.ic_unknown_expense).into(holder.icon)

        holder.pernerno.visibility = View.GONE
        holder.txtExpTypeName.text = arrayList[position].expDesc
        holder.txtExpTypeAmount.text =  "${context.getString(R.string.rupee_symbol)} "+ formatAmount(arrayList[position].amount)

        holder.txtExpAmountPercentage.text = "${arrayList[position].percentage}%"

        val isExpanded = position == expandedPosition
        if (isExpanded) {
            holder.expandable_layout.visibility = View.VISIBLE
            holder.expandIcon.setImageDrawable(context.getDrawable(R.drawable.ic_chevron_up))

            // For each chart record whose description matches this row, fill all twelve
            // financial-year slots. The record's own month gets its amount, and any slot not yet
            // filled gets "0". Because of the containsKey check, a later record for the same type
            // never zeroes an amount an earlier record set. For example, fMonth "5" is stored
            // under key 2.
            for (k in 0 until empExpYearDataTypesBarChartArrayList.size){
                if (arrayList[position].expDesc == empExpYearDataTypesBarChartArrayList[k].expDesc){
                    for (j in 1 until 13){
                        if (j == empExpYearDataTypesBarChartArrayList[k].fMonth.toInt()){
                            Log.e("Value Against FV-->", monthMap.getOrDefault(j.toString(), ""))
                            monthAmounts?.put(monthMap.getOrDefault(j.toString(), "").toInt(), empExpYearDataTypesBarChartArrayList[k].amount)
                        } else {
                            Log.e("Value Against Not FV-->", monthMap.getOrDefault(j.toString(), ""))
                            if(monthAmounts!!.containsKey(monthMap.getOrDefault(j.toString(), "").toInt())){
                            } else {
                                monthAmounts?.put(monthMap.getOrDefault(j.toString(), "").toInt(), "0")
                            }
                        }
                    }
                }
            }


            // The x value is the financial-year index (1 to 12) and the y value is the amount, so
            // the chart's x-axis starts at April.
            setBarEntries(ArrayList())
            for ((key, value) in monthAmounts!!.entries) {
                barEntries?.add(BarEntry(key.toFloat(), value.toFloat()))
            }

            empCockpitCallback.updateChart(holder.barChart,barEntries!!)


        } else {
            holder.expandable_layout.visibility = View.GONE
            holder.expandIcon.setImageDrawable(context.getDrawable(R.drawable.arrow_icon))
        }

        // Clears the buffers, then refreshes the old expanded row so it collapses and marks this
        // row as expanded. notifyItemChanged only schedules a rebind. So if this row was already
        // open, resetting to -1 afterwards makes the coming rebind collapse it, and a second tap
        // toggles the row shut.
        holder.rowContainer.setOnClickListener {
            setBarEntries(ArrayList())
            setMonthAmounts(HashMap<Int, String>())
            if (expandedPosition >= 0) {
                val prev = expandedPosition
                notifyItemChanged(prev)
            }
            expandedPosition = holder.adapterPosition
            notifyItemChanged(expandedPosition)
            if (holder.expandable_layout.visibility == View.VISIBLE) {
                expandedPosition = -1
            }
        }
    }

    /**
     * Refills the month map on every call. The entries are fixed, so repeated puts leave the same
     * twelve pairs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpTypeViewHolder {

        monthMap.put("4", "1")
        monthMap.put("5", "2")
        monthMap.put("6", "3")
        monthMap.put("7", "4")
        monthMap.put("8", "5")
        monthMap.put("9", "6")
        monthMap.put("10", "7")
        monthMap.put("11", "8")
        monthMap.put("12", "9")
        monthMap.put("1", "10")
        monthMap.put("2", "11")
        monthMap.put("3", "12")


        val view =
            LayoutInflater.from(context).inflate(R.layout.item_exp_cockpit_expand, parent, false)
        return ExpTypeViewHolder(view)
    }

    class ExpTypeViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val icon: AppCompatImageView = itemView.findViewById(R.id.icon)
        val txtExpTypeName: AppCompatTextView = itemView.findViewById(R.id.exp_type_name)
        val txtExpTypeAmount: AppCompatTextView = itemView.findViewById(R.id.exp_type_amount)
        val txtExpAmountPercentage: AppCompatTextView =
            itemView.findViewById(R.id.exp_amount_percentage)
        val barChart: BarChart = itemView.findViewById(R.id.bar_chart)
        /**
         * Hidden in every bind.
         */
        val pernerno: AppCompatTextView = itemView.findViewById(R.id.person_number)
        val rowContainer = itemView.findViewById<RelativeLayout>(R.id.rowContainer)
        val expandable_layout = itemView.findViewById<LinearLayout>(R.id.expandableLayout)
        val expandIcon = itemView.findViewById<ImageView>(R.id.imgExpIcon)
    }

    fun setBarEntries(entries: ArrayList<BarEntry>) {
        barEntries = entries
    }

    fun setMonthAmounts(amounts: HashMap<Int, String>) {
        monthAmounts = amounts
    }

    /**
     * Resets the expansion before swapping in the lists, because the old position may point at a
     * different item in the new data.
     */
    fun updateData(
        arrayListUpdated: ArrayList<Result>,
        empExpYearDataTypesBarChartArrayListUpdated: ArrayList<com.torvirel.meconnect.cockpit.model.expyeardatabarchart.Result>
    ) {
        expandedPosition=-1
        arrayList = arrayListUpdated
        empExpYearDataTypesBarChartArrayList = empExpYearDataTypesBarChartArrayListUpdated
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = arrayList.size

    /**
     * Giving each position its own view type stops holders from being recycled between positions.
     * As a result, onCreateViewHolder runs once for each position shown.
     */
    override fun getItemViewType(position: Int): Int = position
}
