/*
 * Shows one tab's expense list, picked by the tab name passed in at creation. newInstance stores
 * the name in the arguments, onCreateView reads it back, inflates the layout and then calls
 * setupAdapter, which binds the RecyclerView to an ExpenseListAdapter over one of the host
 * ExpenseTab activity's lists. The host must be an ExpenseTab whose chosen list is non-null when
 * the view is built.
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

class ExpenseListFragment : Fragment() {

    private var tabName: String = ""
    var adapter: ExpenseListAdapter? = null
    private var recyclerView: RecyclerView? = null

    companion object {
        fun newInstance(tabName: String): ExpenseListFragment {
            val fragment = ExpenseListFragment()
            val args = Bundle()
            // This key must match the one read in onCreateView.
            args.putString("tabname", tabName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        tabName = arguments!!.getString("tabname","")

        val view = inflater.inflate(R.layout.expense_related_list_layout, container, false)

        recyclerView = view.findViewById(R.id.recyclerView)

        setupAdapter()

        return view
    }

    fun setupAdapter() {
        when {
            // Matching ignores case and looks for a substring, so "Pending for approval (3)" picks
            // the pending list. A name matching neither branch keeps the previous adapter, which
            // is null on the first call.
            tabName.lowercase(Locale.getDefault()).contains("pending for approval") -> {
                adapter = ExpenseListAdapter(
                    activity!!, (activity as ExpenseTab).pendingExpenses!!
                )
            }

            tabName.lowercase(Locale.getDefault()).contains("approved") -> {
                adapter = ExpenseListAdapter(
                    activity!!,(activity as ExpenseTab).approvedExpenses!!
                )
            }
        }

        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        recyclerView!!.isNestedScrollingEnabled = false
        recyclerView!!.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
