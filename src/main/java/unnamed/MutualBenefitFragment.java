/*
 * onCreateView first looks up the five text views and then calls loadMutualBenefit, which sends
 * one authenticated request for the selected year's detail entry. The views must exist before the
 * request goes out, because onFirstResponse posts the parsed values straight into them on the UI
 * thread. The other three response callbacks do nothing.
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

/**
 * The credit society member's mutual benefit fund for the year in CreditSocietyFragmentInteract.year:
 * opening balance, contribution and closing balance, read from the year's details as the other
 * credit society tabs read theirs. It closes the activity on no network, an empty reply, an error
 * reply or a feed with no entries.
 */
public class MutualBenefitFragment extends Fragment implements ResponseListener<String> {
    public View rootView;
    public TextView memberIdView, memberDateView, openingView, contributionView, closingView;
    /**
     * memberId and memberDate start as "-", so a dash shows when the reply lacks them. The three
     * amounts start as null and are passed as they are to CustomData.formatAmount.
     */
    public String memberId = "-", memberDate = "-", opening, contribution, closing;

    public final void loadMutualBenefit() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The trimmed year is placed in the entity key. Any inner space becomes %20 below, and
            // the task's URL and the execute argument get the same replacement.
            String url = "https://epmobile.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_CS_DETAIL(MemberDate='" + CreditSocietyFragmentInteract.year.trim() + "')?sap-client=100";
            new SecureHttpTask(getActivity(), this, PreferencesStore.getEncrypted("s_userIdKey"),
                    PreferencesStore.getEncrypted("s_passwordKey"), url.replaceAll(" ", "%20"), "1").execute(new String[]{url.replaceAll(" ", "%20")});
        } else {
            CustomData.showToast(getActivity(), getString(R.string.no_internet));
            // When offline, the screen closes at once and no request is made.
            getActivity().finish();
        }
    }

    @Override
    public void onFirstResponse(String response) {
        XmlParser2 xmlParser = new XmlParser2();
        Document doc = xmlParser.parse(response);
        if (response.contains("<entry")) {
            NodeList entries = doc.getElementsByTagName("m:properties");
            // When there are several entries, each one overwrites the fields, so the last entry is
            // what shows.
            for (int i = 0; i < entries.getLength(); i++) {
                Element properties = (Element) entries.item(i);
                memberId = xmlParser.getValue(properties, "d:MemberId");
                try {
                    // The date is converted from DateFormats.INPUT to DateFormats.OUTPUT. A
                    // missing or unparsable date falls back to "-" rather than failing the whole
                    // reply.
                    memberDate = DateFormats.OUTPUT.format(DateFormats.INPUT.parse(xmlParser.getValue(properties, "d:MemberDate")));
                } catch (Exception e) {
                    memberDate = "-";
                }
                opening = xmlParser.getValue(properties, "d:MutBenOB");
                contribution = xmlParser.getValue(properties, "d:MutBenCon");
                closing = xmlParser.getValue(properties, "d:MutBenCB");
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty MemberId shows as "-". memberDate is already "-" if its parse
                    // failed.
                    memberIdView.setText(memberId.isEmpty() ? "-" : memberId);
                    memberDateView.setText(memberDate);
                    openingView.setText(CustomData.formatAmount(opening));
                    contributionView.setText(CustomData.formatAmount(contribution));
                    closingView.setText(CustomData.formatAmount(closing));
                }
            });
        } else if (response.equals("") || response.contains("<error") || response.contains("<feed")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response.contains("<error")) {
                        CustomData.showToast(getActivity(), getString(R.string.failed_to_load_data));
                    }
                    getActivity().finish();
                }
            });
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mutual_benefit, container, false);
        memberIdView = rootView.findViewById(R.id.mbMemberIdTxt);
        memberDateView = rootView.findViewById(R.id.mbMemberDateTxt);
        openingView = rootView.findViewById(R.id.mbOpeningTxt);
        contributionView = rootView.findViewById(R.id.mbContributionTxt);
        closingView = rootView.findViewById(R.id.mbClosingTxt);
        loadMutualBenefit();
        return rootView;
    }
}
