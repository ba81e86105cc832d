/*
 * Shows a list of approved certificates that can be narrowed by certificate type, year and, for
 * some role levels, by sector or division. setupViews fills the spinners from the shared
 * ApprovedTabsFragment.data, wires their selection listeners and runs a first fetch. Every fetch
 * goes through fetchApprovedList, whose Retrofit callback hands the body to displayApprovedList to
 * build the RecyclerView rows. The static ApprovedTabsFragment.roleLevel chooses which filter and
 * which certificate list apply, and the stored role chooses which type options appear. setupViews
 * needs rootView, so it can only run after onCreateView has inflated the layout.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.CFO.model.Approved_Certificate_Model;
import com.torvirel.meconnect.CFO.model.Approved_List_Model;
import com.torvirel.meconnect.CFO.network.APIInterface;
import com.torvirel.meconnect.constants.CustomData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovedCertificateFragment extends Fragment{

    public APIInterface apiInterface;
    public View rootView;
    /**
     * Flags holding "N" or "Y". While a flag is "N", the next selection callback of the filter or
     * type spinner does nothing but set it to "Y". So the callback fired for a spinner's initial
     * selection does not start a second fetch.
     */
    public String filterSelectionDone;
    public String typeSelectionDone;
    /**
     * Maps financial year to display date and is rebuilt on each setupViews run. The year spinner
     * shows financial years, and this map turns the chosen one into the value sent to the API as
     * year.
     */
    public HashMap<String, String> yearToDisplayDate;
    /**
     * Reverse of yearToDisplayDate, used only to find the spinner position for
     * ApprovedTabsFragment.financialYear. With duplicate display dates, the last year put wins.
     */
    public HashMap<String, String> displayDateToYear;
    public CertificateAdapter certificateAdapter;
    public RecyclerView recyclerView;
    public Spinner typeSpinner;
    public Spinner yearSpinner;
    public Spinner filterSpinner;
    public CardView filterCard;
    /**
     * Set to the shared ApprovedTabsFragment.data in setupViews, then replaced by each response in
     * displayApprovedList.
     */
    public Approved_List_Model approvedListModel;
    /**
     * Becomes true when setUserVisibleHint runs setupViews on an existing view, and onCreateView
     * then skips its own setup. It starts false, so the first onCreateView sets up.
     */
    public boolean setupDone = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_certificates, container, false);
        getArguments();

        if (!setupDone){
            setupViews();
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * When the page becomes visible and its view already exists, this rebuilds everything through
     * setupViews, which also refetches. When there is no view yet, it clears setupDone so the
     * coming onCreateView does the setup. Becoming invisible changes nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if (getView() != null) {
                setupDone = true;
                setupViews();
            }else{
                setupDone = false;
            }
        }
    }

    /**
     * Order matters: adapters are set before listeners, and old listeners are cleared before the
     * dashboard year is selected. The whole body sits in one try block. Any exception, such as a
     * null list in the shared data, stops setup at that point without a message, and the later
     * steps, including the first fetch, do not run.
     */
    public void setupViews(){
        try{

        // Reset on every run so that the newly created type and filter listeners swallow their
        // first callback again.
        typeSelectionDone = "N";
        filterSelectionDone = "N";
        // Create the interface operator with the static method
        apiInterface = RetrofitClient2.getClient().create(APIInterface.class);
        // The spinner options come from the static data held by ApprovedTabsFragment, not from a
        // network call.
        approvedListModel = ApprovedTabsFragment.data;

        // Storing the elements of the view to variables
        typeSpinner = (Spinner)rootView.findViewById(R.id.certificateTypeSpinner);
        yearSpinner = (Spinner)rootView.findViewById(R.id.certificateYearSpinner);
        filterSpinner = (Spinner)rootView.findViewById(R.id.filterSpinner);
        filterCard = (CardView)rootView.findViewById(R.id.filterCard);

        List<Approved_List_Model.DivisionSectorcertificateType> divisionCertificateList = approvedListModel.getDivisionSectorcertificateType();
        List<Approved_List_Model.Year> yearList = approvedListModel.getYears();
        List<Approved_List_Model.GroupcertificateType> groupCertificateList = approvedListModel.getGroupcertificateType();

        List<String> divisionSpinnerOptions = new ArrayList<>();
        List<String> groupSpinnerOptions = new ArrayList<>();
        List<String> yearSpinnerOptions = new ArrayList<>();

        // hashmap to map the financial year to the corresponding display date to show in the spinner
        yearToDisplayDate = new HashMap<>();
        displayDateToYear = new HashMap<>();

        // Options keep the server's order. The year loop also fills both lookup maps, where a
        // repeated key keeps the last value.
        for(Approved_List_Model.GroupcertificateType t: groupCertificateList){
            groupSpinnerOptions.add(t.getCertificatetypeName());
        }
        for (Approved_List_Model.DivisionSectorcertificateType t: divisionCertificateList){
            divisionSpinnerOptions.add(t.getCertificatetypeName());
        }
        for(Approved_List_Model.Year y: yearList){
            yearSpinnerOptions.add(y.getFinancialYear());
            yearToDisplayDate.put(y.getFinancialYear(), y.getDisplayDate());
            displayDateToYear.put(y.getDisplayDate(), y.getFinancialYear());
        }

        // The stored role picks the type list. "Group" or "AGM" roles at Company level get the
        // group types and no filter. Other such roles get the division types plus a sector or
        // division filter. Every other role gets the division types, with the filter card left as
        // the layout set it.
        String role = SharedPrefs.getValue(getActivity(), "role","");
        if (role.contains("Group") || role.contains("AGM")){
            if(ApprovedTabsFragment.roleLevel.contains("Company")){
                List<String> specificSpinnerOptions = groupSpinnerOptions;
                filterCard.setVisibility(View.GONE);
                // This swaps rather than moves, so "Annual" becomes the default first choice: [A,
                // B, Annual] turns into [Annual, B, A]. Without an "Annual" entry, the order stays
                // as it was.
                int annualIndex = specificSpinnerOptions.indexOf("Annual");
                if (annualIndex >= 0) {
                    Collections.swap(specificSpinnerOptions, annualIndex, 0);
                }
                setSpinnerAdapter(typeSpinner, specificSpinnerOptions);
            }
            else{
                filterCard.setVisibility(View.VISIBLE);

                // Spinner adapter for filter
                List<String> specificSpinnerOptions;
                if (ApprovedTabsFragment.roleLevel.contains("Sector")){
                    List<Approved_List_Model.AllSector> sectorList = approvedListModel.getAllSector();
                    specificSpinnerOptions = new ArrayList<>();
                    specificSpinnerOptions.add("All Sector");
                    for(Approved_List_Model.AllSector s: sectorList){
                        specificSpinnerOptions.add(s.getSectorName());
                    }
                    setSpinnerAdapter(filterSpinner, specificSpinnerOptions);
                }
                else if(ApprovedTabsFragment.roleLevel.contains("Division")){
                    List<Approved_List_Model.AllDivision> divisionList = approvedListModel.getAllDivision();
                    specificSpinnerOptions = new ArrayList<>();
                    specificSpinnerOptions.add("All Division");
                    for(Approved_List_Model.AllDivision d: divisionList){
                        specificSpinnerOptions.add(d.getDivisionName());
                    }
                    setSpinnerAdapter(filterSpinner, specificSpinnerOptions);
                }
                setSpinnerAdapter(typeSpinner, divisionSpinnerOptions);
            }
        }
        else{
            setSpinnerAdapter(typeSpinner, divisionSpinnerOptions);
        }
        setSpinnerAdapter(yearSpinner, yearSpinnerOptions);

        recyclerView = rootView.findViewById(R.id.certificateRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Clears any listeners left by an earlier setupViews run before the setSelection below.
        // This keeps the programmatic selection from triggering an old listener's fetch.
        yearSpinner.setOnItemSelectedListener(null);
        typeSpinner.setOnItemSelectedListener(null);
        filterSpinner.setOnItemSelectedListener(null);
            if (ApprovedTabsFragment.financialYear!=null) {
                // When user is coming here from the dashboard, the year spinner must be set to the year
                // he clicked on from the dashboard
                int defaultYearPosition = ((ArrayAdapter) yearSpinner.getAdapter()).getPosition(displayDateToYear.get(ApprovedTabsFragment.financialYear));
                yearSpinner.setSelection(defaultYearPosition, true);
            }


        // Fetches when the user changes the type. The first callback after the flag reset only
        // sets the flag. The filter position becomes the id: position 0 sends "all" and position 3
        // sends "3". Only the id for the matching role level is filled; the other stays empty.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(typeSelectionDone.equalsIgnoreCase("Y")){
                    String sectorId = "";
                    String divisionId = "";
                    if(ApprovedTabsFragment.roleLevel.contains("Sector")){
                        if (filterSpinner.getSelectedItemPosition()==0){
                            sectorId = "all";
                        }
                        else{
                            sectorId = String.valueOf(filterSpinner.getSelectedItemPosition());
                        }
                    }
                    else if (ApprovedTabsFragment.roleLevel.contains("Division")){
                        if (filterSpinner.getSelectedItemPosition()==0){
                            divisionId = "all";
                        }
                        else{
                            divisionId = String.valueOf(filterSpinner.getSelectedItemPosition());
                        }
                    }
                    fetchApprovedList(yearToDisplayDate.get(yearSpinner.getSelectedItem().toString()),
                            typeSpinner.getSelectedItem().toString(),
                            sectorId,divisionId);
                }
                typeSelectionDone = "Y";

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

            // Unlike the other two listeners, this one has no skip flag. Every callback starts a
            // fetch, including the one for the initial selection.
            yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String sectorId = "";
                        String divisionId = "";
                        if(ApprovedTabsFragment.roleLevel.contains("Sector")){
                            if (filterSpinner.getSelectedItemPosition()==0){
                                sectorId = "all";
                            }
                            else{
                                sectorId = String.valueOf(filterSpinner.getSelectedItemPosition());
                            }
                        }
                        else if (ApprovedTabsFragment.roleLevel.contains("Division")){
                            if (filterSpinner.getSelectedItemPosition()==0){
                                divisionId = "all";
                            }
                            else{
                                divisionId = String.valueOf(filterSpinner.getSelectedItemPosition());
                            }
                        }
                        fetchApprovedList(yearToDisplayDate.get(yearSpinner.getSelectedItem().toString()),
                                typeSpinner.getSelectedItem().toString(),
                                sectorId,divisionId);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Uses the same id rules as the type listener, gated by filterSelectionDone instead.
            filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if(filterSelectionDone.equalsIgnoreCase("Y")){
                        String sectorId = "";
                        String divisionId = "";
                        if(ApprovedTabsFragment.roleLevel.contains("Sector")){
                            if (filterSpinner.getSelectedItemPosition()==0){
                                sectorId = "all";
                            }
                            else{
                                sectorId = String.valueOf(filterSpinner.getSelectedItemPosition());
                            }
                        }
                        else if (ApprovedTabsFragment.roleLevel.contains("Division")){
                            if (filterSpinner.getSelectedItemPosition()==0){
                                divisionId = "all";
                            }
                            else{
                                divisionId = String.valueOf(filterSpinner.getSelectedItemPosition());
                            }
                        }
                        fetchApprovedList(yearToDisplayDate.get(yearSpinner.getSelectedItem().toString()),
                                typeSpinner.getSelectedItem().toString(),
                                sectorId,divisionId);
                    }
                    filterSelectionDone = "Y";
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Loads the list for the current selections right away, without waiting for any
            // spinner callback.
            String sectorId = "";
            String divisionId = "";
            if(ApprovedTabsFragment.roleLevel.contains("Sector")){
                if (filterSpinner.getSelectedItemPosition()==0){
                    sectorId = "all";
                }
                else{
                    sectorId = String.valueOf(filterSpinner.getSelectedItemPosition());
                }
            }
            else if (ApprovedTabsFragment.roleLevel.contains("Division")){
                if (filterSpinner.getSelectedItemPosition()==0){
                    divisionId = "all";
                }
                else{
                    divisionId = String.valueOf(filterSpinner.getSelectedItemPosition());
                }
            }
            // Year spinner items are financial years. The map turns the selection into its display
            // date, which the API receives as year.
            fetchApprovedList(yearToDisplayDate.get(yearSpinner.getSelectedItem().toString()),
                    typeSpinner.getSelectedItem().toString(),
                    sectorId,divisionId);

            // Reached only when no earlier step in the try block threw.
            ApprovedTabsFragment.dataLoaded = "N";
          }
          catch (Exception ignored){

          }
    }

    /**
     * Builds a fresh adapter over the given list and tints the spinner background with
     * colorPrimary. It needs an attached activity. It has no try block of its own, so exceptions
     * reach the caller's.
     */
    public void setSpinnerAdapter(Spinner spinner, List<String> list){

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.bpcl_spinner_item, list);
        spinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color
                .colorPrimary), PorterDuff.Mode.SRC_ATOP);
        spinner.setAdapter(adapter);
    }



    /**
     * The loading dialog is created before the network check but shown only when online. When
     * offline, a toast appears, no request is made and the current list stays on screen. The
     * request carries the stored user id and role along with the four filter values.
     */
    public void fetchApprovedList(final String year, final String type, String sectorId, String divisionId){

        // Create and show progress dialog box
        final Dialog progressDialog = CustomData.showLoadingDialog(getActivity());
        try{

            final boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
            if (isNetworkAvailable) {
                progressDialog.show();
                // Get user id and role to be sent with the api call to fetch data
                String userID = SharedPrefs.getValue(getActivity(), getString(R.string.user_id), "");
                String role = SharedPrefs.getValue(getActivity(), getString(R.string.role), "");

                // enqueue returns at once, and the callbacks arrive later, each first dismissing
                // this call's own dialog. Overlapping calls each render their own result, so the
                // response that arrives last decides the list.
                Call<Approved_List_Model> call = apiInterface.getApprovedData(year, userID, role, type,sectorId,divisionId);
                call.enqueue(new Callback<Approved_List_Model>() {
                    @Override
                    public void onFailure(Call<Approved_List_Model> call, Throwable t) {
                        progressDialog.dismiss();
                        // A failed request says so, and the list of the earlier choices goes.
                        if (!isAdded())
                            return;
                        CustomData.showToast(getActivity(), getString(R.string.something_went_wrong));
                        displayApprovedList(new Approved_List_Model());
                    }

                    @Override
                    public void onResponse(Call<Approved_List_Model> call, Response<Approved_List_Model> response) {
                        progressDialog.dismiss();
                        // A screen already left has no activity. A non-successful response gives a
                        // null body, which says so and empties the list, as a failed request does.
                        if (!isAdded())
                            return;
                        Approved_List_Model approvedList = response.body();
                        if (approvedList == null) {
                            CustomData.showToast(getActivity(), getString(R.string.something_went_wrong));
                            approvedList = new Approved_List_Model();
                        }
                        displayApprovedList(approvedList);
                    }
                });

            } else {
                CustomData.showToast(getActivity(), getString(R.string.no_internet_error));
            }
        }
        catch(Exception ignored){
        }
    }

    /**
     * Picks the certificate list by roleLevel, checking Sector, then Division, then Company, so a
     * level containing two of these words uses the first. With none of them, nothing on screen
     * changes. Each server item becomes an Approved_Certificate_Model. A null or empty list shows
     * the no-response notice and sets an empty adapter. Every call builds a new adapter rather
     * than updating the old one.
     */
    public void displayApprovedList(final Approved_List_Model list ){
        try {
            approvedListModel = list;
            if (ApprovedTabsFragment.roleLevel.contains("Sector")){
                List<Approved_List_Model.SectorApprovedCert> sectorCertList = approvedListModel.getSectorApprovedCert();
                ArrayList<Approved_Certificate_Model> filteredSectorList = new ArrayList<>();
                if (sectorCertList!=null) {
                    for (int i = 0; i < sectorCertList.size(); i++) {
                        Approved_List_Model.SectorApprovedCert sApprovedCert = sectorCertList.get(i);
                        Approved_Certificate_Model c = new Approved_Certificate_Model();
                        c.setCertificateName(sApprovedCert.getCertificateName());
                        c.setStartDate(sApprovedCert.getSdate());
                        c.setEndDate(sApprovedCert.getEdate());
                        // Both addresses append the certificate id straight onto the string
                        // resources, with nothing in between.
                        String url = getString(R.string.base_url_formanual) + sApprovedCert.getCertificateId();
                        c.setUrl(url);
                        String certificateUrl = getString(R.string.base_url_signed_certificate) + sApprovedCert.getCertificateId();
                        c.setCertificateUrl(certificateUrl);
                        c.setId(sApprovedCert.getCertificateId());
                        c.setApprovedBy(sApprovedCert.getPastStatus());
                        filteredSectorList.add(c);
                    }
                }
                if (filteredSectorList.size() == 0) {
                    ((TextView) rootView.findViewById(R.id.noResponseNotice)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) rootView.findViewById(R.id.noResponseNotice)).setVisibility(View.GONE);
                }
                certificateAdapter = new CertificateAdapter(getContext(), filteredSectorList);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(certificateAdapter);
            }
            else if (ApprovedTabsFragment.roleLevel.contains("Division")){
                List<Approved_List_Model.DivisionApprovedCert> divisionCertList = approvedListModel.getDivisionApprovedCert();
                ArrayList<Approved_Certificate_Model> filteredDivisionList = new ArrayList<>();
                if (divisionCertList!=null) {
                    for (int i = 0; i < divisionCertList.size(); i++) {
                        Approved_List_Model.DivisionApprovedCert sApprovedCert = divisionCertList.get(i);
                        Approved_Certificate_Model c = new Approved_Certificate_Model();
                        c.setCertificateName(sApprovedCert.getCertificateName());
                        c.setStartDate(sApprovedCert.getSdate());
                        c.setEndDate(sApprovedCert.getEdate());
                        String url = getString(R.string.base_url_formanual) + sApprovedCert.getCertificateId();
                        c.setUrl(url);
                        String certificateUrl = getString(R.string.base_url_signed_certificate) + sApprovedCert.getCertificateId();
                        c.setCertificateUrl(certificateUrl);
                        c.setId(sApprovedCert.getCertificateId());
                        c.setApprovedBy(sApprovedCert.getPastStatus());
                        filteredDivisionList.add(c);
                    }
                }
                if (filteredDivisionList.size() == 0) {
                    ((TextView) rootView.findViewById(R.id.noResponseNotice)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) rootView.findViewById(R.id.noResponseNotice)).setVisibility(View.GONE);
                }
                certificateAdapter = new CertificateAdapter(getContext(), filteredDivisionList);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(certificateAdapter);
            }
            else if (ApprovedTabsFragment.roleLevel.contains("Company")){
                List<Approved_List_Model.GroupApprovedCert> groupCertList = approvedListModel.getGroupApprovedCert();

                ArrayList<Approved_Certificate_Model> filteredGroupList = new ArrayList<>();

                if (groupCertList!=null) {
                    for (int i = 0; i < groupCertList.size(); i++) {
                        Approved_List_Model.GroupApprovedCert gApprovedCert = groupCertList.get(i);
                        Approved_Certificate_Model c = new Approved_Certificate_Model();
                        c.setCertificateName(gApprovedCert.getCertificateName());
                        c.setStartDate(gApprovedCert.getSdate());
                        c.setEndDate(gApprovedCert.getEdate());
                        // Group items use fixed address prefixes instead of the string resources,
                        // and approvedBy is set to blank.
                        c.setUrl("https://portal.example/CeoCfoPortal/resources/viewer.html?path="+gApprovedCert.getCertificateId());
                        String certificateUrl = "https://portal.example/CeoCfoPortal/getAnnexsign?path="+gApprovedCert.getCertificateId();
                        c.setCertificateUrl(certificateUrl);
                        c.setId(gApprovedCert.getCertificateId());
                        c.setApprovedBy("");
                        filteredGroupList.add(c);
                    }
                }
                if (filteredGroupList.size() == 0) {
                    ((TextView) rootView.findViewById(R.id.noResponseNotice)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) rootView.findViewById(R.id.noResponseNotice)).setVisibility(View.GONE);
                }
                certificateAdapter = new CertificateAdapter(getContext(), filteredGroupList);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(certificateAdapter);
            }
        }
        catch(Exception ignored){
        }
    }


}
