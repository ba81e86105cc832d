/*
 * Builds the History tab by inflating one row per request-status step, read from the static
 * PoaMainActivity.tabData when the view is created. Each row shows the step's status, who acted
 * and the date. The data is read only here, so changes show only when the view is recreated.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.POA.PoaMainActivity;
import com.torvirel.meconnect.POA.model.Poa_Tab_data;
import com.torvirel.meconnect.R;

/**
 * The History tab of a POA request: each step it went through, who took it and when, from
 * PoaMainActivity.tabData.
 */
public class HistoryFragment extends Fragment {

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_poa_rows, container, false);
        LinearLayout rows = rootView.findViewById(R.id.poa_rows);
        int count = 0;
        // Either tabData or its step list may be null; both cases are treated as no steps.
        if (PoaMainActivity.tabData != null && PoaMainActivity.tabData.getRequestStatus() != null) {
            for (Poa_Tab_data.Requeststatus step : PoaMainActivity.tabData.getRequestStatus()) {
                View row = inflater.inflate(R.layout.poa_row_item, rows, false);
                ((TextView) row.findViewById(R.id.poa_row_title)).setText(step.getStatus());
                ((TextView) row.findViewById(R.id.poa_row_detail)).setText(step.getActionBy());
                ((TextView) row.findViewById(R.id.poa_row_note)).setText(step.getActionDate());
                rows.addView(row);
                count++;
            }
        }
        // Zero rows, including when data is missing, shows the empty message instead of the list.
        rootView.findViewById(R.id.poa_rows_empty).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        return rootView;
    }
}
