/*
 * Lists the trips of one ExpenseTab tab vertically. The tab name that newInstance puts in the
 * arguments decides which of the host activity's two trip lists goes to the adapter. Because the
 * host is cast to ExpenseTab, the fragment works only inside that activity.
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
import com.torvirel.meconnect.travel.activity.ExpenseTab
import java.util.Locale

/**
 * One trip tab of ExpenseTab: the approved trips whose expense is to be created ("Create") or has
 * been saved ("Saved"). Trips are only listed here, so the row actions do nothing.
 */
class TripListFragment : Fragment() {

    private var tabName: String = ""
    var adapter: TripListAdapter? = null
    private var recyclerView: RecyclerView? = null

    companion object {
        /**
         * Build the fragment through here so that onCreateView finds the tab name under "tabname".
         * A fragment made any other way has no arguments, and the arguments!! in onCreateView
         * throws.
         */
        fun newInstance(tabName: String): TripListFragment {
            val fragment = TripListFragment()
            val args = Bundle()
            args.putString("tabname", tabName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        tabName = arguments!!.getString("tabname", "")
        val view = inflater.inflate(R.layout.layout_all_trips, container, false)
        recyclerView = view.findViewById(R.id.allTripRecyclerView)
        val host = activity as ExpenseTab
        // The match ignores case and only needs "create" somewhere in the name. So "Create"
        // selects createdTrips, and any other name, such as "Saved", selects savedTrips.
        val trips = if (tabName.lowercase(Locale.getDefault()).contains("create")) host.createdTrips else host.savedTrips
        adapter = TripListAdapter(activity!!, trips, {}, {}, {})
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        recyclerView!!.adapter = adapter
        return view
    }
}
