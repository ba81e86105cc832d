/*
 * Loads the yearly PF figures from the payroll service when the view is created, and lists them.
 * onCreateView starts a SecureHttpTask with the stored encrypted credentials, and the task replies
 * through ResponseListener. Only onFirstResponse does any work. The reply is parsed as XML on
 * whichever thread delivers it, and then the list, its adapter and the empty view are swapped on
 * the UI thread. Row taps read the years field when the tap happens, so they use the list set by
 * the latest response.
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
import com.torvirel.meconnect.activity.pfbalance.PFBalanceDetailsActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.NameValuePairPojo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * The PF years, each with its closing balance (employee, employer and VPF parts added). Tapping a
 * year opens its balance details and nominee (PFBalanceDetailsActivity, with the year and amount).
 */
public class PfYearlyFragment extends Fragment implements ResponseListener<String> {
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Each response replaces this list rather than adding to it.
     */
    public ArrayList<NameValuePairPojo> years = new ArrayList<>();

    public static PfYearlyFragment newInstance() {
        return new PfYearlyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pf_yearly, container, false);
        recyclerView = rootView.findViewById(R.id.pfYearList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Added once here and kept. It indexes years, which matches the rows because the adapter
        // is given the same list when years is set.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getActivity(), new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PFBalanceDetailsActivity.class);
                intent.putExtra("year", years.get(position).getName());
                intent.putExtra("amount", years.get(position).getValue());
                startActivity(intent);
            }
        }));
        // Without a network, nothing is requested and the list stays unset.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String url = "https://hr-gateway.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_PF_ANN_DET?sap-client=100";
            // The credentials are read from encrypted preferences under these two keys.
            new SecureHttpTask(getActivity(), this, PreferencesStore.getEncrypted("s_userIdKey"),
                    PreferencesStore.getEncrypted("s_passwordKey"), url, "1").execute(new String[]{url});
        } else {
            CustomData.showToast(getActivity(), getString(R.string.connectNetwork));
        }
        return rootView;
    }

    @Override
    public void onFirstResponse(String response) {
        XmlParser2 xmlParser = new XmlParser2();
        Document doc = xmlParser.parse(response);
        final ArrayList<NameValuePairPojo> list = new ArrayList<>();
        // A response with no entry element yields an empty list, and the empty view then shows.
        if (response.contains("<entry")) {
            NodeList entries = doc.getElementsByTagName("m:properties");
            for (int i = 0; i < entries.getLength(); i++) {
                Element e = (Element) entries.item(i);
                try {
                    // The closing balance is the sum of three parts: employer 1000, VPF 200 and
                    // employee 1000 give 2200.0 before formatting. A non-numeric part puts "-" in
                    // place of the amount for that year.
                    double closing = Double.parseDouble(xmlParser.getValue(e, "d:CbEmployer")) + Double.parseDouble(xmlParser.getValue(e, "d:CbVpf"))
                            + Double.parseDouble(xmlParser.getValue(e, "d:CbEmployee"));
                    list.add(new NameValuePairPojo(xmlParser.getValue(e, "d:PfAnnYear"), CustomData.formatAmount(String.valueOf(closing))));
                } catch (NumberFormatException ex) {
                    // The year is still listed, so one bad figure does not drop its row.
                    list.add(new NameValuePairPojo(xmlParser.getValue(e, "d:PfAnnYear"), "-"));
                }
            }
        }
        // a screen already left has no activity to show the years on
        if (!isAdded())
            return;
        // Parsing is done before this point; views are touched only here, on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After the error toast the list is still replaced with whatever was parsed.
                if (response.contains("<error")) {
                    CustomData.showToast(getActivity(), getString(R.string.errorOccurred));
                }
                years = list;
                recyclerView.setAdapter(new YearsAdapter(getActivity(), years));
                // Shown only when no years were parsed.
                rootView.findViewById(R.id.pfYearEmpty).setVisibility(years.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * This callback and the next two are unused, because this fragment starts a single request.
     */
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
