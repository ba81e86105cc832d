/*
 * Shows one member's credit society details. On view creation it binds five text views and
 * requests a remote XML feed for the year in CreditSocietyFragmentInteract.year, sending the
 * stored encrypted user id and password; the reply arrives through onFirstResponse. parseResponse
 * reads the member id, member date and three loan amounts from each properties element and writes
 * them to the views on the UI thread. An empty reply, an error reply or a feed with no entries
 * closes the host activity instead. The other three callbacks do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.creditsociety.CreditSocietyFragmentInteract;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CreditSocietyDetailFragment extends Fragment implements ResponseListener<String> {

    public View rootView;
    public TextView memberIdView, loanLongView, loanAddlView, loanShortView, memberDateView;
    public String memberId = "-", memberDate = "-", loanLong, loanAddl, loanShort;

    public final void loadCreditSocietyDetails() {
        // Without a network no request is made; a toast is shown and the activity is closed.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String url = "https://epmobile.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_CS_DETAIL(MemberDate='" + CreditSocietyFragmentInteract.year.trim() + "')?sap-client=100";
            // Spaces left inside the URL, such as those within the year value, become %20. The
            // event string "1" is handed to the task along with the URL.
            fetchData(url.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(getActivity(), getString(R.string.no_internet));
            getActivity().finish();
        }
    }

    public final void bindViews() {
        memberIdView = rootView.findViewById(R.id.memberIdTxt);
        loanAddlView = rootView.findViewById(R.id.loanAddlTxt);
        loanLongView = rootView.findViewById(R.id.loanLongTxt);
        loanShortView = rootView.findViewById(R.id.loanShortTxt);
        memberDateView = rootView.findViewById(R.id.memberDateTxt);
    }

    public final void fetchData(String finalUrl, String event) {
        new SecureHttpTask(getActivity(),
                this,
                PreferencesStore.getEncrypted("s_userIdKey"),
                PreferencesStore.getEncrypted("s_passwordKey"),
                finalUrl, event
                ).execute(new String[]{finalUrl});
    }

    @Override
    public void onFirstResponse(String xmlString) {
        // result received
        if (!xmlString.equals("") || !xmlString.equals(null))
            parseResponse(xmlString);
    }

    @Override
    public void onSecondResponse(String event){
    }

    @Override
    public void onThirdResponse(String progressStatus) {
    }

    @Override
    public void onFourthResponse(String errorMessage) {
    }

    public final void parseResponse(final String serverResponse) {
        XmlParser2 xmlParser = new XmlParser2();
        Document doc = xmlParser.parse(serverResponse);
        // Parsing runs before this check, but nothing touches the views or the activity once the
        // fragment is detached.
        if (getActivity() == null)
            return;
        if (serverResponse.contains("<entry")) {

            NodeList entryNodeList = doc.getElementsByTagName("m:properties");
            if(entryNodeList.getLength()>0){
                for (int i = 0; i < entryNodeList.getLength(); i++) {
                    // Each properties element overwrites the same fields, so with several entries
                    // the later values replace the earlier ones.
                    Element propertiesElement = (Element) entryNodeList.item(i);

                    memberId = xmlParser.getValue(propertiesElement, "d:MemberId");

                    try {
                        String memberdate = xmlParser.getValue(propertiesElement, "d:MemberDate");

                        // A missing date shows "-". A date that DateFormats.INPUT cannot parse
                        // also falls back to "-" through the catch.
                        if(memberdate.isEmpty())
                            memberDate = "-";
                        else
                        memberDate = DateFormats.OUTPUT.format(DateFormats.INPUT.parse(memberdate));

                    } catch (Exception e) {
                        memberDate = "-";
                    }

                    loanShort = xmlParser.getValue(propertiesElement, "d:LoanShort");
                    loanLong = xmlParser.getValue(propertiesElement, "d:LoanLong");
                    loanAddl = xmlParser.getValue(propertiesElement, "d:LoanAddl");

                    try {
                        // The runnable reads the fields when it runs rather than copying them now,
                        // so it shows whatever values they hold at that moment.
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                // Only the member id gets a "-" fallback here; the amounts are
                                // passed to CustomData.formatAmount exactly as received.
                                memberIdView.setText(memberId.isEmpty() ? "-" : memberId);
                                memberDateView.setText(memberDate);

                                loanShortView.setText(CustomData.formatAmount(loanShort));
                                loanLongView.setText(CustomData.formatAmount(loanLong));
                                loanAddlView.setText(CustomData.formatAmount(loanAddl));
                            }
                        });

                    } catch (Exception e) {
                    e.printStackTrace();
                    }

                }
            }
        } else if (serverResponse.equals("")) {
            // An empty reply closes the activity without any message.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    getActivity().finish();
                }
            });
        } else if (serverResponse.contains("<error")) {
            // A reply that contains an error element shows a load-failure toast before closing.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    CustomData.showToast(getActivity(), getString(R.string.failed_to_load_data));
                    getActivity().finish();
                }
            });

        } else if (!serverResponse.contains("<entry")
                && serverResponse.contains("<feed")) {
            // A feed with no entry elements closes the activity silently.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    getActivity().finish();
                }
            });

        } else
            return;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_credit_society_detail, container, false);
        bindViews();

        // Any exception raised while starting the request is printed and swallowed, so the
        // inflated view is still returned.
        try{
            loadCreditSocietyDetails();
        } catch (Exception e) {
          e.printStackTrace();
        }
        return rootView;
    }
}
