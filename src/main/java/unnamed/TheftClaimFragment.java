/*
 * Collects the theft details from four text fields and a check box, checks them, and sends them
 * with the history's transaction id as one claim request. The answer comes back to
 * onFirstResponse, which shows the new claim id and closes the screen. The other three callbacks
 * do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.mecar.MeCarHistoryInterect;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Intimates the theft of the car on show in the history (MeCarHistoryInterect.transId): its date,
 * time, place and account, and whether a police report (FIR) was filed.
 */
public class TheftClaimFragment extends Fragment implements ResponseListener<String> {

    public EditText dateView, timeView, placeView, descriptionView;
    public CheckBox firCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_theft_claim, container, false);
        dateView = rootView.findViewById(R.id.edit_claim_date);
        timeView = rootView.findViewById(R.id.edit_claim_time);
        placeView = rootView.findViewById(R.id.edit_claim_place);
        descriptionView = rootView.findViewById(R.id.edit_claim_Description);
        firCheck = rootView.findViewById(R.id.fir_check);
        ((TextView) rootView.findViewById(R.id.reg_no)).setText(MeCarHistoryInterect.regNo.toUpperCase());
        rootView.findViewById(R.id.submit_theft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return rootView;
    }

    public final void submit() {
        String date = dateView.getText().toString().trim();
        String time = timeView.getText().toString().trim();
        // All four fields must be non-blank after trimming. On the first failure the code shows a
        // toast and returns without sending anything.
        if (date.isEmpty() || time.isEmpty() || placeView.getText().toString().trim().isEmpty()
                || descriptionView.getText().toString().trim().isEmpty()) {
            CustomData.showToast(getActivity(), getString(R.string.mecar_fill_required));
            return;
        }
        // The time must be two digits, a colon and two more digits, such as 09:30; only that shape
        // is checked, not the range.
        if (!AccidentClaimFragment.isDate(date) || !time.matches("\\d{2}:\\d{2}")) {
            CustomData.showToast(getActivity(), getString(R.string.mecar_date_time_format));
            return;
        }
        // The properties are joined as strings in this order. The date gets T00:00:00 appended,
        // and a time of 09:30 becomes PT09H30M00S. The check box gives Y or N, and the place and
        // description are trimmed just as in the checks above.
        String properties = AccidentClaimFragment.property("TranId", MeCarHistoryInterect.transId)
                + AccidentClaimFragment.property("TheftDate", date + "T00:00:00")
                + AccidentClaimFragment.property("TheftTime", "PT" + time.replace(":", "H") + "M00S")
                + AccidentClaimFragment.property("TheftPlace", placeView.getText().toString().trim())
                + AccidentClaimFragment.property("TheftDescp", descriptionView.getText().toString().trim())
                + AccidentClaimFragment.property("FirReg", firCheck.isChecked() ? "Y" : "N");
        // This fragment is passed as the listener, so the reply arrives at onFirstResponse.
        new ClaimIntimationTask(getActivity(), this,
                "https://erp-gateway.example/sap/opu/odata/sap/ZCTC_INSURANCE_SRV/Theft_ClaimSet", properties).execute();
    }

    @Override
    public void onFirstResponse(String reply) {
        // The reply can arrive after the fragment has left its activity; in that case nothing is
        // shown.
        if (getActivity() == null) {
            return;
        }
        // A reply holding an entry counts as success. The ClaimId of the first m:properties
        // element is shown with underscores turned into slashes, so A_7 reads A/7, and the
        // activity finishes. Any other reply only shows the not-updated message and leaves the
        // form as filled.
        if (reply.contains("<entry")) {
            NodeList nodes = new XmlParser2().parse(reply).getElementsByTagName("m:properties");
            String claimId = new XmlParser2().getValue((Element) nodes.item(0), "d:ClaimId");
            CustomData.showToast(getActivity(), getString(R.string.mecar_claim_intimated, claimId.replace("_", "/")));
            getActivity().finish();
        } else {
            CustomData.showToast(getActivity(), getString(R.string.data_not_updated));
        }
    }

    @Override
    public void onSecondResponse(String response) {
    }

    @Override
    public void onThirdResponse(String response) {
    }

    @Override
    public void onFourthResponse(String response) {
    }
}
