/*
 * Inflates one row per power detail in the activity's static tabData, copies each detail into a
 * Poa_Power_Model, and reads the row texts back from that model. The rows are appended to the
 * poa_rows container. A counter of the rows added decides whether the empty-state view shows.
 * Nothing is cached between calls, so the rows reflect tabData as it stands each time onCreateView
 * runs.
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
import com.torvirel.meconnect.POA.model.Poa_Power_Model;
import com.torvirel.meconnect.POA.model.Poa_Tab_data;
import com.torvirel.meconnect.R;

/**
 * The Powers tab of a POA request: each power asked for, with its type, text, entity and
 * function, from PoaMainActivity.tabData.
 */
public class PowersFragment extends Fragment {

    public static PowersFragment newInstance() {
        return new PowersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_poa_rows, container, false);
        LinearLayout rows = rootView.findViewById(R.id.poa_rows);
        int count = 0;
        // A missing tabData or a missing power list leaves count at 0, so the empty view shows and
        // the loop is never reached.
        if (PoaMainActivity.tabData != null && PoaMainActivity.tabData.getPowerDetails() != null) {
            for (Poa_Tab_data.PowerDetail detail : PoaMainActivity.tabData.getPowerDetails()) {
                Poa_Power_Model power = new Poa_Power_Model();
                power.setPowerName(detail.getPowerNo());
                power.setPowerType(detail.getPowerType());
                power.setPowerDescription(detail.getPower());
                power.setEntity(detail.getEntity());
                power.setFunction(detail.getFunction());
                // With attachToRoot false the row gets the container's layout params but is not
                // yet added, so the lookups below hit this row; addView adds it. A null field is
                // joined as the text "null".
                View row = inflater.inflate(R.layout.poa_row_item, rows, false);
                ((TextView) row.findViewById(R.id.poa_row_title)).setText(power.getPowerName() + " - " + power.getPowerType());
                ((TextView) row.findViewById(R.id.poa_row_detail)).setText(power.getPowerDescription());
                ((TextView) row.findViewById(R.id.poa_row_note)).setText(power.getEntity() + ", " + power.getFunction());
                rows.addView(row);
                count++;
            }
        }
        // With two powers count is 2 and the empty view is GONE; with an empty list it stays at 0
        // and the view is VISIBLE.
        rootView.findViewById(R.id.poa_rows_empty).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        return rootView;
    }
}
