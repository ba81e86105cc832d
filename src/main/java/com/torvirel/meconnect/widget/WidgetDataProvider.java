/*
 * Feeds a home-screen collection widget with pending approvals, each row showing an icon, an
 * approval name and a count. On onCreate or on a broadcast a summary request is sent, and
 * onFirstResponse passes non-empty reply text to parseResponse, which builds one row per
 * m:properties entry of the XML. Each entry with a zero count gets a follow-up JSON request on its
 * own thread, and the thread that brings the static pendingCount up to the number of such requests
 * sorts the chosen list, stores it in the static sortedApprovals and asks the widget to redraw.
 * The widget host then calls onDataSetChanged, which copies sortedApprovals into approvals, and
 * getCount and getViewAt serve rows from that list. Empty, error, logout or failing replies clear
 * the lists and send broadcasts to CollectionWidget instead.
 */
package com.torvirel.meconnect.widget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.pojo.manager.ManagerApprovalPOJO;
import com.torvirel.meconnect.pojo.manager.ManagerPojo;
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.AuthConstants;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.WidgetIntents;
import unnamed.XmlParser2;

/**
 * Serves three roles: broadcast receiver through onMAMReceive, widget row factory through the
 * RemoteViewsFactory methods, and listener for replies to SecureHttpTask. The instance that parses
 * a reply and the instance that serves rows may differ. State reaches the row-serving side only
 * through the static sortedApprovals and pendingCount.
 */
public class WidgetDataProvider extends MAMBroadcastReceiver implements
        RemoteViewsService.RemoteViewsFactory, ResponseListener<String> {
    /**
     * Set by the two-argument constructor or by onMAMReceive. It is used for string resources,
     * Picasso, the widget manager and broadcasts. It stays null after the no-argument constructor
     * until a broadcast arrives.
     */
    public Context context = null;
    /**
     * Rows the widget reads by position in getCount and getViewAt. Publishing adds to it, and
     * reloadFromCache clears it and refills it from sortedApprovals.
     */
    public List<ManagerApprovalPOJO> approvals = new ArrayList<>();

    // a handler on the main looper is created for every instance but not kept
    {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Drawable ids picked by index in parseResponse from the approval name. Index 12 is the
     * fallback for a name that matches none of the compared titles. Index 13 is reached by one
     * title only.
     */
    public int[] approvalIcons = {R.drawable.ic_a_time_off, R.drawable.ic_a_pending_leave,
            R.drawable.ic_a_profile_change, R.drawable.ic_a_time_off_change,
            R.drawable.ic_a_self_service_profile, R.drawable.ic_a_opd,
            R.drawable.ic_a_benefit_registration, R.drawable.ic_a_travel_declaration,
            R.drawable.ic_a_travel_intimation_tr_4_0, R.drawable.ic_a_mobility,
            R.drawable.ic_a_lta, R.drawable.ic_a_cashless, R.drawable.ic_a_compoof,
            R.drawable.ic_a_keymen};
    /**
     * Every parsed entry except the travel approval title. The count threads update the rows in
     * this list that have a zero count, or remove them.
     */
    public List<ManagerApprovalPOJO> managerApprovals = new ArrayList<>();
    /**
     * Filled once, after the last entry, when the stored domain matches the mSF string. It holds
     * the same objects as managerApprovals, so a count set by a worker thread also shows here.
     */
    public List<ManagerApprovalPOJO> sfApprovals = new ArrayList<>();
    /**
     * Filled once, after the last entry, when the stored org key matches org_mansf. It shares its
     * objects with managerApprovals in the same way as sfApprovals.
     */
    public List<ManagerApprovalPOJO> mansfApprovals = new ArrayList<>();
    /**
     * Static, so it is null until a publish or a clearing path assigns it. reloadFromCache copies
     * from it, which lets the instance that parsed a reply hand rows to the instance the widget
     * host calls.
     */
    public static List<ManagerApprovalPOJO> sortedApprovals;
    /**
     * Static count of finished zero-count requests for the current parse. parseResponse resets it
     * to 0 before any worker starts, and countFinished raises it.
     */
    public static int pendingCount;
    /**
     * Read from encrypted preferences in parseResponse and reloadFromCache. domain and orgKey
     * decide which of the three lists gets published; the flag pair picks a grouping variant and
     * is written back to preferences.
     */
    public String flagtag = "", flagfrom = "", domain = "", orgKey = "";


    /**
     * A public no-argument constructor lets the system create this class as a broadcast receiver.
     * context is null until onMAMReceive supplies one.
     */
    public WidgetDataProvider() {
    }

    /**
     * Used when the class acts as the row factory. It keeps the context so resources and the
     * widget manager can be reached.
     */
    public WidgetDataProvider(Context context, Intent intent) {
        this.context = context;
        new Handler(this.context.getMainLooper());
    }

    @Override
    public void onCreate() {
        // Starts empty, so getCount returns 0 until a publish and an onDataSetChanged have run.
        approvals = new ArrayList<>();
        // The rows are not filled here; they arrive later through the reply callback and the count
        // threads.
        requestExistCheck();
    }

    @Override
    public synchronized void onDataSetChanged() {
        Log.e("aatag", "ondatasetchanged");
        reloadFromCache();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onMAMReceive(Context context, Intent intent) {
        // A broadcast replaces the stored context before the request is built, because
        // SecureHttpTask and all later widget calls use it.
        this.context = context;
        // Runs the same summary request as onCreate, so each broadcast leads to a full reparse and
        // republish.
        requestExistCheck();
    }


    @Override
    public synchronized int getCount() {
        // For an empty list this gives 0 and the widget shows no rows.
        if (approvals.size() > 0) {
            return approvals.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, which fits hasStableIds returning false because the list is
        // rebuilt on every refresh.
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view while rows are built.
        return null;
    }

    @Override
    public synchronized RemoteViews getViewAt(final int position) {
        RemoteViews row = new RemoteViews(context.getPackageName(),
                R.layout.collection_widget_grid_item);
        Log.e("aatag", "getViewAt");

        try {
            RequestCreator requestCreator;
            if (Integer.valueOf(approvals.get(position).getApprovalImage()) != null)
            {
                // The image field holds the drawable resource id chosen in parseResponse. Picasso
                // loads it from resources and scales it to 50 by 50 pixels.
                requestCreator = Picasso.with(context).load(approvals.get(position).getApprovalImage());
                requestCreator.resize(50, 50);
            } else {
                requestCreator = Picasso.with(context).load(R.drawable.ic_default_approval); //default image when no icon is set
                requestCreator.resize(40, 40);
            }
            // get() loads the bitmap synchronously on the calling thread and throws IOException on
            // failure. The catch below then skips the rest of this block, so no click intent is
            // set for that row.
            row.setImageViewBitmap(R.id.thumb, requestCreator.get());

            // Set the click intent so that a click on the item can be handled
            final Intent fillInIntent = new Intent();
            // Both values are put in as strings: the row position and the approval name. They are
            // merged into the click template the widget sets on the collection.
            Bundle extras = new Bundle();
            extras.putString("position", String.valueOf(position));
            extras.putString("name", approvals.get(position).getApprovalType());
            fillInIntent.putExtras(extras);
            // Clicks on the view with id single_item fire the template intent with these extras
            // filled in.
            row.setOnClickFillInIntent(R.id.single_item, fillInIntent);
        } catch (
                IOException e) {
            // After a failed icon load the row still gets its title and count below.
            e.printStackTrace();
        }

        Log.e("aatag", "textview");
        // The texts are set outside the try, so they appear even when the icon or click setup
        // fails. The count is the reply text, or the value a count thread formatted.
        row.setTextViewText(R.id.title, approvals.get(position).getApprovalType());
        row.setTextViewText(R.id.count, approvals.get(position).getCount());
        return row;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the single collection_widget_grid_item layout.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        // Positions change whenever a refresh re-sorts or shrinks the list, so ids are not stable.
        return false;
    }

    @Override
    public void onFirstResponse(String result) {
        Log.e("aatag", result);
        // The text logout clears all lists and the static cache, asks the widget to redraw, and
        // sends a LOGGED_OUT broadcast. Because logout is not empty, the text also goes on to
        // parseResponse below.
        if (result.equalsIgnoreCase("logout")) {
            managerApprovals = new ArrayList<>();
            sortedApprovals = new ArrayList<>();
            approvals = new ArrayList<>();
            Log.e("aatagafter", String.valueOf(approvals.size()));
            approvals = new ArrayList<>();
            //refresh the widget list and tell the widget to redraw
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName name = new ComponentName(context, CollectionWidget.class);
            // Makes the host call onDataSetChanged for R.id.listData on every CollectionWidget
            // instance. The now empty sortedApprovals gives zero rows.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(name), R.id.listData);
            Intent intent = new Intent(context, CollectionWidget.class);
            // fire the broadcast with intent packaged
            intent.setAction(WidgetIntents.UPDATE_ACTION);
            intent.putExtra(WidgetIntents.UPDATE_EXTRA, false);
            // UPDATE_ACTION with UPDATE_EXTRA set to false goes to CollectionWidget, and the same
            // pair is sent on every refresh path in this class.
            context.sendBroadcast(intent);

            Intent intentLogout = new Intent(context, CollectionWidget.class);
            intentLogout.setAction("LOGGED_OUT");
            context.sendBroadcast(intentLogout);
        }
        // Any non-empty text is parsed. Empty text takes the clearing path without a LOGGED_OUT
        // broadcast.
        if (!result.equals(""))
            parseResponse(result);
        else {
            managerApprovals = new ArrayList<>();
            sortedApprovals = new ArrayList<>();
            approvals = new ArrayList<>();
            if (approvals.size() > 0) {
                    approvals.clear();
            }
            Log.e("aatagafter", String.valueOf(approvals.size()));
            approvals = new ArrayList<>();
            //refresh the widget list and tell the widget to redraw
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName name = new ComponentName(context, CollectionWidget.class);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(name), R.id.listData);
            Intent intent = new Intent(context, CollectionWidget.class);
            // fire the broadcast with intent packaged
            intent.setAction(WidgetIntents.UPDATE_ACTION);
            intent.putExtra(WidgetIntents.UPDATE_EXTRA, false);
            context.sendBroadcast(intent);
        }
    }

    /**
     * The summary request is handled only in onFirstResponse. This callback and the two below have
     * empty bodies, so a reply routed to them changes no state.
     */
    @Override
    public void onSecondResponse(String result) {

    }

    @Override
    public void onThirdResponse(String result) {

    }

    @Override
    public void onFourthResponse(String message) {
    }

    /**
     * Sorts rows by count, highest first, and on equal counts puts the lower priority number
     * first. Example with order -1: counts 5 and 2 give -1, so 5 goes ahead. Equal counts 3 and 3
     * with priorities 1 and 4 give -1, so priority 1 goes ahead.
     */
    public static class ApprovalComparator implements Comparator<ManagerApprovalPOJO> {

        /**
         * Value returned when o1 should come before o2. Every caller here passes -1, which moves
         * o1 ahead.
         */
        public int order = -1;

        //bydefault by decending order
        public ApprovalComparator(int order) {
            this.order = order;
        }

        @Override
        public int compare(ManagerApprovalPOJO o1, ManagerApprovalPOJO o2) {

            // Counts are parsed as whole numbers. A count such as 2.50 makes parseInt throw
            // NumberFormatException, which the publishing code catches, and then its addAll for
            // that publish is skipped.
            if (Integer.parseInt(o1.getCount()) > Integer.parseInt(o2.getCount())) {
                return order;
            } else if ((Integer.parseInt(o1.getCount())) == (Integer.parseInt(o2.getCount()))) {
                return (Integer.parseInt(o1.getApprovalPriority()) < (Integer.parseInt(o2.getApprovalPriority())) ? order : 0);
            } else {
                return 0;
            }
        }
    }

    /**
     * Turns the summary XML into rows, fetches zero counts in worker threads, and publishes.
     * Preference reads, XML parsing and resource lookups all run inside one try, and any exception
     * takes the logout-style clearing path at the end.
     */
    public final void parseResponse(String result) {
        try {
            // Any sfFlag value other than NON-SF selects the mSf and mansf pair. The pair is
            // stored in preferences and later decides the grouping variant for mansfApprovals.
            if (PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF")) {
                //work as manager for NON-SF flag
                flagtag = "Manager";
                flagfrom = "manager";
            } else {
                //work as mSF for SF flag
                flagtag = "mSf";
                flagfrom = "mansf";
            }
            PreferencesStore.putEncrypted("flagfrom", flagfrom);
            PreferencesStore.putEncrypted("flagtag", flagtag);
            // Fresh lists on every parse, so rows from an earlier reply do not carry over into
            // this one.
            managerApprovals = new ArrayList<>();
            sfApprovals = new ArrayList<>();
            mansfApprovals = new ArrayList<>();
            approvals = new ArrayList<>();
            domain = PreferencesStore.getEncrypted("s_domainKey");
            // Names of entries whose count is zero, in document order. Each one gets its own count
            // request later, and a repeated name gets a repeated request.
            final List<String> keyValues = new ArrayList<>();
            final Map<String, Integer> approvalCheckMap = new HashMap<>();
            orgKey = PreferencesStore.getEncrypted("s_orgKey");

            // The raw text is parsed before the branch tests. A parse failure therefore goes to
            // the outer catch rather than to one of the clearing branches.
            XmlParser2 parser = new XmlParser2();
            Document doc = parser.parse(result);

            // The test runs on the raw text. Text without <entry skips parsing and takes the final
            // else, which clears the rows and sends NO_PENDING.
            if (result.contains("<entry")) {
                // Each m:properties element is one approval, read through its d:AppName,
                // d:AppCount and d:AppPriority children.
                NodeList nodeList = doc.getElementsByTagName("m:properties");

                if (nodeList.getLength() > 0) {
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Element e = (Element) nodeList.item(i);

                        //approvals with a zero count get their count fetched one by one below
                        if (parser.getValue(e, "d:AppCount").equalsIgnoreCase("0")) {
                            approvalCheckMap.put(parser.getValue(e, "d:AppName"), i);
                            // The name is recorded before the travel filter below, so a zero-count
                            // travel entry still triggers a count request whose reply matches no
                            // row.
                            keyValues.add(parser.getValue(e, "d:AppName"));
                        }
                        ManagerApprovalPOJO pojo = new ManagerApprovalPOJO();
                        pojo.setApprovalType(parser.getValue(e, "d:AppName"));
                        pojo.setCount(parser.getValue(e, "d:AppCount"));
                        pojo.setApprovalPriority(parser.getValue(e, "d:AppPriority"));
                        // The nested conditions compare the name case-insensitively with string
                        // resources in this order, and the first match picks the icon. Example:
                        // the tr4 claim title and the tr4 travel title both get approvalIcons[8].
                        // A name matching none of them gets approvalIcons[12].
                        pojo.setApprovalImage(pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.leave_avail_attd_app)) ? approvalIcons[0] :
                                pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.odd_leaves_avail)) ? approvalIcons[1] :
                                        pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.profile_change_review)) ? approvalIcons[2] :
                                                pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.title_bar_m_benefit_registration_mSf)) ? approvalIcons[3] :
                                                        pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.title_bar_m_self_service_profile_mSf)) ? approvalIcons[4] :
                                                                pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.title_bar_m_opd)) ? approvalIcons[5] :
                                                                        pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.benefit_registration_mSf)) ? approvalIcons[6] :
                                                                                pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.title_bar_m_remapping)) ? approvalIcons[3] :
                                                                                        pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.travel_approv_title)) ? approvalIcons[7] :
                                                                                                pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.tr4_travel_approv_title)) ? approvalIcons[8] :
                                                                                                        pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.mobility_approv_title)) ? approvalIcons[9] :
                                                                                                                pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.lta_tran_approv_title)) ? approvalIcons[10] :
                                                                                                                        pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.tr4_travel_claim_approv_title)) ? approvalIcons[8] :
                                                                                                                                pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.lta_travel_plan_app)) ? approvalIcons[8] :
                                                                                                                                        pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.cashless_title_approv)) ? approvalIcons[11] :
                                                                                                                                                pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.Coffee_Approval)) ? approvalIcons[13] :
                                                                                                                                                        approvalIcons[12]);

                        //travel approvals are left out of the list
                            if(!pojo.getApprovalType().equalsIgnoreCase(context.getString(R.string.travel_approv_title))){
                        // The travel approval entry gets its icon set but never enters
                        // managerApprovals, so neither grouping nor publishing sees it.
                        managerApprovals.add(pojo);}
                        //separate list for the sf domain
                        if (i == nodeList.getLength() - 1 && domain.equalsIgnoreCase(context.getString(R.string.mSF))) {
                            // This runs only on the last entry, so the whole managerApprovals is
                            // scanned once. contains also accepts names that merely include a
                            // title, while only an exact match resets the icon. A name that
                            // includes both texts is added once for each match.
                            for (ManagerApprovalPOJO item : managerApprovals) {
                                if (item.getApprovalType().contains(context.getString(R.string.title_bar_m_benefit_registration_mSf))) {
                                    //items for the mentioned grouping are collected once, after the last entry
                                    if (item.getApprovalType().equalsIgnoreCase(context.getString(R.string.title_bar_m_benefit_registration_mSf)))
                                        item.setApprovalImage(approvalIcons[3]);
                                    sfApprovals.add(item);
                                }
                                if (item.getApprovalType().contains(context.getString(R.string.title_bar_m_self_service_profile_mSf))) {
                                    if (item.getApprovalType().equalsIgnoreCase(context.getString(R.string.title_bar_m_self_service_profile_mSf)))
                                        item.setApprovalImage(approvalIcons[4]);
                                    sfApprovals.add(item);
                                }
                            }
                        }

                        // The mansf grouping also runs once, on the last entry. It has two
                        // variants chosen by the flag pair set at the top, which follows sfFlag.
                        if (i == nodeList.getLength() - 1 && orgKey.equalsIgnoreCase(context.getString(R.string.org_mansf))) {
                            if (flagtag.equalsIgnoreCase("mSf") && flagfrom.equalsIgnoreCase("mansf")) {
                                for (ManagerApprovalPOJO item : managerApprovals) {
                                    if (item.getApprovalType().contains(context.getString(R.string.leave_avail_attd_app))) {
                                        //items for the mentioned grouping are collected once, after the last entry
                                        if (item.getApprovalType().equalsIgnoreCase(context.getString(R.string.leave_avail_attd_app)))
                                            item.setApprovalImage(approvalIcons[0]);
                                        mansfApprovals.add(item);
                                    }
                                    if (item.getApprovalType().contains(context.getString(R.string.odd_leaves_avail))) {
                                        if (item.getApprovalType().equalsIgnoreCase(context.getString(R.string.odd_leaves_avail)))
                                            item.setApprovalImage(approvalIcons[1]);
                                        mansfApprovals.add(item);
                                    }
                                    if (item.getApprovalType().contains(context.getString(R.string.profile_change_review))) {
                                        if (item.getApprovalType().equalsIgnoreCase(context.getString(R.string.profile_change_review)))
                                            item.setApprovalImage(approvalIcons[2]);
                                        mansfApprovals.add(item);
                                    }
                                    // This variant, used when sfFlag is not NON-SF, collects the
                                    // benefit registration and remapping titles.
                                    if (item.getApprovalType().contains(context.getString(R.string.benefit_registration_mSf))) {
                                        // The exact test here is against a fixed English text
                                        // rather than the resource. A name equal to the resource
                                        // in a different wording keeps the icon it got from the
                                        // chain.
                                        if (item.getApprovalType().equalsIgnoreCase("Benefits Registration Approval"))
                                            item.setApprovalImage(approvalIcons[6]);
                                        mansfApprovals.add(item);
                                    }
                                    if (item.getApprovalType().contains(context.getString(R.string.title_bar_m_remapping))) {
                                        if (item.getApprovalType().equalsIgnoreCase(context.getString(R.string.title_bar_m_remapping)))
                                            item.setApprovalImage(approvalIcons[3]);
                                        mansfApprovals.add(item);
                                    }
                                }
                            } else {
                                // This variant, used for NON-SF, collects the mSf benefit
                                // registration title in place of the two titles above.
                                for (ManagerApprovalPOJO item : managerApprovals) {
                                    if (item.getApprovalType().contains(context.getString(R.string.leave_avail_attd_app))) {
                                        //items for the mentioned grouping are collected once, after the last entry
                                        if (item.getApprovalType().equalsIgnoreCase(context.getString(R.string.leave_avail_attd_app)))
                                            item.setApprovalImage(approvalIcons[0]);
                                        mansfApprovals.add(item);
                                    }
                                    if (item.getApprovalType().contains(context.getString(R.string.odd_leaves_avail))) {
                                        if (item.getApprovalType().equalsIgnoreCase(context.getString(R.string.odd_leaves_avail)))
                                            item.setApprovalImage(approvalIcons[1]);
                                        mansfApprovals.add(item);
                                    }
                                    if (item.getApprovalType().contains(context.getString(R.string.profile_change_review))) {
                                        if (item.getApprovalType().equalsIgnoreCase(context.getString(R.string.profile_change_review)))
                                            item.setApprovalImage(approvalIcons[2]);
                                        mansfApprovals.add(item);
                                    }
                                    if (item.getApprovalType().contains(context.getString(R.string.title_bar_m_benefit_registration_mSf))) {
                                        if (item.getApprovalType().equalsIgnoreCase(context.getString(R.string.title_bar_m_benefit_registration_mSf)))
                                            item.setApprovalImage(approvalIcons[3]);
                                        mansfApprovals.add(item);
                                    }
                                }
                            }
                        }
                    }


                    // Snapshot of the rows before any worker runs. The zero-count path iterates
                    // this copy while removing from managerApprovals, because removing from a list
                    // during its own for-each throws ConcurrentModificationException.
                    final List<ManagerApprovalPOJO> listCopy = new ArrayList<>();
                    listCopy.addAll(managerApprovals);


                    // Reset before any thread starts. Each finished request adds one, and the
                    // request that brings it to keyValues.size() publishes the list. When no entry
                    // has a zero count, no thread runs and the list is published after the loop.
                    pendingCount = 0;
                    for (int i = 0; i < keyValues.size(); i++) {
                        // The permit-all policy applies to the thread that runs parseResponse. The
                        // network calls themselves run on the new threads below.
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                        // The lambda can only capture an effectively final value, so the loop
                        // index is copied before the thread is built.
                        final int index = i;
                        Thread thread = new Thread(() -> {
                            try {

                                OkHttpClient client = new OkHttpClient();
                                // The approval name with every slash removed becomes the key in
                                // LtCountSet('...'); for example A/B becomes AB. No other escaping
                                // is applied to the name.
                                String url = "https://sap-gateway.example/sap/opu/odata/sap/ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/LtCountSet('"
                                        + keyValues.get(index).replaceAll("/", "") + "')?$format=json";

                                //auth header by the stored auth type
                                String authHeader = "";
                                // An empty or unrecognised auth type leaves authHeader empty, and
                                // the request is still sent with that empty header value.
                                if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(AuthConstants.AUTH_TYPE_KEY))) {
                                    if (PreferencesStore.getEncrypted(AuthConstants.AUTH_TYPE_KEY).equals(AuthConstants.AUTH_TYPE_OAUTH)) {//token based auth
                                        authHeader = AuthConstants.TOKEN_PREFIX + PreferencesStore.getEncrypted(AuthConstants.TOKEN_KEY);
                                    } else if (PreferencesStore.getEncrypted(AuthConstants.AUTH_TYPE_KEY).equals(AuthConstants.AUTH_TYPE_BASIC)) {//basic auth with user id and password
                                        // Basic auth joins the stored user id and password with a
                                        // colon. For example, u and p give u:p, which encodes to
                                        // the header Basic dTpw.
                                        String auth = PreferencesStore.getEncrypted("s_userIdKey") + ":"
                                                + PreferencesStore.getEncrypted("s_passwordKey");
                                        byte[] data = auth.getBytes();
                                        // NO_WRAP keeps the Base64 output on one line, since a
                                        // header value may not contain line breaks.
                                        String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
                                        authHeader = "Basic " + base64;
                                    }
                                }

                                Request.Builder requestBuilder = new Request.Builder()
                                        .url(url);
                                requestBuilder.get();
                                requestBuilder.addHeader("authorization", authHeader);
                                requestBuilder.addHeader("cache-control", "no-cache");
                                Request request = requestBuilder.build();
                                // execute blocks this worker until the reply arrives or an
                                // IOException is thrown. The catch at the end handles that
                                // exception.
                                Response countResponse = client.newCall(request).execute();
                                // Only status 200 has its body parsed. Any other status closes the
                                // response and just counts the request as finished.
                                if (countResponse.code() == 200) {
                                    // string() reads the whole body into memory and closes it.
                                    String resCountList = countResponse.body().string();

                                    ManagerPojo item;
                                    Gson gson = new Gson();
                                    item = gson.fromJson(resCountList, ManagerPojo.class);

                                    // The class lock lets only one worker at a time change
                                    // managerApprovals and its shared row objects.
                                    synchronized (WidgetDataProvider.class) {
                                    try {
                                        // A non-zero count is written to every row whose name,
                                        // with slashes removed, matches the reply's AppName
                                        // case-insensitively. Rows in sfApprovals and
                                        // mansfApprovals see the new count too, because they are
                                        // the same objects.
                                        if (item.getD().getAppCount().intValue() != 0)
                                        {
                                            for (ManagerApprovalPOJO mapItem : managerApprovals) {
                                                //names are compared without slashes, as in the request url
                                                if (mapItem.getApprovalType().replaceAll("/", "").equalsIgnoreCase(item.getD().getAppName())) {
                                                    // The count is written with two decimals, and a
                                                    // trailing .00 is dropped. For example, 3 becomes
                                                    // 3.00 and then 3, while 2.5 becomes 2.50 and stays
                                                    // that way.
                                                    mapItem.setCount(String.format(Locale.US, "%.2f", Double.parseDouble(String.valueOf(item.getD().getAppCount()))).replace(".00", ""));

                                                }
                                            }
                                        } else {
                                            // A count that is still zero removes the matching rows
                                            // from managerApprovals. sfApprovals and
                                            // mansfApprovals keep their own references to those
                                            // rows.
                                            for (ManagerApprovalPOJO mapItem : listCopy) {
                                                if (mapItem.getApprovalType().replaceAll("/", "").equalsIgnoreCase(item.getD().getAppName())) {
                                                    managerApprovals.remove(mapItem);
                                                }
                                            }
                                            Log.e("manager", String.valueOf(managerApprovals.size()));
                                        }
                                    } catch (Exception e) {
                                        Log.e("abcc", "exp");
                                    }
                                    }

                                    // Each worker calls countFinished once on this path, and only
                                    // the call that reaches keyValues.size() publishes. Inside the
                                    // lambda, this is the enclosing provider, so this lock is the
                                    // one held by publishApprovals, getCount and getViewAt.
                                    if (countFinished(keyValues.size())) synchronized (this) {
                                        Log.e("manager", String.valueOf(managerApprovals.size()));
                                        Log.e("aatag", domain);
                                        Log.e("aatag", orgKey);
                                        // With all three lists empty nothing is added, but the
                                        // widget is still told to redraw below.
                                        if (managerApprovals.size() > 0 || sfApprovals.size() > 0 || mansfApprovals.size() > 0) {
                                            try {
                                                Log.e("abccc", managerApprovals.toString());
                                                // The domain test comes before the org key test, so
                                                // a domain match publishes sfApprovals even when
                                                // orgKey also matches.
                                                if (domain.equalsIgnoreCase(context.getString(R.string.mSF))) {
                                                    Log.e("aatag", sfApprovals.toString());
                                                        // sortedApprovals now points at the same list object
                                                        // that is sorted next. A later reloadFromCache
                                                        // therefore copies the sorted order.
                                                        sortedApprovals = sfApprovals;
                                                        Collections.sort(sfApprovals, new ApprovalComparator(-1));
                                                        approvals.addAll(sfApprovals);
                                                } else if (orgKey.equalsIgnoreCase(context.getString(R.string.org_mansf))) {
                                                    Log.e("aatag", mansfApprovals.toString());
                                                        sortedApprovals = mansfApprovals;
                                                        Collections.sort(mansfApprovals, new ApprovalComparator(-1));
                                                    approvals.addAll(mansfApprovals);
                                                } else {
                                                    Log.e("aatag", managerApprovals.toString());
                                                        sortedApprovals = managerApprovals;
                                                        Collections.sort(managerApprovals, new ApprovalComparator(-1));
                                                    approvals.addAll(managerApprovals);
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        //now for redrawing listview we are calling intent for receiver
                                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                                        ComponentName name = new ComponentName(context, CollectionWidget.class);
                                        // The host then calls onDataSetChanged, which clears
                                        // approvals and refills it from sortedApprovals.
                                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(name), R.id.listData);
                                        Intent intent = new Intent(context, CollectionWidget.class);
                                        // fire the broadcast with intent packaged
                                        intent.setAction(WidgetIntents.UPDATE_ACTION);
                                        intent.putExtra(WidgetIntents.UPDATE_EXTRA, false);
                                        context.sendBroadcast(intent);

                                        Log.e("aatag", "callonDataSetChanged");
                                    }
                                } else {
                                    // The body is not read on this path, so the response is closed
                                    // here to release the connection.
                                    countResponse.close();
                                    // This publishes like the 200 path, but clears approvals
                                    // first, so rows already added by an earlier publish are not
                                    // doubled.
                                    if (countFinished(keyValues.size())) synchronized (this) {
                                        approvals.clear();
                                        Log.e("aatag", domain);
                                        Log.e("aatag", orgKey);
                                        if (managerApprovals.size() > 0 || sfApprovals.size() > 0 || mansfApprovals.size() > 0) {
                                            try {
                                                if (domain.equalsIgnoreCase(context.getString(R.string.mSF))) {
                                                    Log.e("aatag", sfApprovals.toString());
                                                        // On this non-200 path the cached list is the one
                                                        // the widget is shown, so a later onDataSetChanged
                                                        // shows the same list.
                                                        sortedApprovals = sfApprovals;
                                                        Collections.sort(sfApprovals, new ApprovalComparator(-1));
                                                        approvals.addAll(sfApprovals);
                                                } else if (orgKey.equalsIgnoreCase(context.getString(R.string.org_mansf))) {
                                                    Log.e("aatag", mansfApprovals.toString());
                                                        sortedApprovals = mansfApprovals;
                                                        Collections.sort(mansfApprovals, new ApprovalComparator(-1));
                                                    approvals.addAll(mansfApprovals);
                                                } else {
                                                    Log.e("aatag", managerApprovals.toString());
                                                        sortedApprovals = managerApprovals;
                                                        Collections.sort(managerApprovals, new ApprovalComparator(-1));
                                                    approvals.addAll(managerApprovals);
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        //now for redrawing listview we are calling intent for receiver
                                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                                        ComponentName name = new ComponentName(context, CollectionWidget.class);
                                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(name), R.id.listData);
                                        Intent intent = new Intent(context, CollectionWidget.class);
                                        // fire the broadcast with intent packaged
                                        intent.setAction(WidgetIntents.UPDATE_ACTION);
                                        intent.putExtra(WidgetIntents.UPDATE_EXTRA, false);
                                        context.sendBroadcast(intent);

                                        Log.e("aatag", "callonDataSetChanged");
                                    }
                                }
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                                // An IO or JSON failure still counts as a finished request. If it
                                // was the last one, publishApprovals publishes whatever state the
                                // other workers left.
                                if (countFinished(keyValues.size())) {
                                    publishApprovals();
                                }
                            }
                        });
                        // The workers run at the same time, and their replies can finish in any
                        // order.
                        thread.start();

                    }
                    // With no zero-count entries no worker starts and pendingCount is not used.
                    // The rows are published right away on this thread.
                    if (keyValues.isEmpty()) {
                        publishApprovals();
                    }
                }
               else if  (result.contains("<error")) {
                    // Reached only when the text contains <entry but has no m:properties element.
                    // Text that also contains <error clears the rows and redraws.
                    approvals.clear();
                    sortedApprovals = new ArrayList<>();
                    //refresh the widget list and tell the widget to redraw
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    ComponentName name = new ComponentName(context, CollectionWidget.class);
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(name), R.id.listData);
                    Intent intent2 = new Intent(context, CollectionWidget.class);
                    // fire the broadcast with intent packaged
                    intent2.setAction(WidgetIntents.UPDATE_ACTION);
                    intent2.putExtra(WidgetIntents.UPDATE_EXTRA, false);
                    context.sendBroadcast(intent2);
                }
                else if (result.equals("")) {
                    approvals.clear();
                    sortedApprovals = new ArrayList<>();
                    //refresh the widget list and tell the widget to redraw
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    ComponentName name = new ComponentName(context, CollectionWidget.class);
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(name), R.id.listData);
                    Intent intent2 = new Intent(context, CollectionWidget.class);
                    // fire the broadcast with intent packaged
                    intent2.setAction(WidgetIntents.UPDATE_ACTION);
                    intent2.putExtra(WidgetIntents.UPDATE_EXTRA, false);
                    context.sendBroadcast(intent2);
                    Intent intent3 = new Intent(context, CollectionWidget.class);
                    intent3.setAction("NO_PENDING");
                    context.sendBroadcast(intent3);

                } else {

                    if (result.contains("<entry")) {
                    } else if (result.contains("<feed")) {//no data
                        sortedApprovals = new ArrayList<>();
                        approvals.clear();
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        ComponentName name = new ComponentName(context, CollectionWidget.class);
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(name), R.id.listData);
                        Intent intent = new Intent(context, CollectionWidget.class);
                        // fire the broadcast with intent packaged
                        intent.setAction(WidgetIntents.UPDATE_ACTION);
                        intent.putExtra(WidgetIntents.UPDATE_EXTRA, false);
                        context.sendBroadcast(intent);
                    }

                }
            } else {
                // Text without <entry counts as having nothing pending. The rows are cleared, the
                // widget redraws, and a NO_PENDING broadcast follows.
                sortedApprovals = new ArrayList<>();
                approvals.clear();
                //refresh the widget list and tell the widget to redraw
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName name = new ComponentName(context, CollectionWidget.class);
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(name), R.id.listData);
                Intent intent2 = new Intent(context, CollectionWidget.class);
                // fire the broadcast with intent packaged
                intent2.setAction(WidgetIntents.UPDATE_ACTION);
                intent2.putExtra(WidgetIntents.UPDATE_EXTRA, false);
                context.sendBroadcast(intent2);
                Intent intent3 = new Intent(context, CollectionWidget.class);
                intent3.setAction("NO_PENDING");
                context.sendBroadcast(intent3);
            }
        } catch (Exception e) {
            // Any exception in this method, including a failed parse or a missing view of
            // preferences, clears everything and sends the same broadcasts as the logout reply,
            // LOGGED_OUT included.
            managerApprovals = new ArrayList<>();
            sortedApprovals = new ArrayList<>();
            approvals = new ArrayList<>();
            Log.e("aatagafter", String.valueOf(approvals.size()));
            approvals = new ArrayList<>();
            //refresh the widget list and tell the widget to redraw
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName name = new ComponentName(context, CollectionWidget.class);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(name), R.id.listData);
            Intent intent = new Intent(context, CollectionWidget.class);
            // fire the broadcast with intent packaged
            intent.setAction(WidgetIntents.UPDATE_ACTION);
            intent.putExtra(WidgetIntents.UPDATE_EXTRA, false);
            context.sendBroadcast(intent);

            Intent intentLogout = new Intent(context, CollectionWidget.class);
            intentLogout.setAction("LOGGED_OUT");
            context.sendBroadcast(intentLogout);
        }

    }

    /**
     * Static and synchronized, so all workers share one lock and one counter. Example with total
     * 3: the three calls return false, false and then true, so exactly one caller publishes.
     */
    private static synchronized boolean countFinished(int total) {
        pendingCount++;
        return pendingCount == total;
    }

    /**
     * Chooses, sorts and caches a list the same way as the worker paths. It is called directly
     * when there are no zero counts, or by a worker after an IO or JSON failure. approvals was
     * already replaced with an empty list by parseResponse.
     */
    private synchronized void publishApprovals() {
        if (managerApprovals.size() > 0 || sfApprovals.size() > 0 || mansfApprovals.size() > 0) {
            try {
                // Priority order: the mSF domain first, then the org_mansf key, and otherwise the
                // full managerApprovals.
                if (domain.equalsIgnoreCase(context.getString(R.string.mSF))) {
                    // The cache points at the chosen list object itself, not a copy. The sort
                    // below is therefore what reloadFromCache copies later.
                    sortedApprovals = sfApprovals;
                    Collections.sort(sfApprovals, new ApprovalComparator(-1));
                    approvals.addAll(sfApprovals);
                } else if (orgKey.equalsIgnoreCase(context.getString(R.string.org_mansf))) {
                    sortedApprovals = mansfApprovals;
                    Collections.sort(mansfApprovals, new ApprovalComparator(-1));
                    approvals.addAll(mansfApprovals);
                } else {
                    sortedApprovals = managerApprovals;
                    Collections.sort(managerApprovals, new ApprovalComparator(-1));
                    approvals.addAll(managerApprovals);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName name = new ComponentName(context, CollectionWidget.class);
        // The host responds by calling onDataSetChanged, which rebuilds approvals from the cache
        // set above.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(name), R.id.listData);
        Intent intent = new Intent(context, CollectionWidget.class);
        intent.setAction(WidgetIntents.UPDATE_ACTION);
        intent.putExtra(WidgetIntents.UPDATE_EXTRA, false);
        context.sendBroadcast(intent);
    }

    public final void requestExistCheck() {
        String url;
        // The summary set is requested with a fixed URL. Its reply text is what onFirstResponse
        // parses.
        url = "https://sap-gateway.example/sap/opu/odata/sap/ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/ApprExistChkSet";
        url = url.replaceAll(" ", "%20");
        // The string 1 is passed as the fromCheck value for this summary request.
        sendRequest(url, "1");
    }

    /*
    for getting results from network call
     */
    public final void sendRequest(String url, String fromCheck) {
        Log.e("aatag", "abc");
            // The stored user id and password, the URL and fromCheck go to SecureHttpTask together
            // with this object as its ResponseListener. The URL is also passed to execute.
            new SecureHttpTask(context, this, PreferencesStore.getEncrypted("s_userIdKey"),
                    PreferencesStore.getEncrypted("s_passwordKey"), url, fromCheck).execute(new String[]{url});
    }

    /**
     * TargetApi only silences the lint API-level check; it adds no version check at runtime.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void reloadFromCache() {
        // The list is cleared first. If sortedApprovals is still null, as a static is before any
        // publish, addAll throws NullPointerException, the empty catch swallows it, and the widget
        // shows no rows.
        approvals.clear();
        try {
            if (PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF")) {
                //work as manager for NON-SF flag
                flagtag = "Manager";
                flagfrom = "manager";
            } else {
                //work as mSF for SF flag
                flagtag = "mSf";
                flagfrom = "mansf";
            }
            // The flag pair is recomputed from sfFlag and written back, matching what
            // parseResponse stores.
            PreferencesStore.putEncrypted("flagfrom", flagfrom);
            PreferencesStore.putEncrypted("flagtag", flagtag);
            domain = PreferencesStore.getEncrypted("s_domainKey");
            orgKey = PreferencesStore.getEncrypted("s_orgKey");
            // Only references are copied, so approvals and sortedApprovals are separate lists
            // holding the same row objects.
            approvals.addAll(sortedApprovals);
        } catch (Exception ignored) {

        }
    }

}
