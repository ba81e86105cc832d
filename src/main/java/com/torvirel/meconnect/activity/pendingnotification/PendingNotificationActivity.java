/*
 * Shows the user's pending notifications in a pull-to-refresh list, and lets the user open each
 * one, delete it, set an alarm from it or clear them all. On create, the views are bound and a
 * first load is posted. fetchNotifications empties the list and sends request "1", and
 * parseNotifications appends the parsed models and refreshes the adapter on the UI thread. Results
 * come back through the ResponseListener callbacks: the first is parsed as the list, the second as
 * a single delete and the third as a clear-all. Deleting one entry sends request "2", keyed by its
 * Guid. Clearing all sends request "3", keyed by the user id. An empty list body, an empty results
 * array, or being offline when loading closes the screen.
 */
package com.torvirel.meconnect.activity.pendingnotification;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.POA.PoaMainActivity;
import com.torvirel.meconnect.activity.DashBoardActivity;
import com.torvirel.meconnect.activity.HomeActivity;
import com.torvirel.meconnect.activity.carouselitems.EmployeeMainActivity;
import com.torvirel.meconnect.activity.clubmembership.ClubMembershipActivity;
import com.torvirel.meconnect.activity.manager.ClaimApprovalActivity;
import com.torvirel.meconnect.activity.manager.EnrollmentListActivity;
import com.torvirel.meconnect.activity.manager.ManagerApprovalActivity;
import com.torvirel.meconnect.activity.manager.SFApprovalListActivity;
import com.torvirel.meconnect.activity.policies.PoliciesActivity;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.fragmentintermediator.FragmentInteract;
import com.torvirel.meconnect.fragments.travel.TravelFragmentInteract;
import com.torvirel.meconnect.pojo.pendingnotification.PendingNotificationModel;
import com.torvirel.meconnect.travel.activity.DomesticExpenseApprovalList;
import com.torvirel.meconnect.travel.activity.DomesticTravelApprovalList;
import com.torvirel.meconnect.web.PRPOApprovalsActivity;
import com.torvirel.meconnect.web.PurchaseRequisitionActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiConstants;
import androidx.appcompat.app.AlertDialog;
import unnamed.AuthConstants;
import unnamed.NetworkUtils;
import unnamed.NotificationActionListener;
import unnamed.PendingNotificationAdapter;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.SharedPrefs;

public class PendingNotificationActivity extends BaseActivity implements View.OnClickListener, NotificationActionListener, ResponseListener<String>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Drives the pull-down gesture and its spinner. The spinner is switched on before the first
     * load and switched off after a non-empty parse or a parse error.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built over notifications in initViews. Later code changes that list in place and then calls
     * notifyDataSetChanged; it never hands the adapter a new list.
     */
    public PendingNotificationAdapter adapter;
    /**
     * Filled in by ButterKnife.bind in onMAMCreate, so it is null until then, and initViews must
     * run after binding.
     */
    @BindView(R.id.recycler_view_pending_notifications)
    public RecyclerView recyclerViewPendingNotifications;
    /**
     * Rows backing the adapter. parseNotifications appends to it, and fetchNotifications clears it
     * before each load, so a refresh replaces entries instead of duplicating them. onItemAction
     * uses the given position as an index into it.
     */
    public ArrayList<PendingNotificationModel> notifications;
    /**
     * Made visible only after a parse that leaves the list non-empty.
     */
    public TextView clearAllButton;
    /**
     * Holds the last Intent that openNotificationTarget built and started.
     */
    public Intent intent;
    /**
     * Index of the row last acted on. onItemAction sets it before it reads that row to build an
     * alarm or a delete request.
     */
    public int selectedPosition = 0;
    /**
     * Shown when the list response has no results or cannot be parsed, and hidden again at the
     * start of each fetch.
     */
    public TextView emptyView;

    /**
     * The anonymous Runnables below reach the refresh layout, the loader and the clear-all button
     * through these static accessors.
     */
    public static SwipeRefreshLayout accessSwipeRefreshLayout(PendingNotificationActivity pendingNotificationActivity) {
        return pendingNotificationActivity.swipeRefreshLayout;
    }

    public static void accessFetchNotifications(PendingNotificationActivity pendingNotificationActivity) {
        pendingNotificationActivity.fetchNotifications();
    }

    public static TextView accessClearAllButton(PendingNotificationActivity pendingNotificationActivity) {
        return pendingNotificationActivity.clearAllButton;
    }

    @Override
    public void onRefresh() {
        // A pull-down reloads through fetchNotifications, which first empties the current list.
        fetchNotifications();
    }

    /**
     * Looks up the remaining views, wires their listeners and the adapter, then posts the first
     * load. It relies on ButterKnife having already bound the RecyclerView.
     */
    public final void initViews() {
        this.emptyView = (TextView) findViewById(R.id.empty_view);
        AuthConstants.setHeader(this, getString(R.string.notifications));
        this.clearAllButton = (TextView) findViewById(R.id.clear_all);
        this.clearAllButton.setOnClickListener(this);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerViewPendingNotifications.setLayoutManager(layoutManager);
        this.notifications = new ArrayList<>();
        this.adapter = new PendingNotificationAdapter(this, this.notifications, this);
        this.recyclerViewPendingNotifications.setAdapter(this.adapter);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.orange, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Posting delays the first load until the layout's message queue runs it, after onCreate
        // returns. The spinner is turned on first so that it shows during that load.
        this.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                PendingNotificationActivity.accessSwipeRefreshLayout(PendingNotificationActivity.this).setRefreshing(true);
                PendingNotificationActivity.accessFetchNotifications(PendingNotificationActivity.this);
            }
        });
    }

    // Request id "1" loads the list; any other id goes through the delete task
    public void callService(String url, String requestId) {
        // Both credentials are read from encrypted preferences on every call and passed to
        // SecureHttpTask together with the URL and the request id.
        String userID = PreferencesStore.getEncrypted("s_userIdKey");
        String password = PreferencesStore.getEncrypted("s_passwordKey");
        if (requestId.equals("1")) {
            new SecureHttpTask(this, this, userID, password, url, requestId).execute(new String[]{url});
        } else {
            new SecureHttpTask(this, this, userID, password, url, requestId).execute(new String[]{url});
        }
    }

    /**
     * Routes a notification tag to its screen, and the first matching branch wins. Stored tags are
     * URL-decoded before a case-insensitive compare. With FLAG_ACTIVITY_CLEAR_TOP |
     * FLAG_ACTIVITY_SINGLE_TOP, an existing instance of the target is brought forward instead
     * of stacked.
     */
    public final void openNotificationTarget(String sNotificationTag) {
        try {
            // Resets the stored notification flag to "N" and its value to empty before routing,
            // whichever branch is then taken.
            PreferencesStore.putEncrypted(AuthConstants.notificationFlagKey, "N");
            PreferencesStore.putEncrypted(AuthConstants.notificationValueKey, "");
            // Each stored tag is URL-decoded before the compare. For example, a stored
            // "Travel+Request" or "Travel%20Request" matches the tag "travel request". A missing
            // preference yields an empty string, which only an empty tag could match.
            if (sNotificationTag.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(getApplicationContext(), "PN_Claims", ""), "UTF-8"))) {
                this.intent = new Intent(getApplicationContext(), ClaimApprovalActivity.class);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(getApplicationContext(), "PN_TravelRequest", ""), "UTF-8"))) {
                this.intent = new Intent(getApplicationContext(), DomesticTravelApprovalList.class);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(getApplicationContext(), "PN_TravelExpense", ""), "UTF-8"))) {
                this.intent = new Intent(getApplicationContext(), DomesticExpenseApprovalList.class);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(getApplicationContext(), "PN_BenefitsRegistration", ""), "UTF-8"))) {
                this.intent = new Intent(getApplicationContext(), EnrollmentListActivity.class);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(getApplicationContext(), "PN_TimeOffAttendance", ""), "UTF-8"))) {
                this.intent = new Intent(getApplicationContext(), SFApprovalListActivity.class);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(getApplicationContext(), "PN_Club_Membership", ""), "UTF-8"))) {
                // Of all the branches, only this one adds the Notification extra when it opens its
                // screen.
                this.intent = new Intent(getApplicationContext(), ClubMembershipActivity.class).putExtra("Notification", "NotificationFlag");
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(getApplicationContext(), "PN_Whats_New", ""), "UTF-8"))) {
                // This branch and the next open the same dashboard. They differ only in the value
                // written under sNotification, which is stored before the activity starts.
                this.intent = new Intent(getApplicationContext(), DashBoardActivity.class);
                PreferencesStore.putEncrypted("sNotification", "WhatsNew");
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(getApplicationContext(), "PN_Announcements", ""), "UTF-8"))) {
                this.intent = new Intent(getApplicationContext(), DashBoardActivity.class);
                PreferencesStore.putEncrypted("sNotification", "Announcement");
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(getApplicationContext(), "PN_Policies", ""), "UTF-8"))) {
                this.intent = new Intent(getApplicationContext(), PoliciesActivity.class);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(getString(R.string.notification_MA))) {
                this.intent = new Intent(this, PurchaseRequisitionActivity.class);
                this.intent.putExtra("sTag", sNotificationTag);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(getString(R.string.notification_PO))) {
                this.intent = new Intent(this, PurchaseRequisitionActivity.class);
                this.intent.putExtra("sTag", sNotificationTag);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(getString(R.string.notification_PR))) {
                this.intent = new Intent(this, PurchaseRequisitionActivity.class);
                this.intent.putExtra("sTag", sNotificationTag);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(getString(R.string.notification_travel_requisition))) {
                // The travel requisition tag is passed on as sTag to TravelFragmentInteract.
                this.intent = new Intent(this, TravelFragmentInteract.class);
                this.intent.putExtra("sTag", sNotificationTag);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(ApiConstants.poaNotificationTag)) {
                this.intent = new Intent(this, PoaMainActivity.class);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(ApiConstants.managerNotificationTag)) {
                // The manager and employee branches pass the tag on under the notificationTag
                // extra.
                this.intent = new Intent(this, ManagerApprovalActivity.class);
                this.intent.putExtra("notificationTag", sNotificationTag);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(ApiConstants.employeeNotificationTag)) {
                this.intent = new Intent(this, EmployeeMainActivity.class);
                this.intent.putExtra("notificationTag", sNotificationTag);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(ApiConstants.fragmentNotificationTag)) {
                // Opens FragmentInteract with sActivityKey set from the jsonClubMembership string
                // resource; the tag itself is not passed.
                this.intent = new Intent(this, FragmentInteract.class);
                this.intent.putExtra("sActivityKey", getString(R.string.jsonClubMembership));
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(getString(R.string.notification_PR_Manager))) {
                this.intent = new Intent(this, PRPOApprovalsActivity.class);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (sNotificationTag.equalsIgnoreCase(getString(R.string.notification_MA))) {
                this.intent = new Intent(this, PurchaseRequisitionActivity.class);
                this.intent.putExtra("sTag", sNotificationTag);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else if (!SharedPrefs.getString(this, "MANEW_" + sNotificationTag, "").equalsIgnoreCase("")) {
                this.intent = new Intent(this, PurchaseRequisitionActivity.class);
                this.intent.putExtra("sTag", sNotificationTag);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            } else {
                // Tags that match no branch fall back to the home screen.
                this.intent = new Intent(getApplicationContext(), HomeActivity.class);
                this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(this.intent);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFirstResponse(String result) {
        if (!result.equals("")) {
            parseNotifications(result);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PendingNotificationActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onSecondResponse(String result) {
        if (!result.equals("")) {
            handleDeleteResponse(result);
        } else {
            CustomData.showToast(this, getString(R.string.commonErrorMsg));
        }
    }

    @Override
    public void onThirdResponse(String result) {
        if (!result.equals("")) {
            handleDeleteAllResponse(result);
        } else {
            CustomData.showToast(this, getString(R.string.commonErrorMsg));
        }
    }

    @Override
    public void onFourthResponse(String progress) {
    }

    /**
     * Success and failure are decided by substring. A body containing "<entry" counts as deleted,
     * even if it also contains "<error". A body with only "<error" counts as failed. Any other
     * body is ignored and shows no toast.
     */
    public final void handleDeleteResponse(String result) {
        if (result.contains("<entry")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reloads the whole list from the server instead of removing the row locally.
                    PendingNotificationActivity.accessFetchNotifications(PendingNotificationActivity.this);
                    CustomData.showToast(PendingNotificationActivity.this, PendingNotificationActivity.this.getString(R.string.notification_deleted));
                }
            });
        } else if (result.contains("<error")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(PendingNotificationActivity.this, PendingNotificationActivity.this.getString(R.string.commonErrorMsg));
                }
            });
        }
    }

    /**
     * Both outcomes close the screen. A body containing neither marker does nothing and leaves the
     * screen open.
     */
    public final void handleDeleteAllResponse(String result) {
        if (result.contains("<entry")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PendingNotificationActivity.this.notifications.clear();
                    CustomData.showToast(PendingNotificationActivity.this, PendingNotificationActivity.this.getString(R.string.all_notification_deleted));
                    PendingNotificationActivity.this.finish();
                }
            });
        } else if (result.contains("<error")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(PendingNotificationActivity.this, PendingNotificationActivity.this.getString(R.string.commonErrorMsg));
                    PendingNotificationActivity.this.finish();
                }
            });
        }
    }

    /**
     * Expects a JSON body of the form {"d":{"results":[...]}}. For example, the element
     * {"Not_Title":"A","Msgtxt":"B","Guid":"G1"} becomes a model with title A, text B and deletion
     * id G1. Models are appended, so callers clear the list first.
     */
    public final void parseNotifications(String sResponse) {
        if (!TextUtils.isEmpty(sResponse)) {
            try {
                try {
                    // A missing d or results key, or a missing field in any element, throws
                    // JSONException and lands in the catch, which shows the empty view. Elements
                    // appended before the failing one stay in the list.
                    JSONArray results = new JSONObject(sResponse).getJSONObject("d").getJSONArray("results");
                    if (results.length() > 0) {
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject jsonObject = results.getJSONObject(i);
                            PendingNotificationModel pendingNotificationModel = new PendingNotificationModel();
                            pendingNotificationModel.setsTitle(jsonObject.getString("Not_Title"));
                            pendingNotificationModel.setsNotification(jsonObject.getString("Msgtxt"));
                            pendingNotificationModel.setsDeletionId(jsonObject.getString("Guid"));
                            this.notifications.add(pendingNotificationModel);
                        }
                        // runOnUiThread makes the adapter refresh, the button visibility and the
                        // spinner change run on the main thread, whichever thread delivered the
                        // response.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PendingNotificationActivity.this.notifications.size() > 0) {
                                    PendingNotificationActivity.this.adapter.notifyDataSetChanged();
                                    PendingNotificationActivity.accessClearAllButton(PendingNotificationActivity.this).setVisibility(View.VISIBLE);
                                } else {
                                    PendingNotificationActivity.accessClearAllButton(PendingNotificationActivity.this).setVisibility(View.GONE);
                                    PendingNotificationActivity.this.finish();
                                }
                                PendingNotificationActivity.accessSwipeRefreshLayout(PendingNotificationActivity.this).setRefreshing(false);
                            }
                        });
                    } else {
                        // An empty results array is treated as an error: the empty view and the
                        // error toast appear, and the screen closes.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PendingNotificationActivity.this.emptyView.setVisibility(View.VISIBLE);
                                CustomData.showToast(PendingNotificationActivity.this, getString(R.string.commonErrorMsg));
                                PendingNotificationActivity.this.finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    this.emptyView.setVisibility(View.VISIBLE);
                    this.swipeRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                this.emptyView.setVisibility(View.VISIBLE);
                this.swipeRefreshLayout.setRefreshing(false);
                e2.printStackTrace();
            }
        }
    }

    public final void fetchNotifications() {
        this.emptyView.setVisibility(View.GONE);
        // Clears any old rows and notifies the adapter before loading, so stale entries vanish and
        // the next parse does not append to them.
        if (this.notifications.size() > 0) {
            this.notifications.clear();
            this.adapter.notifyDataSetChanged();
        }
        // When offline, no request is made. A toast is shown and the activity finishes.
        if (NetworkUtils.isOnline(this)) {
            callService("https://odata-gateway.example/sap/opu/odata/sap/ZME_CONNECT_SRV/notificationsSet?$format=json", "1");
            return;
        }
        CustomData.showToast(this, getString(R.string.noInternet));
        finish();
    }

    @Override
    public void onClick(View v) {
        // initViews registers only the clear-all view with this listener. Any other id shows the
        // generic error.
        if (v.getId() != R.id.clear_all) {
            CustomData.showToast(this, getString(R.string.commonErrorMsg));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.delete_all_notifications));
        // Yes sends request "3", with the user id as the entity key, after an online check. When
        // offline it only shows a toast and sends nothing.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (NetworkUtils.isOnline(PendingNotificationActivity.this)) {
                    PendingNotificationActivity.this.callService("https://odata-gateway.example/sap/opu/odata/sap/ZME_CONNECT_SRV/notificationsSet('" + PreferencesStore.getEncrypted("s_userIdKey") + "')", "3");
                    return;
                }
                CustomData.showToast(PendingNotificationActivity.this, PendingNotificationActivity.this.getString(R.string.noInternet));
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No just closes the dialog and leaves the list unchanged.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // Order matters here. The layout must be set before ButterKnife binds the RecyclerView,
        // and binding must come before initViews, which uses that field.
        setContentView(R.layout.activity_pending_notification);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
    }

    /**
     * Dispatches a row control by its view id. set_alarm and delete act on the row at position,
     * view routes sTag through openNotificationTarget, and any other id shows the generic error.
     */
    @Override
    public void onItemAction(View v, String sTag, int position) {
        int selectedId = v.getId();
        if (selectedId != R.id.delete) {
            if (selectedId == R.id.set_alarm) {
                try {
                    this.selectedPosition = position;
                    // The alarm is prefilled with the current time and uses the URL-decoded
                    // notification text as its message. For example, at 14:05 it gets HOUR 14 and
                    // MINUTES 5. SKIP_UI false keeps the clock app's own screen open for editing.
                    Calendar calendar = Calendar.getInstance();
                    Intent alarmIntent = new Intent("android.intent.action.SET_ALARM");
                    alarmIntent.putExtra("android.intent.extra.alarm.MESSAGE", URLDecoder.decode(this.notifications.get(this.selectedPosition).getsNotification(), "UTF-8"));
                    alarmIntent.putExtra("android.intent.extra.alarm.HOUR", calendar.get(Calendar.HOUR_OF_DAY));
                    alarmIntent.putExtra("android.intent.extra.alarm.MINUTES", calendar.get(Calendar.MINUTE));
                    alarmIntent.putExtra("android.intent.extra.alarm.SKIP_UI", false);
                    // A chooser lets the user pick which app sets the alarm. Any exception here,
                    // including a decode failure or a bad position, is only printed.
                    startActivity(Intent.createChooser(alarmIntent, "Set alarm"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (selectedId == R.id.view) {
                openNotificationTarget(sTag);
            } else {
                CustomData.showToast(this, getString(R.string.commonErrorMsg));
            }
        } else {
            // The row's Guid becomes the entity key in the request URL, which is sent with request
            // id "2". handleDeleteResponse reloads the list on success.
            this.selectedPosition = position;
            if (NetworkUtils.isOnline(this)) {
                callService("https://odata-gateway.example/sap/opu/odata/sap/ZME_CONNECT_SRV/notificationsSet('" + this.notifications.get(this.selectedPosition).getsDeletionId() + "')", "2");
            } else {
                CustomData.showToast(this, getString(R.string.noInternet));
            }
        }
    }
}
