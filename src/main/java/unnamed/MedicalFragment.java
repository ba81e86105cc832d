/*
 * On view creation the fragment works out the financial year and, when the network is up, starts
 * one authenticated request for that year's medical claims. The reply arrives in onFirstResponse,
 * which parses each m:properties element into a MedicalPojo. showRows then inflates one row per
 * claim on the UI thread. Only the first of the four response callbacks does any work.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.claims.MedicalPojo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The claims screen's medical tab: the medical reimbursement of the current financial year, one
 * row per claim type (such as the entitlement, the amount claimed and the balance) with its
 * spectacles, dental and domiciliary amounts.
 */
public class MedicalFragment extends Fragment implements ResponseListener<String> {

    public LinearLayout rowsLayout;
    public TextView messageView;
    public ArrayList<MedicalPojo> rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_medical, container, false);
        rowsLayout = rootView.findViewById(R.id.medical_rows);
        messageView = rootView.findViewById(R.id.medical_message);

        // A month after March belongs to the next year's financial year, as on the claim lists.
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1. In May, month 4 gives 5 > 3, so calendar
        // year Y becomes Y+1. In February, 2 is not > 3, so the year stays Y.
        int year = calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) + 1 > 3 ? 1 : 0);
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The year goes into the $filter quoted with %27 on both sides, so the filter reads
            // Year eq 'Y'.
            String url = "https://sap-gateway.example/sap/opu/odata/sap/ZCLAIMS_SRV/MedicalSet?$filter=Year%20eq%20%27" + year + "%27";
            // The user id and password for the request are read from the encrypted preferences.
            new SecureHttpTask(getActivity(), this, PreferencesStore.getEncrypted("s_userIdKey"),
                    PreferencesStore.getEncrypted("s_passwordKey"), url, "1").execute(url);
        } else {
            messageView.setText(R.string.no_network);
        }
        return rootView;
    }

    @Override
    public void onFirstResponse(String response) {
        // A fresh list is built on every reply. A reply without any <entry leaves it empty, so
        // showRows shows the no-data message.
        rows = new ArrayList<>();
        if (response.contains("<entry")) {
            XmlParser2 parser = new XmlParser2();
            Document doc = parser.parse(response);
            NodeList nodes = doc.getElementsByTagName("m:properties");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element e = (Element) nodes.item(i);
                MedicalPojo row = new MedicalPojo();
                row.setClaimType(parser.getValue(e, "d:ClaimType"));
                row.setSpectacles(parser.getValue(e, "d:Spectacles"));
                row.setDental(parser.getValue(e, "d:Dental"));
                row.setDomicilliary(parser.getValue(e, "d:Domicilliary"));
                rows.add(row);
            }
        }
        // The reply can arrive after the fragment has detached, when getActivity() is null; the
        // rows are then kept but not shown. Views are touched only on the UI thread, through
        // runOnUiThread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRows();
                }
            });
        }
    }

    public final void showRows() {
        // rowsLayout is not cleared here, so each call appends its rows below any that earlier
        // calls added.
        if (rows.isEmpty()) {
            messageView.setText(R.string.no_data_found);
            return;
        }
        messageView.setVisibility(View.GONE);
        for (MedicalPojo row : rows) {
            View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.item_medical_row, rowsLayout, false);
            ((TextView) rowView.findViewById(R.id.medical_claim_type)).setText(row.getClaimType());
            ((TextView) rowView.findViewById(R.id.medical_spectacles)).setText(row.getSpectacles());
            ((TextView) rowView.findViewById(R.id.medical_dental)).setText(row.getDental());
            ((TextView) rowView.findViewById(R.id.medical_domicilliary)).setText(row.getDomicilliary());
            rowsLayout.addView(rowView);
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
