/*
 * Shows each ExpenseListResponse in the list as one item_travel_expense row and fills the four
 * text views that ExpenseViewHolder looks up once per inflated row. onBindViewHolder reads the
 * expense at the given position and writes its fields into those views. The adapter reads the
 * expenses list directly, so changes to it appear only after the caller notifies the adapter.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvirel.meconnect.R
import com.torvirel.meconnect.travel.model.ExpenseListResponse

/**
 * The travel expense statements of one ExpenseTab tab: trip, destination, claimed and approved
 * amounts, and the statement's status with whom it is pending.
 */
class ExpenseListAdapter(
    var context: Context,
    var expenses: ArrayList<ExpenseListResponse>
) : RecyclerView.Adapter<ExpenseListAdapter.ExpenseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpenseViewHolder {
        return ExpenseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_travel_expense, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ExpenseViewHolder, position: Int) {
        val expense = expenses[position]
        // Trip number and destination are joined by a spaced dash, so trip T12 to Pune shows "T12
        // - Pune".
        holder.tripText.text = expense.tRIP_NUMBER + " - " + expense.dESTINATION
        // Shows the claimed total, then the approved total, each after the Rupee string, so 1500
        // and 1200 show as Rupee 1500 / Rupee 1200. Kotlin string concatenation turns a null
        // amount into the text "null".
        holder.amountText.text = context.getString(R.string.Rupee) + expense.tOT_TRIP_EXPENSE_AMOUNT +
                " / " + context.getString(R.string.Rupee) + expense.tOT_TRIP_APPROVED_AMOUNT
        holder.statusText.text = expense.eXPENSE_STATUS
        holder.pendingWithText.text = expense.pENDING_WITH
    }

    override fun getItemCount(): Int {
        return expenses.size
    }

    class ExpenseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tripText: TextView = itemView.findViewById(R.id.expense_trip)
        val amountText: TextView = itemView.findViewById(R.id.expense_amount)
        val statusText: TextView = itemView.findViewById(R.id.expense_status)
        val pendingWithText: TextView = itemView.findViewById(R.id.expense_pending_with)
    }
}
