/*
 * Shows one tab of trips in a RecyclerView. newInstance stores the tab title in the arguments, and
 * onCreateView reads it back, inflates the layout and then calls bindAdapter. bindAdapter asks the
 * host activity, which must be a DomesticTab, for the trip list matching the title. It builds a
 * TripListAdapter that calls back into that activity's editTrip, cancelTrip and deleteTrip.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvirel.meconnect.R
import com.torvirel.meconnect.travel.activity.DomesticTab

class DomesticTabListFragment(
) : Fragment() {
    companion object Factory {

        fun newInstance(name: String): DomesticTabListFragment {
            val fragment = DomesticTabListFragment()
            val bundle = Bundle()
            bundle.putString("tabname", name)
            fragment.arguments = bundle
            return fragment
        }
    }

    var tabName: String = ""
    var adapter: TripListAdapter? = null
    private var recyclerView: RecyclerView? = null

    // Picks the host activity's trip list that matches this tab and shows it
    fun bindAdapter(){
        // Only the "All" check is case-sensitive; the others lowercase the title first. A title
        // that matches no branch leaves adapter unchanged, which is null on the first bind.
        if (tabName.contains("All")) {
            // The cast fails unless the host is a DomesticTab, and !! throws if the activity
            // returns null.
            var list = (activity as DomesticTab).getAllTrips()!!
            adapter = TripListAdapter(activity!!, list, (activity as DomesticTab)::editTrip,
                (activity as DomesticTab)::cancelTrip, (activity as DomesticTab)::deleteTrip)

        } else if (tabName.lowercase().contains("pending")) {
            var list = (activity as DomesticTab).getPendingTrips()!!
            adapter = TripListAdapter(activity!!, list, (activity as DomesticTab)::editTrip,
                (activity as DomesticTab)::cancelTrip, (activity as DomesticTab)::deleteTrip)

        }  else if (tabName.lowercase().contains("approved")) {
            var list = (activity as DomesticTab).getApprovedTrips()!!
            adapter = TripListAdapter(activity!!, list, (activity as DomesticTab)::editTrip,
                (activity as DomesticTab)::cancelTrip, (activity as DomesticTab)::deleteTrip)

        } else if (tabName.lowercase().contains("cancelled/rejected")) {
            // Cancelled trips come first, then rejected ones, copied into a new ArrayList.
            var list = ArrayList((activity as DomesticTab).getCancelledTrips()!! + (activity as DomesticTab).getRejectedTrips()!!)
            adapter = TripListAdapter(activity!!, list, (activity as DomesticTab)::editTrip,
                (activity as DomesticTab)::cancelTrip, (activity as DomesticTab)::deleteTrip)

        }

        // onCreateView must have set recyclerView already, so calling bindAdapter before the view
        // exists throws here.
        recyclerView!!.apply {
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false
            // The qualifier is needed because inside apply, a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@DomesticTabListFragment.adapter
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // A fragment created without arguments throws here; a missing key gives an empty title,
        // which matches no branch.
        tabName = arguments!!.getString("tabname", "")
        val view = inflater.inflate(R.layout.layout_all_trips, container, false)
        recyclerView = view.findViewById(R.id.allTripRecyclerView) as RecyclerView?

        bindAdapter()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
