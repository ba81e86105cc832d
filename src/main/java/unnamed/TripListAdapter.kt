/*
 * Binds trip records to RecyclerView rows inflated from list_item_trip. For each row,
 * onBindViewHolder fills the text fields, formats yyyyMMdd dates through formatDate, and sets
 * which action buttons appear from the record's "X" flags combined with keywords in its approval
 * status. Edit, cancel and delete taps go to the three callbacks given at construction. The two
 * PDF buttons build a request path from the employee and trip numbers and start a DownloadTask
 * with the adapter's context.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.torvirel.meconnect.R
import com.torvirel.meconnect.travel.model.DTListResponse

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * tripList is read by position on every bind and by getItemCount; context is only passed on to
 * DownloadTask.
 */
class TripListAdapter(
    var context: Context,
    var tripList: ArrayList<DTListResponse>,
    editClick: (DTListResponse) -> Unit,
    cancelClick: (DTListResponse) -> Unit,
    deleteClick: (DTListResponse) -> Unit
) : RecyclerView.Adapter<TripListAdapter.TripViewHolder>() {

    /**
     * Kept as properties because the click listeners set in onBindViewHolder call them later, each
     * with the record of the tapped row.
     */
    val editHandler = editClick
    val cancelHandler = cancelClick
    val deleteHandler = deleteClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        return TripViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_trip, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        holder.tripNoText?.text = tripList[position].TRIP_NUMBER

        holder.requestDateText?.text = formatDate(tripList[position].TRVL_REQ_CREATED_DATE)
        holder.destinationText?.text = tripList[position].DESTINATION

        holder.startDateText?.text = formatDate(tripList[position].STARTDATE)

        holder.endDateText?.text = formatDate(tripList[position].ENDDATE)

        // Joins the formatted start and end dates with " - "; if either fails to parse, its raw
        // value appears in its place.
        holder.travelDatesText?.text =
            formatDate(tripList[position].STARTDATE) + " - " + formatDate(tripList[position].ENDDATE)
        holder.purposeText?.text = tripList[position].PURPOSE_OF_TRIP

        // showArrow is made visible here, but the MODIFY check below always sets it again, so that
        // check decides its final state.
        holder.detailLayout!!.visibility = View.VISIBLE
        holder.showArrow!!.visibility = View.VISIBLE
        holder.hideArrow!!.visibility = View.GONE
        // Delete needs DELETE equal to "X" and a status without "expense", ignoring case; for
        // example, a status of "Expense Created" hides it even with the flag set.
        if (tripList[position].DELETE.equals("X")) {
            if (!tripList[position].APPROVALSTATUS.lowercase().contains("expense")) {
                holder.deleteButton!!.visibility = View.VISIBLE
            } else {
                holder.deleteButton!!.visibility = View.GONE
            }
        } else {
            holder.deleteButton!!.visibility = View.GONE
        }

        // Cancel shows only when CANCEL is "X" and the lowercased status contains none of
        // "cancelled", "rejected" or "expense"; matching is by substring.
        if (tripList[position].CANCEL.equals("X")) {
            if (!(tripList[position].APPROVALSTATUS.lowercase().contains("cancelled") ||
                        tripList[position].APPROVALSTATUS.lowercase()
                            .contains("rejected") || tripList[position].APPROVALSTATUS.lowercase()
                            .contains("expense"))
            ) {
                holder.cancelButton!!.visibility = View.VISIBLE
            } else {
                holder.cancelButton!!.visibility = View.GONE
            }
        } else {
            holder.cancelButton!!.visibility = View.GONE
        }

        // The trip PDF button has no flag and depends only on the same three status keywords.
        if (!(tripList[position].APPROVALSTATUS.lowercase().contains("cancelled") ||
                    tripList[position].APPROVALSTATUS.lowercase()
                        .contains("rejected") || tripList[position].APPROVALSTATUS.lowercase()
                        .contains("expense"))
        ) {
            holder.tripPdfButton!!.visibility = View.VISIBLE
        } else {
            holder.tripPdfButton!!.visibility = View.GONE
        }

        if (tripList[position].ETCKT_DOWNLOAD.equals("X")) {
            if (!(tripList[position].APPROVALSTATUS.lowercase().contains("cancelled") ||
                        tripList[position].APPROVALSTATUS.lowercase()
                            .contains("rejected") || tripList[position].APPROVALSTATUS.lowercase()
                            .contains("expense"))
            ) {
                holder.eticketPdfButton!!.visibility = View.VISIBLE
            } else {
                holder.eticketPdfButton!!.visibility = View.GONE
            }
        } else {
            holder.eticketPdfButton!!.visibility = View.GONE
        }

        // MODIFY plus the same status rule decides whether the edit arrow shows; tapping it calls
        // editHandler.
        if (tripList[position].MODIFY.equals("X")) {
            if (!(tripList[position].APPROVALSTATUS.lowercase().contains("cancelled") ||
                        tripList[position].APPROVALSTATUS.lowercase()
                            .contains("rejected") || tripList[position].APPROVALSTATUS.lowercase()
                            .contains("expense"))
            ) {
                holder.showArrow!!.visibility = View.VISIBLE
            } else {
                holder.showArrow!!.visibility = View.GONE
            }
        } else {
            holder.showArrow!!.visibility = View.GONE
        }

        // The pending-with label and value appear for any status containing "pending"; the value
        // text is updated only in this branch.
        if (tripList[position].APPROVALSTATUS.lowercase().contains("pending")) {
            holder.pendingWithLabel!!.visibility = View.VISIBLE
            holder.pendingWithValues!!.visibility = View.VISIBLE
            holder.pendingWithValues.text = tripList[position].PendingWith
        } else {
            holder.pendingWithLabel!!.visibility = View.GONE
            holder.pendingWithValues!!.visibility = View.GONE
        }


        // Listeners are reassigned on every bind, so a recycled view does not keep a listener from
        // its earlier row.
        holder.showArrow?.setOnClickListener {
            editHandler(tripList[position])
        }

        // The path carries EMP_ID and TRIP_NUMBER in quotes, with PDF_TYPE TRIP_PDF, while the
        // e-ticket handler uses ETICKET_PDF; the backslash before $value stops Kotlin from reading
        // it as a string template.
        holder.tripPdfButton!!.setOnClickListener {
            val pdfDownloadUrl =
                "https://travel-portal.example/sap/opu/odata/sap/ZHR_DOMESTIC_TRAVEL_SRV/ES_TRIP_REQUEST_GETPDF(PERNR='${tripList[position].EMP_ID}',REINR='${tripList[position].TRIP_NUMBER}',PDF_TYPE='TRIP_PDF')/\$value"
            // DownloadTask receives the adapter's context, the path and two fixed strings, and is
            // started through execute().
            DownloadTask(
                context,
                pdfDownloadUrl,
                "meconnect",
                "Please Wait Downloading...."
            ).execute()
        }

        holder.eticketPdfButton!!.setOnClickListener {
            val pdfDownloadUrl =
                "https://travel-portal.example/sap/opu/odata/sap/ZHR_DOMESTIC_TRAVEL_SRV/ES_TRIP_REQUEST_GETPDF(PERNR='${tripList[position].EMP_ID}',REINR='${tripList[position].TRIP_NUMBER}',PDF_TYPE='ETICKET_PDF')/\$value"
            DownloadTask(
                context,
                pdfDownloadUrl,
                "meconnect",
                "Please Wait Downloading...."
            ).execute()
        }

        holder.cancelButton!!.setOnClickListener {
            cancelHandler(tripList[position])
        }

        holder.deleteButton!!.setOnClickListener {
            deleteHandler(tripList[position])
        }

    }

    override fun getItemCount(): Int {
        return tripList.size
    }

    // Converts a yyyyMMdd date into dd-MMM-yyyy
    fun formatDate(date: String?): String {

        // Input and output formats both use the device's default locale, so month abbreviations in
        // the result follow it.
        val formatterinput = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // A null date is parsed as an empty string, which throws ParseException; any parse failure
        // returns the input unchanged, or an empty string for null.
        val reformattedStrInput = try {
            formatterinput.parse(date ?: "")
        } catch (e: ParseException) {
            null
        } ?: return date ?: ""

        val formatter = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        // Reached only with a parsed Date, so the !! here cannot fail; the output is a two-digit
        // day, abbreviated month and four-digit year joined by hyphens.
        return formatter.format(reformattedStrInput!!)
    }

    /**
     * Views are looked up once per holder. Several nullable fields are dereferenced with !! during
     * binding, so those ids must exist in the layout or binding throws NullPointerException.
     */
    class TripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tripNoText: TextView? = itemView.findViewById(R.id.trip_no_value_txt)
        val requestDateText: TextView? = itemView.findViewById(R.id.request_date_value_txt)
        val destinationText: TextView? = itemView.findViewById(R.id.destination_value_txt)
        val startDateText: TextView? = itemView.findViewById(R.id.start_date_value_txt)
        val endDateText: TextView? = itemView.findViewById(R.id.end_date_value_txt)
        val purposeText: TextView? = itemView.findViewById(R.id.purpose_value_txt)
        val editButton: Button? = itemView.findViewById(R.id.dt_edit_btn)
        val cancelButton: Button? = itemView.findViewById(R.id.dt_cancle_btn)
        val tripPdfButton: ImageView? = itemView.findViewById(R.id.dt_trip_pdf_btn)
        val eticketPdfButton: Button? = itemView.findViewById(R.id.dt_eticket_pdf_btn)
        val deleteButton: Button? = itemView.findViewById(R.id.dt_delete_img_btn)
        val showArrow: ImageView? = itemView.findViewById(R.id.show_arrow_btn)
        val hideArrow: ImageView? = itemView.findViewById(R.id.hide_arrow_btn)
        val detailLayout: ConstraintLayout? = itemView.findViewById(R.id.trip_detail_layout)
        val cardLayout = itemView.findViewById<CardView>(R.id.card)
        val statusColor = itemView.findViewById<LinearLayout>(R.id.status_color)
        val createExpenseButton = itemView.findViewById<Button>(R.id.dt_create_expense_img_btn)
        val travelDatesText = itemView.findViewById<TextView>(R.id.travel_dates_value_txt)
        val pendingWithLabel = itemView.findViewById<TextView>(R.id.pending_with_txt)
        val pendingWithValues = itemView.findViewById<TextView>(R.id.pending_with_values_txt)
    }
}
