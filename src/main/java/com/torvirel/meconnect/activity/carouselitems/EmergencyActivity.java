/*
 * Builds an emergency menu as a three-column grid of tiles and sends each tapped tile to a web
 * view, another screen, an external app or a permission flow. Creation runs initViews, which fills
 * the grid through buildRecyclerItems, and then setupCarouselClicks, which attaches the touch
 * listener. Which tiles appear depends on stored preferences and encrypted values. Clicks are
 * routed by the tile's visible label text, so labels built from string resources must equal the
 * literal cases in the click switch. Permission results return through onRequestPermissionsResult
 * under codes 3 and 6 and repeat the launch steps of the click path; checkSelfDeclaration runs an
 * asynchronous status call and opens a form screen.
 */
package com.torvirel.meconnect.activity.carouselitems;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.emergencyfragments.EmergencyContactsActivity;
import com.torvirel.meconnect.fragments.fragmentintermediator.FragmentInteract;
import com.torvirel.meconnect.pojo.RecyclerDataGridPojo;
import com.torvirel.meconnect.selfdeclaration.FormReqResponsePojo.FormResponseClass;
import com.torvirel.meconnect.selfdeclaration.MedicalFormActivity;
import com.torvirel.meconnect.selfdeclaration.ViewFilledSelfDeclaration;
import com.torvirel.meconnect.selfdeclaration.network.MWCApi;
import com.torvirel.meconnect.web.MeLinksHealthWebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import androidx.core.app.ActivityCompat;
import unnamed.RetrofitClient;
import unnamed.SharedPrefs;
import unnamed.NetworkUtils;
import unnamed.HomeMenuAdapter;
import androidx.core.content.ContextCompat;
import unnamed.PermissionHelper;
import unnamed.PreferencesStore;
import unnamed.RecyclerClickListener;
import androidx.appcompat.app.AlertDialog;
import unnamed.PackageUtils;
import unnamed.DateFormats;

public class EmergencyActivity extends BaseActivity
        implements HomeMenuAdapter.ItemClickListener {

    /**
     * Tile list bound to the adapter; buildRecyclerItems replaces it with a fresh list on every
     * call.
     */
    public ArrayList<RecyclerDataGridPojo> recyclerItems;
    public HomeMenuAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleText;
    public SwipeRefreshLayout swipeRefresh;
    public PermissionHelper rationaleHelper;
    /**
     * Shared by every launch path, including dialog callbacks and permission results; each path
     * assigns a new Intent before starting it, so no extras carry over from an earlier tap.
     */
    public Intent intent;
    public ImageView firstIcon, companyIcon, thirdIcon;
    /**
     * Created in initViews and shown by checkSelfDeclaration, so initViews must run before any
     * status check, including the one triggered by the "short" extra.
     */
    public Dialog progressDialog;
    /**
     * Set to true during the multi-area scan in buildRecyclerItems; when either this flag or
     * subAreaMatch is true, the self-declaration tile is left out.
     */
    public boolean foundAreaMatch;
    public boolean subAreaMatch;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews because every findViewById there needs the
        // inflated layout, and initViews must come before setupCarouselClicks, which uses
        // recyclerView and may call checkSelfDeclaration.
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency);
        initViews();
        setupCarouselClicks();
    }

    public final void setupCarouselClicks() {
        // Clicks are caught by a touch listener on the RecyclerView, not through the adapter's
        // callback, whose onItemClick in this class is empty.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new RecyclerClickListener.ItemClickListener() {
            @TargetApi(Build.VERSION_CODES.O)
            @Override
            public void onItemClick(View view, int position) {
                Log.i("ViewName", view.getClass().getName());
                // The casts assume a fixed item layout: an outer LinearLayout whose first child is
                // a LinearLayout whose second child is the label TextView. A different item layout
                // throws ClassCastException here.
                LinearLayout itemLayout = (LinearLayout) view;
                LinearLayout innerLayout = (LinearLayout) itemLayout.getChildAt(0);
                TextView label = (TextView) innerLayout.getChildAt(1);
                Log.i("ViewName", label.getText().toString());

                // Routing takes two steps: the label text is mapped to a code, then the code picks
                // the action. A label that matches no literal keeps -1 and falls to default, which
                // is how the area tile is reached; for example "Blood Bank" gives 3 and opens the
                // blood bank link.
                int check = -1;
                String areaName = "";
                switch (label.getText().toString()) {
                    case "My Wellness":
                        check = 2;
                        break;
                    case "Colleagues' Emergency":
                        check = 1;
                        break;
                    case "Contacts":
                        check = 0;
                        break;
                    case "Blood Bank":
                        check = 3;
                        break;
                    case "Covid-19":
                        check = 5;
                        break;
                    case "Aarogya Setu":
                        check = 4;
                        break;
                    case "Mediclaim":
                        check = 6;
                        break;
                    case "Self Declaration":
                        check = 7;
                        break;
                    case "Company Hospitals":
                        check = 8;
                        break;
                }

                switch (check) {
                    case 0:
                        //Contacts
                        DateFormats.trackEvent(EmergencyActivity.this, getString(R.string.analytics_contacts));
                        // Web-view tiles pass an "sTag" label and a "link" read from preferences
                        // under a key held in a string resource; an unset key yields an empty
                        // link.
                        intent = new Intent(EmergencyActivity.this, com.torvirel.meconnect.web.MeLinksHealthWebViewActivity.class);
                        intent.putExtra("sTag", getString(R.string.analytics_contacts));
                        intent.putExtra("link", SharedPrefs.getPref(EmergencyActivity.this, getString(R.string.contacts_link_key), ""));
                        startActivity(intent);
                        break;

                    case 1:
                        // Colleagues' Emergency
                        DateFormats.trackEvent(EmergencyActivity.this, getString(R.string.colleagues_emergency));
                        // Colleagues' emergency opens its own screen and passes only the
                        // "sActivityKey" extra, with no link.
                        intent = new Intent(EmergencyActivity.this, EmergencyContactsActivity.class);
                        intent.putExtra("sActivityKey", getString(R.string.colleagues_emergency));
                        startActivity(intent);
                        break;

                    case 2:
                        // My Wellness
                        DateFormats.trackEvent(EmergencyActivity.this, getString(R.string.my_wellness));
                        intent = new Intent(EmergencyActivity.this, com.torvirel.meconnect.web.MeLinksHealthWebViewActivity.class);
                        intent.putExtra("sTag", getString(R.string.my_wellness));
                        intent.putExtra("link", SharedPrefs.getPref(EmergencyActivity.this, getString(R.string.my_wellness_link_key), ""));
                        startActivity(intent);
                        break;

                    case 3:
                        // Blood Bank
                        DateFormats.trackEvent(EmergencyActivity.this, getString(R.string.blood_bank));
                        intent = new Intent(EmergencyActivity.this, com.torvirel.meconnect.web.MeLinksHealthWebViewActivity.class);
                        intent.putExtra("sTag", getString(R.string.blood_bank));
                        intent.putExtra("link", SharedPrefs.getPref(EmergencyActivity.this, getString(R.string.blood_bank_link_key), ""));
                        startActivity(intent);
                        break;
                    case 4:
                        // Aarogya Setu
                        PackageManager pm = getPackageManager();

                        // When the app is installed, its launch intent is started; otherwise a
                        // view intent opens its store listing page. Any exception from tracking or
                        // launching is printed and the tap does nothing more.
                        if (isPackageInstalled("nic.goi.aarogyasetu", pm)) {
                            try {
                                DateFormats.trackEvent(EmergencyActivity.this, getString(R.string.Aarogya_setu));

                                Intent launchIntent = PackageUtils.getLaunchIntent(getPackageManager(), "nic.goi.aarogyasetu");
                                startActivity(launchIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=nic.goi.aarogyasetu"));
                            startActivity(browserIntent);
                        }

                        break;

                    case 5:
                        // COVID-19
                        DateFormats.trackEvent(EmergencyActivity.this, getString(R.string.covid_19));
                        intent = new Intent(EmergencyActivity.this, com.torvirel.meconnect.web.MeLinksHealthWebViewActivity.class);
                        intent.putExtra("sTag", getString(R.string.covid_19));
                        // Unlike the other web-view tiles, this link is fixed in code rather than
                        // read from preferences.
                        intent.putExtra("link", "https://portal.example/Spotlight-COVID-19/");
                        startActivity(intent);
                        break;
                    case 6:
                        // Mediclaim

                        pm = getPackageManager();
                        // Holds the stored company mapping list; it stays empty, and so matches
                        // nothing, if the preference is missing.
                        String keyList = "";


                        if (isPackageInstalled("com.exegesis.miblehb", pm)) {
                            try {
                                keyList = SharedPrefs.getPref(EmergencyActivity.this, "MIBL_Company", "") ;

                                // The company code comes from the encrypted store, while the group
                                // and subgroup come from plain preferences.
                                String compCode = PreferencesStore.getEncrypted("compCode");
                                String employgrp = SharedPrefs.getPref(EmergencyActivity.this, "employeegroup", "");
                                String empsubgrp = SharedPrefs.getPref(EmergencyActivity.this, "employeesubgroup", "");

                                // The stored list is comma-separated. An entry belongs to this
                                // user when its company part, before the first '@' or '=',
                                // equals the company code.
                                String[] companyList = keyList.split(",");
                                // For example, with list "1100@E1=77,2000@E2=88" and company code
                                // "1100", only "1100@E1=77" is kept. The trim applies only to the
                                // compared part, so a kept entry keeps any leading space.
                                ArrayList<String> mappingList = new ArrayList<>();
                                for (String c : companyList) {
                                    if (c.split("[@=]")[0].trim().equals(compCode))
                                        mappingList.add(c);
                                }

                                // pick the mapping entry that matches the employee group and subgroup
                                String id = "";
                                for (String cl : mappingList) {
                                    // Entries look like company@group=id or
                                    // company@group@subgroup=id, and the group parts are matched by
                                    // containment. For example, "1100@E1=77" splits into "1100"
                                    // and "E1=77". With group "E1" it matches, and the id taken
                                    // after '=' is 77.
                                    String[] parts=cl.split("@");
                                    // groupPart still carries the "=id" suffix, so containment is
                                    // tested against the whole "group=id" text, and an empty
                                    // employee group is contained in every entry.
                                    if(parts.length==2)
                                    {
                                        String groupPart =parts[1];
                                        if (groupPart.contains(employgrp)){
                                            id = cl;
                                            break;
                                        }
                                    }else if(parts.length==3){

                                        if(parts[1].contains(employgrp) && parts[2].contains(empsubgrp)){
                                            id = cl;
                                            break;
                                        }
                                    }else{
                                        // An entry with no '@', or with more than two, is taken as
                                        // the id without breaking, so a later entry may still
                                        // replace it.
                                        id = cl;
                                    }


                                }


                                // An empty id means no entry matched, or no entry for the company
                                // existed, and the user sees an alert instead of a launch.
                                if (id.equals("")) {
                                    CustomData.showAlert(EmergencyActivity.this, getString(R.string.mediclaim), "No mapping found.Please contact MeConnect Support.");
                                } else {
                                    // The id is the text after the first '=', so "1100@E1=77"
                                    // gives "77". An entry without '=' throws here, and the catch
                                    // below only prints it.
                                    String[] ids=id.split("=");
                                    id = ids[1];

                                    // The explicit action plus setPackage means only the installed
                                    // app can receive this intent. The user id and the company id
                                    // are both passed through DateFormats.encode before being
                                    // sent.
                                    Intent ssoIntent = new Intent("com.exegesis.miblehb.SingleSignActivity");
                                    ssoIntent.setPackage("com.exegesis.miblehb");
                                    ssoIntent.putExtra("token", DateFormats.encode(PreferencesStore.getEncrypted("s_userIdKey")));
                                    ssoIntent.putExtra("companyId", DateFormats.encode(id));
                                    startActivity(ssoIntent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.exegesis.miblehb"));
                            startActivity(browserIntent);
                        }
                        break;

                    case 7:
                        // Self Declaration
                        if(NetworkUtils.isNetworkAvailable(EmergencyActivity.this)) {
                            DateFormats.trackEvent(EmergencyActivity.this,"Self Declaration");
                            checkSelfDeclaration();
                        } else {
                            CustomData.showToast(EmergencyActivity.this, getString(R.string.no_internet_access));
                        }
                        break;
                    case 8:
                        // Company hospitals open once CALL_PHONE is granted (request code 3).
                        if (rationaleHelper.hasCallPermission()) {
                            openCompanyHospitals();
                        } else {
                            rationaleHelper.requestCallPermission();
                        }
                        break;
                    default:
                        // The default branch applies the same "%20" to space replacement as
                        // buildRecyclerItems, so the area tile's label compares equal to the
                        // stored name. Any other unknown label gets the not-applicable toast.
                        areaName = SharedPrefs.getPref(EmergencyActivity.this, DateFormats.areaNameKey, "");
                        areaName=areaName.replaceAll("%20"," ");

                        if (label.getText().toString().equalsIgnoreCase(areaName)) {
                            //Area Specific
                            if (ContextCompat.checkSelfPermission(EmergencyActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                // Request code 6 continues in onRequestPermissionsResult once the
                                // user answers, so this tap ends here.
                                ActivityCompat.requestPermissions(EmergencyActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 6);
                                return;
                            }
                            // With both location providers off, a dialog offers location settings.
                            // Its Cancel button still opens the area link, the same steps as the
                            // enabled path below.
                            if(!isGpsOrNetworkEnabled()){
                                AlertDialog.Builder builder = new AlertDialog.Builder(EmergencyActivity.this);
                                builder.setTitle("GPS Enable");
                                builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                    }
                                });

                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DateFormats.trackEvent(EmergencyActivity.this, SharedPrefs.getPref(EmergencyActivity.this, DateFormats.areaNameKey, ""));
                                        intent = new Intent(EmergencyActivity.this, com.torvirel.meconnect.web.MeLinksHealthWebViewActivity.class);
                                        intent.putExtra("sTag", getString(R.string.manual_attendance));
                                        intent.putExtra("link", SharedPrefs.getPref(EmergencyActivity.this, DateFormats.linkUrlKey, ""));
                                        startActivity(intent);
                                    }
                                });
                                AlertDialog alertDialog= builder.show();
                                // Only touches outside are blocked from closing the dialog; the
                                // dialog's cancelable setting is left unchanged, so back presses
                                // still follow the platform default.
                                alertDialog.setCanceledOnTouchOutside(false);
                                return ;
                            }
                            DateFormats.trackEvent(EmergencyActivity.this, SharedPrefs.getPref(EmergencyActivity.this, DateFormats.areaNameKey, ""));
                            intent = new Intent(EmergencyActivity.this, com.torvirel.meconnect.web.MeLinksHealthWebViewActivity.class);
                            intent.putExtra("sTag", getString(R.string.manual_attendance));
                            intent.putExtra("link", SharedPrefs.getPref(EmergencyActivity.this, DateFormats.linkUrlKey, ""));
                            startActivity(intent);

                        } else {
                            CustomData.showToast(getApplicationContext(), getString(R.string.not_applicable));
                        }
                }
            }
        }));

        try {
            // A launch intent carrying a non-empty "short" extra goes straight to the
            // self-declaration check; any exception here is swallowed so the screen still opens.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("short"))) {
                checkSelfDeclaration();
            }
        } catch (Exception e) {
        }
    }

    public final void initViews() {
        // Both helpers are created before the grid, so click handling and status checks can use
        // them as soon as setup ends.
        progressDialog = CustomData.showLoadingDialog(this);
        rationaleHelper = new PermissionHelper(this);
        swipeRefresh = findViewById(R.id.swipe_refresh_id);
        swipeRefresh.setRefreshing(false);
        // Refresh is switched off, so the swipe gesture never triggers a reload of the tiles.
        swipeRefresh.setEnabled(false);
        titleText = findViewById(R.id.title_txt);
        titleText.setText(getString(R.string.title_emergency));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // Three columns; the tiles fill rows in the order buildRecyclerItems adds them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        DateFormats.trackEvent(EmergencyActivity.this, getString(R.string.analytics_emergency));

        recyclerItems = buildRecyclerItems();
        adapter = new HomeMenuAdapter(getApplicationContext(), recyclerItems);
        recyclerView.setAdapter(adapter);

        firstIcon = findViewById(R.id.first_icon);
        companyIcon = findViewById(R.id.company_icon);
        thirdIcon = findViewById(R.id.third_icon);

        // Picks one branding icon. If the organisation equals the company text, the company icon
        // shows. Otherwise, a company code contained in the stored code list shows only the third
        // icon and returns early; in any other case the first icon shows. Containment is a
        // substring test, so code "11" is found in "1100,2000".
        String org = PreferencesStore.getEncrypted("s_orgKey");
        if (org.equalsIgnoreCase(getString(R.string.company_text))) {
            firstIcon.setVisibility(View.GONE);
            companyIcon.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("compCode")) && SharedPrefs.getPref(EmergencyActivity.this, DateFormats.compCodesKey, "").contains(PreferencesStore.getEncrypted("compCode"))) {
                firstIcon.setVisibility(View.GONE);
                companyIcon.setVisibility(View.GONE);
                thirdIcon.setVisibility(View.VISIBLE);
                return;
            }
            firstIcon.setVisibility(View.VISIBLE);
            companyIcon.setVisibility(View.GONE);
        }
        thirdIcon.setVisibility(View.GONE);
    }

    /**
     * getPackageInfo succeeding with flags 0 is taken as installed; only NameNotFoundException
     * maps to false, and any other exception reaches the caller.
     */
    public final boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            PackageUtils.getPackageInfo(pm, packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Each provider is queried in its own try, so a failure on one leaves that flag false without
     * affecting the other.
     */
    public final boolean isGpsOrNetworkEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = false;
        boolean isNetworkEnabled = false;

        // getting GPS status
        try {
            isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getting network status
        try {
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // either provider being enabled is enough
        if (isGPSEnabled || isNetworkEnabled) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Six tiles are always added first, then the optional ones. This also reassigns the
     * recyclerItems field as well as returning the list.
     */
    public final ArrayList<RecyclerDataGridPojo> buildRecyclerItems() {
        // A new list is built on every call, so repeated calls never duplicate tiles.
        recyclerItems = new ArrayList<>();

        // Six fixed tiles come first in this order; the click switch matches literal English text,
        // so a resource whose text differs from those literals goes to the default branch.
        recyclerItems.add(new RecyclerDataGridPojo(getString(R.string.my_wellness), R.drawable.ic_my_wellness));

        recyclerItems.add(new RecyclerDataGridPojo(getString(R.string.emergency_contacts),
                R.drawable.ic_contacts_emer));

        recyclerItems.add(new RecyclerDataGridPojo(getString(R.string.colleagues_emergency),
                R.drawable.ic_colleagues_emer));

        recyclerItems.add(new RecyclerDataGridPojo(getString(R.string.blood_bank),
                R.drawable.ic_blood_bank));

        recyclerItems.add(new RecyclerDataGridPojo(getString(R.string.aarogya_setu),
                R.drawable.ic_aarogya_setu_icon));

        recyclerItems.add(new RecyclerDataGridPojo(getString(R.string.mandm_hospital),
                R.drawable.ic_company_hospitals));

        // The COVID tile needs the flag to equal "true", ignoring case; a missing flag reads as
        // empty and hides it.
        String accessFlag=SharedPrefs.getPref(EmergencyActivity.this,DateFormats.covidEnabledKey,"");
        if(accessFlag.equalsIgnoreCase("true")) {
        recyclerItems.add(new RecyclerDataGridPojo(getString(R.string.covid_19),
                R.drawable.ic_covid_new_spotlight));
        }
        // The area tile appears only when an area link is stored, and its label is the stored area
        // name with "%20" turned into spaces, the same text the click default branch compares
        // against.
        if(!TextUtils.isEmpty(SharedPrefs.getPref(EmergencyActivity.this,DateFormats.linkUrlKey,""))) {
            String areaName = SharedPrefs.getPref(EmergencyActivity.this, DateFormats.areaNameKey, "");
            areaName=areaName.replaceAll("%20"," ");
            recyclerItems.add(new RecyclerDataGridPojo(areaName, R.drawable.ic_mpc_option));
        }

        // self declaration form
        try {
            String areaSplit="";

            // The self-declaration tile requires the flag to be "true". The status lists
            // not-applicable entries as area:subarea separated by commas with optional spaces, so
            // "P1:S1, P2:S2" becomes ["P1:S1", "P2:S2"]. An empty status, or one with no entry
            // for the user's area, shows the tile.
            if (SharedPrefs.getPref(EmergencyActivity.this, "Self_Declaration", "").toLowerCase().equals("true")) {
                String status = SharedPrefs.getPref(EmergencyActivity.this, "Self_Declaration_Not", "");
                if (!TextUtils.isEmpty(status)) {
                    Log.e("Self_Declaration_Not", status);
                    // If no entry's area equals the user's area, the else branch adds the tile as
                    // applicable to everyone.
                    if (hasAreaEntry(status, PreferencesStore.getEncrypted("perArea"))) {
                        ArrayList<String> areaList = new ArrayList<String>(Arrays.asList(status.split("\\s*,\\s*")));
                        // The single-entry branch does not compare areas again because
                        // hasAreaEntry has already confirmed that this lone entry's area equals
                        // the user's area.
                        if (areaList.size() == 1) {
                            // Single area
                            areaSplit = areaList.get(0);
                            // An entry without ':' throws on index 1, and the outer catch prints
                            // it, so the tile is not added.
                            String[] notApplicable = areaSplit.split(":");
                            Log.e("Single", notApplicable[0] + " =Single= " + notApplicable[1]);


                            // For example, with status "P1:S1", area P1 and subarea S2, the text
                            // "P1:S2" is not found, so the tile shows; with subarea S1 it is
                            // hidden. A no-subarea marker or an empty user subarea also keeps the
                            // tile out.
                            if (!notApplicable[1].equals(getString(R.string.organization_no_subarea)) && !TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea"))) {
                                String subarea=PreferencesStore.getEncrypted("perArea")+":"+PreferencesStore.getEncrypted("perSubArea");
                                if (!areaList.get(0).contains(subarea)) {
                                    recyclerItems.add(new RecyclerDataGridPojo(getString(R.string.self_declaration),
                                            R.drawable.ic_self_assessment_128));
                                }
                            }

                        } else {
                            // Multiiple Areas
                            for (int inc = 0; inc < areaList.size(); inc++) {
                                areaSplit = areaList.get(inc);
                                String[] notApplicable = areaSplit.split(":");
                                Log.e("Multiple", notApplicable[0] + " =Multiple= " + notApplicable[1]);

                                // The area part must equal the user's area. A matching area marked
                                // with the no-subarea string, or an entry containing the user's
                                // own "area:subarea", hides the tile.
                                if (notApplicable[0].equals(PreferencesStore.getEncrypted("perArea"))) {
                                    if (notApplicable[1].equals(getString(R.string.organization_no_subarea))) {
                                        foundAreaMatch = true;
                                    } else {
                                        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea"))) {
                                            String subarea = PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea");
                                            if (areaList.get(inc).contains(subarea)) {
                                                subAreaMatch = true;
                                            }
                                        }
                                    }
                                }
                                if (foundAreaMatch || subAreaMatch) {
                                    break;
                                }
                            }

                            // The tile is added only when no entry excluded this user's area or
                            // area-and-subarea.
                            if (!foundAreaMatch && !subAreaMatch) {
                                recyclerItems.add(new RecyclerDataGridPojo(getString(R.string.self_declaration),
                                        R.drawable.ic_self_assessment_128));
                            }
                        }
                    } else {
                        // All are applicable
                        recyclerItems.add(new RecyclerDataGridPojo(getString(R.string.self_declaration),
                                R.drawable.ic_self_assessment_128));
                    }
                } else {
                    // Not Specified
                    recyclerItems.add(new RecyclerDataGridPojo(getString(R.string.self_declaration),
                            R.drawable.ic_self_assessment_128));
                }
            }
        }catch (Exception ex){
            // Any exception in the self-declaration block is printed, and the list returns with
            // the tiles already added.
            ex.printStackTrace();
        }
        return recyclerItems;
    }

    /**
     * Returns true when an entry of the comma-separated status has an area part equal to area.
     */
    private boolean hasAreaEntry(String status, String area) {
        // Uses the same comma split as buildRecyclerItems, so "P1:S1, P2:S2" with area "P2"
        // returns true. An entry without ':' is compared whole.
        for (String entry : status.split("\\s*,\\s*")) {
            if (entry.split(":")[0].equals(area)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Left empty because taps are handled by the touch listener set in setupCarouselClicks.
     */
    @Override
    public void onItemClick(View view, String msg) {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then finish is called explicitly.
        super.onBackPressed();
        finish();
    }


    /**
     * Fetches the user's self-declaration status and opens the matching screen. The dialog shown
     * first is dismissed on any response, on failure, or if setting up the call throws.
     */
    public final void checkSelfDeclaration(){
        try{
            // The dialog is shown before the call is queued, and each outcome path below dismisses
            // it.
            progressDialog.show();

            Retrofit retrofit = RetrofitClient.getClient();
            MWCApi service = retrofit.create(MWCApi.class);
            String id = PreferencesStore.getEncrypted("s_userIdKey");
            // The request is keyed by the user id from the encrypted store, the same value sent as
            // the token in the mediclaim path.
            Call<FormResponseClass> call_async = service.getstatus(id);
            call_async.enqueue(new Callback<FormResponseClass>() {
                @Override
                public void onResponse(Call<FormResponseClass> call, Response<FormResponseClass> response) {
                    progressDialog.dismiss();
                    // An unsuccessful response only dismisses the dialog; no screen opens and the
                    // user gets no message.
                    if(response.isSuccessful()){
                        String status = response.body().getStatus();
                        String color=response.body().getColor();

                        Intent intent = null;
                        Bundle bundle = null;

                        // There are three outcomes. "filled" opens the read-only view with form
                        // data and colour. "expired" opens the form with the old data. Any other
                        // status opens a blank form with only the status, and this activity also
                        // finishes.
                        if(!status.isEmpty() && status.equalsIgnoreCase("filled") ){
                            HashMap<String, String> map = response.body().getFormData();
                            intent = new Intent(EmergencyActivity.this, ViewFilledSelfDeclaration.class);
                            bundle = new Bundle();
                            bundle.putSerializable("data", map);
                            bundle.putString("color",color);
                            bundle.putString("status", status);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }   else if(!status.isEmpty() && status.equalsIgnoreCase("expired") ) {
                            HashMap<String, String> map = response.body().getFormData();
                            intent = new Intent(EmergencyActivity.this, MedicalFormActivity.class);
                            bundle = new Bundle();
                            bundle.putSerializable("data", map);
                            bundle.putString("color",color);
                            bundle.putString("status", status);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            intent = new Intent(EmergencyActivity.this, MedicalFormActivity.class);
                            bundle = new Bundle();
                            bundle.putString("status", status);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }


                    }
                }

                @Override
                public void onFailure(Call<FormResponseClass> call, Throwable t) {
                    // On failure the message is logged and the dialog dismissed; nothing is
                    // retried.
                    Log.d("error",String.valueOf(t.getMessage()));
                    progressDialog.dismiss();
                }
            });
        }catch (Exception ex) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 answers the call-phone request from the hospitals tile, and code 6 the location
        // request from the area tile. An empty result array, as when the request is interrupted,
        // does nothing.
        switch (requestCode)
        {
            case 3:
                if (grantResults.length > 0)
                {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                        openCompanyHospitals();
                    }
                    else
                    {
                        // After a denial, on API 23 and up, a rationale dialog may re-request with
                        // code 3, which brings the flow back into this method.
                        CustomData.showToast(EmergencyActivity.this,"Permission Denied, You won't be able to view emergency details.");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                                rationaleHelper.showAlert("You need to allow access to the asked permissions otherwise you wont't be able to view emergency details.",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},3);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                break;

            case 6:
                if (grantResults.length > 0)
                {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                        // Location granted but both providers off shows the settings dialog, whose
                        // Cancel here does nothing and does not open the link.
                        if(!isGpsOrNetworkEnabled()){
                            AlertDialog.Builder builder =new AlertDialog.Builder(EmergencyActivity.this);
                            builder.setTitle("GPS Enable");
                            builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                }
                            });

                            builder.setNegativeButton("Cancel", null);
                            AlertDialog alertDialog = builder.show();
                            alertDialog.setCanceledOnTouchOutside(false);
                            return ;
                        }
                        DateFormats.trackEvent(EmergencyActivity.this, SharedPrefs.getPref(EmergencyActivity.this, DateFormats.areaNameKey, ""));
                        intent = new Intent(EmergencyActivity.this, com.torvirel.meconnect.web.MeLinksHealthWebViewActivity.class);
                    } else {
                        // When location is denied, the area link still opens; both branches build
                        // the intent and share the extras set below.
                        DateFormats.trackEvent(EmergencyActivity.this, SharedPrefs.getPref(EmergencyActivity.this, DateFormats.areaNameKey, ""));
                        intent = new Intent(EmergencyActivity.this, com.torvirel.meconnect.web.MeLinksHealthWebViewActivity.class);
                    }
                    intent.putExtra("sTag", getString(R.string.manual_attendance));
                    intent.putExtra("link", SharedPrefs.getPref(EmergencyActivity.this, DateFormats.linkUrlKey, ""));
                    startActivity(intent);
                }
                break;
        }
    }

    public final void openCompanyHospitals() {
        // Reached from a tile tap when call permission is already held, or from a code 3 grant; it
        // opens the hospitals screen keyed by "sActivityKey".
        DateFormats.trackEvent(EmergencyActivity.this, "Company Hospitals");
        intent = new Intent(this, FragmentInteract.class);
        intent.putExtra("sActivityKey", getString(R.string.analytics_company_hospitals));
        startActivity(intent);
    }
}
