/*
 * Loads one member's credit society statement for the year in CreditSocietyFragmentInteract.year
 * and fills a grid of opening, contribution, closing and interest amounts. onCreateView inflates
 * the layout and binds every TextView first. It then builds the request URL and starts a
 * SecureHttpTask with this fragment as listener. The reply comes back through onFirstResponse to
 * parseResponse. That method copies each amount from the XML into the string fields, sums each row
 * into a total and posts a runnable that writes the fields into the views. The string fields are
 * the state shared between parsing and that UI runnable.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.creditsociety.CreditSocietyFragmentInteract;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ContributionFragment extends Fragment implements ResponseListener<String> {
    /**
     * Inflated view that bindViews searches; it must be set before bindViews runs.
     */
    public View rootView;
    public TextView memberIdView;
    public TextView memberDateView;
    public TextView openingShareView;
    public TextView openingCumDepView;
    public TextView openingFixedDepView;
    public TextView contributionShareView;
    public TextView contributionCumDepView;
    public TextView contributionFixedDepView;
    public TextView closingShareView;
    public TextView closingCumDepView;
    public TextView closingFixedDepView;
    public TextView openingAddFdView;
    public TextView contributionAddFdView;
    public TextView closingAddFdView;
    public TextView interestTotalView;
    public TextView interestShareView;
    public TextView interestCumView;
    public TextView interestFdView;
    public TextView interestAddFdView;
    public TextView openingTotalView;
    public TextView contributionTotalView;
    public TextView closingTotalView;
    /**
     * Interest on additional fixed deposits; it feeds the interest total like the other interest
     * fields.
     */
    public String intConAddFd;
    public String memberId;
    public String memberDate;
    public String openingShareAmount;
    public String openingCumulativeDeposit;
    public String openingFixedDeposit;
    public String contributionShareAmount;
    public String contributionCumulativeDeposit;
    public String contributionFixedDeposit;
    public String closingShareAmount;
    public String closingCumulativeDeposit;
    public String closingFixedDeposit;
    public String openingAdditionalFd;
    public String contributionAdditionalFd;
    public String closingAdditionalFd;
    public String interestShare;
    public String interestCumulative;
    public String interestFixedDeposit;
    /**
     * The four totals are kept as strings produced by Double.toString from the summed parts.
     */
    public String interestTotal;
    public String openingTotal;
    public String contributionTotal;
    public String closingTotal;

    public ContributionFragment() {
        // Defaults shown as a dash until a reply overwrites them.
        memberId = "-";
        memberDate = "-";
    }

    public final void loadCreditSocietyDetails() {
        // With no network, a toast is shown and the hosting activity is finished, so the screen
        // closes instead of staying empty.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The trimmed year is the key in the request path. replaceAll runs on the whole URL,
            // so a year of "a b" is sent as "a%20b".
            String esCsDetailsUrl = ("https://portal.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_CS_DETAIL(MemberDate='"
                    + CreditSocietyFragmentInteract.year.trim() + "')?sap-client=100").replaceAll(" ", "%20");
            requestData(esCsDetailsUrl, "1");
        } else {
            CustomData.showToast(getActivity(), getString(R.string.internetNotAvailable));
            getActivity().finish();
        }
    }

    public final void bindViews() {
        // Every view the response runnable writes to is looked up here, so this must run before
        // any reply is parsed.
        memberIdView = (TextView) rootView.findViewById(R.id.memberId);
        memberDateView = (TextView) rootView.findViewById(R.id.memberDate);
        openingShareView = (TextView) rootView.findViewById(R.id.openingShare);
        openingCumDepView = (TextView) rootView.findViewById(R.id.openingCumDep);
        openingFixedDepView = (TextView) rootView.findViewById(R.id.openingFixedDep);
        contributionShareView = (TextView) rootView.findViewById(R.id.contributionShare);
        contributionCumDepView = (TextView) rootView.findViewById(R.id.contributionCumDep);
        contributionFixedDepView = (TextView) rootView.findViewById(R.id.contributionFixedDep);
        closingShareView = (TextView) rootView.findViewById(R.id.closingShare);
        closingCumDepView = (TextView) rootView.findViewById(R.id.closingCumDep);
        closingFixedDepView = (TextView) rootView.findViewById(R.id.closingFixedDep);
        openingAddFdView = (TextView) rootView.findViewById(R.id.openingAddFd);
        contributionAddFdView = (TextView) rootView.findViewById(R.id.contributionAddFd);
        closingAddFdView = (TextView) rootView.findViewById(R.id.closingAddFd);
        interestTotalView = (TextView) rootView.findViewById(R.id.interestTotal);
        interestShareView = (TextView) rootView.findViewById(R.id.interestShare);
        interestCumView = (TextView) rootView.findViewById(R.id.interestCum);
        interestFdView = (TextView) rootView.findViewById(R.id.interestFd);
        interestAddFdView = (TextView) rootView.findViewById(R.id.interestAddFd);
        openingTotalView = (TextView) rootView.findViewById(R.id.openingTotal);
        contributionTotalView = (TextView) rootView.findViewById(R.id.contributionTotal);
        closingTotalView = (TextView) rootView.findViewById(R.id.closingTotal);
    }

    public final void requestData(String url, String actionType) {
        // The task gets the hosting activity, this listener, the user id and password read from
        // PreferenceStore, the URL and the action type.
        SecureHttpTask secureHttpTask = new SecureHttpTask(getActivity(), this,
                PreferenceStore.getString("s_userIdKey"), PreferenceStore.getString("s_passwordKey"), url,
                actionType);
        // The URL is also passed as the task's execute argument.
        secureHttpTask.execute(new String[] { url });
    }

    /**
     * This fragment only sends action type "1", and these other response slots ignore any reply.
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

    @Override
    public void onFirstResponse(String response) {
        // Hands the reply to parseResponse, which tells empty, error and data replies apart
        // itself.
        if (!response.equals("") || !response.equals(null)) {
            parseResponse(response);
        }
    }

    public final void parseResponse(String response) {

        XmlParser2 xmlParse = new XmlParser2();
        // The XML is parsed before the activity check, so a detached fragment still pays for
        // parsing but then exits.
        Document doc = xmlParse.parse(response);
        final FragmentActivity activity = getActivity();
        // A detached fragment has no activity to run UI work on, so nothing more is done.
        if (activity == null) {
            return;
        }
        // Replies are told apart by substring: entries are data, then empty, "<error" and "<feed"
        // each end the screen.
        if (response.contains("<entry")) {
            NodeList nMainNodes = doc.getElementsByTagName("m:properties");
            if (nMainNodes.getLength() > 0) {
                // Each properties element overwrites the same fields and posts its own UI update.
                for (int i = 0; i < nMainNodes.getLength(); i++) {
                    Element e = (Element) nMainNodes.item(i);
                    memberId = xmlParse.getChildText(e, "d:MemberId");
                    try {
                        // A missing date or one that DateFormats.inputFormat cannot parse shows as
                        // a dash; otherwise it is reformatted with outputFormat.
                        String memberDateTempString = xmlParse.getChildText(e, "d:MemberDate");
                        if (memberDateTempString.isEmpty()) {
                            memberDate = "-";
                        } else {
                            memberDate = DateFormats.outputFormat.format(DateFormats.inputFormat.parse(memberDateTempString));
                        }
                    } catch (Exception ex) {
                        memberDate = "-";
                    }
                    openingShareAmount = xmlParse.getChildText(e, "d:ShareAmtOB");
                    openingCumulativeDeposit = xmlParse.getChildText(e, "d:CumDepOB");
                    openingFixedDeposit = xmlParse.getChildText(e, "d:FixDepOB");

                    contributionShareAmount = xmlParse.getChildText(e, "d:ShareAmtCon");
                    contributionCumulativeDeposit = xmlParse.getChildText(e, "d:CumDepCon");
                    contributionFixedDeposit = xmlParse.getChildText(e, "d:FixDepCon");

                    closingShareAmount = xmlParse.getChildText(e, "d:ShareAmtCB");
                    closingCumulativeDeposit = xmlParse.getChildText(e, "d:CumDepCB");
                    closingFixedDeposit = xmlParse.getChildText(e, "d:FixDepCB");

                    openingAdditionalFd = xmlParse.getChildText(e, "d:AddFDOB");
                    contributionAdditionalFd = xmlParse.getChildText(e, "d:AddFDCon");
                    closingAdditionalFd = xmlParse.getChildText(e, "d:AddFDCB");

                    interestShare = xmlParse.getChildText(e, "d:IntConShare");
                    interestCumulative = xmlParse.getChildText(e, "d:IntConCum");
                    interestFixedDeposit = xmlParse.getChildText(e, "d:IntConFD");
                    intConAddFd = xmlParse.getChildText(e, "d:IntConAddFD");


                    // Each total is the sum of share, cumulative deposit, fixed deposit and
                    // additional fixed deposit. If any part fails to parse, the catch skips that
                    // total and every later one, which keep their previous values.
                    try {
                        openingTotal
                                = Double.toString(Double.parseDouble(openingShareAmount)
                                + Double.parseDouble(openingCumulativeDeposit)
                                + Double.parseDouble(openingFixedDeposit)
                                + Double.parseDouble(openingAdditionalFd));

                        contributionTotal
                                = Double.toString(Double.parseDouble(contributionShareAmount)
                                + Double.parseDouble(contributionCumulativeDeposit)
                                + Double.parseDouble(contributionFixedDeposit)
                                + Double.parseDouble(contributionAdditionalFd));

                        closingTotal
                                = Double.toString(Double.parseDouble(closingShareAmount)
                                + Double.parseDouble(closingCumulativeDeposit)
                                + Double.parseDouble(closingFixedDeposit)
                                + Double.parseDouble(closingAdditionalFd));

                        interestTotal
                                = Double.toString(Double.parseDouble(interestShare)
                                + Double.parseDouble(interestCumulative)
                                + Double.parseDouble(interestFixedDeposit)
                                + Double.parseDouble(intConAddFd));
                    } catch (Exception ex) {
                        System.out.println(ex.getMessage());
                    }


                    try {
                        // getActivity() is called again here. The surrounding catch also covers a
                        // failure while posting, for example getActivity() returning null after
                        // the earlier check.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty member id is shown as a dash.
                                if (memberId.isEmpty()) {
                                    memberIdView.setText("-");
                                } else {
                                    memberIdView.setText(memberId);
                                }
                                memberDateView.setText(memberDate);
                                // Amounts are read when the runnable runs on the UI thread, so it
                                // shows whatever the fields hold at that moment.
                                openingShareView.setText(CustomData.formatAmount(openingShareAmount));
                                openingCumDepView.setText(CustomData.formatAmount(openingCumulativeDeposit));
                                openingFixedDepView.setText(CustomData.formatAmount(openingFixedDeposit));
                                contributionShareView.setText(CustomData.formatAmount(contributionShareAmount));
                                contributionCumDepView.setText(CustomData.formatAmount(contributionCumulativeDeposit));
                                contributionFixedDepView.setText(CustomData.formatAmount(contributionFixedDeposit));
                                closingShareView.setText(CustomData.formatAmount(closingShareAmount));
                                closingCumDepView.setText(CustomData.formatAmount(closingCumulativeDeposit));
                                closingFixedDepView.setText(CustomData.formatAmount(closingFixedDeposit));
                                openingAddFdView.setText(CustomData.formatAmount(openingAdditionalFd));
                                contributionAddFdView.setText(CustomData.formatAmount(contributionAdditionalFd));
                                closingAddFdView.setText(CustomData.formatAmount(closingAdditionalFd));
                                interestShareView.setText(CustomData.formatAmount(interestShare));
                                interestCumView.setText(CustomData.formatAmount(interestCumulative));
                                interestFdView.setText(CustomData.formatAmount(interestFixedDeposit));
                                interestAddFdView.setText(CustomData.formatAmount(intConAddFd));
                                // Total rows combine a resource caption, a space and the formatted
                                // amount.
                                openingTotalView.setText(getString(R.string.openingTotal) + " " + CustomData.formatAmount(openingTotal));
                                contributionTotalView.setText(getString(R.string.contributionTotal) + " " + CustomData.formatAmount(contributionTotal));
                                closingTotalView.setText(getString(R.string.closingTotal) + " " + CustomData.formatAmount(closingTotal));
                                interestTotalView.setText(getString(R.string.interestTotal) + " " + CustomData.formatAmount(interestTotal));
                            }
                        });
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }
            }

        } else if (response.equals("")) {
            // An empty reply closes the activity without a message.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        } else if (response.contains("<error")) {
            // An error reply shows a toast and then closes the activity.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(activity, activity.getString(R.string.noCreditSocietyAlert));
                    activity.finish();
                }
            });
        } else if (response.contains("<entry")) {
            //Do nothing
        } else if (response.contains("<feed")) {
            // A feed without entries means no record, and the activity is closed without a
            // message.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contribution, container, false);
        bindViews();
        // Exceptions from starting the load are printed and the empty layout is still returned.
        try {
            loadCreditSocietyDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
