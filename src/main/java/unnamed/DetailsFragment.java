/*
 * Builds a two-row list of approval kinds, auto-approved first and manager-approved second, and
 * opens a detail screen when a row is tapped. The row's position picks which screen opens. The
 * extras carry the row's label and the year and month read from the clock at the moment of the
 * tap, not when the view was built.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.claims.detailclaim.AutoApprovalActivity;
import com.torvirel.meconnect.activity.claims.detailclaim.ManagerApprovedActivity;
import com.torvirel.meconnect.pojo.claims.ClaimStatusDetailsPojo;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The claims screen's details tab: the claims approved automatically and those approved by the
 * manager, each opened for the current year and month.
 */
public class DetailsFragment extends Fragment {

    public RecyclerView listView;
    public ArrayList<ClaimStatusDetailsPojo> approvals;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_claims_list, container, false);
        listView = rootView.findViewById(R.id.claims_list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The list is rebuilt each time the view is created, and only the approval type is set on
        // each item, so the adapter gets labels taken from string resources.
        approvals = new ArrayList<>();
        ClaimStatusDetailsPojo auto = new ClaimStatusDetailsPojo();
        auto.setApprovalType(getString(R.string.claim_auto_approved));
        approvals.add(auto);
        ClaimStatusDetailsPojo manager = new ClaimStatusDetailsPojo();
        manager.setApprovalType(getString(R.string.claim_manager_approved));
        approvals.add(manager);
        listView.setAdapter(new ClaimsListAdapter(getActivity(), approvals));

        // Position 0 opens AutoApprovalActivity and any other position opens
        // ManagerApprovedActivity, which matches the order of the two adds above; reordering those
        // adds would send a row to the wrong screen.
        listView.addOnItemTouchListener(new RecyclerClickListener(getActivity(), new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Calendar calendar = Calendar.getInstance();
                Intent intent = new Intent(getActivity(), position == 0 ? AutoApprovalActivity.class : ManagerApprovedActivity.class);
                intent.putExtra("expenseType", approvals.get(position).getApprovalType());
                intent.putExtra("expenseYear", String.valueOf(calendar.get(Calendar.YEAR)));
                // Calendar.MONTH counts from 0, so adding 1 sends March as "3"; both year and
                // month travel as strings, not ints.
                intent.putExtra("expenseMonth", String.valueOf(calendar.get(Calendar.MONTH) + 1));
                startActivity(intent);
            }
        }));
        return rootView;
    }
}
