/*
 * Shows the certificates waiting on the user whose id and token are kept in preferences, lets that
 * user accept or reject them, and filters the lists by year and certificate type. onResume calls
 * loadActionRequiredData, which fetches one Action_Required_Model, rebuilds the single, grouped
 * and upper lists, fills both spinners and installs their listeners. Later filter changes, and
 * every accept or reject response, call refreshActionRequiredData, which rebuilds the lists but
 * leaves the spinners alone. Adapters call back with either a Certificate_Pending_Approval or a
 * position into groupedSecCertificates, and the reject, download and edit paths first collect
 * remarks in showRemarksDialog. The fields are shared state for all of this and must be set in the
 * order onCreate, onCreateView, onActivityCreated before onResume sends a request.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.CFO.CFOMainActivity;
import com.torvirel.meconnect.CFO.model.Action_Required_Model;
import com.torvirel.meconnect.CFO.model.Approval_Status_Model;
import com.torvirel.meconnect.CFO.model.Certificate_Pending_Approval;
import com.torvirel.meconnect.CFO.network.APIInterface;
import com.torvirel.meconnect.constants.CustomData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both adapter listener interfaces so that row buttons in the single-certificate list
 * and in the grouped list route their actions back here, where the network calls are made and the
 * lists reloaded.
 */
public class CfoApprovalFragment extends Fragment implements PendingCertificateAdapter.PendingCertificateListener, GroupCertificateAdapter.GroupCertificateListener {
    /**
     * Inflated in onCreateView and searched by bindViews; response callbacks also look up the
     * empty_pending and empty_upcoming labels in it, so it must still be set when a response
     * arrives.
     */
    public View rootView;
    /**
     * The two layouts work as an accordion: the card click handlers in bindViews always expand one
     * and collapse the other.
     */
    public ExpandableLayout pendingExpandLayout, upperExpandLayout;
    public CardView pendingCard, upperCard;
    /**
     * Filled only by loadActionRequiredData. Their current selection is read each time a refresh
     * request is built, including inside accept and reject responses.
     */
    public Spinner yearSpinner, typeSpinner;
    /**
     * Rows for certificates that are handled one at a time. A new list is built on every response,
     * and a new PendingCertificateAdapter is made for it rather than the old adapter being
     * notified.
     */
    public ArrayList<Certificate_Pending_Approval> pendingApprovals;
    public RecyclerView pendingRecycler, groupRecycler, upperRecycler;
    /**
     * Rows for the upper list, built from getUpperCertificates and shown read-only through
     * ApprovalStatusAdapter.
     */
    public ArrayList<Approval_Status_Model>upperCertificates;
    public PendingCertificateAdapter pendingAdapter;
    public GroupCertificateAdapter groupAdapter;
    public ApprovalStatusAdapter upperAdapter;
    /**
     * Maps each financial-year label shown in yearSpinner to the display date that the API expects
     * as its year parameter. "All Year" at position 0 has no entry, which is why every caller
     * checks for position 0 first.
     */
    public HashMap<String, String> displayDateByYear;
    /**
     * Created once in onCreate and reused for every request this fragment makes.
     */
    public APIInterface apiService;
    /**
     * Group name to its certificates, kept in the order parseGroups met the keys. Adapter
     * callbacks pass a position that is turned back into a key through keySet().toArray()[pos], so
     * that position only points at the right group while this map is the one the adapter was
     * given.
     */
    public LinkedHashMap<String, ArrayList<Action_Required_Model.PendingSecCertificate>> groupedSecCertificates;
    /**
     * Count onItemSelected calls so that the first call after the spinners are filled can be
     * ignored. Both are reset to 0 by loadActionRequiredData and are never reset by
     * refreshActionRequiredData.
     */
    public int certificateTypeSelections = 0, yearSelections = 0;
    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them.
     * Each successful load or refresh overwrites it with the latest response.
     */
    public static Action_Required_Model lastActionRequired;

    public CfoApprovalFragment() {
    }

    public static CfoApprovalFragment newInstance() {
        return new CfoApprovalFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any lifecycle callback that sends a request, since onResume and the action
        // handlers all call through apiService.
        apiService = RetrofitClient2.getClient().create(APIInterface.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindViews needs rootView, which onCreateView has already set by the time this callback
        // runs.
        bindViews(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen fetches fresh data and resets both
        // spinners to their first item. The same R.string.CANUM value is passed as both the year
        // and the type argument.
        loadActionRequiredData(getActivity().getString(R.string.CANUM), getActivity().getString(R.string.CANUM));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_cfo_approval, container, false);
        return rootView;
    }

    @Override
    public void onViewDetails(int pos) {
        Dialog dialog = CustomData.showLoadingDialog(getActivity());
        if (NetworkUtils.isOnline(getActivity())) {
            dialog.show();
            LinkedHashMap<String, ArrayList<Action_Required_Model.PendingSecCertificate>> hashMap = groupedSecCertificates;
            // keySet().toArray() follows the LinkedHashMap's insertion order, so pos 0 is the
            // first group parseGroups read from the response.
            ArrayList<Action_Required_Model.PendingSecCertificate> arrayList = hashMap.get(hashMap.keySet().toArray()[pos]);
            String userId = SharedPrefs.getPreference(getActivity(), "user_id", "");
            String body = "[{\"certificateId\":\"" + arrayList.get(0).getCertificateId() + "\",\"certificate_Id\":\"" + arrayList.get(0).getCertificateIds() + "\"}]";
            apiService.accept(userId, body, SharedPrefs.getPreference(getActivity(), getActivity().getString(R.string.TOKEN), "")).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dialog.dismiss();
                    try {
                        // The body is read as plain text and all double quotes are removed before
                        // it is checked. A null body, which comes with an error status, throws
                        // here, and the catch below only prints it, so no toast or refresh
                        // follows.
                        String jsonResponse = response.body().string().replaceAll("\"", "");
                        // Built when the response arrives, so the reload uses whatever year is
                        // selected at that moment rather than at request time.
                        String dt = yearSpinner.getSelectedItemPosition() == 0 ? "all" : displayDateByYear.get(yearSpinner.getSelectedItem().toString());
                        // Both branches act the same way: show the part after the first colon and
                        // reload with the current filters. For example, a body of "Success:Done"
                        // becomes the toast "Done". A body with no colon makes msgs[1] throw, and
                        // the refresh is then skipped.
                        if (jsonResponse.toLowerCase().contains("success")) {
                            String[] msgs = jsonResponse.split(":");
                            CustomData.showToast(getActivity(), msgs[1]);
                            refreshActionRequiredData(dt, typeSpinner.getSelectedItem().toString().toLowerCase());
                        } else {
                            String[] msgs = jsonResponse.split(":");
                            CustomData.showToast(getActivity(), msgs[1]);
                            refreshActionRequiredData(dt, typeSpinner.getSelectedItem().toString().toLowerCase());

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure only closes the loading dialog; the lists stay as they
                    // were and no message is shown.
                    dialog.dismiss();
                }
            });

        } else {
            CustomData.showToast(getActivity(), getString(R.string.checkInternetConnection));
        }


    }

    @Override
    public void onDownload(int pos) {
        // Grouped-row download goes through the remarks dialog with no single certificate, only
        // the group position.
        showRemarksDialog(null, pos, getString(R.string.download));
    }

    @Override
    public void rejectCertificate(Certificate_Pending_Approval certificate, String type) {
        // type is parsed as the position argument, so it must be a decimal integer string;
        // otherwise Integer.valueOf throws NumberFormatException before the dialog opens.
        showRemarksDialog(certificate, Integer.valueOf(type), getString(R.string.Reject));
    }

    /**
     * get data from api
     **/
    public void loadActionRequiredData(String year, String type) {
        // The dialog is created in every case but shown only when online. The try below covers
        // only building and enqueuing the call; exceptions inside the callbacks happen later on
        // the main thread and are not caught by it.
        Dialog dialog = CustomData.showLoadingDialog(getActivity());

        try {
            if (NetworkUtils.isOnline(getActivity())) {
                dialog.show();
                String un = SharedPrefs.getPreference(getActivity(), getActivity().getString(R.string.Gun), "");
                String token = SharedPrefs.getPreference(getActivity(), getActivity().getString(R.string.TOKEN), "");
                apiService.getActionRequiredData(year, un, token, type).enqueue(new Callback<Action_Required_Model>() {
                    @Override
                    public void onResponse(Call<Action_Required_Model> call, Response<Action_Required_Model> response) {
                        dialog.dismiss();
                        // An error status has no body, and a screen already left has no activity;
                        // either keeps the lists shown.
                        if (!isAdded() || response.body() == null)
                            return;
                        // Reset before the spinners get new adapters and listeners, so that the
                        // selection callback each spinner then delivers for its first item only
                        // raises its counter to 1 and does not start a refresh.
                        certificateTypeSelections = 0;
                        yearSelections = 0;
                        Action_Required_Model jData = response.body();
                        lastActionRequired = jData;
                        Object grpCertificates = jData.getPendingGrpCertificates();
                        // The grouped certificates arrive as an untyped Gson map. They are turned
                        // into a JSON tree and then a string so that parseGroups can read them
                        // again field by field. The value must be a non-null LinkedTreeMap: a null
                        // tree is JsonNull and getAsJsonObject throws on it.
                        JsonElement parsedJson = new Gson().toJsonTree((LinkedTreeMap) grpCertificates).getAsJsonObject();

                        groupedSecCertificates = parseGroups(parsedJson.toString());

                        List<Action_Required_Model.CertificateType> types = jData.getCertificateType();
                        List<Action_Required_Model.Year> years = jData.getYear();
                        ArrayList<String> certificateTypes = new ArrayList<>();
                        ArrayList<String> allYears = new ArrayList<>();
                        displayDateByYear = new HashMap<>();
                        // The "All" and "All Year" entries are inserted at position 0 of each
                        // spinner, ahead of the server's values; the position-0 checks elsewhere
                        // depend on this order.
                        certificateTypes.add("All");
                        allYears.add("All Year");
                        for (Action_Required_Model.CertificateType ct : types) {
                            certificateTypes.add(ct.getCertificatetype_name());
                        }
                        for (Action_Required_Model.Year y : years) {
                            allYears.add(y.getFinancialYear());
                            // A repeated financial-year label keeps its last display date in the
                            // map but appears twice in the spinner.
                            displayDateByYear.put(y.getFinancialYear(), y.getDisplayDate());
                        }
                        // Setting an adapter resets each spinner to its first item, which is why
                        // the counters above were cleared first.
                        setupSpinner(typeSpinner, certificateTypes);
                        setupSpinner(yearSpinner, allYears);
                        List<Action_Required_Model.PendingSecCertificate> secCertificates = jData.getPendingSecCertificates();
                        pendingApprovals = new ArrayList<>();
                        for (Action_Required_Model.PendingSecCertificate sc : secCertificates) {
                            Certificate_Pending_Approval approval = new Certificate_Pending_Approval();
                            approval.setCertificate_name(sc.getCertificateName());
                            // The period is the two raw date strings joined by " to ", for example
                            // sdate "A" and edate "B" give "A to B".
                            String duration = sc.getSdate() + " to " + sc.getEdate();
                            approval.setPeriod(duration);
                            approval.setCertificateId(sc.getCertificateId());
                            approval.setCertificate_Id(String.valueOf(sc.getCertificateIds()));
                            // The view URL ends with certificateId alone, while the download URL
                            // ends with certificateId, an underscore and certificate_Id; for
                            // example "C7" and 42 give the suffix "C7_42".
                            approval.setCertificateUrl(getString(R.string.baseurl) + sc.getCertificateId());
                            approval.setUrl(getString(R.string.downloadUrl) + sc.getCertificateId() + "_" + sc.getCertificateIds());

                            approval.setId(sc.getCertificateId());
                            pendingApprovals.add(approval);
                        }


                        // Looks up the navigation drawer in the host activity, so the hosting
                        // activity's layout must contain nav_view and the three approval menu
                        // items with action views.
                        NavigationView navigationView = getActivity().findViewById(R.id.nav_view);

                        TextView action_required = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.approval_1));
                        TextView action_taken = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.approval_2));
                        TextView upcoming = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.approval_3));


                        // Only the badge for the current CFOMainActivity.selectedTab, "0", "1" or
                        // "2", is written; any other value updates none. The single-certificate
                        // count wins over the group count: 3 single and 5 groups show "3", and 0
                        // single and 5 groups show "5".
                        if (secCertificates.size() > 0) {

                            if (CFOMainActivity.selectedTab.equalsIgnoreCase("0")) {
                                action_required.setText(String.valueOf(secCertificates.size()));
                            } else if (CFOMainActivity.selectedTab.equalsIgnoreCase("1")) {

                                action_taken.setText(String.valueOf(secCertificates.size()));
                            } else if (CFOMainActivity.selectedTab.equalsIgnoreCase("2")) {
                                upcoming.setText(String.valueOf(secCertificates.size()));

                            }


                        } else if (groupedSecCertificates.size() > 0) {
                            if (CFOMainActivity.selectedTab.equalsIgnoreCase("0")) {
                                action_required.setText(String.valueOf(groupedSecCertificates.size()));
                            } else if (CFOMainActivity.selectedTab.equalsIgnoreCase("1")) {

                                action_taken.setText(String.valueOf(groupedSecCertificates.size()));
                            } else if (CFOMainActivity.selectedTab.equalsIgnoreCase("2")) {
                                upcoming.setText(String.valueOf(groupedSecCertificates.size()));

                            }
                        } else {
                            if (CFOMainActivity.selectedTab.equalsIgnoreCase("0")) {
                                action_required.setText("0");
                            } else if (CFOMainActivity.selectedTab.equalsIgnoreCase("1")) {

                                action_taken.setText("0");
                            } else if (CFOMainActivity.selectedTab.equalsIgnoreCase("2")) {
                                upcoming.setText("0");

                            }

                        }

                        // The empty label shows only when neither the single list nor the grouped
                        // map has anything to display.
                        if (secCertificates.size() == 0 && groupedSecCertificates.size() == 0) {
                            ((TextView) CfoApprovalFragment.this.rootView.findViewById(R.id.empty_pending)).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) CfoApprovalFragment.this.rootView.findViewById(R.id.empty_pending)).setVisibility(View.GONE);
                        }
                        // New adapters are made on each response instead of updating the ones from
                        // bindViews. This class is passed as the listener so row actions reach
                        // onViewDetails, onEdit, onDelete and the others.
                        groupAdapter = new GroupCertificateAdapter(getContext(), groupedSecCertificates, CfoApprovalFragment.this);
                        pendingAdapter = new PendingCertificateAdapter(getContext(), pendingApprovals, CfoApprovalFragment.this);
                        pendingRecycler.setAdapter(pendingAdapter);
                        groupRecycler.setAdapter(groupAdapter);
                        groupRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));


                        // The upper list is rebuilt from scratch on each load, so nothing from a
                        // previous response is kept.
                        upperCertificates = new ArrayList<>();

                        List<Action_Required_Model.PendingSecCertificate.UpperCertificate> list = jData.getUpperCertificates();
                        for (Action_Required_Model.PendingSecCertificate.UpperCertificate uc : list) {
                            Approval_Status_Model approval = new Approval_Status_Model();
                            approval.setCertificateName(uc.getCertificateName());
                            String duration = uc.getStartDate() + " to " + uc.getEndDate();
                            approval.setPeriod(duration);

                            approval.setPending(uc.getUpcomingStatus());
                            approval.setApprovedBy((uc.getPastStatus()));
                            // The action text is the same Pending string for every upper row; the
                            // upcoming and past statuses go into their own fields.
                            approval.setAction(getString(R.string.Pending));
                            // Upper rows build both URLs from the integer certificateIds only, for
                            // example 42 gives baseurl plus "42", unlike pending rows, which use
                            // certificateId.
                            approval.setCertificateUrl(getString(R.string.baseurl) + uc.getCertificateIds());
                            approval.setId(String.valueOf(uc.getCertificateIds()));
                            approval.setUrl(getString(R.string.downloadUrl) + uc.getCertificateIds());
                            upperCertificates.add(approval);

                        }
                        if (upperCertificates.size() == 0) {
                            ((TextView) CfoApprovalFragment.this.rootView.findViewById(R.id.empty_upcoming)).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) CfoApprovalFragment.this.rootView.findViewById(R.id.empty_upcoming)).setVisibility(View.GONE);
                        }
                        upperAdapter = new ApprovalStatusAdapter(getContext(), upperCertificates);
                        upperRecycler.setNestedScrollingEnabled(false);
                        upperRecycler.setAdapter(upperAdapter);


                        // The year spinner's listener counts with certificateTypeSelections.
                        // Worked case: after a load, the first callback raises it to 1 and is
                        // ignored; the user then picks the item at position 2, the count becomes
                        // 2, and the request is sent with displayDateByYear for that label.
                        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                certificateTypeSelections++;
                                if (certificateTypeSelections > 1) {
                                    String selectedYear = null;
                                    if (yearSpinner.getSelectedItemPosition() == 0)
                                        selectedYear = "all";
                                    else
                                        selectedYear = displayDateByYear.get(yearSpinner.getSelectedItem().toString());


                                    // The type label is lower-cased before sending, so "All" is
                                    // sent as "all", the same word used for every year.
                                    refreshActionRequiredData(selectedYear, typeSpinner.getSelectedItem().toString().toLowerCase());
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        // The type spinner counts with yearSelections and, past its first call,
                        // refreshes with both spinners' current values, exactly as the year
                        // listener does.
                        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                yearSelections++;
                                if (yearSelections > 1) {
                                    String selectedYear = null;
                                    if (yearSpinner.getSelectedItemPosition() == 0)
                                        selectedYear = "all";
                                    else
                                        selectedYear = displayDateByYear.get(yearSpinner.getSelectedItem().toString());

                                    refreshActionRequiredData(selectedYear, typeSpinner.getSelectedItem().toString().toLowerCase());
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<Action_Required_Model> call, Throwable t) {
                        dialog.dismiss();
                        // A failed load only closes the dialog and prints the message; the
                        // spinners and lists keep their previous contents.
                        System.out.println(t.getMessage());
                    }
                });
            } else
                CustomData.showToast(getActivity(), getString(R.string.checkInternetConnection));
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds the lists, badges and empty labels in the same way as loadActionRequiredData, but
     * leaves the spinners, their adapters, listeners, counters and displayDateByYear untouched, so
     * the user's current filter survives the reload.
     */
    public void refreshActionRequiredData(String year, String type) {
        Dialog dialog = CustomData.showLoadingDialog(getActivity());

        try {
            if (NetworkUtils.isOnline(getActivity())) {
                dialog.show();
                String un = SharedPrefs.getPreference(getActivity(), getString(R.string.Gun), "");
                String token = SharedPrefs.getPreference(getActivity(), getString(R.string.TOKEN), "");
                apiService.getActionRequiredData(year, un, token, type).enqueue(new Callback<Action_Required_Model>() {
                    @Override
                    public void onResponse(Call<Action_Required_Model> call, Response<Action_Required_Model> response) {
                        dialog.dismiss();
                        // Same guard as in loadActionRequiredData: skip the update when the
                        // fragment is detached or the response has no body.
                        if (!isAdded() || response.body() == null)
                            return;
                        Action_Required_Model jData = response.body();
                        lastActionRequired = jData;
                        
                        List<Action_Required_Model.PendingSecCertificate> secCertificates = jData.getPendingSecCertificates();
                        Object grpCertificates = jData.getPendingGrpCertificates();
                        // Same conversion as in loadActionRequiredData; a null or non-map grouped
                        // value throws here inside the callback.
                        JsonElement parsedJson = new Gson().toJsonTree((LinkedTreeMap) grpCertificates).getAsJsonObject();

                        groupedSecCertificates = parseGroups(parsedJson.toString());
                        pendingApprovals = new ArrayList<>();
                        for (Action_Required_Model.PendingSecCertificate sc : secCertificates) {
                            Certificate_Pending_Approval approval = new Certificate_Pending_Approval();
                            approval.setCertificate_name(sc.getCertificateName());
                            String duration = sc.getSdate() + " to " + sc.getEdate();
                            approval.setPeriod(duration);
                            approval.setCertificateId(sc.getCertificateId());
                            approval.setCertificate_Id(String.valueOf(sc.getCertificateIds()));
                            approval.setCertificateUrl(getString(R.string.baseurl) + sc.getCertificateId());
                            approval.setUrl(getString(R.string.downloadUrl) + sc.getCertificateId() + "_" + sc.getCertificateIds());
                            approval.setId(sc.getCertificateId());
                            pendingApprovals.add(approval);
                        }

                        // The badges are recomputed from the filtered response, so after a refresh
                        // they count only what matches the selected year and type.
                        NavigationView navigationView = getActivity().findViewById(R.id.nav_view);

                        TextView action_required = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.approval_1));
                        TextView action_taken = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.approval_2));
                        TextView upcoming = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.approval_3));


                        if (secCertificates.size() > 0) {
                            if (CFOMainActivity.selectedTab.equalsIgnoreCase("0")) {
                                action_required.setText(String.valueOf(secCertificates.size()));
                            } else if (CFOMainActivity.selectedTab.equalsIgnoreCase("1")) {

                                action_taken.setText(String.valueOf(secCertificates.size()));
                            } else if (CFOMainActivity.selectedTab.equalsIgnoreCase("2")) {
                                upcoming.setText(String.valueOf(secCertificates.size()));

                            }
                        } else if (groupedSecCertificates.size() > 0) {
                            if (CFOMainActivity.selectedTab.equalsIgnoreCase("0")) {
                                action_required.setText(String.valueOf(groupedSecCertificates.size()));
                            } else if (CFOMainActivity.selectedTab.equalsIgnoreCase("1")) {

                                action_taken.setText(String.valueOf(groupedSecCertificates.size()));
                            } else if (CFOMainActivity.selectedTab.equalsIgnoreCase("2")) {
                                upcoming.setText(String.valueOf(groupedSecCertificates.size()));

                            }
                        } else {

                            if (CFOMainActivity.selectedTab.equalsIgnoreCase("0")) {
                                action_required.setText("0");
                            } else if (CFOMainActivity.selectedTab.equalsIgnoreCase("1")) {

                                action_taken.setText("0");
                            } else if (CFOMainActivity.selectedTab.equalsIgnoreCase("2")) {
                                upcoming.setText("0");

                            }

                        }

                        if (secCertificates.size() == 0 && groupedSecCertificates.size() == 0) {
                            ((TextView) CfoApprovalFragment.this.rootView.findViewById(R.id.empty_pending)).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) CfoApprovalFragment.this.rootView.findViewById(R.id.empty_pending)).setVisibility(View.GONE);
                        }
                        // New adapters replace the old ones, which also drops any scroll position
                        // in the two lists.
                        groupAdapter = new GroupCertificateAdapter(getContext(), groupedSecCertificates, CfoApprovalFragment.this);
                        pendingAdapter = new PendingCertificateAdapter(getContext(), pendingApprovals, CfoApprovalFragment.this);
                        pendingRecycler.setAdapter(pendingAdapter);
                        groupRecycler.setAdapter(groupAdapter);
                        groupRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

                        upperCertificates = new ArrayList<>();
                        List<Action_Required_Model.PendingSecCertificate.UpperCertificate> list = jData.getUpperCertificates();
                        for (Action_Required_Model.PendingSecCertificate.UpperCertificate uc : list) {
                            Approval_Status_Model approval = new Approval_Status_Model();
                            approval.setCertificateName(uc.getCertificateName());
                            String duration = uc.getStartDate() + " to " + uc.getEndDate();
                            approval.setPeriod(duration);

                            approval.setPending(uc.getUpcomingStatus());
                            approval.setApprovedBy(uc.getPastStatus());
                            approval.setAction(getString(R.string.Pending));
                            approval.setCertificateUrl(getString(R.string.baseurl) + uc.getCertificateIds());
                            approval.setId(String.valueOf(uc.getCertificateIds()));
                            approval.setUrl(getString(R.string.downloadUrl) + uc.getCertificateIds());
                            upperCertificates.add(approval);

                        }
                        if (upperCertificates.size() == 0) {
                            ((TextView) CfoApprovalFragment.this.rootView.findViewById(R.id.empty_upcoming)).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) CfoApprovalFragment.this.rootView.findViewById(R.id.empty_upcoming)).setVisibility(View.GONE);
                        }
                        upperAdapter = new ApprovalStatusAdapter(getContext(), upperCertificates);
                        upperRecycler.setNestedScrollingEnabled(false);
                        upperRecycler.setAdapter(upperAdapter);
                    }

                    @Override
                    public void onFailure(Call<Action_Required_Model> call, Throwable t) {
                        dialog.dismiss();
                        // A failed refresh only closes the dialog; the lists for the earlier
                        // filter stay on screen.
                        System.out.println(t.getMessage());
                    }
                });
            } else
                CustomData.showToast(getActivity(), getString(R.string.checkInternetConnection));
        } catch (Exception e) {

        }
    }

    /**
     * Turns the grouped JSON object into an ordered map of group key to certificates. Each key
     * whose value is an array becomes one entry, and each array element, a JSON object, is copied
     * field by field into a new PendingSecCertificate.
     */
    public final LinkedHashMap<String, ArrayList<Action_Required_Model.PendingSecCertificate>> parseGroups(String json) {
        LinkedHashMap<String, ArrayList<Action_Required_Model.PendingSecCertificate>> items = new LinkedHashMap<>();


        // Gson reads into a LinkedTreeMap, which keeps the key order of the JSON text, and reads
        // every JSON number as a Double.
        LinkedTreeMap<String, Object> stringObjectHashMap = new Gson().fromJson(json, (Type) LinkedTreeMap.class);

        for (Map.Entry<String, Object> entry : stringObjectHashMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Keys whose value is not an array, such as a string or nested object, are skipped and
            // get no entry in the result.
            if (value instanceof ArrayList) {
                ArrayList<Action_Required_Model.PendingSecCertificate> grpItems = new ArrayList<>();
                for (int i = 0; i < ((ArrayList) value).size(); i++) {
                    Action_Required_Model.PendingSecCertificate secCertificate = new Action_Required_Model.PendingSecCertificate();
                    LinkedTreeMap<String, Object> certificateFields = (LinkedTreeMap) ((ArrayList) value).get(i);
                    // Every listed field must be present and non-null in each element; a missing
                    // one makes toString throw NullPointerException, which ends the whole parse.
                    secCertificate.setCertificateName(certificateFields.get("certificateName").toString());
                    secCertificate.setCertificateId(certificateFields.get("certificateId").toString());
                    secCertificate.setSdate(certificateFields.get("sdate").toString());
                    secCertificate.setEdate(certificateFields.get("edate").toString());
                    secCertificate.setSectorName(certificateFields.get("sectorName").toString());
                    secCertificate.setDivisionName(certificateFields.get("divisionName").toString());
                    // Numbers come back as Double, so "42" in the JSON arrives as 42.0; toString
                    // gives "42.0", parseDouble reads it back, and the cast to int gives 42. A
                    // fraction is truncated, so 3.9 becomes 3.
                    secCertificate.setCertificateIds((int) Double.parseDouble(certificateFields.get("certificate_Id").toString()));
                    secCertificate.setCertiLevelMapId((int) Double.parseDouble(certificateFields.get("certi_level_map_id").toString()));
                    secCertificate.setCertificateMapId((int) Double.parseDouble(certificateFields.get("certificate_map_id").toString()));
                    secCertificate.setSequence((int) Double.parseDouble(certificateFields.get("sequence").toString()));

                    grpItems.add(secCertificate);
                }
                // Written once the array is fully read; a later duplicate key cannot occur because
                // the parsed map already holds one value per key.
                items.put(key, grpItems);
            }


        }
        return items;

    }

    /**
     * Finds the views, wires the accordion cards, and gives each RecyclerView an empty adapter so
     * the screen can lay out before the first response arrives. An exception at any step is
     * ignored and ends binding there, leaving the fields after it unset.
     */
    public void bindViews(View view) {
        try {
            pendingCard = view.findViewById(R.id.pending_card);
            upperCard = view.findViewById(R.id.upcoming_card);
            pendingExpandLayout = view.findViewById(R.id.pending_expand_layout);
            upperExpandLayout = view.findViewById(R.id.upcomming_expand_layout);

            /** expand pending layout **/
            pendingExpandLayout.expand();

            // Tapping the pending card when it is open closes it and opens the upper one, and the
            // reverse when it is closed, so exactly one of the two ends up expanded.
            pendingCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pendingExpandLayout.isExpanded()) {
                        pendingExpandLayout.collapse();
                        upperExpandLayout.expand();
                    } else {
                        pendingExpandLayout.expand();
                        upperExpandLayout.collapse();
                    }
                }
            });

            // Mirror of the pending card handler, starting from the upper layout's own state.
            upperCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upperExpandLayout.isExpanded()) {
                        upperExpandLayout.collapse();
                        pendingExpandLayout.expand();
                    } else {
                        upperExpandLayout.expand();
                        pendingExpandLayout.collapse();
                    }
                }
            });

            yearSpinner = view.findViewById(R.id.year_spin);
            typeSpinner = view.findViewById(R.id.certificate_type_spin);
            pendingRecycler = view.findViewById(R.id.pending_recycler);
            groupRecycler = view.findViewById(R.id.group_recycler);
            // Empty containers are created so that the adapters made here hold real objects;
            // loadActionRequiredData later replaces both fields and adapters with new ones.
            pendingApprovals = new ArrayList<>();
            groupedSecCertificates = new LinkedHashMap<>();
            pendingAdapter = new PendingCertificateAdapter(getContext(), pendingApprovals, this);
            groupAdapter = new GroupCertificateAdapter(getContext(), groupedSecCertificates, this);
            pendingRecycler.setNestedScrollingEnabled(false);
            groupRecycler.setNestedScrollingEnabled(false);
            pendingRecycler.setAdapter(pendingAdapter);
            groupRecycler.setAdapter(groupAdapter);
            upperRecycler = view.findViewById(R.id.upcoming_recycler);

            // Only upperRecycler and, later, groupRecycler get a LinearLayoutManager in this
            // class; nested scrolling is turned off on all three lists.
            upperRecycler.setLayoutManager(new LinearLayoutManager(CfoApprovalFragment.this.getContext()));
            upperRecycler.setNestedScrollingEnabled(false);

            upperCertificates = new ArrayList<>();
            upperAdapter = new ApprovalStatusAdapter(this.getContext(), upperCertificates);
            upperRecycler.setAdapter(upperAdapter);

        } catch (Exception e) {

        }

    }

    /**
     * Used for both spinners; the parameter name aside, it takes any list of labels and shows them
     * in the drop_down_item layout.
     */
    public void setupSpinner(Spinner spinner, List<String> certificateTypes) {
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.drop_down_item, certificateTypes);
        // Tints the spinner's background drawable dark grey; SRC_ATOP keeps the drawable's shape
        // and alpha and replaces only its colour.
        spinner.getBackground().setColorFilter(
                ContextCompat.getColor(getActivity(), R.color.darkGreyColor),
                PorterDuff.Mode.SRC_ATOP);
        spinner.setAdapter(typeAdapter);
    }

    /**
     * Asks for a remark and then sends the request chosen by action, which must equal the Reject,
     * download or Edit string. The Reject path reads item and ignores position; the download and
     * Edit paths read position into groupedSecCertificates and ignore item, which their callers
     * pass as null.
     */
    public final void showRemarksDialog(Certificate_Pending_Approval item, int position, final String action) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogTheme));
        LayoutInflater factory = getLayoutInflater();
        // The password_dialog layout is reused, and its et_cwd field serves as the remarks input.
        View dialogView = factory.inflate(R.layout.password_dialog, null);
        dialogBuilder.setView(dialogView);


        EditText remarks = dialogView.findViewById(R.id.et_cwd);

        remarks.setHint("Enter Remarks");
        // The empty listener only makes the builder create a positive button; the real handler is
        // attached after show.
        dialogBuilder.setPositiveButton("Confirm", (dialog, which) -> {

        });
        dialogBuilder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
        });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();


        // getButton returns the button only once the dialog is shown, so this must come after
        // show(). Replacing the listener stops the automatic dismiss, so the dialog stays open
        // when validation fails.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remarks.getText().toString().length() > 0) {
                    // The remark must contain at least one lower-case ASCII letter: "ok 1" passes,
                    // while "OK" and "123" get the second error message.
                    if (remarks.getText().toString().matches(".*[a-z].*")) {
                        Call<ResponseBody> apiRequestForResponseBody = null;
                        // The remarks dialog is closed before the request starts; the remark text
                        // is still read from the EditText afterwards.
                        alertDialog.dismiss();
                        // Compared case-insensitively with the same resource strings that
                        // onDownload, rejectCertificate and onEdit pass, so one of the three
                        // branches matches for every call from this class.
                        if (action.equalsIgnoreCase(getActivity().getResources().getString(R.string.Reject))) {
                            Dialog dialog = CustomData.showLoadingDialog(getActivity());


                            if (NetworkUtils.isOnline(getActivity())) {
                                dialog.show();
                                String userId = SharedPrefs.getPreference(getActivity(), "user_id", "");
                                // Reject sends the chosen certificate's certificateId as
                                // rejectCmapId in a one-element JSON array, together with the
                                // remark as a separate argument.
                                String rejectBody = "[{\"rejectCmapId\":\"" + item.getCertificateId() + "\"}]";
                                apiRequestForResponseBody = apiService.reject1(userId, remarks.getText().toString(), rejectBody, SharedPrefs.getPreference(getActivity(), getActivity().getString(R.string.TOKEN), ""));
                                apiRequestForResponseBody.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        dialog.dismiss();
                                        try {
                                            String jsonResponse = response.body().string().replaceAll("\"", "");
                                            // "All Year" has no map entry, so "all" is sent for
                                            // it and the type goes lower-cased, as the spinners
                                            // send them.
                                            String dt = yearSpinner.getSelectedItemPosition() == 0 ? "all" : displayDateByYear.get(yearSpinner.getSelectedItem().toString());
                                            if (jsonResponse.toLowerCase().contains("success")) {
                                                String[] msgs = jsonResponse.split(":");
                                                CustomData.showToast(getActivity(), msgs[1]);
                                                refreshActionRequiredData(dt, typeSpinner.getSelectedItem().toString().toLowerCase());
                                            } else {
                                                String[] msgs = jsonResponse.split(":");
                                                CustomData.showToast(getActivity(), msgs[1]);
                                                refreshActionRequiredData(dt, typeSpinner.getSelectedItem().toString().toLowerCase());
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomData.showToast(getActivity(), getString(R.string.checkInternetConnection));
                            }
                        } else if (action.equalsIgnoreCase(getActivity().getResources().getString(R.string.download))) {
                            // The download action also goes to reject1, sending the first
                            // certificate of the group at position as the rejectCmapId.
                            Dialog dialog = CustomData.showLoadingDialog(getActivity());


                            if (NetworkUtils.isOnline(getActivity())) {
                                dialog.show();
                                LinkedHashMap<String, ArrayList<Action_Required_Model.PendingSecCertificate>> hashMap = groupedSecCertificates;
                                // Same position-to-group lookup as in onViewDetails; position must
                                // be below the number of groups.
                                ArrayList<Action_Required_Model.PendingSecCertificate> arrayList = hashMap.get(hashMap.keySet().toArray()[position]);
                                String userId = SharedPrefs.getPreference(getActivity(), "user_id", "");
                                // Only the first certificate of the group is named in the body;
                                // other members are not sent.
                                String rejectBody = "[{\"rejectCmapId\":\"" + arrayList.get(0).getCertificateId() + "\"}]";
                                apiRequestForResponseBody = apiService.reject1(userId, remarks.getText().toString(), rejectBody, SharedPrefs.getPreference(getActivity(), getActivity().getString(R.string.TOKEN), ""));
                                apiRequestForResponseBody.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        dialog.dismiss();
                                        try {
                                            String jsonResponse = response.body().string().replaceAll("\"", "");
                                            String dt = yearSpinner.getSelectedItemPosition() == 0 ? "all" : displayDateByYear.get(yearSpinner.getSelectedItem().toString());
                                            if (jsonResponse.toLowerCase().contains("success")) {
                                                String[] msgs = jsonResponse.split(":");
                                                CustomData.showToast(getActivity(), msgs[1]);
                                                refreshActionRequiredData(dt, typeSpinner.getSelectedItem().toString().toLowerCase());
                                            } else {
                                                String[] msgs = jsonResponse.split(":");
                                                CustomData.showToast(getActivity(), msgs[1]);
                                                refreshActionRequiredData(dt, typeSpinner.getSelectedItem().toString().toLowerCase());

                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomData.showToast(getActivity(), getString(R.string.checkInternetConnection));
                            }
                        } else if (action.equalsIgnoreCase(getActivity().getResources().getString(R.string.Edit))) {
                            // The Edit action sends reject1 with the first two certificates of the
                            // group at position.
                            Dialog dialog = CustomData.showLoadingDialog(getActivity());


                            if (NetworkUtils.isOnline(getActivity())) {
                                dialog.show();
                                LinkedHashMap<String, ArrayList<Action_Required_Model.PendingSecCertificate>> hashMap = groupedSecCertificates;
                                ArrayList<Action_Required_Model.PendingSecCertificate> arrayList = hashMap.get(hashMap.keySet().toArray()[position]);
                                String userId = SharedPrefs.getPreference(getActivity(), "user_id", "");
                                // Needs a group of at least two certificates; with one, get(1)
                                // throws inside the click handler and no request is sent.
                                String rejectBody = "[{\"rejectCmapId\":\"" + arrayList.get(0).getCertificateId() + "\"},{\"rejectCmapId\":\"" + arrayList.get(1).getCertificateId() + "\"}]";
                                apiRequestForResponseBody = apiService.reject1(userId, remarks.getText().toString(), rejectBody, SharedPrefs.getPreference(getActivity(), getActivity().getString(R.string.TOKEN), ""));
                                apiRequestForResponseBody.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        dialog.dismiss();
                                        try {
                                            String jsonResponse = response.body().string().replaceAll("\"", "");
                                            String dt = yearSpinner.getSelectedItemPosition() == 0 ? "all" : displayDateByYear.get(yearSpinner.getSelectedItem().toString());
                                            if (jsonResponse.toLowerCase().contains("success")) {
                                                String[] msgs = jsonResponse.split(":");
                                                CustomData.showToast(getActivity(), msgs[1]);
                                                refreshActionRequiredData(dt, typeSpinner.getSelectedItem().toString().toLowerCase());

                                            } else {
                                                String[] msgs = jsonResponse.split(":");
                                                CustomData.showToast(getActivity(), msgs[1]);
                                                refreshActionRequiredData(dt, typeSpinner.getSelectedItem().toString().toLowerCase());

                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomData.showToast(getActivity(), getString(R.string.checkInternetConnection));
                            }
                        }

                    } else {
                        // Shown when the remark has characters but no lower-case letter; the
                        // dialog stays open for another try.
                        remarks.setError("Please enter atleast one character");
                    }
                } else {
                    remarks.setError("Please Enter Remarks");
                }
            }
        });


    }

    /**
     * Accepts a single certificate from the pending list. The sender id here comes from the
     * preference keyed by R.string.Gun, the same key the load requests use.
     */
    @Override
    public void acceptCertificate(Certificate_Pending_Approval certificate, String type) {
        Dialog dialog = CustomData.showLoadingDialog(getActivity());


        if (NetworkUtils.isOnline(getActivity())) {
            dialog.show();
            String userId = SharedPrefs.getPreference(getActivity(), getString(R.string.Gun), "");
            // One-element array with both ids as strings, for example certificateId "C7" and
            // certificate_Id "42" give [{"certificateId":"C7","certificate_Id":"42"}].
            String acceptJson = "[{\"certificateId\":\"" + certificate.getCertificateId() + "\",\"certificate_Id\":\"" + certificate.getCertificate_Id() + "\"}]";
            apiService.accept(userId, acceptJson, SharedPrefs.getPreference(getActivity(), getActivity().getString(R.string.TOKEN), "")).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dialog.dismiss();
                    try {
                        String jsonResponse = response.body().string().replaceAll("\"", "");
                        // Filters are read when the response comes back; if the user changed a
                        // spinner meanwhile, the reload uses the new choice.
                        String dt = yearSpinner.getSelectedItemPosition() == 0 ? "all" : displayDateByYear.get(yearSpinner.getSelectedItem().toString());
                        if (jsonResponse.toLowerCase().contains("success")) {
                            String[] msgs = jsonResponse.split(":");
                            CustomData.showToast(getActivity(), msgs[1]);
                            refreshActionRequiredData(dt, typeSpinner.getSelectedItem().toString().toLowerCase());
                        } else {
                            String[] msgs = jsonResponse.split(":");
                            CustomData.showToast(getActivity(), msgs[1]);
                            refreshActionRequiredData(dt, typeSpinner.getSelectedItem().toString().toLowerCase());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        } else {
            CustomData.showToast(getActivity(), getString(R.string.checkInternetConnection));
        }

    }

    /**
     * Opens the remarks dialog for the group at pos, leading to the two-certificate reject1 call
     * in showRemarksDialog.
     */
    @Override
    public void onEdit(int pos) {
        showRemarksDialog(null, pos, getString(R.string.Edit));
    }

    /**
     * Posts the first two certificates of the group at pos to the accept endpoint, each with its
     * certificateId and certificate_Id; the group must hold at least two certificates, or get(1)
     * throws before the request is built.
     */
    @Override
    public void onDelete(int pos) {
        Dialog dialog = CustomData.showLoadingDialog(getActivity());


        if (NetworkUtils.isOnline(getActivity())) {
            dialog.show();
            LinkedHashMap<String, ArrayList<Action_Required_Model.PendingSecCertificate>> hashMap = groupedSecCertificates;
            ArrayList<Action_Required_Model.PendingSecCertificate> arrayList = hashMap.get(hashMap.keySet().toArray()[pos]);
            String userId = SharedPrefs.getPreference(getActivity(), "user_id", "");
            String body = "[{\"certificateId\":\"" + arrayList.get(0).getCertificateId() + "\",\"certificate_Id\":\"" + arrayList.get(0).getCertificateIds() + "\"},{\"certificateId\":\"" + arrayList.get(1).getCertificateId() + "\",\"certificate_Id\":\"" + arrayList.get(1).getCertificateIds() + "\"}]";
            apiService.accept(userId, body, SharedPrefs.getPreference(getActivity(), getActivity().getString(R.string.TOKEN), "")).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dialog.dismiss();
                    try {
                        // Handled like every other accept or reject response: the text after the
                        // first colon is shown and the lists reload with the current filters,
                        // whether or not the word success appears.
                        String jsonResponse = response.body().string().replaceAll("\"", "");
                        String dt = yearSpinner.getSelectedItemPosition() == 0 ? "all" : displayDateByYear.get(yearSpinner.getSelectedItem().toString());
                        if (jsonResponse.toLowerCase().contains("success")) {
                            String[] msgs = jsonResponse.split(":");
                            CustomData.showToast(getActivity(), msgs[1]);
                            refreshActionRequiredData(dt, typeSpinner.getSelectedItem().toString().toLowerCase());
                        } else {
                            String[] msgs = jsonResponse.split(":");
                            CustomData.showToast(getActivity(), msgs[1]);
                            refreshActionRequiredData(dt, typeSpinner.getSelectedItem().toString().toLowerCase());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        } else {
            CustomData.showToast(getActivity(), getString(R.string.checkInternetConnection));
        }

    }
}
