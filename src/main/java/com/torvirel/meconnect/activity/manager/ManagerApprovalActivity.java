/*
 * Shows a manager's pending approval categories with their counts, and opens the matching approval
 * screen when a row is tapped. On create, initPreferencesAndViews binds the views and caches login
 * and flag values, then configureApprovalList sets the header icons, the title and the tap
 * handler. On resume it does one of two things: it reloads every count through fetchApprovals,
 * whose XML reply reaches onFirstResponse and then parseApprovalResponse, or, when a row was
 * opened earlier, it fetches that single row's count as JSON on a background thread.
 * parseApprovalResponse fills three lists, and the domain and org key decide which list backs the
 * adapter, so the tap handler must index that same list. KEY_APPROVAL_TYPE and
 * KEY_APPROVAL_POSITION in the encrypted store carry the tapped row across the detail screen and
 * back.
 */
package com.torvirel.meconnect.activity.manager;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.CFO.CFOMainActivity;
import com.torvirel.meconnect.CFO.model.LoginUser;
import com.torvirel.meconnect.CFO.network.APIInterface;
import com.torvirel.meconnect.OlaUber.activity.OlaUberApprovalActivity;
import com.torvirel.meconnect.POA.PoaMainActivity;
import com.torvirel.meconnect.activity.DashBoardActivity;
import com.torvirel.meconnect.activity.carouselitems.EmployeeMainActivity;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.external.ExternalHomeActivity;
import com.torvirel.meconnect.pd.MainActivity;
import com.torvirel.meconnect.pojo.manager.ManagerApprovalPOJO;
import com.torvirel.meconnect.pojo.manager.ManagerPojo;
import com.torvirel.meconnect.travel.activity.DomesticExpenseApprovalList;
import com.torvirel.meconnect.travel.activity.DomesticTravelApprovalList;
import com.torvirel.meconnect.web.PRPOApprovalsActivity;
import com.torvirel.meconnect.web.PurchaseRequisitionActivity;
import com.torvirel.meconnect.widget.CollectionWidget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.CertificatePinner;
import unnamed.DateFormats;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.ManagerApprovalAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.RecyclerClickListener;
import okhttp3.ResponseBody;
import unnamed.ResponseListener;
import unnamed.RetrofitClient2;
import unnamed.SecureHttpTask;
import unnamed.SharedPrefs;
import unnamed.XmlParser2;

/**
 * Serves as its own swipe-to-refresh listener, so a pull calls onRefresh. It also implements the
 * four string callbacks of ResponseListener; of those, only onFirstResponse does any work here.
 */
public class ManagerApprovalActivity extends BaseActivity implements ResponseListener<String>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built in onMAMCreate from RetrofitClient2 and used only by fetchUserLogin. It stays null if
     * onMAMCreate fails before that line.
     */
    public APIInterface apiService;
    public RecyclerView recyclerView;
    public TextView titleText;
    public ImageView leftIcon, rightIcon, managerIcon;
    /**
     * Set in initPreferencesAndViews to either the pair "Manager"/"manager" or the pair
     * "mSf"/"mansf". parseApprovalResponse reads both values to choose the SF subset, and
     * onBackPressed reads flagTag to pick the home screen.
     */
    public String flagTag = "";
    public String flagFrom = "";
    /**
     * Holds the last intent that the tap handler started through setPendingIntent. onBackPressed
     * overwrites it with the home-screen intent it launches.
     */
    public Intent pendingIntent;
    public SwipeRefreshLayout refreshLayout;
    public ManagerApprovalAdapter approvalAdapter;
    /**
     * Every parsed category, first in response order and then sorted by count. It backs the
     * adapter when the domain is not R.string.specialDomain and the org key differs from
     * R.string.orgkey. It is null until the first response that contains an entry.
     */
    public List<ManagerApprovalPOJO> allApprovals;
    /**
     * Holds only the leave-request and time-in/out entries. This list backs the adapter and the
     * tap handler when the domain equals R.string.specialDomain.
     */
    public List<ManagerApprovalPOJO> filteredApprovals;
    /**
     * The subset used when the org key equals R.string.orgkey. Which types it keeps depends on the
     * flagTag/flagFrom pair (see parseApprovalResponse).
     */
    public List<ManagerApprovalPOJO> sfApprovals;
    /**
     * The JSON array from the last login lookup. The whole array is saved as a string preference
     * when it is not empty.
     */
    public JsonArray userJsonArray;
    /**
     * Read from the launch intent's extras in checkNotificationIntent. It is reset to "" once
     * consumed, so it is non-empty only during that check.
     */
    public String notificationTag;
    /**
     * domain and orgKey stay empty until initPreferencesAndViews copies them from the encrypted
     * store. The adapter choice and the tap handler compare them against resource strings.
     */
    public String domain = "";
    public String orgKey = "";
    /**
     * Icon indices used in parseApprovalResponse. 0 is claim, 1 travel request, 2 expense, 3 leave
     * and SF attendance, 4 time in/out, 5 flexi time, 6 registration, 7 pdMainString, and 8 PR/PO,
     * poaAppName and pdAppName. 9 is certificate, 10 poaMainString, 11 mahApprovalAppName, 12
     * purchase requisition and any unknown type, 13 olaUber and 14 econnect leave. Index values
     * are hard-coded there, so reordering this array changes every icon.
     */
    public int[] iconIds = {R.drawable.expenses, R.drawable.eventts, R.drawable.leaveapproval, R.drawable.time_logo,
            R.drawable.overtime, R.drawable.familyicon, R.drawable.meal, R.drawable.cabnewlogo,
            R.drawable.hsb_icon, R.drawable.paybill, R.drawable.greentick, R.drawable.overtimeicon,
            R.drawable.clock,R.drawable.olauber,R.drawable.offduty};


    /**
     * These static helpers read or replace the fields of the activity they are given. The
     * anonymous callbacks and runnables below go through them rather than touching the fields
     * directly.
     */
    public static String getDomain(ManagerApprovalActivity activity) {
        return activity.domain;
    }

    public static List getFilteredApprovals(ManagerApprovalActivity activity) {
        return activity.filteredApprovals;
    }

    public static Intent getPendingIntent(ManagerApprovalActivity activity) {
        return activity.pendingIntent;
    }

    /**
     * Stores the intent on the activity and returns the same intent. The tap handler then starts
     * it through getPendingIntent.
     */
    public static Intent setPendingIntent(ManagerApprovalActivity activity, Intent intent) {
        activity.pendingIntent = intent;
        return activity.pendingIntent;
    }

    public static String getOrgKey(ManagerApprovalActivity activity) {
        return activity.orgKey;
    }

    public static List getAllApprovals(ManagerApprovalActivity activity) {
        return activity.allApprovals;
    }

    public static List getSfApprovals(ManagerApprovalActivity activity) {
        return activity.sfApprovals;
    }

    public static SwipeRefreshLayout getRefreshLayout(ManagerApprovalActivity activity) {
        return activity.refreshLayout;
    }

    /**
     * Thin wrapper over fetchApprovals. Every caller shown passes the same count-check URL with
     * actionType "1".
     */
    public static void requestApprovalCount(ManagerApprovalActivity activity, String urlParams, String actionType) {
        activity.fetchApprovals(urlParams, actionType);
    }

    public static RecyclerView getRecyclerView(ManagerApprovalActivity activity) {
        return activity.recyclerView;
    }

    public static ManagerApprovalAdapter getApprovalAdapter(ManagerApprovalActivity activity) {
        return activity.approvalAdapter;
    }

    /**
     * Only stores the adapter. The caller must still attach it with setAdapter, as
     * parseApprovalResponse does right after.
     */
    public static ManagerApprovalAdapter setApprovalAdapter(ManagerApprovalActivity activity, ManagerApprovalAdapter managerApprovalAdapter) {
        activity.approvalAdapter = managerApprovalAdapter;
        return activity.approvalAdapter;
    }


    /**
     * Swipe handler that reloads every category count.
     */
    @Override
    public void onRefresh() {

        // When offline, no request is sent and the spinner is not started; only the connection
        // toast appears.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // The spinner stays on until parseApprovalResponse's UI runnable, or onFirstResponse's
            // exception path, turns it off.
            refreshLayout.setRefreshing(true);

            String tempUrl = "https://epmobile.example/sap/opu/odata/sap/ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/ApprExistChkSet";

            // Replaces any spaces with %20. The constant URL contains none, so it passes through
            // unchanged.
            String url = tempUrl.replaceAll(" ", "%20");
            requestApprovalCount(this, url, "1");

            // Clearing the saved approval type means the next onMAMResume runs a full reload
            // instead of the single-row count update.
            PreferencesStore.putEncrypted(DateFormats.KEY_APPROVAL_TYPE, "");


        } else {
            CustomData.showToast(ManagerApprovalActivity.this, getString(R.string.conntMsg));
        }

    }

    /**
     * Looks up the user by id through Retrofit. If a record comes back, it stores the user and
     * opens the CFO main screen; an empty array falls back to the full approval count load. It is
     * called from the notification path and from the certificate row.
     */
    public void fetchUserLogin(String userid) {
        // The dialog is created before the call is queued. Both callbacks dismiss it before doing
        // anything else, so it does not stay up after either outcome.
        final Dialog dialog = CustomData.showLoadingDialog(this);
        Call<ResponseBody> loginCall = apiService.getUserLogin(userid);
        dialog.show();
        loginCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                // Failures are only printed; the screen stays as it was, with no retry and no
                // count load.
                System.out.println(t.getMessage().toString());
            }

            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                try {

                    // Retrofit's body() is null for a non-2xx response. The resulting exception is
                    // caught below and only printed, with the dialog already dismissed.
                    String responseStr = response.body().string();

                    JsonParser parser = new JsonParser();
                    // The reply must be a top-level JSON array. Any other shape makes
                    // getAsJsonArray throw, which the catch below swallows.
                    userJsonArray = parser.parse(responseStr).getAsJsonArray();
                    if(userJsonArray.size()>0){

                        Gson gson = new Gson();
                        // Only the first element is mapped to LoginUser; any further elements are
                        // ignored.
                        LoginUser user = gson.fromJson(userJsonArray.get(0).toString(), new TypeToken<LoginUser>() {
                        }.getType());

                        //save shared preference...
                        SharedPrefs.putValue(ManagerApprovalActivity.this, getString(R.string.useridKey), user.getUserId());
                        // The user id, level name and the full array string are saved under
                        // resource-named keys before the next screen starts.
                        SharedPrefs.putValue(ManagerApprovalActivity.this, getString(R.string.prefLevelName), user.getLevelName());
                        SharedPrefs.putValue(ManagerApprovalActivity.this, getString(R.string.keyUserJson), userJsonArray.toString());
                        // The level name also travels as an intent extra under R.string.levelKey.
                        Intent intent=new Intent(ManagerApprovalActivity.this, CFOMainActivity.class);
                        intent.putExtra(getString(R.string.levelKey),user.getLevelName());
                        startActivity(intent);
                    }else{

                        // An empty array means no matching record, so this screen stays open and
                        // loads its own approval counts instead.
                        String tempUrl = "https://epmobile.example/sap/opu/odata/sap/ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/ApprExistChkSet";

                        String url = tempUrl.replaceAll(" ", "%20");
                        requestApprovalCount(ManagerApprovalActivity.this, url, "1");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }


    /**
     * Entry point for a full load when no single-row update is pending. It either follows a
     * notification into the login lookup or requests all counts.
     */
    public final void checkNotificationIntent() {
        try {

            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                // The work is posted to the refresh layout, so it runs on the UI thread after the
                // current message, with the spinner set first.
                refreshLayout.post(new Runnable() {
                    @TargetApi(Build.VERSION_CODES.N)
                    @Override
                    public void run() {

                        getRefreshLayout(ManagerApprovalActivity.this).setRefreshing(true);

                        Bundle bundle = getIntent().getExtras();
                        if (bundle != null) {
                            try {

                                // A missing key yields "", which counts as no notification.
                                notificationTag = bundle.getString("notificationTag", "");

                                if (!notificationTag.equalsIgnoreCase("")) {

                                    // The extra is removed and the field reset, so later resumes
                                    // of the same intent take the count path instead of repeating
                                    // the login lookup.
                                    getIntent().removeExtra("notificationTag");
                                    notificationTag = "";

                                    // The stored user id drives the lookup. Its result either
                                    // opens the CFO screen or falls back to requestApprovalCount.
                                    fetchUserLogin(PreferencesStore.getEncrypted("s_userIdKey"));

                                } else {

                                    String tempUrl = "https://epmobile.example/sap/opu/odata/sap/ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/ApprExistChkSet";

                                    String url = tempUrl.replaceAll(" ", "%20");

                                    requestApprovalCount(ManagerApprovalActivity.this, url, "1");
                                }
                            } catch (Exception e) {

                                // Any exception while reading the extras still falls back to the
                                // full count request, so the list is not left empty.
                                String tempUrl = "https://epmobile.example/sap/opu/odata/sap/ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/ApprExistChkSet";

                                String url = tempUrl.replaceAll(" ", "%20");

                                requestApprovalCount(ManagerApprovalActivity.this, url, "1");

                            }
                        } else {

                            // With no extras at all, a plain full load runs.
                            String tempUrl = "https://epmobile.example/sap/opu/odata/sap/ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/ApprExistChkSet";

                            String url = tempUrl.replaceAll(" ", "%20");

                            requestApprovalCount(ManagerApprovalActivity.this, url, "1");


                        }

                    }
                });

            } else {
                // Offline: only a toast is shown, and the spinner was never started.
                CustomData.showToast(ManagerApprovalActivity.this, getString(R.string.conntMsg));
            }
        } catch (Exception e) {

        }

    }


    /**
     * Sets the header icons and the title, and installs the row tap handler. It reads the views
     * that initPreferencesAndViews binds, so it must run after it; otherwise the null views throw,
     * and the outer catch swallows the error.
     */
    public final void configureApprovalList() {

        try {

            // Exactly one of the three icons is shown. The first match wins: the org key matching
            // R.string.orgkey, then an empty company code, then a company code listed in
            // KEY_COMPANY_CODES, and otherwise the left icon.
            if (PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.orgkey))) {
                leftIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.VISIBLE);
                managerIcon.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(PreferencesStore.getEncrypted("compCode"))) {

                leftIcon.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.GONE);
                managerIcon.setVisibility(View.GONE);
            } else if (SharedPrefs.getValue(this, DateFormats.KEY_COMPANY_CODES, "").contains(PreferencesStore.getEncrypted("compCode"))) {

                // The listed-codes test is a plain substring check. For example, a stored
                // "1000,2000" contains a compCode of "100", so that code also shows the manager
                // icon.
                leftIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                managerIcon.setVisibility(View.VISIBLE);

            } else {
                leftIcon.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.GONE);
                managerIcon.setVisibility(View.GONE);
            }


            // The title comes from the stored flag pair. The "Manager"/"manager" pair written by
            // initPreferencesAndViews falls through to the default title, and only that default
            // branch records a screen view.
            if (PreferencesStore.getEncrypted("flagtag").equalsIgnoreCase("Travel Approval") && PreferencesStore.getEncrypted("flagfrom").equalsIgnoreCase("travelApproval")) {
                titleText.setText("Travel Approval");

            } else if (PreferencesStore.getEncrypted("flagtag").equalsIgnoreCase("mSf") && PreferencesStore.getEncrypted("flagfrom").equalsIgnoreCase("mansf")) {

                titleText.setText("Manager Approvals");

            } else {
                titleText.setText(getString(R.string.approvalstitle));
                DateFormats.trackScreen(ManagerApprovalActivity.this, getString(R.string.approvalstitle));
            }


            // position is used directly as an index into whichever list backs the adapter. The
            // three branches below must therefore stay in step with the adapter choice in
            // parseApprovalResponse, or a tap opens the wrong category.
            recyclerView.addOnItemTouchListener(
                    new RecyclerClickListener(this, new RecyclerClickListener.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {

                            try {

                                // The tapped position is saved so that onMAMResume can find this
                                // row's view holder after the detail screen returns.
                                PreferencesStore.putEncrypted(DateFormats.KEY_APPROVAL_POSITION, String.valueOf(position));

                                // The special domain uses filteredApprovals, which is the same
                                // list its adapter shows.
                                if (getDomain(ManagerApprovalActivity.this).equalsIgnoreCase(getString(R.string.specialDomain))) {

                                    // A non-empty saved type makes the next onMAMResume refresh
                                    // only this row's count rather than reload everything.
                                    PreferencesStore.putEncrypted(DateFormats.KEY_APPROVAL_TYPE, ((ManagerApprovalPOJO) getFilteredApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType());

                                    // This branch opens only exact leave-request or time-in/out
                                    // types. An entry whose type merely contains one of those
                                    // strings opens nothing.
                                    if (((ManagerApprovalPOJO) getFilteredApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.leaveReqApproval))) {

                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Leave Request Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, LeaveApprovalActivity.class));

                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getFilteredApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.timeInOutApprovalType))) {

                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Time InOut Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, TimeInOutActivity.class));

                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    }


                                } else if (!getOrgKey(ManagerApprovalActivity.this).equalsIgnoreCase(getString(R.string.orgkey))) {

                                    // Used when the org key differs from R.string.orgkey; this
                                    // matches the allApprovals adapter. Matching below uses
                                    // case-sensitive equals, so a type that differs from its
                                    // resource only in case falls through to the final branch.
                                    PreferencesStore.putEncrypted(DateFormats.KEY_APPROVAL_TYPE, ((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType());


                                    // Travel requests open the domestic travel approval list.
                                    if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.travelrequestapproval))) {

                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Travel Requests Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, DomesticTravelApprovalList.class));

                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.econnectLeaveApprovalType))) {
                                        // eConnect leave uses its resource text both as the
                                        // tracked screen name and as the match.
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, getString(R.string.econnectLeaveApprovalType));

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, EconnectLeaveApprovalActivity.class));

                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.leaveReqApproval))) {
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Leave Request Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, LeaveApprovalActivity.class));

                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.claimApprovalType))) {
                                        // Claim approvals go to ClaimApprovalActivity. In every
                                        // branch, the tracked screen name is a fixed label or the
                                        // type's resource text.
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Benefits Claim Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, ClaimApprovalActivity.class));

                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.expenseApproval))) {
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Travel Expenses Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, DomesticExpenseApprovalList.class));
                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.timeInOutApprovalType))) {
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Time InOut Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, TimeInOutActivity.class));
                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.flexiTimeType))) {
                                        // Flexi time and benefits registration each open their own
                                        // screen through the same store-then-start pattern.
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Flexi Time Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, FlexiTimeActivity.class));
                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.regApprovalType))) {
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Benefits Registration Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, EnrollmentListActivity.class));
                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.sfAttendanceString))) {

                                        // SF attendance and PR/PO need a connection before
                                        // opening. When offline, the handler returns after the
                                        // toast, but the approval type was already saved above.
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, getString(R.string.sfAttendanceString));

                                        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                            CustomData.showToast(ManagerApprovalActivity.this.getApplicationContext(), getString(R.string.conntMsg));
                                            return;
                                        }
                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, SFApprovalListActivity.class));
                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.prPoApprovalAppname))) {

                                        DateFormats.trackScreen(ManagerApprovalActivity.this, getString(R.string.prPoApprovalAppname));

                                        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                            CustomData.showToast(ManagerApprovalActivity.this.getApplicationContext(), getString(R.string.conntMsg));
                                            return;
                                        }
                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, PRPOApprovalsActivity.class));
                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));


                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.poaMainString))) {

                                        // poaMainString opens the POA main screen through the
                                        // pending intent like the others.
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, getString(R.string.poaMainString));

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, PoaMainActivity.class));
                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));


                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.pdMainString))) {

                                        // The pd screen is started with a local intent, so
                                        // pendingIntent keeps whatever value it held before.
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, getString(R.string.pdMainString));
                                        try {

                                            Intent intent = new Intent(ManagerApprovalActivity.this, MainActivity.class);
                                            ManagerApprovalActivity.this.startActivity(intent);


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.certificateString))){

                                        // The certificate row does not open a screen directly. It
                                        // runs the login lookup, which opens the CFO screen on a
                                        // match or reloads counts when the array is empty.
                                        try {

                                            DateFormats.trackScreen(ManagerApprovalActivity.this, "CEO-CFO Certificates");

                                            fetchUserLogin(PreferencesStore.getEncrypted("s_userIdKey"));

                                        }catch (Exception e){

                                        }

                                    }else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.olaUber))){


                                        try {

                                            // The Ola/Uber row is started directly, and any
                                            // exception here is swallowed.
                                            DateFormats.trackScreen(ManagerApprovalActivity.this, getString(R.string.olaUber));

                                            Intent intent = new Intent(ManagerApprovalActivity.this, OlaUberApprovalActivity.class);
                                            ManagerApprovalActivity.this.startActivity(intent);

                                        }catch (Exception e){

                                        }

                                    } else if (((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.purchaseRequisitionType))) {
                                        // Purchase requisition passes its type in the "sTag"
                                        // extra.
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, ((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType());

                                        Intent intent = new Intent(ManagerApprovalActivity.this, PurchaseRequisitionActivity.class);
                                        intent.putExtra("sTag", ((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType());
                                        ManagerApprovalActivity.this.startActivity(intent);
                                    } else {
                                        // Any type not matched above opens the same purchase
                                        // requisition screen, with its own type as "sTag".
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, ((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType());

                                        Intent intent = new Intent(ManagerApprovalActivity.this, PurchaseRequisitionActivity.class);
                                        intent.putExtra("sTag", ((ManagerApprovalPOJO) getAllApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType());
                                        ManagerApprovalActivity.this.startActivity(intent);
                                    }

                                } else {

                                    // Used when the org key matches R.string.orgkey, which is when
                                    // the adapter shows sfApprovals. The branches cover only the
                                    // types that list can hold. The "set for SF" note refers to
                                    // this subset.
                                    PreferencesStore.putEncrypted(DateFormats.KEY_APPROVAL_TYPE, ((ManagerApprovalPOJO) getSfApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType());

                                    // set for SF

                                    if (((ManagerApprovalPOJO) getSfApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.travelrequestapproval))) {

                                        // The SF subset opens the same travel, leave, claim and
                                        // expense screens as the general branch.
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Travel Requests Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, DomesticTravelApprovalList.class));

                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getSfApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.leaveReqApproval))) {
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Leave Request Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, LeaveApprovalActivity.class));

                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getSfApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.claimApprovalType))) {
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Benefits Claim Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, ClaimApprovalActivity.class));

                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getSfApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.expenseApproval))) {
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Travel Expenses Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, DomesticExpenseApprovalList.class));
                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getSfApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.purchaseRequisitionType))) {

                                        // Purchase requisition in the SF branch also passes its
                                        // type as "sTag".
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, ((ManagerApprovalPOJO) getSfApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType());

                                        Intent intent = new Intent(ManagerApprovalActivity.this, PurchaseRequisitionActivity.class);
                                        intent.putExtra("sTag", ((ManagerApprovalPOJO) getSfApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType());
                                        ManagerApprovalActivity.this.startActivity(intent);


                                    } else if (((ManagerApprovalPOJO) getSfApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.regApprovalType))) {
                                        DateFormats.trackScreen(ManagerApprovalActivity.this, "Benefits Registration Approval");

                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, EnrollmentListActivity.class));
                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    } else if (((ManagerApprovalPOJO) getSfApprovals(ManagerApprovalActivity.this).get(position)).getApprovalType().equals(getString(R.string.sfAttendanceString))) {

                                        DateFormats.trackScreen(ManagerApprovalActivity.this, getString(R.string.sfAttendanceString));

                                        // Same connection check as the general branch. Offline, no
                                        // screen opens.
                                        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                            CustomData.showToast(ManagerApprovalActivity.this.getApplicationContext(), getString(R.string.conntMsg));
                                            return;
                                        }
                                        setPendingIntent(ManagerApprovalActivity.this, new Intent(ManagerApprovalActivity.this, SFApprovalListActivity.class));
                                        ManagerApprovalActivity.this.startActivity(getPendingIntent(ManagerApprovalActivity.this));

                                    }

                                }

                            } catch (Exception e) {
                                // Any exception, including an index past the end of the list or a
                                // list that is still null before the first load, is only printed.
                                e.printStackTrace();
                            }


                        }
                    }));


        } catch (Exception e) {

        }


    }


    /**
     * Binds the views, configures the list and the refresh layout, and copies flags and login
     * values from the encrypted store into fields and preferences. It must run before
     * configureApprovalList and before any load, since those read the fields set here.
     */
    public final void initPreferencesAndViews() {

        try {
            // Writes the user id as "username" into the private "MyPrefsFile" preferences and
            // removes "password" from them. It then copies the stored password into the encrypted
            // store under "password". apply() commits asynchronously.
            SharedPreferences.Editor sp = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
            sp.putString("username", PreferencesStore.getEncrypted("s_userIdKey"));
            sp.remove("password");
            PreferencesStore.putEncrypted("password", PreferencesStore.getEncrypted("s_passwordKey"));
            sp.apply();

            titleText = findViewById(R.id.title_name);
            titleText.setText(getString(R.string.approvalstitle));
            leftIcon = findViewById(R.id.image_left);
            rightIcon = findViewById(R.id.image_right);
            managerIcon = findViewById(R.id.manager_icon);

            // Looked up again after onMAMCreate's lookup, so the field holds the same view either
            // way.
            recyclerView = findViewById(R.id.recycler_view);


            recyclerView.setNestedScrollingEnabled(false);
            // Declares that adapter changes do not change the RecyclerView's own size.
            recyclerView.setHasFixedSize(true);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);

            // Registering this activity routes pull-to-refresh to onRefresh.
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.approvals_layout);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(R.color.color_appPink,
                    R.color.colorOrange,
                    R.color.cfo_color_two,
                    R.color.cfo_header_bg);

            // Records a screen view on every create, independent of the title logic.
            DateFormats.trackScreen(ManagerApprovalActivity.this, "Manager Approvals");

            // Only the exact text "NON-SF" (any case) selects the manager pair. Any other value,
            // including empty, selects the SF pair.
            if (PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF")) {
                flagTag = "Manager";
                flagFrom = "manager";
            } else {
                flagTag = "mSf";
                flagFrom = "mansf";
            }

            // Persisted so that configureApprovalList's title check and the adapter constructor in
            // parseApprovalResponse can read the same pair.
            PreferencesStore.putEncrypted("flagfrom", flagFrom);
            PreferencesStore.putEncrypted("flagtag", flagTag);

            // Cached once per create. Both the adapter choice and the tap handler compare these
            // against resource strings.
            domain = PreferencesStore.getEncrypted("s_domainKey");
            orgKey = PreferencesStore.getEncrypted("s_orgKey");

        } catch (Exception e) {

        }

    }

    /**
     * Starts the approval count request through SecureHttpTask, passing the activity, the user id,
     * the password, the URL and the action type. The credentials are read from the encrypted store
     * at call time, so stored changes apply to the next call.
     */
    public final void fetchApprovals(String url, String actionType) {
        SecureHttpTask task = new SecureHttpTask(this,
                ManagerApprovalActivity.this,
                PreferencesStore.getEncrypted("s_userIdKey"),
                PreferencesStore.getEncrypted("s_passwordKey"),
                url,
                actionType);

        task.execute(new String[]{url});

    }

    /**
     * Receives the count response text. An empty reply closes the screen; anything else goes to
     * parseApprovalResponse. UI work goes through runOnUiThread, so the call may arrive on any
     * thread.
     */
    @Override
    public void onFirstResponse(String s) {
        try {

            if (!s.equals("")) {
                parseApprovalResponse(s);
            } else {
                this.runOnUiThread(() -> {
                    ManagerApprovalActivity.this.finish();
                });
            }


        } catch (Exception e) {
            // A null reply, or a parsing exception that escapes, only stops the spinner. The list
            // keeps its previous adapter.
            this.runOnUiThread(() -> getRefreshLayout(ManagerApprovalActivity.this).setRefreshing(false));
        }

    }

    /**
     * The other response callbacks are required by the interface but do nothing here.
     */
    @Override
    public void onSecondResponse(String s) {

    }

    @Override
    public void onThirdResponse(String s) {

    }

    @Override
    public void onFourthResponse(String s) {

    }


    /**
     * Turns the OData XML into the approval lists and shows them. Error, empty and entry-less feed
     * replies each end the screen with a toast. A reply that matches none of these tests changes
     * nothing.
     */
    public final void parseApprovalResponse(String response) {

        XmlParser2 parser = new XmlParser2();

        // The document is parsed before the reply is inspected, but it is used only in the entry
        // branch.
        Document document = parser.parse(response);

        if (response.contains("<entry")) {

            // Fresh lists replace the old ones on each load. The previous adapter still holds the
            // old lists until a new adapter is attached below.
            allApprovals = new ArrayList<>();
            filteredApprovals = new ArrayList<>();
            sfApprovals = new ArrayList<>();

            // Each m:properties element is one category, carrying its name, count and priority.
            NodeList nListApproval = document.getElementsByTagName("m:properties");

            if (nListApproval.getLength() > 0) {

                for (int i = 0; i < nListApproval.getLength(); i++) {

                    Element todoElement = (Element) nListApproval.item(i);

                    ManagerApprovalPOJO approval = new ManagerApprovalPOJO();
                    // Count and priority are kept as strings. ApprovalCountComparator parses them
                    // as int when sorting.
                    approval.setApprovalType(parser.getTagValue(todoElement, "d:AppName"));
                    approval.setCount(parser.getTagValue(todoElement, "d:AppCount"));
                    approval.setApprovalPriority(parser.getTagValue(todoElement, "d:AppPriority"));

                    // Claim gets icon 0 here; every other type is resolved by the chain below. For
                    // example, a type equal to R.string.flexiTimeType takes icon 5, and an unknown
                    // type takes icon 12.
                    if (approval.getApprovalType().equalsIgnoreCase(getString(R.string.claimApprovalType))) {
                        approval.setApprovalImage(iconIds[0]);
                    } else {
                        approval.setApprovalImage(approval.getApprovalType().equalsIgnoreCase(getString(R.string.travelrequestapproval)) ? iconIds[1] :
                                approval.getApprovalType().equalsIgnoreCase(getString(R.string.expenseApproval)) ? iconIds[2] :
                                        approval.getApprovalType().equalsIgnoreCase(getString(R.string.leaveReqApproval)) ? iconIds[3] :
                                                approval.getApprovalType().equalsIgnoreCase(getString(R.string.timeInOutApprovalType)) ? iconIds[4] :
                                                        approval.getApprovalType().equalsIgnoreCase(getString(R.string.flexiTimeType)) ? iconIds[5] :
                                                                approval.getApprovalType().equalsIgnoreCase(getString(R.string.regApprovalType)) ? iconIds[6] :
                                                                        approval.getApprovalType().equalsIgnoreCase(getString(R.string.sfAttendanceString)) ? iconIds[3] :
                                                                                approval.getApprovalType().equalsIgnoreCase(getString(R.string.pdMainString)) ? iconIds[7] :
                                                                                        approval.getApprovalType().equalsIgnoreCase(getString(R.string.prPoApprovalAppname)) ? iconIds[8] :
                                                                                                approval.getApprovalType().equalsIgnoreCase(getString(R.string.certificateString)) ? iconIds[9] :
                                                                                                        approval.getApprovalType().equalsIgnoreCase(getString(R.string.poaMainString)) ? iconIds[10] :
                                                                                                                approval.getApprovalType().equalsIgnoreCase(getString(R.string.poaAppName)) ? iconIds[8] :
                                                                                                                        approval.getApprovalType().equalsIgnoreCase(getString(R.string.pdAppName)) ? iconIds[8] :
                                                                                                                                approval.getApprovalType().equalsIgnoreCase(getString(R.string.mahApprovalAppName)) ? iconIds[11] :
                                                                                                                                        approval.getApprovalType().equalsIgnoreCase(getString(R.string.olaUber)) ? iconIds[13] :
                                                                                                                                                approval.getApprovalType().equalsIgnoreCase(getString(R.string.econnectLeaveApprovalType)) ? iconIds[14] :
                                                                                                                                                        approval.getApprovalType().equalsIgnoreCase(getString(R.string.purchaseRequisitionType)) ? iconIds[12] : iconIds[12]);
                    }
                    // The entry is added before the filters run, so each filter pass sees every
                    // entry parsed so far.
                    allApprovals.add(approval);


                    // filteredApprovals is rebuilt from scratch on every pass over allApprovals,
                    // so after the last entry it holds the matches from the whole response. An
                    // entry whose type contains both the leave and the time strings is added
                    // twice.
                    if (domain.equalsIgnoreCase(getString(R.string.specialDomain))) {
                        filteredApprovals = new ArrayList<>();
                        for (ManagerApprovalPOJO model : allApprovals) {
                            if (model.getApprovalType().contains(getString(R.string.leaveReqApproval))) {
                                if (model.getApprovalType().equalsIgnoreCase(getString(R.string.leaveReqApproval))) {
                                    model.setApprovalImage(iconIds[3]);
                                }
                                filteredApprovals.add(model);

                            }
                            if (model.getApprovalType().contains(getString(R.string.timeInOutApprovalType))) {
                                if (model.getApprovalType().equalsIgnoreCase(getString(R.string.timeInOutApprovalType))) {
                                    model.setApprovalImage(iconIds[4]);
                                }
                                filteredApprovals.add(model);

                            }
                        }
                    }


                    // The SF subset is also rebuilt on every pass. With the "mSf"/"mansf" pair it
                    // keeps claim, travel, expense, registration and attendance entries; otherwise
                    // it keeps claim, travel, expense and leave. An exact match also resets the
                    // entry's icon.
                    if (orgKey.equalsIgnoreCase(getString(R.string.orgkey))) {

                        if (flagTag.equalsIgnoreCase("mSf") && flagFrom.equalsIgnoreCase("mansf")) {

                            sfApprovals = new ArrayList<>();
                            for (ManagerApprovalPOJO model : allApprovals) {
                                if (model.getApprovalType().contains(getString(R.string.claimApprovalType))) {

                                    if (model.getApprovalType().equalsIgnoreCase(getString(R.string.claimApprovalType))) {
                                        model.setApprovalImage(iconIds[0]);
                                    }
                                    sfApprovals.add(model);
                                }
                                if (model.getApprovalType().contains(getString(R.string.travelrequestapproval))) {

                                    if (model.getApprovalType().equalsIgnoreCase(getString(R.string.travelrequestapproval))) {
                                        model.setApprovalImage(iconIds[1]);
                                    }
                                    sfApprovals.add(model);
                                }
                                if (model.getApprovalType().contains(getString(R.string.expenseApproval))) {

                                    if (model.getApprovalType().equalsIgnoreCase(getString(R.string.expenseApproval))) {
                                        model.setApprovalImage(iconIds[2]);

                                    }
                                    sfApprovals.add(model);
                                }
                                if (model.getApprovalType().contains(getString(R.string.regApprovalType))) {

                                    // Here the icon reset compares against the literal text rather
                                    // than the resource, unlike the other checks.
                                    if (model.getApprovalType().equalsIgnoreCase("Benefits Registration Approval")) {
                                        model.setApprovalImage(iconIds[6]);

                                    }
                                    sfApprovals.add(model);
                                }

                                if (model.getApprovalType().contains(getString(R.string.sfAttendanceString))) {

                                    if (model.getApprovalType().equalsIgnoreCase(getString(R.string.sfAttendanceString))) {
                                        model.setApprovalImage(iconIds[3]);

                                    }
                                    sfApprovals.add(model);
                                }
                            }
                        } else {
                            sfApprovals = new ArrayList<>();
                            for (ManagerApprovalPOJO model : allApprovals) {
                                if (model.getApprovalType().contains(getString(R.string.claimApprovalType))) {

                                    if (model.getApprovalType().equalsIgnoreCase(getString(R.string.claimApprovalType))) {
                                        model.setApprovalImage(iconIds[0]);
                                    }
                                    sfApprovals.add(model);
                                }
                                if (model.getApprovalType().contains(getString(R.string.travelrequestapproval))) {

                                    if (model.getApprovalType().equalsIgnoreCase(getString(R.string.travelrequestapproval))) {
                                        model.setApprovalImage(iconIds[1]);
                                    }
                                    sfApprovals.add(model);
                                }
                                if (model.getApprovalType().contains(getString(R.string.expenseApproval))) {

                                    if (model.getApprovalType().equalsIgnoreCase(getString(R.string.expenseApproval))) {
                                        model.setApprovalImage(iconIds[2]);

                                    }
                                    sfApprovals.add(model);
                                }
                                if (model.getApprovalType().contains(getString(R.string.leaveReqApproval))) {

                                    if (model.getApprovalType().equalsIgnoreCase(getString(R.string.leaveReqApproval))) {
                                        model.setApprovalImage(iconIds[3]);

                                    }
                                    sfApprovals.add(model);
                                }

                            }
                        }
                    }


                }
                try {
                    // All list sorting and adapter work happens in this UI runnable, after the
                    // parse loop.
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The adapter is built if any of the three lists has entries. For
                            // example, a special-domain user whose reply has no leave or time
                            // entries still gets an adapter, but it is built on an empty filtered
                            // list.
                            if (getAllApprovals(ManagerApprovalActivity.this).size() > 0 || getFilteredApprovals(ManagerApprovalActivity.this).size() > 0 || getSfApprovals(ManagerApprovalActivity.this).size() > 0) {

                                try {

                                    ManagerApprovalAdapter adapter;
                                    if (getDomain(ManagerApprovalActivity.this).equalsIgnoreCase(getString(R.string.specialDomain))) {

                                        // Every branch sorts all three lists in descending count
                                        // order before picking one.
                                        sortApprovalLists(-1);

                                        // The adapter receives the stored flag pair and the
                                        // RecyclerView along with the chosen list. This choice
                                        // matches the tap handler's three branches.
                                        setApprovalAdapter(ManagerApprovalActivity.this, new ManagerApprovalAdapter(ManagerApprovalActivity.this, getFilteredApprovals(ManagerApprovalActivity.this), PreferencesStore.getEncrypted("flagtag"), PreferencesStore.getEncrypted("flagfrom"), getRecyclerView(ManagerApprovalActivity.this)));
                                        adapter = getApprovalAdapter(ManagerApprovalActivity.this);
                                        getRecyclerView(ManagerApprovalActivity.this).setAdapter(adapter);

                                    } else if (!getOrgKey(ManagerApprovalActivity.this).equalsIgnoreCase(getString(R.string.orgkey))) {

                                        sortApprovalLists(-1);

                                        setApprovalAdapter(ManagerApprovalActivity.this, new ManagerApprovalAdapter(ManagerApprovalActivity.this, getAllApprovals(ManagerApprovalActivity.this), PreferencesStore.getEncrypted("flagtag"), PreferencesStore.getEncrypted("flagfrom"), getRecyclerView(ManagerApprovalActivity.this)));
                                        adapter = getApprovalAdapter(ManagerApprovalActivity.this);
                                        getRecyclerView(ManagerApprovalActivity.this).setAdapter(adapter);

                                    } else {

                                        sortApprovalLists(-1);

                                        setApprovalAdapter(ManagerApprovalActivity.this, new ManagerApprovalAdapter(ManagerApprovalActivity.this, getSfApprovals(ManagerApprovalActivity.this), PreferencesStore.getEncrypted("flagtag"), PreferencesStore.getEncrypted("flagfrom"), getRecyclerView(ManagerApprovalActivity.this)));
                                        adapter = getApprovalAdapter(ManagerApprovalActivity.this);
                                        getRecyclerView(ManagerApprovalActivity.this).setAdapter(adapter);

                                    }


                                    // The spinner is stopped only after the adapter is attached.
                                    getRefreshLayout(ManagerApprovalActivity.this).setRefreshing(false);


                                } catch (Exception e) {
                                    // A non-numeric count or priority makes the comparator throw
                                    // NumberFormatException, which lands here, stops the spinner
                                    // and prints the error.
                                    getRefreshLayout(ManagerApprovalActivity.this).setRefreshing(false);
                                    e.printStackTrace();
                                }

                            } else {
                                getRefreshLayout(ManagerApprovalActivity.this).setRefreshing(false);
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (response.contains("<error")) {

            // An OData error element is shown as the R.string.pwdMsg toast, and then the screen
            // closes.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(ManagerApprovalActivity.this.getApplicationContext(), getString(R.string.pwdMsg));

                    getRefreshLayout(ManagerApprovalActivity.this).setRefreshing(false);

                    ManagerApprovalActivity.this.finish();
                }
            });


        } else if (response.equals("")) {

            // An empty reply shows the no-approvals toast and closes the screen.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    CustomData.showToast(ManagerApprovalActivity.this.getApplicationContext(), getString(R.string.noManagerApprovals));

                    ManagerApprovalActivity.this.finish();
                }

            });


        } else if (!response.contains("<entry")) {

            // A feed with no entries means zero categories, so the same toast is shown and the
            // screen closes.
            if (response.contains("<feed")) {

                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        CustomData.showToast(ManagerApprovalActivity.this.getApplicationContext(), getString(R.string.noManagerApprovals));

                        ManagerApprovalActivity.this.finish();
                    }

                });


            }

        }


    }


    /**
     * Sorts all three lists in place with the same comparator. Every list must be non-null, so
     * this is called only after parseApprovalResponse has created them. Collections.sort is
     * stable, so entries the comparator ranks equal keep their earlier order.
     */
    public void sortApprovalLists(final int sortOrder) {

        Collections.sort(allApprovals, new ApprovalCountComparator(sortOrder));
        Collections.sort(filteredApprovals, new ApprovalCountComparator(sortOrder));
        Collections.sort(sfApprovals, new ApprovalCountComparator(sortOrder));
    }


    /**
     * Orders entries by count, using priority to break ties. The sign of the result follows
     * sortOrder, which is always -1 in the calls shown.
     */
    public static class ApprovalCountComparator implements Comparator<ManagerApprovalPOJO> {

        public int sortOrder = -1;

        public ApprovalCountComparator(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        @Override
        public int compare(ManagerApprovalPOJO approvalA, ManagerApprovalPOJO approvalB) {

            // Example with sortOrder -1: counts "7" and "3" return -1, so the 7 entry sorts ahead.
            // Equal counts with priorities "1" and "2" also return -1, putting priority 1 first.
            // An empty or non-numeric string throws NumberFormatException.
            if (Integer.parseInt(approvalA.getCount()) > Integer.parseInt(approvalB.getCount())) {
                return sortOrder;
            } else if (Integer.parseInt(approvalA.getCount()) == Integer.parseInt(approvalB.getCount())) {
                if (Integer.parseInt(approvalA.getApprovalPriority()) < Integer.parseInt(approvalB.getApprovalPriority())) {
                    return sortOrder;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }

        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void onBackPressed() {
        // The default back handling runs first. The approval type is then cleared, so no
        // single-row update is pending, and the activity finishes before the home screen starts.
        super.onBackPressed();
        PreferencesStore.putEncrypted(DateFormats.KEY_APPROVAL_TYPE, "");
        // The manager flag pair returns to the dashboard; the checks below run only for the SF
        // pair.
        boolean isFrom = flagTag.equalsIgnoreCase("Manager");
        finish();
        if (isFrom) {
            pendingIntent = new Intent(this, DashBoardActivity.class);
        } else if (SharedPrefs.getValue(MyApplication.getAppContext(), "employeegroup", "").equalsIgnoreCase("G") && PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("SF")) {
            // Employee group "G" with the SF flag goes to the external home screen.
            pendingIntent = new Intent(this, ExternalHomeActivity.class);
        }else if (PreferencesStore.getEncrypted(MyApplication.getAppContext().getString(R.string.prExternalEmpGroup)) != null &&
                PreferencesStore.getEncrypted(MyApplication.getAppContext().getString(R.string.prExternalEmpGroup)).
                        equalsIgnoreCase("NONSAP")) {
            // An external employee group of "NONSAP" (any case) also goes to the external home
            // screen.
            pendingIntent = new Intent(this, ExternalHomeActivity.class);
        }else if(SharedPrefs.getValue(this, "employeesubgroup", "").equalsIgnoreCase("ZS")){
            // Employee subgroup "ZS" goes to the external home screen as well.
            pendingIntent = new Intent(this, ExternalHomeActivity.class);
        } else {
            // Everyone else returns to the employee main screen.
            pendingIntent = new Intent(this, EmployeeMainActivity.class);
        }
        // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, the
        // activities above it are cleared and it is brought to the front.
        pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(pendingIntent);
    }


    /**
     * Creation order matters: layout, then the Retrofit service, then the views and cached fields,
     * then the list configuration. Any exception is swallowed, which can leave the screen partly
     * set up.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {

        try {
            super.onMAMCreate(savedInstanceState);
            setContentView(R.layout.manager_activity);

            // The Retrofit service is needed only by fetchUserLogin.
            apiService = RetrofitClient2.getClient().create(APIInterface.class);
            recyclerView = findViewById(R.id.recycler_view);
            initPreferencesAndViews();

            // Must come after initPreferencesAndViews, because it uses the views bound there.
            configureApprovalList();
        } catch (Exception e) {
        }

    }

    /**
     * Each resume either refreshes the single tapped row or runs a full load, and then asks the
     * collection widget to sync.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onMAMResume() {
        super.onMAMResume();

        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                // A non-empty saved type means the user came back from a row's detail screen, so
                // only that row's count is fetched. An empty type runs checkNotificationIntent
                // instead.
                if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.KEY_APPROVAL_TYPE))) {

                    try {

                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                        // The request uses OkHttp's blocking execute, so it runs on a new thread.
                        // Every view change inside is posted back through runOnUiThread.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // With this pinner, calls to hosts matching the pattern fail
                                // unless the certificate chain includes a key whose SHA-256 hash
                                // equals the configured pin.
                                CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
                                certificatePinnerBuilder.add("*.example", "sha256/" + DateFormats.CERTIFICATE_PIN);
                                CertificatePinner certificatePinner = certificatePinnerBuilder.build();

                                OkHttpClient client = new OkHttpClient.Builder().certificatePinner(certificatePinner).build();

                                // Stays empty unless a known auth type is stored, and an empty
                                // value is still sent as the header.
                                String userCredentials = "";

                                final String actionType = PreferencesStore.getEncrypted(DateFormats.KEY_APPROVAL_TYPE);

                                // Slashes are stripped from the approval type before it is placed
                                // inside the quoted key of the count URL.
                                final String url = "https://epmobile.example/sap/opu/odata/sap/ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/LtCountSet('" + actionType.replaceAll("/", "") + "')?$format=json".replaceAll(" ", "%20");


                                // Before the request, the row's count text is hidden and its
                                // progress icon shown. If the row is off-screen, the view holder
                                // is null and the exception is swallowed.
                                ManagerApprovalActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        try {

                                            // The position saved by the tap handler locates the
                                            // row. Parsing an empty saved position throws, which
                                            // the catch absorbs.
                                            RecyclerView.ViewHolder viewHolder = getRecyclerView(ManagerApprovalActivity.this).findViewHolderForAdapterPosition(Integer.parseInt(PreferencesStore.getEncrypted(DateFormats.KEY_APPROVAL_POSITION)));
                                            View itemView = viewHolder.itemView;


                                            ((TextView) itemView.findViewById(R.id.count_txt)).setVisibility(View.GONE);
                                            itemView.findViewById(R.id.progress_icon).setVisibility(View.VISIBLE);

                                        } catch (Exception e) {
                                        }

                                    }
                                });


                                // The token type sends the token prefix followed by the stored
                                // token. The basic type sends user:password Base64-encoded without
                                // line wraps.
                                if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.KEY_AUTH_TYPE))) {

                                    if (PreferencesStore.getEncrypted(DateFormats.KEY_AUTH_TYPE).equals(DateFormats.AUTH_TYPE_TOKEN)) {

                                        userCredentials = DateFormats.TOKEN_PREFIX + PreferencesStore.getEncrypted(DateFormats.KEY_TOKEN);

                                    } else if (PreferencesStore.getEncrypted(DateFormats.KEY_AUTH_TYPE).equals(DateFormats.AUTH_TYPE_BASIC)) {

                                        String userCredential = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
                                        // For example, credentials "u:p" are encoded to "dTpw",
                                        // giving the header "Basic dTpw".
                                        String basicAuth = "Basic " + new String(Base64.encode(userCredential.getBytes(), Base64.NO_WRAP));

                                        userCredentials = basicAuth;
                                    }

                                }

                                final Request.Builder httpRequestBuilder = new Request.Builder();
                                httpRequestBuilder.url(url);
                                httpRequestBuilder.get();


                                // The cache-control header asks for a fresh count rather than a
                                // cached one.
                                httpRequestBuilder.addHeader("authorization", userCredentials);
                                httpRequestBuilder.addHeader("cache-control", "no-cache");


                                final Request request = httpRequestBuilder.build();

                                try {
                                    okhttp3.Response response = client.newCall(request).execute();


                                    // Only HTTP 200 is parsed. Any other code closes the response
                                    // and shows "--" in the row.
                                    if (response.code() == 200) {

                                        String resposneString = response.body().string();

                                        // Gson maps the JSON body to ManagerPojo, and the count is
                                        // read from its d object.
                                        final ManagerPojo managerPojo = new Gson().fromJson(resposneString, ManagerPojo.class);

                                        ManagerApprovalActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // If the row has scrolled out of view there is no
                                                // holder. The saved type is cleared anyway, so the
                                                // next resume does a full load.
                                                RecyclerView.ViewHolder viewHolder = getRecyclerView(ManagerApprovalActivity.this).findViewHolderForAdapterPosition(Integer.parseInt(PreferencesStore.getEncrypted(DateFormats.KEY_APPROVAL_POSITION)));
                                                if (viewHolder == null) {
                                                    PreferencesStore.putEncrypted(DateFormats.KEY_APPROVAL_TYPE, "");
                                                    return;
                                                }
                                                View itemView = viewHolder.itemView;


                                                ((TextView) itemView.findViewById(R.id.count_txt)).setVisibility(View.VISIBLE);
                                                itemView.findViewById(R.id.progress_icon).setVisibility(View.GONE);


                                                // A zero count hides both the new-item icon and the
                                                // count layout for this row.
                                                if (managerPojo.getD().getAppCount() == 0) {
                                                    itemView.findViewById(R.id.new_icon).setVisibility(View.GONE);
                                                    itemView.findViewById(R.id.count_layout).setVisibility(View.GONE);
                                                } else {

                                                    // The count is shown with two decimals and a
                                                    // trailing ".00" removed. For example, 3 becomes
                                                    // "3.00" and then "3", while 2.5 stays "2.50".
                                                    double value = Double.parseDouble(String.valueOf(managerPojo.getD().getAppCount()));

                                                    String formattedNumber = String.format(Locale.US, "%.2f", value);

                                                    ((TextView) itemView.findViewById(R.id.count_txt)).setText(formattedNumber.replace(".00", ""));

                                                }


                                                // Counts the attached rows whose new-item icon is
                                                // still visible. Only rows currently laid out are
                                                // checked, not the whole adapter.
                                                int size = getRecyclerView(ManagerApprovalActivity.this).getChildCount();

                                                int sizeOfEmpty = 0;
                                                for (int i = 0; i < size; i++) {

                                                    RecyclerView.ViewHolder viewHolder1 = getRecyclerView(ManagerApprovalActivity.this).getChildViewHolder(getRecyclerView(ManagerApprovalActivity.this).getChildAt(i));

                                                    if (viewHolder1.itemView.findViewById(R.id.new_icon).getVisibility() == View.VISIBLE) {

                                                        sizeOfEmpty = sizeOfEmpty + 1;


                                                    }
                                                }

                                                // Clearing the type here makes the next resume do a
                                                // full reload.
                                                PreferencesStore.putEncrypted(DateFormats.KEY_APPROVAL_TYPE, "");


                                                // If no visible row still shows a new-item icon, the
                                                // screen reports no approvals and closes.
                                                if (sizeOfEmpty == 0) {

                                                    CustomData.showToast(ManagerApprovalActivity.this.getApplicationContext(), getString(R.string.noManagerApprovals));

                                                    ManagerApprovalActivity.this.finish();
                                                }

                                            }
                                        });

                                    } else {

                                        // The response is closed before falling back to "--". The
                                        // 200 branch instead reads the whole body with string(),
                                        // which also closes it.
                                        response.close();
                                        ManagerApprovalActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                try {
                                                    RecyclerView.ViewHolder viewHolder = getRecyclerView(ManagerApprovalActivity.this).findViewHolderForAdapterPosition(Integer.parseInt(PreferencesStore.getEncrypted(DateFormats.KEY_APPROVAL_POSITION)));
                                                    View itemView = viewHolder.itemView;

                                                    ((TextView) itemView.findViewById(R.id.count_txt)).setVisibility(View.VISIBLE);
                                                    itemView.findViewById(R.id.progress_icon).setVisibility(View.GONE);


                                                    ((TextView) itemView.findViewById(R.id.count_txt)).setText("--");


                                                } catch (Exception e) {
                                                }

                                            }
                                        });

                                    }
                                } catch (IOException e) {
                                    // Network failures are only printed.
                                    e.printStackTrace();
                                }

                            }
                        });
                        thread.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // No row is pending, so this runs a full load, or the notification path when
                    // the intent carries a tag.
                    checkNotificationIntent();
                }

            } else {
                // Offline: only a toast; no request is made.
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showToast(ManagerApprovalActivity.this, getString(R.string.conntMsg));
                    }
                });
            }


            // The widget sync broadcast is sent on every resume that gets this far, whether or not
            // the device is online.
            Intent intent = new Intent(this, CollectionWidget.class);
            intent.setAction("automaticWidgetSyncButtonClick");
            sendBroadcast(intent);


        } catch (Exception e) {

            // Any exception in the resume work shows the R.string.pwdMsg toast on the UI thread.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(ManagerApprovalActivity.this, getString(R.string.pwdMsg));

                }
            });


        }

    }
}
