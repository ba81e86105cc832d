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
import com.torvirel.meconnect.activity.claims.ClaimStatusApprNotProcdActivity;
import com.torvirel.meconnect.activity.claims.ClaimStatusCreditedActivity;
import com.torvirel.meconnect.activity.claims.ClaimStatusPendingActivity;
import com.torvirel.meconnect.pojo.claims.ClaimStatusDetailsPojo;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The claims screen's first tab: one row per claim status. A tap opens that status's list for the
 * current year and month; the claim types 3, 4 and 5 are the ones the voucher service and the
 * sub-detail screen name.
 */
public class ClaimStatusFragment extends Fragment {

    public RecyclerView listView;
    public ArrayList<ClaimStatusDetailsPojo> statuses;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_claims_list, container, false);
        listView = rootView.findViewById(R.id.claims_list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        statuses = new ArrayList<>();
        addStatus(getString(R.string.claim_status_pending), "3");
        addStatus(getString(R.string.claim_status_approved_not_processed), "4");
        addStatus(getString(R.string.claim_status_credited), "5");
        listView.setAdapter(new ClaimsListAdapter(getActivity(), statuses));

        listView.addOnItemTouchListener(new RecyclerClickListener(getActivity(), new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openStatus(statuses.get(position));
            }
        }));
        return rootView;
    }

    public final void addStatus(String text, String claimType) {
        ClaimStatusDetailsPojo status = new ClaimStatusDetailsPojo();
        status.setApprovalType(text);
        status.setClaimType(claimType);
        statuses.add(status);
    }

    /**
     * The lists take the calendar year and the month (1 to 12) and derive the financial year from
     * them: a month after March belongs to the next year's.
     */
    public final void openStatus(ClaimStatusDetailsPojo status) {
        Class<?> screen;
        if (status.getClaimType().equals("3")) {
            screen = ClaimStatusPendingActivity.class;
        } else if (status.getClaimType().equals("4")) {
            screen = ClaimStatusApprNotProcdActivity.class;
        } else {
            screen = ClaimStatusCreditedActivity.class;
        }
        Calendar calendar = Calendar.getInstance();
        Intent intent = new Intent(getActivity(), screen);
        intent.putExtra("claimType", status.getClaimType());
        intent.putExtra("claimTypeText", status.getApprovalType());
        intent.putExtra("claimYear", String.valueOf(calendar.get(Calendar.YEAR)));
        intent.putExtra("claimMonth", String.valueOf(calendar.get(Calendar.MONTH) + 1));
        startActivity(intent);
    }
}
