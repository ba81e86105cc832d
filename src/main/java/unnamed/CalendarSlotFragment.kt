/*
 * Displays one age tab's slot dates in a RecyclerView and opens a detail screen when the user
 * picks a slot. onViewCreated reads from the fragment arguments the date list, the tab number, the
 * "firstTimeApiConsumedFlag" flag and the 18 and 45 center lists. When that flag is false it shows
 * either a tab-specific no-data message or the list; when it is true it reuses or rebuilds the
 * adapter. setUpAdapter wires SlotDateAdapter with this fragment as its listener, and
 * onSlotSelected forwards each pick as intent extras to DateDetailActivity.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.torvirel.meconnect.R
import com.torvirel.meconnect.covid19vaccine.DateDetailActivity
import com.torvirel.meconnect.covid19vaccine.helpers.CalenderDisplayLogic
import com.torvirel.meconnect.covid19vaccine.helpers.Centers
import java.io.Serializable

class CalendarSlotFragment : Fragment(), SlotDateAdapter.SlotSelectionListener {


    /**
     * Kept across view recreations so a later onViewCreated can refresh it in place through
     * updateData instead of building a new one.
     */
    private var adapter: SlotDateAdapter? = null
    /**
     * Age group of this tab, compared against 18 and 45; setUpAdapter unwraps it, so it must be
     * set before the adapter is built.
     */
    private var tabName : Int ? = null
    private var apiConsumedFirstTime : Boolean ? = null
    var dateList : ArrayList<CalenderDisplayLogic> = arrayListOf()
    var slots18 : ArrayList<Centers> = arrayListOf()
    var slots45 : ArrayList<Centers> = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_calendar_slot, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       val extras = requireActivity().intent.extras
        // Each list argument is cast unchecked, so the caller must store ArrayLists under "key",
        // "SLOT_18" and "SLOT_45".
        dateList = arguments?.getSerializable("key") as ArrayList<CalenderDisplayLogic>
        tabName = arguments?.getInt("tabName")

        apiConsumedFirstTime = arguments?.getBoolean("firstTimeApiConsumedFlag")
        slots18 = arguments?.getSerializable("SLOT_18") as ArrayList<Centers>
        slots45 = arguments?.getSerializable("SLOT_45") as ArrayList<Centers>



        if(!apiConsumedFirstTime!!){
            var shouldShowNoDataFor18 = false
            var shouldShowNoDataFor45 = false
            // Only the list for the current tab counts: tabName 18 with an empty slots18 shows the
            // message even if slots45 has centers, and the else-if lets at most one flag become
            // true.
            if(slots18.size == 0 && tabName== 18) {
                shouldShowNoDataFor18 = true

            } else if(slots45.size == 0 && tabName== 45){
                shouldShowNoDataFor45 = true

            }


            if(shouldShowNoDataFor18 || shouldShowNoDataFor45){

                // Shows the message view for the matching tab and returns it as a TextView so its
                // text can be set below.
                var noDataText = if(shouldShowNoDataFor18){
                    requireView().findViewById<AppCompatTextView>(R.id.txtview_18_no_data).visibility = View.VISIBLE
                    requireView().findViewById(R.id.txtview_18_no_data) as TextView

                }else{
                    requireView().findViewById<AppCompatTextView>(R.id.txtview_45_no_data).visibility = View.VISIBLE
                    requireView().findViewById(R.id.txtview_45_no_data) as TextView

                }

                // The message spans the first and last entries of dateList, so the list needs at
                // least one date here.
                noDataText.text = "No Slots available from ${dateList[0].month} ${dateList[0].date}" +
                        " till ${dateList[dateList.size - 1].month} ${dateList[dateList.size - 1].date}."

                // The list is hidden, but setUpAdapter below still attaches an adapter to it.
                requireView().findViewById<RecyclerView>(R.id.calender_recyclerview).visibility = View.GONE

            }else{
                // Both messages are hidden whenever the current tab has centers, which clears any
                // message left from an earlier empty state.
                requireView().findViewById<AppCompatTextView>(R.id.txtview_18_no_data).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.txtview_45_no_data).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.calender_recyclerview).visibility = View.VISIBLE
            }
            // typically you set up the recycler view once in onViewCreated
            setUpAdapter()
        }else{ // When API's are consumed, we are setting up the adapter with the data.
            // The adapter is built here when none is attached to the current view yet.
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.calender_recyclerview)
            // Identity comparison catches a recreated view whose new RecyclerView has no adapter
            // yet; otherwise updateData pushes the new lists into the adapter already on screen.
            if (adapter == null || recyclerView.adapter !== adapter) {
                setUpAdapter()
            } else {
                adapter!!.updateData(dateList,slots18,slots45)
            }
        }
    }


    /**
     * Always creates a fresh adapter from the current fields, attaches it to the recycler view,
     * then hands it the dates with setDates; needs the view to exist and tabName to be set.
     */
    private fun setUpAdapter() {
        adapter = SlotDateAdapter(requireActivity(),
            dateList,slots18,slots45,tabName!!,this)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.calender_recyclerview)
        recyclerView.adapter = adapter
        adapter!!.setDates(dateList)
    }

    /**
     * Called by SlotDateAdapter through SlotSelectionListener; the lists are cast to Serializable
     * so putExtra stores them as serializable extras for DateDetailActivity.
     */
    override fun onSlotSelected(
        list: ArrayList<Centers>,
        key: ArrayList<CalenderDisplayLogic>,
        currentDate: String,
        ageGroup: Int
    ) {

         val dateDetailIntent =
        Intent(requireActivity(),  DateDetailActivity::class.java)
        dateDetailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        dateDetailIntent.putExtra("SLOT",list as Serializable)
        dateDetailIntent.putExtra("dateList", key as Serializable)
        dateDetailIntent.putExtra("currentDate", currentDate)
        dateDetailIntent.putExtra("ageGroup", ageGroup)
        startActivity(dateDetailIntent)

    }


}
