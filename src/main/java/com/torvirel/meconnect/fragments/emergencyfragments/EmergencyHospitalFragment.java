/*
 * Shows a list of hospitals that the user can filter by city. On view creation the views are
 * bound, a spinner listener is installed and, when online, a SecureHttpTask request is sent with
 * this fragment as its listener. onFirstResponse passes the body to parseHospitals, which turns
 * each m:properties element into a HospitalDetailsPojo and stores it through HospitalDbHelper. It
 * then fills the list and the city spinner on the UI thread, both from the same database. Picking
 * a city queries the database again and replaces the list and the count, so bindViews must run
 * before initSpinnerAndFetch.
 */
package com.torvirel.meconnect.fragments.emergencyfragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.emergencyhospital.HospitalDetailsPojo;
import com.microsoft.intune.mam.client.app.MAMFragment;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.HospitalDbHelper;
import unnamed.HospitalListAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;
import androidx.core.content.ContextCompat;

public class EmergencyHospitalFragment extends MAMFragment implements ResponseListener<String> {
    public TextView titleView, countView;
    public Spinner spinner;
    public View rootView;
    public ListView listView;
    /**
     * Static, so it is shared by every instance; it holds the rows for the city last picked and is
     * replaced on each selection.
     */
    public static ArrayList<HospitalDetailsPojo> filteredHospitals;
    /**
     * Holds every row from the latest response that contains entries; it is rebuilt on each such
     * parse and read by the UI-thread runnable.
     */
    public ArrayList<HospitalDetailsPojo> hospitals;

    /**
     * Created in bindViews and used both to insert parsed rows and to answer the city and per-city
     * queries.
     */
    public HospitalDbHelper hospitalDao;


    /**
     * Left empty: of the four callbacks, only onFirstResponse acts on a result here.
     */
    @Override
    public void onSecondResponse(String message) {

    }

    @Override
    public void onFirstResponse(String response) {

        // This condition can never be true, so every response is handed to the parser
        if (response.equals("") && response.equals(null)) {
            getActivity().finish();
        } else {
            // Every response, empty or not, is handed here, and parseHospitals sorts out its
            // cases.
            parseHospitals(response);
        }

    }


    @Override
    public void onThirdResponse(String message) {
    }

    @Override
    public void onFourthResponse(String message) {
    }

    @Override
    public View onMAMCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews comes before initSpinnerAndFetch because the listener and the request use
        // spinner and hospitalDao, which bindViews assigns.
        rootView = inflater.inflate(R.layout.activity_emergency_problem, container, false);
        bindViews();
        initSpinnerAndFetch();
        return rootView;
    }

    /**
     * Initial setup for spinner and get data from server.
     */
    public final void initSpinnerAndFetch() {

        // The listener is installed before the request, so it is in place when parseHospitals
        // later gives the spinner its city adapter.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Rows come from the database for the selected city's text, not from the in-memory
                // hospitals list.
                filteredHospitals = hospitalDao.getHospitalsByCity(spinner.getSelectedItem().toString());

                // For example, 12 matching rows show as "(12)".
                countView.setText("(" + filteredHospitals.size() + ")");
                listView.setAdapter(new HospitalListAdapter(getActivity(), filteredHospitals));

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // When offline, a toast is shown and the host activity is closed, so no request is sent.
        if (NetworkUtils.isConnected(getActivity())) {
            // Any spaces in the query are encoded as %20 first, and the mode "1" is passed to the
            // task together with the URL.
            executeRequest("https://hr-gateway.example/sap/opu/odata/sap/ZZHR_HOSPITALS_SRV/ES_HOSP_DET(IvCountry='',IvCity='All',IvByUname='',IvDistrict='',IvHospName='',IvPobox='',IvState='',HospId='')/NAV_GET_HOSP_DET?$skip=0&$top=100&$inlinecount=allpages&sap-client=100".replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(getActivity(), getString(R.string.no_internet));
            getActivity().finish();
        }
    }

    /**
     * Initial setup.
     */
    public final void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.taching_title);
        spinner = (Spinner) rootView.findViewById(R.id.spinner_city);
        listView = (ListView) rootView.findViewById(R.id.hospital_list_view);
        countView = (TextView) rootView.findViewById(R.id.count_no);
        // SRC_ATOP tints only the drawn pixels of the spinner background, so its shape is kept.
        spinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.purple_pressed), PorterDuff.Mode.SRC_ATOP);
        rootView.findViewById(R.id.toolbarDashBoard).setBackgroundResource(R.drawable.toolbar_bg_profile);
        titleView.setText(getString(R.string.emergency_hospital_title));
        hospitalDao = new HospitalDbHelper(getActivity());
    }

    /**
     * Fetch from service.
     */
    public final void executeRequest(String urlToLoad, String mode) {
        // The credentials are read from preferences under the user-id and password keys, and the
        // result returns through this fragment's ResponseListener callbacks.
        new SecureHttpTask(getActivity(), this, PreferencesStore.getValue("s_userIdKey"), PreferencesStore.getValue("s_passwordKey"), urlToLoad, mode).execute(new String[]{urlToLoad});
    }

    /**
     * Parsing the xml response.
     */
    public final void parseHospitals(final String response) {
        XmlParser2 xp = new XmlParser2();
        Document doc = xp.parseDocument(response);
        // Only a body containing "<entry" builds the list; any other body goes to the branch
        // below.
        if (response.contains("<entry")) {
            hospitals = new ArrayList<>();
            // Each m:properties element is one hospital record, and its d: child values are copied
            // by tag name into the POJO.
            NodeList nl = doc.getElementsByTagName("m:properties");
            if (nl.getLength() > 0) {
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    HospitalDetailsPojo hospitalDetails = new HospitalDetailsPojo();
                    hospitalDetails.setIvbyUname(xp.getValue(e, "d:IvByUname"));
                    hospitalDetails.setIvCity(xp.getValue(e, "d:IvCity"));
                    hospitalDetails.setIvCountry(xp.getValue(e, "d:IvCountry"));
                    hospitalDetails.setIvDistrict(xp.getValue(e, "d:IvDistrict"));
                    hospitalDetails.setIvHospitalName(xp.getValue(e, "d:IvHospName"));
                    hospitalDetails.setIvPobox(xp.getValue(e, "d:IvPobox"));
                    hospitalDetails.setIvState(xp.getValue(e, "d:IvState"));
                    hospitalDetails.sethHospitalName(xp.getValue(e, "d:HospName"));
                    hospitalDetails.sethHospitalAddress(xp.getValue(e, "d:HospAddress"));
                    hospitalDetails.sethHospitalCity(xp.getValue(e, "d:HospCity"));
                    hospitalDetails.sethHospRegion(xp.getValue(e, "d:HospRegion"));
                    hospitalDetails.sethHospitalState(xp.getValue(e, "d:HospState"));
                    hospitalDetails.sethHospitalCountry(xp.getValue(e, "d:HospCountry"));
                    hospitalDetails.sethPobox(xp.getValue(e, "d:PoBox"));
                    hospitalDetails.sethLogitude(xp.getValue(e, "d:Longitude"));
                    hospitalDetails.sethLatitude(xp.getValue(e, "d:Latitude"));
                    hospitalDetails.sethId(xp.getValue(e, "d:HospId"));
                    hospitals.add(hospitalDetails);

                    // Each row is also written to the database, which later supplies the city list
                    // and the filtered lists.
                    hospitalDao.insertHospital(hospitalDetails);
                }

                // The view changes are posted with runOnUiThread, and the catch covers the case
                // where getActivity() returns null because the fragment is detached.
                try {
                    (getActivity()).runOnUiThread(new Runnable() {


                        @Override
                        public void run() {
                            if (hospitals.size() > 0) {
                                listView.setAdapter(new HospitalListAdapter(getActivity(), hospitals));
                                // The spinner's cities are read back from the database after the
                                // inserts, not taken from the parsed list.
                                String[] cities = hospitalDao.getCities();
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, cities);
                                spinner.setAdapter(adapter);
                            } else {
                                CustomData.showToast(getActivity(), getString(R.string.no_hospitals_found));
                                getActivity().finish();
                            }
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // When the fragment is no longer attached, nothing is shown.
            if (getActivity() == null) {
                return;
            }
            // An empty body closes the host activity on the UI thread.
            if (response.equals("")) {
                (getActivity()).runOnUiThread(new Runnable() {


                    @Override
                    public void run() {
                        getActivity().finish();
                    }
                });
            } else if (response.contains("<error")) {
                (getActivity()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showToast(getActivity(), getString(R.string.no_hospitals_found));
                    }
                });
            } else if (!response.contains("<entry") && response.contains("<feed")) {
                (getActivity()).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
            }
        }
    }

}
