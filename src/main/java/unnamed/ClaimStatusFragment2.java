/*
 * Shows a vehicle's insurance claims in a list that a spinner filters to all, accident or theft
 * claims, and opens a detail screen when a row is tapped. On each resume it requests a validation
 * feed and a claim history feed; onFirstResponse parses the validation XML, which decides whether
 * navButton shows, and onSecondResponse parses the history XML into allClaims. The spinner copies
 * matching entries into accidentClaims or theftClaims and marks the active list by setting one of
 * filterMode, accidentMode or theftMode to "G", which the row tap handler reads to pick the list
 * it indexes. initViews must run before loadClaims, since loadClaims uses the views it finds.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.mecar.ClaimStatusDetailActivity;
import com.torvirel.meconnect.activity.mecar.IntimationHistoryDetailActivity;
import com.torvirel.meconnect.activity.mecar.TheftDetailActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.mecar.MeCarFragmentInterect;
import com.torvirel.meconnect.fragments.mecar.MeCarHistoryInterect;
import com.torvirel.meconnect.pojo.mecar.ClaimStatusModel;
import com.torvirel.meconnect.pojo.mecar.ValidationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClaimStatusFragment2 extends Fragment implements ResponseListener<String> {

    /**
     * allClaims holds the parsed history in display order; accidentClaims and theftClaims are
     * filtered copies built by the spinner and cleared on other selections.
     */
    public List<ClaimStatusModel> allClaims, accidentClaims, theftClaims;
    public ClaimStatusAdapter adapter;
    public ListView listView;
    public ArrayList<String> filterOptions;
    public Button navButton;
    public String[] claimDateParts;
    /**
     * The list a row tap indexes is chosen by which of filterMode, accidentMode and theftMode
     * equals "G", checked in that order. txnid and chassisNo are copied in initViews and forwarded
     * as the TRANS_ID and REG_NO extras.
     */
    public String filterMode = "", accidentMode = "", theftMode = "", txnid = "", chassisNo = "";
    public TextView titleText;
    /**
     * Set by parseValidationResponse from the last properties entry and read on the UI thread to
     * show or hide navButton.
     */
    public ValidationModel validation = null;
    public View rootView;
    public Spinner filterSpinner;
    /**
     * Shared by every handler that starts an activity; each path that reaches startActivity
     * assigns it first.
     */
    public Intent intent;


    @Override
    public void onFirstResponse(String result) {
        Log.e("Rslt from Validation", result);
        // An empty body shows the no-pending-service message instead of being parsed.
        if (!(result.equals("")|| result.equals(null))) {
            parseValidationResponse(result);
        } else {
            CustomData.showMessage(getActivity(), getString(R.string.claim_history_and_status_no_pending_service));
        }
    }

    @Override
    public void onSecondResponse(String result) {
        Log.e("Rslt from INT HIs", result);
        // The history response follows the same rule, and a non-empty body goes to
        // parseHistoryResponse, which fills allClaims.
        if (!(result.equals("") || result.equals(null))) {
            parseHistoryResponse(result);
        } else {
            CustomData.showMessage(getActivity(), getString(R.string.claim_history_and_status_no_pending_service));
        }
    }

    /**
     * loadClaims issues only two requests, so this callback and onFourthResponse have nothing to
     * handle.
     */
    @Override
    public void onThirdResponse(String result) {
    }

    @Override
    public void onFourthResponse(String result) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here; onResume, which runs after this in the fragment lifecycle, relies
        // on filterSpinner and listView being set.
        rootView = inflater.inflate(R.layout.fragment_claim_status2, container, false);
        initViews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resetting to position 0 puts the list back on All before both feeds are requested again.
        filterSpinner.setSelection(0);
        loadClaims();
    }

    public final void loadClaims() {
        // Offline, the network error is shown and the hosting activity is asked to finish.
        if (NetworkUtils.isConnected(getActivity())) {
            // The validation request for this transaction is tagged "1" and the history request
            // "2"; onFirstResponse and onSecondResponse parse validation and history XML
            // respectively.
            fetchClaims("https://gateway.example/sap/opu/odata/sap/ZCTC_INSURANCE_SRV/Claim_ValidateSet(TranId='" + txnid
                    + "')", "1");
            fetchClaims("https://gateway.example/sap/opu/odata/sap/ZCTC_INSURANCE_SRV/ClaimHistorySet", "2");
        } else {
            CustomData.showMessage(getActivity(), getString(R.string.error_network));
            getActivity().finish();
        }

        // Each call to loadClaims replaces the spinner, row and button listeners with new ones.
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int spinnerPosition = filterSpinner.getSelectedItemPosition();

                // All: requests both feeds again, empties the filtered lists and shows allClaims
                // as it stands until the new history arrives.
                if (spinnerPosition == 0) {
                    loadClaims();
                    accidentClaims.clear();
                    theftClaims.clear();
                    adapter = new ClaimStatusAdapter(getActivity(), allClaims);
                    listView.setAdapter(adapter);
                    filterMode = "G";
                    accidentMode = "";
                    theftMode = "";
                } else if (spinnerPosition == 1) {
                    theftClaims.clear();
                    filterMode = "";
                    accidentMode = "G";
                    theftMode = "";
                    for (ClaimStatusModel model : allClaims) {
                        // Accident claims are recognised by the "/A/" segment in the reference.
                        // The adapter is rebuilt on each match and once more after the loop, so
                        // an empty result shows an empty list.
                        if (model.getClaimReference().contains("/A/")) {
                            accidentClaims.add(model);
                            adapter = new ClaimStatusAdapter(getActivity(), accidentClaims);
                            listView.setAdapter(adapter);
                        }
                    }
                    adapter = new ClaimStatusAdapter(getActivity(), accidentClaims);
                    listView.setAdapter(adapter);
                } else {
                    accidentClaims.clear();
                    filterMode = "";
                    accidentMode = "";
                    theftMode = "G";
                    for (ClaimStatusModel model : allClaims) {
                        if (model.getClaimReference().contains("/T/")) {
                            theftClaims.add(model);
                            adapter = new ClaimStatusAdapter(getActivity(), theftClaims);
                            listView.setAdapter(adapter);
                        }
                    }
                    adapter = new ClaimStatusAdapter(getActivity(), theftClaims);
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // position is the row index in whichever list the current adapter shows, so it is used to
        // index allClaims, accidentClaims or theftClaims according to the mode flags.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                System.out.println("d:Status" +allClaims.get(position).getStatus());

                // In All mode, status E or N chooses between the intimation and theft screens by
                // reference, status S opens ClaimStatusDetailActivity with reference and date, and
                // any other status does nothing.
                if (filterMode.equals("G")) {
                    if (allClaims.get(position).getStatus().equalsIgnoreCase("E")||  allClaims.get(position).getStatus().equalsIgnoreCase("N")) {
                        // Any reference containing the "/A/" segment goes to the intimation history
                        // screen. Every other reference goes to the theft screen.
                        if (allClaims.get(position).getClaimReference().contains("/A/")) {
                            intent = new Intent(getActivity(), IntimationHistoryDetailActivity.class);
                            intent.putExtra("claimReference", allClaims.get(position).getClaimReference());

                            intent.putExtra("TRANS_ID", txnid);
                            intent.putExtra("REG_NO", chassisNo);

                        } else {
                            // The theft screen gets the reference and TRANS_ID but no REG_NO.
                            intent = new Intent(getActivity(), TheftDetailActivity.class);
                            intent.putExtra("claimReference", allClaims.get(position).getClaimReference());

                            intent.putExtra("TRANS_ID", txnid);
                        }


                    }
                    else if (allClaims.get(position).getStatus().equalsIgnoreCase("S")) {

                        intent = new Intent(getActivity(), ClaimStatusDetailActivity.class);
                        intent.putExtra("claimReference", allClaims.get(position).getClaimReference());
                        intent.putExtra("claimDate", allClaims.get(position).getClaimDate());
                    }
                    else {
                        return;
                    }


                }
                else {
                    // In the filtered modes only status E opens the intimation history screen;
                    // every other status, N and S included, opens ClaimStatusDetailActivity. An
                    // accident row with status N therefore opens the status detail here but the
                    // intimation screen under All.
                    if (accidentMode.equals("G")) {
                         if (accidentClaims.get(position).getStatus().equalsIgnoreCase("E")) {

                            intent = new Intent(getActivity(), IntimationHistoryDetailActivity.class);

                            intent.putExtra("claimReference", accidentClaims.get(position).getClaimReference());
                            intent.putExtra("TRANS_ID", txnid);
                            intent.putExtra("REG_NO", chassisNo);


                        } else {
                             intent = new Intent(getActivity(), ClaimStatusDetailActivity.class);
                             intent.putExtra("claimReference", accidentClaims.get(position).getClaimReference());
                             intent.putExtra("claimDate", accidentClaims.get(position).getClaimDate());
                        }
                     } else if (theftMode.equals("G")) {
                        if (theftClaims.get(position).getStatus().equalsIgnoreCase("E")) {
                            intent = new Intent(getActivity(), IntimationHistoryDetailActivity.class);
                            intent.putExtra("claimReference", theftClaims.get(position).getClaimReference());
                            intent.putExtra("TRANS_ID", txnid);
                            intent.putExtra("REG_NO", chassisNo);

                        } else {
                            intent = new Intent(getActivity(), ClaimStatusDetailActivity.class);
                            intent.putExtra("claimReference", theftClaims.get(position).getClaimReference());
                            intent.putExtra("claimDate", theftClaims.get(position).getClaimDate());
                        }
                     } else {
                        return;
                     }


                }

                startActivity(intent);
            }
        });

        // Opens MeCarFragmentInterect with no extras; whether this button is visible is decided by
        // parseValidationResponse.
        navButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                intent = new Intent(getActivity(), MeCarFragmentInterect.class);
                startActivity(intent);
            }
        });



    }

    public final void initViews() {
        // Entry order matters: positions 0, 1 and 2 are the All, Accident and Theft indexes that
        // the spinner listener tests.
        filterOptions = new ArrayList<>();
        filterOptions.add("All");
        filterOptions.add("Accident");
        filterOptions.add("Theft");

        navButton = (Button) rootView.findViewById(R.id.btnClaimStatus);

        listView = (ListView) rootView.findViewById(R.id.listClaimStatus);
        filterSpinner = (Spinner) rootView.findViewById(R.id.spinnerClaimStatus);

        titleText = (TextView) rootView.findViewById(R.id.txtMeCarTextFrag);
        titleText.setText(getString(R.string.claim_status_page_title));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.mecar_spinner_item, filterOptions);

        filterSpinner.setAdapter(dataAdapter);

        // ArrayList for Listview
        allClaims = new ArrayList<>();
        accidentClaims = new ArrayList<>();
        theftClaims = new ArrayList<>();

        // All mode is the default, so row taps index allClaims until a filter is chosen.
        filterMode = "G";
        // Copies the transaction id and registration number from MeCarHistoryInterect's static
        // fields unless transId is the empty literal; otherwise txnid and chassisNo keep their
        // empty defaults and the validation URL carries TranId=''.
        if (MeCarHistoryInterect.transId != ""){
            txnid = MeCarHistoryInterect.transId;
            chassisNo = MeCarHistoryInterect.regNo;
            Log.e("TRANS_ID INITHIs", MeCarHistoryInterect.transId);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public void fetchClaims(String url, String fetch) {
        // Builds the request with the user and password held in DateFormats and passes this
        // fragment as the listener that receives the response.
        SecureHttpTask task = new SecureHttpTask(getActivity(), this, DateFormats.authUser, DateFormats.authPassword, url, fetch);
        task.execute(new String[]{url});
    }

    public final void parseHistoryResponse(String result) {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(result);
        // A body containing "<entry" is read as a feed of claims, one containing "<error" shows a
        // try-later message, and any other body is ignored.
        if (result.contains("<entry")) {
            NodeList nodes = doc.getElementsByTagName("m:properties");
            claimDateParts = new String[nodes.getLength()];

            final List<ClaimStatusModel> parsedClaims = new ArrayList<>();

            if (nodes.getLength() > 0) {
                // Each m:properties element becomes one ClaimStatusModel, with reference, date,
                // status, transaction id and status text taken from its d: child elements.
                for (int position = 0; position < nodes.getLength(); position++) {
                    Element e = (Element) nodes.item(position);
                    ClaimStatusModel model = new ClaimStatusModel();

                    model.setClaimReference(parser.getValue(e, "d:ClaimId"));

                    // Only the date part is kept: a value shaped yyyy-MM-ddTHH:mm:ss splits at T
                    // and index 0 is the yyyy-MM-dd part, while a value without T is kept whole.
                    claimDateParts = parser.getValue(e, "d:ClaimDate").split("T");
                    model.setClaimDate(claimDateParts[0]);
                    model.setStatus(parser.getValue(e, "d:Status"));
                    model.setTxnid(parser.getValue(e, "d:TranId"));

                    model.setStatus_text(parser.getValue(e, "d:Status_Text"));
                    parsedClaims.add(model);

                }

                try {
                    // The list is built on the calling thread, but allClaims and the adapter are
                    // replaced inside runOnUiThread; an exception from this call, for example when
                    // getActivity returns null, is printed and the screen keeps its old list.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (parsedClaims.size() > 0) {
                                // The feed order is reversed before display. The parsed list is
                                // reversed before it replaces allClaims, so row positions still
                                // match allClaims indexes in the tap handler.
                                Collections.reverse(parsedClaims);
                                allClaims = parsedClaims;

                                // A new adapter is created rather than the old one notified, since
                                // allClaims now points to a different list object.
                                adapter = new ClaimStatusAdapter(getActivity(), allClaims);
                                listView.setAdapter(adapter);
                            } else {


                                intent = new Intent(getActivity(), MeCarFragmentInterect.class);
                                intent.putExtra("TRANS_ID", txnid);
                                intent.putExtra("REG_NO", chassisNo);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (result.contains("<error")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showMessage(getActivity(), getString(R.string.claim_history_and_status_try_later));
                }
            });
        }
    }

    public final void parseValidationResponse(String result) {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(result);
        // Same XML gate as the history parser: "<entry" is parsed, "<error" shows the try-later
        // message, and anything else leaves navButton as it is.
        if (result.contains("<entry")) {
            NodeList nodes = doc.getElementsByTagName("m:properties");
            if (nodes.getLength() > 0) {
                for (int position = 0; position < nodes.getLength(); position++) {
                    Element e = (Element) nodes.item(position);

                    // The model is replaced on each pass, so only the status of the last
                    // properties element is used. It takes the field with its status set, as loadClaims'
                    // two validations (onResume's and the spinner's first selection) may be parsed at once.
                    ValidationModel model = new ValidationModel();
                    model.setStatus(parser.getValue(e, "d:Status"));
                    validation = model;
                }

                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any status other than E, empty included, makes navButton visible.
                            if (validation.getStatus().equalsIgnoreCase("E")) {
                                // Status E hides the button that opens a new claim
                                navButton.setVisibility(View.GONE);
                            } else {
                                navButton.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (result.contains("<error")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showMessage(getActivity(), getString(R.string.claim_history_and_status_try_later));
                }
            });
        }
    }
}
