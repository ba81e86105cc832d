/*
 * Runs the main dashboard screen. It picks a layout from stored organisation flags, shows a
 * carousel of fixed menu entries, and shows a paged cube grid of tiles built from a stored
 * comma-separated menu list. onMAMCreate runs five setup steps in a fixed order: it reads the
 * feature flags, then builds the API client and the icon map, sets the layout and the carousel
 * selection, builds the tiles, and finally wires the carousel clicks. Carousel taps go to
 * openMenuItem, which dispatches by position. Tile taps go to openTile, which dispatches by the
 * tile's drawable id. Announcements and What's New are fetched by SOAP tasks that hand their lists
 * over through TempData, and club validation text comes back through onFirstResponse.
 */
package com.torvirel.meconnect.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.announcements.AnnouncementActivity;
import com.torvirel.meconnect.activity.backtowork.BackToWorkActivity;
import com.torvirel.meconnect.activity.carouselitems.EmergencyActivity;
import com.torvirel.meconnect.activity.carouselitems.EmployeeMainActivity;
import com.torvirel.meconnect.activity.clubmembership.ClubMembershipActivity;
import com.torvirel.meconnect.activity.holiday.HolidayCalendarActivity;
import com.torvirel.meconnect.activity.holiday.HolidayCalendarActivitySF;
import com.torvirel.meconnect.activity.manager.ManagerApprovalActivity;
import com.torvirel.meconnect.activity.policies.PoliciesActivity;
import com.torvirel.meconnect.activity.whatsnew.WhatsNewTabActivity;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.carousel.Carousel;
import com.torvirel.meconnect.carousel.CarouselAdapter;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.covid19vaccine.CalenderActivity;
import com.torvirel.meconnect.fragments.fragmentintermediator.FragmentInteract;
import com.torvirel.meconnect.idCards.IdCardActivity;
import com.torvirel.meconnect.jazzyviewpager.JazzyViewPager;
import com.torvirel.meconnect.jazzyviewpager.OutlineContainer;
import com.torvirel.meconnect.mechat.MainActivity;
import com.torvirel.meconnect.metube.activity.HomeScreen;
import com.torvirel.meconnect.pojo.CubeItemPojo;
import com.torvirel.meconnect.pojo.botspojo.BotPojo;
import com.torvirel.meconnect.pojo.clubmembership.ClubMembershipValidationPojo;
import com.torvirel.meconnect.pojo.whatsnew.Announce;
import com.torvirel.meconnect.pojo.whatsnew.TempData;
import com.torvirel.meconnect.pojo.whatsnew.WhatsNew;
import com.torvirel.meconnect.qrcode.model.ContactModel;
import com.torvirel.meconnect.tractor.TractorOtp;
import com.torvirel.meconnect.tractor.network.APIInterface;
import com.torvirel.meconnect.web.BussinessWebView;
import com.torvirel.meconnect.web.MeLinksHealthWebViewActivity;
import com.torvirel.meconnect.web.MeLinksWebViewActivity;
import com.torvirel.meconnect.web.RemoteWorkingWebViewActivity;
import com.torvirel.meconnect.web.WebActivityBMC;
import com.torvirel.meconnect.web.WebPdfViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import unnamed.RetrofitClient;
import unnamed.BackgroundTask;
import androidx.core.content.ContextCompat;
import unnamed.DateFormats;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.gms.location.LocationListener;
import unnamed.LocationTracker;
import unnamed.NetworkUtils;
import unnamed.PackageUtils;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.PermissionHelper;
import unnamed.PlayCoreFactory;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.SharedPrefs;
import unnamed.TrustedHttpClient;
import unnamed.XmlParser;
import unnamed.XmlParser2;

/**
 * Implementing ResponseListener lets validateClubMembership pass this activity to SecureHttpTask
 * as the receiver of the reply text. Implementing LocationListener lets the LocationTracker built
 * in initializeResources report to it, although onLocationChanged ignores every update.
 */
public class DashBoardActivity extends BaseActivity implements ResponseListener<String>, LocationListener {

    /**
     * The background tasks set this to "new" or "announce" in onPreExecute, and their
     * onPostExecute only opens the result screen while it is still non-empty. onMAMPause,
     * onMAMDestroy and initializeResources clear it. A fetch that finishes after the dashboard has
     * paused therefore shows nothing.
     */
    public static String lastNotificationType = "";
    /**
     * The field is static, so every dashboard instance shares it. Each onMAMCreate replaces it
     * with a tracker bound to the new instance, and onMAMDestroy only stops and clears it while it
     * still belongs to the instance being destroyed.
     */
    public static LocationTracker locationTracker;

    /**
     * The page transition effect is set and the adapter attached in setupCarousel.
     * CubePagerAdapter also uses this pager to register and look up page views by position.
     */
    public JazzyViewPager pager;
    public PagerAdapter pagerAdapter;
    /**
     * setupCarousel rebuilds this list from scratch, and CubePagerAdapter reads it in slices of
     * four, one slice per page. Its order is the order of the stored menu columns that passed
     * their filters.
     */
    public ArrayList<CubeItemPojo> cubeItems = new ArrayList<>();
    public LinearLayout dotsLayout;
    /**
     * This field remembers the last highlighted dot, so updateDot can turn it back to the plain
     * image before it highlights the next one. It starts as null, so the first call only
     * highlights.
     */
    public ImageView selectedDot = null;
    /**
     * This is the page index mirrored from the pager after each scroll-state change. setupCarousel
     * reuses it to highlight the dot when the dot row is rebuilt.
     */
    public int currentPage = 0;
    public Carousel carousel;

    /**
     * The field initialiser captures the activity itself. Code in the inner classes and listeners
     * uses it as the Context for preferences, dialogs and inflation.
     */
    public Context context = this;
    /**
     * This helper is created in initDashboard, the last step of onMAMCreate. showMaintenanceDialog
     * and the permission-rationale dialogs depend on it, so they are only usable once
     * initDashboard has run.
     */
    public PermissionHelper alertDialogHelper;

    /**
     * This map links display labels to drawable ids and is filled in initializeResources.
     * setupCarousel's fallback branch looks up each unmatched column label here. A label with no
     * entry gives a null icon, and any failure that causes is swallowed per column.
     */
    public HashMap<String, Integer> iconMap;
    public APIInterface apiService;

    /**
     * loadBotList fills these from the stored bot list. The emergency tile in openTile uses them
     * as the tag, the link and the analytics event name. They stay empty strings when no entry
     * matches.
     */
    public String genieTitle = "", genieUrl = "", genieKey = "";
    /**
     * These are filled by loadBotList from the entry whose key contains "Msolve", and used by the
     * msolve tile. They stay empty when no such entry exists.
     */
    public String msolveTitle = "", msolveUrl = "";

    /**
     * These flags are computed once per create in setupMonitoringFeatures, before setupCarousel
     * reads them. A preference that changes later has no effect until the activity is created
     * again.
     */
    public boolean tractorEnabled, newsEnabled, sapEnabled, hrEnabled, mecardEnabled, remoteWorkEnabled;
    public boolean backToWorkEnabled, clubEnabled, healthEnabled, calendarEnabled, businessEnabled;

    /**
     * These three lists hold the carousel labels for the three layouts. setupSelectedCarouselItem
     * searches the list that matches the current layout for the stored tile-order value, and uses
     * the index it finds as the initial carousel selection; a missing label selects position 0.
     */
    public List<String> menuItemsNonSfMld = new ArrayList<>(Arrays.asList("Employee", "Way to Wellness", "Stocks", "Mahindra Mitra", "Travel", "Manager"));
    public List<String> menuItemsSf = new ArrayList<>(Arrays.asList("MeCentral", "Way to Wellness", "Stocks", "Mahindra Mitra", "Travel", "Business"));
    public List<String> menuItemsNonSf = new ArrayList<>(Arrays.asList("Employee", "Way to Wellness", "Stocks", "Mahindra Mitra", "Travel", "Business", "Manager"));

    public int navigationCount = 0;
    /**
     * initDashboard loads both values from encrypted preferences. userId goes into the SOAP
     * credentials, the club validation URL and several query strings, and the pair is handed to
     * SecureHttpTask. Tasks created before initDashboard has run would see empty strings.
     */
    public String userId = "", password = "";
    public String clubValidationUrl = "";
    /**
     * Only the result for request code 6 reads this field. A value equal to "Employee" (ignoring
     * case) opens the employee screen with "Employee"; any other value, including the initial
     * empty string, opens it with "MeCentral".
     */
    public String defaultTab = "";

    /**
     * Nearly every navigation path reuses this one field as scratch space. Each path assigns a new
     * Intent before it starts it, so no value carries over from one tap to the next.
     */
    public Intent pendingIntent;

    public DashBoardActivity() {
        System.getProperty("file.separator");
    }

    /**
     * The step order matters. The flags must exist before the tiles are filtered, and the icon map
     * before the fallback tiles are built. setContentView (inside setupSelectedCarouselItem) must
     * run before any findViewById, and the carousel must exist before initDashboard attaches its
     * listener. One exception stops all later steps without any message.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        try {
            // This step reads the feature flags that setupCarousel filters tiles with, so it runs
            // first.
            setupMonitoringFeatures();
            initializeResources();
            setupSelectedCarouselItem();
            setupViews();
            initDashboard();
        } catch (Exception ignore) {}
    }

    /**
     * This is the last setup step. It loads the stored credentials, routes carousel clicks to
     * openMenuItem, opens announcements straight away when the launch intent carries a non-empty
     * "short" extra, and then creates the PlayCore manager.
     */
    public final void initDashboard() {
        try {
            alertDialogHelper = new PermissionHelper(this);
            // The credentials are read here, after the layout and tiles are built. The background
            // tasks and the club validation only read userId and password when a tap or a resume
            // creates them, which comes after this point.
            userId = PreferencesStore.getEncrypted("s_userIdKey");
            password = PreferencesStore.getEncrypted("s_passwordKey");

            // The carousel only passes back the tapped position. openMenuItem repeats the layout
            // checks to decide what that position means.
            carousel.setOnItemClickListener(new CarouselAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CarouselAdapter<?> parent, View view, int position, long id) {
                    openMenuItem(position);
                }
            });
            try {
                // The inner try keeps a failure in the announcements shortcut from skipping the
                // PlayCore setup that follows.
                String shorts = getIntent().getStringExtra("short");
                if (!TextUtils.isEmpty(shorts))
                    openAnnouncements();
            } catch (Exception ignore){}
            PlayCoreFactory.createManager(DashBoardActivity.this);
        } catch (Exception ignore) {}
    }

    /**
     * Sets the visibility of the banner icons from the organisation settings and builds the tile
     * pages. When the organisation key matches the string resource, the vaccine icon is hidden,
     * the birthday icon shown and the certificate hidden. Otherwise, a company code found in the
     * company-codes list shows only the certificate; any other code, or none at all, shows the
     * vaccine icon and hides the other two.
     */
    public final void setupViews() {
        try {
            TextView alertText = findViewById(R.id.alertText);
            // INVISIBLE keeps the alert text's space in the layout while hiding it.
            alertText.setVisibility(View.INVISIBLE);

            pager = findViewById(R.id.jazzy_pager);

            ImageView coronaVaccineIcon = findViewById(R.id.coronaVaccineIcon);
            ImageView birthdayIcon = findViewById(R.id.imgBirthDayIcon);
            ImageView vaccinatedCertificate = findViewById(R.id.vaccinatedCertificate);

            // The tiles are built before the visibility checks, so the early return for listed
            // company codes still leaves a populated cube pager.
            setupCarousel(JazzyViewPager.TransitionEffect.CubeOut);
            if(PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.mahindra))) {
                coronaVaccineIcon.setVisibility(View.GONE);
                birthdayIcon.setVisibility(View.VISIBLE);
            } else {
                // An empty company code skips the list lookup and shows the vaccine icon.
                if(!TextUtils.isEmpty(PreferencesStore.getEncrypted("compCode"))) {
                    // contains() is a substring test on the stored list. A company code "12"
                    // therefore matches a list holding "1234", and that user gets the
                    // certificate-only view.
                    if(SharedPrefs.getString(this, DateFormats.compCodesKey, "").contains(PreferencesStore.getEncrypted("compCode"))) {
                        coronaVaccineIcon.setVisibility(View.GONE);
                        birthdayIcon.setVisibility(View.GONE);
                        vaccinatedCertificate.setVisibility(View.VISIBLE);
                        // Returning here skips the line below that hides the certificate, which is
                        // the only path that leaves it visible.
                        return;
                    } else {
                        coronaVaccineIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    coronaVaccineIcon.setVisibility(View.VISIBLE);
                }
                birthdayIcon.setVisibility(View.GONE);
            }
            vaccinatedCertificate.setVisibility(View.GONE);
        } catch (Exception ignore){}
    }

    /**
     * Rebuilds the tile list from the stored menu for the current organisation type. It filters
     * each column by feature flags and stored lists, splits the tiles into pages of four, rebuilds
     * the page-indicator dots, and attaches a new adapter. The effect argument only sets the
     * pager's page transition.
     */
    public final void setupCarousel(JazzyViewPager.TransitionEffect effect) {
        try {
            // The list is cleared first, so calling this method again rebuilds the tiles without
            // duplicates.
            cubeItems.clear();
            // A "NON-SF" flag, matched without regard to case, reads the non-SF menu key. Any
            // other value, including an empty one, reads the SF menu key.
            String menu = PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF") ? DateFormats.nonSfMenuKey : DateFormats.sfMenuKey;
            // An empty preference splits into one empty column. An empty column fails the first
            // three contains checks but matches the m_Drishti branch, because every string
            // contains "". The result is at most one drishti tile, shown only when
            // analytic_visibility is "success".
            String[] columns = SharedPrefs.getString(context, menu, "").split(",");
            for (String column : columns) {
                try {
                    // The stored labels encode spaces as %20. Decoding them first lets the label
                    // comparisons and the iconMap lookup work on the displayed text.
                    column = column.replace("%20", " ");
                    // Branches are tried in order and the first match wins. These first three test
                    // whether the column contains the label. The later ones test whether the label
                    // contains the column, so a shorter column that is part of a label also
                    // matches that label.
                    if (column.contains(getString(R.string.emergency)) || column.contains(getString(R.string.emergencyAlt))) {
                        // The emergency tile is only added outside NON-SF. It uses the resource
                        // label rather than the column text, with an empty sub-name.
                        if (!PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF"))
                            cubeItems.add(new CubeItemPojo(getString(R.string.emergency), "", R.drawable.emergency));
                    } else if (column.contains(getString(R.string.employee))) {
                        // Employee tiles are likewise skipped for NON-SF users, but they keep the
                        // column's own text as the displayed name.
                        if (!PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF"))
                            cubeItems.add(new CubeItemPojo(column, R.drawable.employee));
                    } else if (column.contains(getString(R.string.helpHands))) {
                        // The key is built as compCode-perArea, for example "C1-P1". When that key
                        // occurs anywhere in the MLDL list, this tile is left out; otherwise it is
                        // shown with the ic_swadeshi icon.
                        if(!SharedPrefs.getString(this, "MLDL", "").contains(PreferencesStore.getEncrypted("compCode") + "-" + PreferencesStore.getEncrypted("perArea")))
                            cubeItems.add(new CubeItemPojo(column, R.drawable.ic_swadeshi));
                    } else if (getString(R.string.m_Drishti).contains(column)) {
                        // A missing visibility value skips the tile outright. Any value other than
                        // "success" (ignoring case) also leaves it out, by falling through without
                        // adding anything.
                        if (TextUtils.isEmpty(PreferencesStore.getEncrypted("analytic_visibility")))
                            continue;
                        if (PreferencesStore.getEncrypted("analytic_visibility").equalsIgnoreCase("success"))
                            cubeItems.add(new CubeItemPojo(column, R.drawable.drishti));
                    } else if (getString(R.string.tractorMRV).contains(column)) {
                        // Tractor, news, SAP, HR and back-to-work tiles need two things: a
                        // non-empty stored value, and the flag that DateFormats.isFeatureEnabled
                        // derived from that value. The HR chat, remote, club, health, calendar and
                        // business tiles check only the flag.
                        if (TextUtils.isEmpty(SharedPrefs.getString(context, getString(R.string.tractor_enabled), ""))) continue;
                        if (tractorEnabled) cubeItems.add(new CubeItemPojo(getString(R.string.tractorMRV), R.drawable.tractor_latest_icon));
                    } else if (getString(R.string.newsfinder).contains(column)) {
                        if (TextUtils.isEmpty(SharedPrefs.getString(context, getString(R.string.newsFinder_enabled), ""))) continue;
                        if (newsEnabled) cubeItems.add(new CubeItemPojo(getString(R.string.newsfinder), R.drawable.newspaper));
                    } else if (getString(R.string.sapLogon).contains(column)) {
                        if (TextUtils.isEmpty(SharedPrefs.getString(context, getString(R.string.sap_enabled), ""))) continue;
                        if (sapEnabled) cubeItems.add(new CubeItemPojo(getString(R.string.sapLogon), R.drawable.sap));
                    } else if (getString(R.string.hrChat).contains(column)) {
                        if (mecardEnabled) cubeItems.add(new CubeItemPojo(getString(R.string.hrChat), R.drawable.mecard_icon));
                    } else if (getString(R.string.remotetitle).contains(column)) {
                        if (remoteWorkEnabled) cubeItems.add(new CubeItemPojo(getString(R.string.remotetitle), R.drawable.remote_working));
                    } else if (getString(R.string.knowMore).contains(column)) {
                        if (TextUtils.isEmpty(SharedPrefs.getString(context, getString(R.string.hr_enabled), ""))) continue;
                        if (hrEnabled) cubeItems.add(new CubeItemPojo(getString(R.string.knowMore), R.drawable.keybg));
                    } else if (getString(R.string.meCard).contains(column)) {
                        // The ID-card tile appears only when the stored IdCardFlag text contains
                        // the user id. This is a substring test, so id "12" also passes for a list
                        // holding "123".
                        if (!SharedPrefs.getString(this, getString(R.string.IdCardFlag), "").contains(PreferencesStore.getEncrypted("s_userIdKey"))) continue;
                        cubeItems.add(new CubeItemPojo(getString(R.string.meCard), R.drawable.idcard));
                    } else if (getString(R.string.clubMembership).contains(column)) {
                        if (clubEnabled) cubeItems.add(new CubeItemPojo(getString(R.string.clubMembership), R.drawable.club_v));
                    } else if (getString(R.string.backToWork).contains(column)) {
                        if (TextUtils.isEmpty(SharedPrefs.getString(context, getString(R.string.backToWorkEnabled), ""))) continue;
                        if (backToWorkEnabled) cubeItems.add(new CubeItemPojo(getString(R.string.backToWork), R.drawable.ic_holiday));
                    } else if (getString(R.string.medicalInsurance).contains(column)) {
                        if (healthEnabled) cubeItems.add(new CubeItemPojo(getString(R.string.medicalInsurance), R.drawable.medical_pluse));
                    } else if (getString(R.string.holidayCalendar).contains(column)) {
                        if (calendarEnabled) cubeItems.add(new CubeItemPojo(getString(R.string.holidayCalendar), R.drawable.holiday_calendar));
                    } else if (getString(R.string.business).toLowerCase().contains(column.toLowerCase().replace(" ", ""))) {
                        if (businessEnabled) cubeItems.add(new CubeItemPojo(getString(R.string.business), R.drawable.business));
                    } else {
                        // Unrecognised columns become tiles with their own text and the icon from
                        // iconMap. If building one throws, the per-column catch drops only that
                        // column and the loop goes on.
                        cubeItems.add(new CubeItemPojo(column, iconMap.get(column)));
                    }
                } catch (Exception ignore){}
            }
            // four tiles per cube page
            int usersPerPage = 4;
            // This is a ceiling division. With 10 tiles, 10/4 gives 2 pages with a remainder of 2,
            // which adds a third page. With 0 tiles there are 0 pages, so no dots are drawn.
            int totalPages = cubeItems.size() / usersPerPage;
            int extraUsers = cubeItems.size() % usersPerPage;
            if (extraUsers != 0)
                totalPages++;
            // The dot row is emptied before one dot per page is inflated, so a rebuild never
            // leaves extra dots behind. Every new dot starts with drawable w.
            dotsLayout = findViewById(R.id.dotsLayout);
            dotsLayout.removeAllViews();
            for (int i = 0; i < totalPages; i++) {
                LayoutInflater layoutInflater = getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.view_image_view, null);
                ImageView img = view.findViewById(R.id.image);
                img.setImageResource(R.drawable.w);
                dotsLayout.addView(view);
            }
            // This highlights the dot for the remembered page. When there are no pages, getChildAt
            // returns null and the exception is swallowed inside updateDot.
            updateDot(currentPage);
            pager.setTransitionEffect(effect);
            // The fragment manager argument is accepted by the adapter but not stored. The adapter
            // keeps a reference to the live cubeItems list and the computed page count.
            pagerAdapter = new CubePagerAdapter(getSupportFragmentManager(), cubeItems, totalPages);
            pager.setAdapter(pagerAdapter);
            pager.setPageMargin(30);
            // Only the scroll-state callback does anything. It checks the session on every state
            // change, so swiping after the login preference has been cleared sends the user to the
            // login screen.
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {}

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (!isLoggedIn()) {
                        showSessionExpired();
                        return;
                    }

                    // Reading the pager's current item, rather than using a callback argument,
                    // keeps the highlighted dot in step with the page the pager actually settled
                    // on.
                    currentPage = pager.getCurrentItem();
                    updateDot(currentPage);
                }
            });
        } catch (Exception ignore) {}
    }

    /**
     * Shows a toast, finishes the dashboard and opens the login screen, so the user cannot come
     * back to the dashboard with the back button. Many paths in openMenuItem, openTile and the
     * pager listener call this when isLoggedIn fails.
     */
    public final void showSessionExpired() {
        SharedPrefs.showToast(context, "Session expired!\nPlease login again.");
        Intent intent = new Intent(context, LoginActivity.class);
        finish();
        startActivity(intent);
    }

    /**
     * The parameter is a page index. The previous dot is reset first, then the dot at that index
     * gets w2 and is remembered. If the index has no dot, the old dot has already been reset, so
     * no dot stays highlighted.
     */
    public final void updateDot(int state) {
        try {
            if (selectedDot != null)
                selectedDot.setImageResource(R.drawable.w);
            // getChildAt returns null when the index is out of range. The null access that follows
            // throws, and the catch swallows it.
            View v = dotsLayout.getChildAt(state);
            ImageView dot = v.findViewById(R.id.image);
            dot.setImageResource(R.drawable.w2);
            selectedDot = v.findViewById(R.id.image);
        } catch (Exception ignore) {}
    }

    /**
     * After the default back handling, the dashboard is finished and HomeActivity is started.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and removes the
        // activities stacked above it.
        pendingIntent = new Intent(DashBoardActivity.this, HomeActivity.class);
        pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(pendingIntent);
    }

    /**
     * Picks one of three layouts from the organisation type and MLDL membership, loads the bot
     * list, and sets the initial carousel position from the stored tile order. It must run before
     * any findViewById, because setContentView happens here.
     */
    private void setupSelectedCarouselItem() {
        // NON-SF users whose compCode-perArea key occurs in MLDL get the MLDL layout. Other NON-SF
        // users get the plain non-SF layout, and everyone else gets the SF layout.
        if(PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF")) {
            if(SharedPrefs.getString(MyApplication.getAppContext(), "MLDL", "").contains(PreferencesStore.getEncrypted("compCode") + "-" + PreferencesStore.getEncrypted("perArea")))
                setContentView(R.layout.activity_dashboard_nonsf_mld);
            else
                setContentView(R.layout.activity_dashboard_nonsf);
        } else
            setContentView(R.layout.activity_dashboard_sf);
        // The bot list is loaded here, early, so the emergency and msolve tiles have their URLs
        // before the user can tap anything.
        loadBotList();

        carousel = findViewById(R.id.carousel);
        // The stored tile order is a single label, decoded from %20 like the menu columns. It
        // selects the starting carousel entry.
        String selectionItem = SharedPrefs.getString(context, DateFormats.tileOrderKey, "");

        selectionItem = selectionItem.replace("%20", " ");

        try {
            // Example: NON-SF with MLDL "C1-P1", compCode C1 and perArea P1, and a stored label
            // "Stocks". That user is in the MLDL list, whose index for "Stocks" is 2, so the
            // carousel starts at position 2.
            if(PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF")) {
                // A non-empty MLDL list that does not contain the user's key selects position 0
                // without consulting the company-codes list. That list is only checked when MLDL
                // is empty.
                if(!SharedPrefs.getString(MyApplication.getAppContext(), "MLDL", "").equalsIgnoreCase("")) {
                    if(SharedPrefs.getString(MyApplication.getAppContext(), "MLDL", "").contains(PreferencesStore.getEncrypted("compCode") + "-" + PreferencesStore.getEncrypted("perArea"))) {
                        if (menuItemsNonSfMld.contains(selectionItem)) {
                            int index = menuItemsNonSfMld.indexOf(selectionItem);
                            carousel.setSelection(index, true);
                        } else {
                            carousel.setSelection(0, true);
                        }
                    } else carousel.setSelection(0, true);
                } else {
                    // With MLDL empty, the non-SF list is only used when the company code appears
                    // in the company-codes list. Otherwise the carousel starts at position 0.
                    if(SharedPrefs.getString(this, DateFormats.compCodesKey, "").contains(PreferencesStore.getEncrypted("compCode"))) {
                        if (menuItemsNonSf.contains(selectionItem)) {
                            int index = menuItemsNonSf.indexOf(selectionItem);
                            carousel.setSelection(index, true);
                        } else {
                            carousel.setSelection(0, true);
                        }
                    } else carousel.setSelection(0, true);
                }
            } else {
                // For SF users only the SF list is searched. An unknown or empty stored label
                // starts the carousel at position 0.
                if (menuItemsSf.contains(selectionItem)) {
                    int index = menuItemsSf.indexOf(selectionItem);
                    carousel.setSelection(index, true);
                } else {
                    carousel.setSelection(0, true);
                }
            }
        } catch (Exception e) {
            // Any failure during the lookup falls back to the first carousel entry.
            carousel.setSelection(0, true);
        }
    }

    /**
     * Derives each feature flag by passing its stored value to DateFormats.isFeatureEnabled. The
     * flags are read from preferences once per create and are not refreshed on resume.
     */
    private void setupMonitoringFeatures() {
        tractorEnabled = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, getString(R.string.tractor_enabled), ""));
        newsEnabled = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, getString(R.string.newsFinder_enabled), ""));
        sapEnabled = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, getString(R.string.sap_enabled), ""));
        hrEnabled = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, getString(R.string.hr_enabled), ""));
        mecardEnabled = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(context, getString(R.string.hrChatEnabled), ""));
        remoteWorkEnabled = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, getString(R.string.remoteWorkingEnabled), ""));
        backToWorkEnabled = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, getString(R.string.backToWorkEnabled), ""));
        clubEnabled = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, getString(R.string.club_enabled), ""));
        healthEnabled = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, getString(R.string.medical_enabled), ""));
        calendarEnabled = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, getString(R.string.holiday_enabled), ""));
        businessEnabled = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, getString(R.string.business_enabled), ""));

    }

    /**
     * Creates the Retrofit service that checkTractorAuthorization uses. It also clears the shared
     * notification marker and builds the label-to-icon map that setupCarousel's fallback branch
     * reads. It has to run before setupViews.
     */
    private void initializeResources() {
        // The Retrofit service is created once per activity instance and reused for every tractor
        // permission check.
        apiService = RetrofitClient.getClient().create(APIInterface.class);
        lastNotificationType = "";
        // This replaces the shared static tracker with one bound to this instance. That binding is
        // what lets onMAMDestroy later recognise its own tracker.
        locationTracker = new LocationTracker(this, this);

        // The double-brace form creates an anonymous HashMap subclass. Its initialiser calls
        // getString on this activity, so it can only run once resources are available, which is
        // after super.onMAMCreate. The keys are the same localised labels that setupCarousel
        // compares against.
        iconMap = new HashMap<String, Integer>() {
            {
                put(getString(R.string.whats_new), R.drawable.whats_new_small);
                put(getString(R.string.announcements), R.drawable.announcement_v);
                put(getString(R.string.emergency), R.drawable.emergency);
                put(getString(R.string.meTube), R.drawable.employee_icon);
                put(getString(R.string.policies), R.drawable.green_loupe);
                put(getString(R.string.codeOfConduct), R.drawable.star_icon);
                put(getString(R.string.employee), R.drawable.employee);
                put(getString(R.string.m2all), R.drawable.calendar_v);
                put(getString(R.string.holidays), R.drawable.sap_logo_v);
                put(getString(R.string.helpHands), R.drawable.ic_swadeshi);
                put(getString(R.string.socialMedia), R.drawable.daigram_icon);
                put(getString(R.string.newsPapers), R.drawable.icon_dashboard);
                put(getString(R.string.masvs), R.drawable.icon_masvs);
                put(getString(R.string.sahyog), R.drawable.merlin1);
                put(getString(R.string.m_Drishti), R.drawable.drishti);
                // This key is a literal, not a resource, so it only matches a menu column that
                // reads exactly like the literal after %20 decoding.
                put("Helping Hands", R.drawable.helping_hands);
                put(getString(R.string.mRise), R.drawable.mrise);
                put(getString(R.string.tractorMRV), R.drawable.tractor_latest_icon);
                put(getString(R.string.newsfinder), R.drawable.newspaper);
                put(getString(R.string.hrChat), R.drawable.mecard_icon);
                put(getString(R.string.formsAndSurveys), R.drawable.osm);
                put(getString(R.string.sapLogon), R.drawable.sap);
                put(getString(R.string.meCard), R.drawable.idcard);
                put(getString(R.string.knowMore), R.drawable.keybg);
                put(getString(R.string.remotetitle), R.drawable.remote_working);
                put(getString(R.string.backToWork), R.drawable.ic_holiday);
                put(getString(R.string.medicalInsurance), R.drawable.medical_pluse);
                put(getString(R.string.business), R.drawable.business);
                put(getString(R.string.holidayCalendar), R.drawable.holiday_calendar);
            }
        };
    }

    /**
     * Parses the encrypted "bot" preference as a JSON array and records the URL and title of
     * matching entries. Later matches overwrite earlier ones, so the last matching entry wins. If
     * the preference is missing, Gson returns null, the size call throws, and the catch leaves
     * every field an empty string.
     */
    public final void loadBotList() {
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // BotPojo objects instead of generic maps.
            ArrayList<BotPojo> data = gson.fromJson(PreferencesStore.getEncrypted("bot"),
                    new TypeToken<ArrayList<BotPojo>>() {}.getType());

            // The two checks are independent. A single entry whose key contains "Msolve" and whose
            // title contains "Genie" fills both sets of fields.
            for (int i = 0; i < data.size(); i++) {
                // contains() is case-sensitive, so a key written "msolve" does not match.
                if(data.get(i).getsKey().contains("Msolve")) {
                    msolveUrl = data.get(i).getsUrl();
                    msolveTitle = data.get(i).getsTitle();
                }
                if(data.get(i).getsTitle().contains("Genie")) {
                    genieUrl = data.get(i).getsUrl();
                    genieTitle = data.get(i).getsTitle();
                    genieKey = data.get(i).getsKey();
                }
            }
        } catch (Exception ignore){}
    }

    /**
     * Maps a carousel position to an action using one of three tables, chosen by the same sfFlag
     * and MLDL checks that picked the layout. Positions a table does not list do nothing. Most
     * entries first check isLoggedIn, then isNotRestrictedUser, and show an alert or the
     * session-expired flow when a check fails.
     */
    public final void openMenuItem(int position) {
        try {
            // The branch structure has to match setupSelectedCarouselItem's layout choice.
            // Otherwise a position would open the entry from a different table.
            if (PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF")) {
                if (SharedPrefs.getString(MyApplication.getAppContext(), "MLDL", "").contains(PreferencesStore.getEncrypted("compCode") + "-" + PreferencesStore.getEncrypted("perArea"))) {
                    // MLDL table: 0 opens the employee screen, 1 the emergency screen, 2
                    // activities and events, 3 an external app, and 4 manager approvals.
                    switch (position) {
                        case 0:
                            // Entries 0, 1 and 4 check the session before the restricted-id range,
                            // so an expired session wins even for a restricted id.
                            if (isLoggedIn()) {
                                if (isNotRestrictedUser()) {
                                    DateFormats.logEvent(this, "Employee");
                                    pendingIntent = new Intent(DashBoardActivity.this, EmployeeMainActivity.class);
                                    pendingIntent.putExtra("from", "Employee");
                                    startActivity(pendingIntent);
                                } else {
                                    CustomData.showAlert(this, getString(R.string.sorry), getString(R.string.notpermitted));
                                }
                            } else
                                showSessionExpired();
                            break;
                        case 1:
                            if (isLoggedIn()) {
                                if (isNotRestrictedUser()) {
                                    if (PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.mahindra))) {
                                        CustomData.showAlert(this, getString(R.string.information), getString(R.string.emergencyInfo));
                                    } else {
                                        DateFormats.logEvent(context, getString(R.string.emergencyEvent));
                                        pendingIntent = new Intent(DashBoardActivity.this, EmergencyActivity.class);
                                        startActivity(pendingIntent);
                                    }
                                } else {
                                    CustomData.showAlert(this, getString(R.string.sorry), getString(R.string.notpermitted));
                                }
                            } else
                                showSessionExpired();
                            break;
                        case 2:
                            if (isLoggedIn()) {
                                // The stocks switch has three states. An empty value opens the
                                // screen. "false" (ignoring case) shows the maintenance dialog.
                                // Any other value, for example "no", also opens the screen.
                                if (TextUtils.isEmpty(SharedPrefs.getString(DashBoardActivity.this, getString(R.string.sharedpref_Enable_Stocks_Goals), ""))) {
                                    DateFormats.logEvent(this, getString(R.string.activitiesandevents));
                                    pendingIntent = new Intent(DashBoardActivity.this, FragmentInteract.class);
                                    pendingIntent.putExtra("sActivityKey", String.valueOf(getString(R.string.activitiesandevents)));
                                    startActivity(pendingIntent);
                                } else {
                                    // The maintenance message is stored with %20 for spaces. An
                                    // empty message is replaced by the default text before the
                                    // dialog is shown.
                                    if (SharedPrefs.getString(DashBoardActivity.this, getString(R.string.sharedpref_Enable_Stocks_Goals), "").equalsIgnoreCase("false")) {
                                        String message = SharedPrefs.getString(DashBoardActivity.this, getString(R.string.sharedpref_stocks_goals_message), "").replace("%20", " ");

                                        if (TextUtils.isEmpty(message)) {
                                            message = "This feature is under maintenance";
                                        }

                                        showMaintenanceDialog(message);
                                    } else {
                                        DateFormats.logEvent(this, getString(R.string.activitiesandevents));
                                        pendingIntent = new Intent(DashBoardActivity.this, FragmentInteract.class);
                                        pendingIntent.putExtra("sActivityKey", String.valueOf(getString(R.string.activitiesandevents)));
                                        startActivity(pendingIntent);
                                    }
                                }
                            } else
                                showSessionExpired();
                            break;
                        case 3:
                            // This entry needs no session. PackageUtils supplies a launch intent
                            // for the configured package; when it returns null, the store listing
                            // opens in its place.
                            pendingIntent = PackageUtils.getLaunchIntent(getPackageManager(), getString(R.string.spl_key));
                            if (pendingIntent != null) {
                                DateFormats.logEvent(this, getString(R.string.sportslinkmahindra));
                                startActivity(pendingIntent);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torvirel.MitraApp"));
                                startActivity(intent);
                            }
                            break;
                        case 4:
                            if (isLoggedIn()) {
                                if (isNotRestrictedUser()) {
                                    DateFormats.logEvent(DashBoardActivity.this, "Manager");
                                    pendingIntent = new Intent(DashBoardActivity.this, ManagerApprovalActivity.class);
                                    pendingIntent.putExtra("sFlag", "Manager");
                                    pendingIntent.putExtra("from", "manager");
                                    // The stored pending-notification marker is cleared before the
                                    // approvals screen opens, so the marker is consumed by this
                                    // visit.
                                    PreferencesStore.putEncrypted(DateFormats.pendingNotificationKey, "");
                                    startActivity(pendingIntent);
                                } else {
                                    CustomData.showAlert(this, getString(R.string.sorry), getString(R.string.notpermitted));
                                }
                            } else
                                showSessionExpired();
                            break;
                    }
                } else {
                    // Non-SF table: the same entries 0 to 3 (0 has no event logging), 4 opens the
                    // business web view, and 5 opens manager approvals.
                    switch (position) {
                        case 0:
                            if (isLoggedIn()) {
                                if (isNotRestrictedUser()) {
                                    pendingIntent = new Intent(DashBoardActivity.this, EmployeeMainActivity.class);
                                    pendingIntent.putExtra("from", "Employee");
                                    startActivity(pendingIntent);
                                } else {
                                    CustomData.showAlert(this, getString(R.string.sorry), getString(R.string.notpermitted));
                                }
                            } else
                                showSessionExpired();
                            break;
                        case 1:
                            if (isLoggedIn()) {
                                if (isNotRestrictedUser()) {
                                    if (PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.mahindra))) {
                                        CustomData.showAlert(this, getString(R.string.information), getString(R.string.emergencyInfo));
                                    } else {
                                        DateFormats.logEvent(this, getString(R.string.emergencyEvent));
                                        pendingIntent = new Intent(DashBoardActivity.this, EmergencyActivity.class);
                                        startActivity(pendingIntent);
                                    }
                                } else {
                                    CustomData.showAlert(this, getString(R.string.sorry), getString(R.string.notpermitted));
                                }
                            } else
                                showSessionExpired();
                            break;
                        case 2:
                            if (isLoggedIn()) {
                                if (TextUtils.isEmpty(SharedPrefs.getString(DashBoardActivity.this, getString(R.string.sharedpref_Enable_Stocks_Goals), ""))) {
                                    DateFormats.logEvent(this, getString(R.string.activitiesandevents));
                                    pendingIntent = new Intent(DashBoardActivity.this, FragmentInteract.class);
                                    pendingIntent.putExtra("sActivityKey", String.valueOf(getString(R.string.activitiesandevents)));
                                    startActivity(pendingIntent);
                                } else {
                                    if (SharedPrefs.getString(DashBoardActivity.this, getString(R.string.sharedpref_Enable_Stocks_Goals), "").equalsIgnoreCase("false")) {
                                        String message = SharedPrefs.getString(DashBoardActivity.this, getString(R.string.sharedpref_stocks_goals_message), "").replace("%20", " ");

                                        showMaintenanceDialog(TextUtils.isEmpty(message) ? "This feature is under maintenance" : message);
                                    } else {
                                        DateFormats.logEvent(this, getString(R.string.activitiesandevents));
                                        pendingIntent = new Intent(DashBoardActivity.this, FragmentInteract.class);
                                        pendingIntent.putExtra("sActivityKey", String.valueOf(getString(R.string.activitiesandevents)));
                                        startActivity(pendingIntent);
                                    }
                                }
                            } else
                                showSessionExpired();
                            break;
                        case 3:
                            pendingIntent = PackageUtils.getLaunchIntent(getPackageManager(), getString(R.string.spl_key));
                            if (pendingIntent != null) {
                                DateFormats.logEvent(this, getString(R.string.sportslinkmahindra));
                                startActivity(pendingIntent);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torvirel.MitraApp"));
                                startActivity(intent);
                            }
                            break;
                        case 4:
                            if (isLoggedIn()) {
                                if (isNotRestrictedUser()) {
                                    // The business page is only opened with a network connection;
                                    // without one a toast is shown and nothing starts.
                                    if (NetworkUtils.isNetworkAvailable(this)) {
                                        DateFormats.logEvent(this, "Business");
                                        pendingIntent = new Intent(this, BussinessWebView.class);
                                        pendingIntent.putExtra("sTag", "Business");
                                        try {
                                            // The user id is URL-encoded, encrypted with
                                            // DateFormats.encrypt, and URL-encoded again so it is
                                            // safe as a query value. If that throws, the stack
                                            // trace is printed and the intent starts without a
                                            // link extra.
                                            pendingIntent.putExtra("link", "https://ep.corp.example/fiori?j_user=" + URLEncoder.encode(DateFormats.encrypt(URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8")), "UTF-8"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        startActivity(pendingIntent);
                                    } else {
                                        CustomData.showToast(this, getString(R.string.internetError));
                                    }
                                } else {
                                    CustomData.showAlert(this, getString(R.string.sorry), getString(R.string.notpermitted));
                                }
                            } else
                                showSessionExpired();
                            break;
                        case 5:
                            if (isLoggedIn()) {
                                if (isNotRestrictedUser()) {
                                    DateFormats.logEvent(DashBoardActivity.this, "Manager");
                                    pendingIntent = new Intent(DashBoardActivity.this, ManagerApprovalActivity.class);
                                    pendingIntent.putExtra("sFlag", "Manager");
                                    pendingIntent.putExtra("from", "manager");
                                    PreferencesStore.putEncrypted(DateFormats.pendingNotificationKey, "");
                                    startActivity(pendingIntent);
                                } else {
                                    CustomData.showAlert(this, getString(R.string.sorry), getString(R.string.notpermitted));
                                }
                            } else
                                showSessionExpired();
                            break;
                    }
                }

                if (navigationCount == 0) {
                    return;
                }
            } else {
                // SF table: 0 opens the employee screen with the "MeCentral" source, 1 to 3 match
                // the other tables, and 4 opens business. There is no manager entry.
                switch (position) {
                    case 0:
                        if (isLoggedIn()) {
                            if (isNotRestrictedUser()) {
                                DateFormats.logEvent(this, "MeCentral");
                                pendingIntent = new Intent(DashBoardActivity.this, EmployeeMainActivity.class);
                                pendingIntent.putExtra("from", "MeCentral");
                                startActivity(pendingIntent);
                            } else {
                                CustomData.showAlert(this, getString(R.string.sorry), getString(R.string.notpermitted));
                            }
                        } else
                            showSessionExpired();
                        break;
                    case 1:
                        if (isLoggedIn()) {
                            if (isNotRestrictedUser()) {
                                if (PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.mahindra))) {
                                    CustomData.showAlert(this, getString(R.string.information), getString(R.string.emergencyInfo));
                                } else {
                                    DateFormats.logEvent(this, getString(R.string.emergencyEvent));
                                    pendingIntent = new Intent(DashBoardActivity.this, EmergencyActivity.class);
                                    startActivity(pendingIntent);
                                }
                            } else {
                                CustomData.showAlert(this, getString(R.string.sorry), getString(R.string.notpermitted));
                            }
                        } else
                            showSessionExpired();
                        break;
                    case 2:
                        if (isLoggedIn()) {
                            if (TextUtils.isEmpty(SharedPrefs.getString(DashBoardActivity.this, getString(R.string.sharedpref_Enable_Stocks_Goals), ""))) {
                                DateFormats.logEvent(this, getString(R.string.activitiesandevents));
                                pendingIntent = new Intent(DashBoardActivity.this, FragmentInteract.class);
                                pendingIntent.putExtra("sActivityKey", String.valueOf(getString(R.string.activitiesandevents)));
                                startActivity(pendingIntent);
                            } else {
                                if (SharedPrefs.getString(DashBoardActivity.this, getString(R.string.sharedpref_Enable_Stocks_Goals), "").equalsIgnoreCase("false")) {
                                    String message = SharedPrefs.getString(DashBoardActivity.this, getString(R.string.sharedpref_stocks_goals_message), "").replace("%20", " ");

                                    showMaintenanceDialog(TextUtils.isEmpty(message) ? "This feature is under maintenance" : message);
                                } else {
                                    DateFormats.logEvent(this, getString(R.string.activitiesandevents));
                                    pendingIntent = new Intent(DashBoardActivity.this, FragmentInteract.class);
                                    pendingIntent.putExtra("sActivityKey", String.valueOf(getString(R.string.activitiesandevents)));
                                    startActivity(pendingIntent);
                                }
                            }
                        } else
                            showSessionExpired();
                        break;
                    case 3:
                        pendingIntent = PackageUtils.getLaunchIntent(getPackageManager(), getString(R.string.spl_key));
                        if (pendingIntent != null) {
                            DateFormats.logEvent(this, getString(R.string.sportslinkmahindra));
                            startActivity(pendingIntent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torvirel.MitraApp"));
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        if (isLoggedIn()) {
                            if (isNotRestrictedUser()) {
                                if (NetworkUtils.isNetworkAvailable(this)) {
                                    DateFormats.logEvent(this, "Business");
                                    pendingIntent = new Intent(this, BussinessWebView.class);
                                    pendingIntent.putExtra("sTag", "Business");
                                    try {
                                        pendingIntent.putExtra("link", "https://ep.corp.example/fiori?j_user=" + URLEncoder.encode(DateFormats.encrypt(URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8")), "UTF-8"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    startActivity(pendingIntent);
                                } else {
                                    CustomData.showToast(this, getString(R.string.internetError));
                                }
                            } else {
                                CustomData.showAlert(this, getString(R.string.sorry), getString(R.string.notpermitted));
                            }
                        } else
                            showSessionExpired();
                        break;
                }

                if (navigationCount == 0) {
                    return;
                }
            }
            navigationCount++;
        } catch (Exception ignore) {}
    }

    /**
     * Shows a one-button alert through alertDialogHelper. The button only dismisses the dialog,
     * and a failed dismiss is printed rather than thrown.
     */
    public final void showMaintenanceDialog(String message) {
        alertDialogHelper.showAlert(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clearing the marker here means a What's New or announcements task that finishes while the
     * screen is paused will not open its result screen.
     */
    @Override
    public void onMAMPause() {
        super.onMAMPause();
        lastNotificationType = "";
    }

    /**
     * Refreshes the video banner, then acts on a pending push-notification type stored in
     * preferences. "Announcement" and "WhatsNew" are matched without regard to case; any other
     * value is ignored.
     */
    @Override
    public void onMAMResume() {
        super.onMAMResume();
        try {
            updateVideoBanner();

            // The banner check runs again 3000 ms later. A video file that shows up shortly after
            // resume is then played without waiting for another resume. The Handler is tied to the
            // main looper because it is created on the main thread.
            new Handler().postDelayed(() -> DashBoardActivity.this.updateVideoBanner(), 3000);

            // The null guard is needed because the open methods store null under this key once the
            // notification has been handled.
            if (PreferencesStore.getEncrypted("sNotification") != null) {
                notificationType = PreferencesStore.getEncrypted("sNotification");
                Log.e("sNotificationFlag", notificationType);
                if (!notificationType.equals("")) {
                    if (notificationType.equalsIgnoreCase("Announcement")) {
                        openAnnouncements();
                    } else if (notificationType.equalsIgnoreCase("WhatsNew")) {
                        openWhatsNew();
                    }
                }
            }
        } catch (Exception ignore) {}
    }

    /**
     * Tears down the location tracker only when it was created by this instance.
     */
    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        lastNotificationType = "";
        // A dashboard made since then keeps its own tracker.
        if (locationTracker != null && locationTracker.context == this) {
            locationTracker.stopLocationUpdates();
            locationTracker = null;
        }
    }

    /**
     * A logged-in user gets an event logged and, when online, an announcements fetch. Offline they
     * get a toast. Either way the stored notification is cleared inside the logged-in branch only,
     * so an expired session leaves it in place.
     */
    public final void openAnnouncements() {
        if (isLoggedIn()) {
            DateFormats.logEvent(this, getString(R.string.announcements));
            if (NetworkUtils.isNetworkAvailable(this)) {
                new AnnouncementsTask().execute();
            } else CustomData.showToast(this, getString(R.string.internetError));
            // Storing null marks the notification as handled. onMAMResume then skips it on later
            // resumes.
            PreferencesStore.putEncrypted("sNotification", null);
        } else
            showSessionExpired();
    }

    /**
     * Unlike openAnnouncements, this method clears the stored notification whether or not the
     * session is valid.
     */
    public final void openWhatsNew() {
        if (isLoggedIn()) {
            DateFormats.logEvent(this, getString(R.string.whats_new));
            if (NetworkUtils.isNetworkAvailable(this)) {
                new WhatsNewTask().execute();
            } else CustomData.showToast(this, getString(R.string.internetError));
        } else showSessionExpired();

        PreferencesStore.putEncrypted("sNotification", null);
    }

    /**
     * Receives the reply text of the club validation request. A non-empty reply is parsed; an
     * empty one only posts a runnable that does nothing. The parser sends its own UI work through
     * runOnUiThread, so it does not depend on which thread calls this method.
     */
    @Override
    public void onFirstResponse(String response) {
        if (!response.equals("")) {
            parseClubMembershipResponse(response);
        } else {
            runOnUiThread(() -> {

            });
        }

        // The notification type is reset after every reply, including empty ones.
        notificationType = "";
    }

    @Override
    public void onSecondResponse(String message) {

    }

    @Override
    public void onThirdResponse(String message) {

    }

    @Override
    public void onFourthResponse(String message) {

    }

    /**
     * These four values are written by parseClubMembershipResponse and read inside the UI runnable
     * it posts. Between those two steps they are shared state.
     */
    public String notAMemberMessage = "", membership = "", cities = "", blocked = "";

    /**
     * Reads an OData XML reply. Each "m:properties" element is copied through a
     * ClubMembershipValidationPojo into the fields, so the last element wins. An empty
     * not-a-member message opens the membership screen with the other three values; a non-empty
     * one is shown as an alert. Replies holding "<error" get a toast; "<feed" replies without
     * entries do nothing.
     */
    public final void parseClubMembershipResponse(String stringData) {
        XmlParser2 xmlParser2 = new XmlParser2();
        Document parsedDocument = xmlParser2.parseDocument(stringData);
        // The "<entry" test comes before the "<feed" test, so a feed that contains entries takes
        // this branch. The document is parsed before these substring checks whatever the content
        // is.
        if (stringData.contains("<entry")) {
            NodeList nodes = parsedDocument.getElementsByTagName("m:properties");
            if (nodes.getLength() > 0) {
                // Each iteration overwrites the four fields. With two property blocks, only the
                // second block's values reach the UI.
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element element = (Element) nodes.item(i);
                    ClubMembershipValidationPojo  clubMembershipValidationPojo = new ClubMembershipValidationPojo();
                    clubMembershipValidationPojo.setNot_a_mem_msg(xmlParser2.getTagValue(element, "d:not_a_mem_msg"));
                    clubMembershipValidationPojo.setMembership(xmlParser2.getTagValue(element, "d:membership"));
                    clubMembershipValidationPojo.setCities(xmlParser2.getTagValue(element, "d:cities"));
                    clubMembershipValidationPojo.setBlocked(xmlParser2.getTagValue(element, "d:blocked"));

                    notAMemberMessage = clubMembershipValidationPojo.getNot_a_mem_msg();
                    membership = clubMembershipValidationPojo.getMembership();
                    cities = clubMembershipValidationPojo.getCities();
                    blocked = clubMembershipValidationPojo.getBlocked();
                }

                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty not-a-member message, with case ignored, counts as a valid
                            // membership and opens the club screen with the membership, cities and
                            // blocked values as extras.
                            if (notAMemberMessage.equalsIgnoreCase("")) {
                                pendingIntent = new Intent(DashBoardActivity.this, ClubMembershipActivity.class);
                                pendingIntent.putExtra("Notification", "WtNotification");
                                pendingIntent.putExtra("membershipH", membership);
                                pendingIntent.putExtra("citiesH", cities);
                                pendingIntent.putExtra("blockedH", blocked);
                                startActivity(pendingIntent);
                            } else {
                                CustomData.showAlert(DashBoardActivity.this, getString(R.string.information), notAMemberMessage);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (stringData.equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } else if (stringData.contains("<error")) {
            // Replies containing "<error" show the generic error toast on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.somethingWentWrong));
                }
            });
        } else if (stringData.contains("<feed")) {
            // A feed without entries posts an empty runnable, so nothing visible happens.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Fetches the latest What's New items over SOAP off the UI thread, shows a loading dialog
     * meanwhile, and opens the What's New screen with the parsed list through TempData. Being an
     * inner class, it reads userId and the notification marker from the enclosing dashboard.
     */
    @SuppressLint("StaticFieldLeak")
    public class WhatsNewTask extends BackgroundTask<Void, Void, Void> {

        public String whatsNewKey;
        public String responseXml;
        public ArrayList<WhatsNew> whatsNewList;
        public Dialog progressDialog;

        /**
         * The template has a single %s slot for the pipe-separated credentials. It asks for page 0
         * with a page size of 10, so at most the first page of items is requested.
         */
        public String soapTemplate = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><GetLatestNews xmlns=\"http://tempuri.org/\"><userCredentials>%s</userCredentials><pagePosition>0</pagePosition><pageSize>10</pageSize></GetLatestNews></soap:Body></soap:Envelope>";
        /**
         * This field initialiser runs when the task is constructed. It captures the userId of that
         * moment, so the task must be created after initDashboard has loaded it.
         */
        public String soapRequest = String.format(soapTemplate, "corp.example|" + userId + "|PASSWORD_PLACEHOLDER");

        public WhatsNewTask() {
            // The endpoint URL is read from the "WhatsNew" preference each time a task is built.
            // An empty value is passed to the HTTP client as it is.
            whatsNewKey = SharedPrefs.getString(DashBoardActivity.this, "WhatsNew", "");
            whatsNewList = null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The dialog is created and shown before the request starts. onPostExecute dismisses
            // it first thing, whatever the outcome.
            progressDialog = CustomData.showLoadingDialog(context);
            progressDialog.show();

            // Setting the shared marker lets onPostExecute tell whether the dashboard was paused
            // in between, because pausing clears it.
            lastNotificationType = "new";
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                TrustedHttpClient client = TrustedHttpClient.getInstance();
                // The SOAPAction header names the GetLatestNews operation in the same namespace as
                // the request body. Any network or parse exception is swallowed and leaves the
                // list null.
                responseXml = client.postSoapAction(whatsNewKey, "http://tempuri.org/GetLatestNews", soapRequest);
                whatsNewList = new XmlParser().parseWhatsNew(responseXml);
            } catch (Exception ignore) { }
            // The result travels through the task's fields rather than a return value, so
            // onPostExecute reads whatsNewList directly.
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The dialog is dismissed before the list is checked, so it closes on success, on an
            // empty result and on failure alike.
            progressDialog.dismiss();
            try {
                // A null list from a failed fetch throws here, and the catch turns that into the
                // generic error toast. An empty list does nothing at all.
                if (whatsNewList.size() > 0) {
                    // An empty marker means the dashboard paused or was destroyed while the fetch
                    // ran, so no screen is opened.
                    if (!TextUtils.isEmpty(lastNotificationType)) {
                        TempData.getInstance().setList_whatsnew(whatsNewList);
                        startActivity(new Intent(DashBoardActivity.this, WhatsNewTabActivity.class));
                    }
                }
            } catch (Exception e) {
                CustomData.showToast(DashBoardActivity.this, getString(R.string.somethingWentWrong));
            }
        }
    }

    /**
     * Works like WhatsNewTask but for announcements: it uses the "Announcements" endpoint
     * preference and the GetLatestAnnouncements operation, and hands the list to
     * AnnouncementActivity through TempData.
     */
    @SuppressLint("StaticFieldLeak")
    public class AnnouncementsTask extends BackgroundTask<Void, Void, Void> {

        public String announcementsKey;
        public ArrayList<Announce> announcements;
        public Dialog progressDialog;
        public String responseXml, soapTemplate = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><GetLatestAnnouncements xmlns=\"http://tempuri.org/\"><userCredentials>%s</userCredentials><pagePosition>0</pagePosition><pageSize>10</pageSize></GetLatestAnnouncements></soap:Body></soap:Envelope>";
        public String soapRequest;

        public AnnouncementsTask() {
            // The endpoint comes from the "Announcements" preference. An empty stored value goes
            // to the client unchanged.
            announcementsKey = SharedPrefs.getString(DashBoardActivity.this, "Announcements", "");
            // Here the request body is formatted in the constructor. Either way it captures the
            // userId at construction time.
            soapRequest = String.format(soapTemplate, "corp.example|" + userId + "|PASSWORD_PLACEHOLDER");

            announcements = null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = CustomData.showLoadingDialog(context);
            progressDialog.show();

            // "announce" marks this fetch. onMAMPause clears the marker, so a result that arrives
            // after the dashboard paused is dropped.
            lastNotificationType = "announce";
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                TrustedHttpClient client = TrustedHttpClient.getInstance();
                // Failures are swallowed and leave announcements null. onPostExecute then reports
                // that through its catch.
                responseXml = client.postSoapAction(announcementsKey, "http://tempuri.org/GetLatestAnnouncements", soapRequest);
                announcements = new XmlParser().parseAnnouncements(responseXml);
            } catch (Exception ignore) {    }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progressDialog.dismiss();
            try {
                // A null list throws into the catch and shows the error toast. An empty list opens
                // nothing and shows nothing.
                if (announcements.size() > 0) {
                    if (!TextUtils.isEmpty(lastNotificationType)) {
                        TempData.getInstance().setList_announce(announcements);
                        startActivity(new Intent(DashBoardActivity.this, AnnouncementActivity.class));
                    }
                }
            } catch (Exception e) {
                CustomData.showToast(DashBoardActivity.this, getString(R.string.somethingWentWrong));
            }
        }
    }

    public String notificationType = "";

    /**
     * Treats the session as valid when the "loginRequest" preference holds something other than
     * whitespace. For example, "  " trims to length 0 and counts as logged out.
     */
    public final boolean isLoggedIn() {
        try {
            String loginUrl = SharedPrefs.getString(context, "loginRequest", "");
            // trim() counts a value made only of spaces as missing.
            if (loginUrl.trim().length() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // user ids 29001..29100 are not permitted to open these modules
    public final boolean isNotRestrictedUser() {
        // The check defaults to allowed. A user id that does not parse as an integer, for example
        // "A123", throws in parseInt and stays allowed; "29050" is refused and "29101" is allowed.
        boolean notRestricted = true;
        try {
            // Leading zeros parse normally, so "029050" counts as 29050 and is refused.
            int employeeId = Integer.parseInt(PreferencesStore.getEncrypted("s_userIdKey"));
            if (employeeId >= 29001 && employeeId <= 29100) {
                notRestricted = false;
            }
        } catch (Exception ignore) {   }
        return notRestricted;
    }

    /**
     * Reports whether location can be obtained from either the GPS or the network provider. A
     * provider whose check throws counts as disabled.
     */
    public final boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) DashBoardActivity.this.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false, networkEnabled = false;

        try {
            // Each provider is checked in its own try, so a failure with GPS does not stop the
            // network check.
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Either provider being enabled is enough. Only when both are off does the caller show the
        // GPS settings prompt.
        return gpsEnabled || networkEnabled;
    }

    /**
     * Handles four request codes. Code 1 (storage) leads to the install prompt. Code 4 (location)
     * and code 6 (location plus storage) re-ask through an explanation dialog when the platform
     * allows it. Code 7 (coarse location) opens the helping-hands page. Other codes are ignored.
     * Results with no entries are skipped in every case.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Granting storage goes straight to the install confirmation dialog. Denying it shows
            // a toast and, when a rationale may be shown, a dialog whose button asks again with
            // code 1.
            case 1:
                if (grantResults.length > 0) {
                    boolean readExternalStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    // Only the first result is checked, which matches the single storage
                    // permission that the re-request below asks for.
                    if (readExternalStorage) {
                        try {
                            showInstallLearntronDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CustomData.showToast(DashBoardActivity.this, "Permission Denied, You won't be able to access external storage.");
                        // shouldShowRequestPermissionRationale and requestPermissions exist from
                        // API 23, so both are guarded by this version check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                alertDialogHelper.showAlert("You need to allow access to the asked permissions otherwise you won't be able to access external storage.",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
            // Code 4 re-asks only when the platform would show a rationale for both fine and
            // coarse location. Otherwise the toast is the only feedback.
            case 4:
                if (grantResults.length > 0) {
                    boolean fineLocation = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (!fineLocation) {
                        CustomData.showToast(DashBoardActivity.this, "Permission Denied, You won't be able to access location.");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The nested checks require both rationales to be available before the
                            // explanation dialog appears.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    alertDialogHelper.showAlert("You need to allow access to the asked permissions otherwise you won't be able to view nearby places.",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 4);
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    }
                }
                break;
            // Code 6 results are read by index in the order the re-request asks for them: coarse
            // location, fine location, then storage.
            case 6:
                if (grantResults.length > 0) {
                    boolean coarseLocation = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Indexes 1 and 2 are read directly. That relies on the result array holding
                    // all three permissions in that order.
                    boolean fineLocation = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean readExternalStorage = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    // With all three granted, the employee screen opens using defaultTab to choose
                    // the "from" value. If any one is denied, the toast and the optional
                    // explanation dialog follow instead.
                    if (coarseLocation && fineLocation && readExternalStorage) {
                        if (defaultTab.equalsIgnoreCase("Employee")) {
                            pendingIntent = new Intent(DashBoardActivity.this, EmployeeMainActivity.class);
                            pendingIntent.putExtra("from", "Employee");
                            startActivity(pendingIntent);
                        } else {
                            pendingIntent = new Intent(DashBoardActivity.this, EmployeeMainActivity.class);
                            pendingIntent.putExtra("from", "MeCentral");
                            startActivity(pendingIntent);
                        }
                    } else {
                        CustomData.showToast(DashBoardActivity.this, "Permission Denied, You won't be able to access location and storage.");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        alertDialogHelper.showAlert("You need to allow access to the asked permissions otherwise you won't be able to access location and storage.",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                                                        }
                                                    }
                                                });
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // Code 7 answers the coarse-location request made by the helping-hands tile, and the
            // page opens in both outcomes. Granted with location services off shows a GPS prompt
            // whose Cancel button just closes. Granted with location on, or denied, opens the page
            // straight away.
            case 7:
                if (grantResults.length > 0) {
                    boolean coarseLocation = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (coarseLocation) {
                        // The GPS prompt here has a Cancel button with no listener. So after a
                        // fresh grant with location off, the page only opens if the user later
                        // taps the tile again.
                        if (!isLocationEnabled()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(DashBoardActivity.this);
                            builder.setMessage("GPS Enable");
                            builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                }
                            });
                            builder.setNegativeButton("Cancel", null);
                            builder.show().setCanceledOnTouchOutside(false);
                        } else {
                            DateFormats.logEvent(DashBoardActivity.this, "Helping Hands");
                            pendingIntent = new Intent(DashBoardActivity.this, MeLinksHealthWebViewActivity.class);
                            pendingIntent.putExtra("sTag", getString(R.string.helpingHandsTag));
                            pendingIntent.putExtra("link", SharedPrefs.getString(DashBoardActivity.this, DateFormats.helpingHandsLinkKey, ""));
                            startActivity(pendingIntent);
                        }
                    } else {
                        // A denial still opens the helping-hands page, only without location
                        // access.
                        DateFormats.logEvent(DashBoardActivity.this, "Helping Hands");
                        pendingIntent = new Intent(DashBoardActivity.this, MeLinksHealthWebViewActivity.class);
                        pendingIntent.putExtra("sTag", getString(R.string.helpingHandsTag));
                        pendingIntent.putExtra("link", SharedPrefs.getString(DashBoardActivity.this, DateFormats.helpingHandsLinkKey, ""));
                        startActivity(pendingIntent);
                    }
                }
                break;
        }
    }

    /**
     * Asks the user to confirm installing the bundled APK. Yes starts the copy-and-install step;
     * No only closes the dialog.
     */
    public final void showInstallLearntronDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DashBoardActivity.this);
        builder.setMessage("Click Yes to install Learntron App.");
        builder.setTitle("Learntron");
        // Exceptions thrown by the install step are printed, so a failed copy leaves the user with
        // the dialog simply closed.
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            startLearntronInstall();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();

    }

    // copies the bundled Learntron apk to Downloads and opens the installer
    public final void startLearntronInstall() {
        // The asset is streamed into the public Downloads folder, replacing any earlier file of
        // the same name, and then handed to the package installer.
        AssetManager assetManager = getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open("Learntron.apk");
            // The output path is built by string concatenation onto the public Downloads
            // directory. Writing there depends on the storage permission handled under request
            // code 1.
            out = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Learntron.apk");

            // The copy moves 1024 bytes at a time until read returns -1, and writes only the count
            // actually read, so a short final chunk is not padded.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The streams are closed explicitly before the installer is launched, so the whole
            // file is flushed to disk first. The finally block closes them again, which releases
            // them if the copy failed partway.
            in.close();
            out.flush();
            out.close();

            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Learntron.apk");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This authority string has to match a FileProvider declared for the app, or
                    // getUriForFile throws and the inner catch prints it.
                    Uri apkUri = FileProvider.getUriForFile(DashBoardActivity.this, "com.torvirel.meconnect.provider", file);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } else {
                    // On M and below a plain file URI is passed to the installer.
                    Intent promptInstall = new Intent(Intent.ACTION_VIEW);
                    promptInstall.setDataAndType(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Learntron.apk")),
                            "application/vnd.android.package-archive");
                    startActivity(promptInstall);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close sits in its own try, so a failure closing the input does not stop the
            // output from being closed.
            try {
                if (in != null) in.close();
            } catch (Exception ignore) {}
            try {
                if (out != null) out.close();
            } catch (Exception ignore) {}
        }
    }

    /**
     * Reports whether a package is installed by asking PackageUtils for its package info. A
     * NameNotFoundException means it is not installed, and the trace is printed.
     */
    public final boolean isPackageInstalled(String packagename) {
        final PackageManager packageManager = getPackageManager();
        try {
            // Requesting GET_ACTIVITIES only adds detail to the lookup. Success alone is what
            // counts as installed.
            PackageUtils.getPackageInfo(packageManager, packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Chooses between a looping video banner and the static banner image. The video is shown only
     * when the encrypted video-path preference is non-empty and a file named "video" exists in the
     * "Video" folder of external storage; any other outcome, including an exception, shows the
     * image.
     */
    public final void updateVideoBanner() {
        try {
            // Only the presence of the video-path preference is checked. The file location itself
            // is fixed and does not come from the stored value.
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.videoPathKey))) {
                // The fixed location is the "Video" folder directly under the external storage
                // root, with a file named "video".
                final File dir = new File(Environment.getExternalStorageDirectory().toString(), "Video");
                final File videoFile = new File(dir, "video");
                if (videoFile.exists()) {
                    // The VideoView gets a content URI from the app's FileProvider. getUriForFile
                    // throws if the file lies outside the provider's configured paths, and that is
                    // caught below to show the image.
                    Uri videoPath = FileProvider.getUriForFile(context, "com.torvirel.meconnect.provider", videoFile);

                    final VideoView vv = findViewById(R.id.videoView);
                    vv.setVisibility(View.VISIBLE);
                    findViewById(R.id.th_banner_image).setVisibility(View.GONE);
                    vv.setVideoURI(videoPath);
                    vv.start();

                    // Looping is set once the player is prepared, because the MediaPlayer only
                    // exists after preparation.
                    vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setLooping(true);
                        }
                    });

                    // On a playback error the same file is loaded and started again. Returning
                    // true marks the error as handled, so VideoView does not show its own error
                    // dialog.
                    vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {

                            Uri videoPath = FileProvider.getUriForFile(context, "com.torvirel.meconnect.provider", videoFile);

                            VideoView vv1 = findViewById(R.id.videoView);
                            vv1.setVisibility(View.VISIBLE);
                            findViewById(R.id.th_banner_image).setVisibility(View.GONE);
                            vv1.setVideoURI(videoPath);
                            vv1.start();
                            return true;
                        }
                    });
                } else {
                    // With the preference set but no file on disk, the static image stays in
                    // place.
                    findViewById(R.id.videoView).setVisibility(View.GONE);
                    findViewById(R.id.th_banner_image).setVisibility(View.VISIBLE);
                }
            } else {
                findViewById(R.id.videoView).setVisibility(View.GONE);
                findViewById(R.id.th_banner_image).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception during setup, for example from FileProvider or a missing view, falls
            // back to the static image.
            findViewById(R.id.videoView).setVisibility(View.GONE);
            findViewById(R.id.th_banner_image).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the holidays event and opens the calendar variant for the organisation type:
     * HolidayCalendarActivity for "NON-SF" (ignoring case), HolidayCalendarActivitySF for
     * everything else.
     */
    public final void openHolidayCalendar() {
        DateFormats.logEvent(this, getString(R.string.holidays));
        startActivity(PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF") ? new Intent(DashBoardActivity.this, HolidayCalendarActivity.class) : new Intent(DashBoardActivity.this, HolidayCalendarActivitySF.class));
    }

    /**
     * Dispatches a tile tap by the tile's drawable id, not by its position, despite the parameter
     * name. Tiles that share an icon therefore run the same action. An id with no case shows an
     * error toast and finishes the dashboard.
     */
    public final void openTile(int position){
        switch (position) {
            // The SAP tile needs a network connection and a stored URL. With the network up but no
            // URL stored, the tap does nothing.
            case R.drawable.sap:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (!TextUtils.isEmpty(SharedPrefs.getString(this, getString(R.string.sap_url), ""))) {
                        DateFormats.logEvent(this, getString(R.string.sapLogon));
                        pendingIntent = new Intent(this, MeLinksHealthWebViewActivity.class);
                        pendingIntent.putExtra("sTag", getString(R.string.sapLogon));
                        pendingIntent.putExtra("link", SharedPrefs.getString(this, getString(R.string.sap_url), ""));
                        startActivity(pendingIntent);
                    }
                } else {
                    CustomData.showToast(this, getString(R.string.internetError));
                }
                break;
            // The medical-insurance icon opens IdCardActivity directly, with no session or network
            // check.
            case R.drawable.medical_pluse:
                pendingIntent = new Intent(this, IdCardActivity.class);
                startActivity(pendingIntent);
                break;
            case R.drawable.keybg:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    pendingIntent = new Intent(this, MeLinksHealthWebViewActivity.class);
                    pendingIntent.putExtra("sTag", getString(R.string.knowMore));
                    pendingIntent.putExtra("link", SharedPrefs.getString(this, getString(R.string.hrLink), ""));
                    startActivity(pendingIntent);
                } else {
                    CustomData.showToast(this, getString(R.string.internetError));
                }
                break;
            case R.drawable.newspaper:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (!TextUtils.isEmpty(SharedPrefs.getString(this, getString(R.string.newsfinder_url), ""))) {
                        DateFormats.logEvent(this, getString(R.string.newsfinder));
                        pendingIntent = new Intent(this, MeLinksHealthWebViewActivity.class);
                        pendingIntent.putExtra("sTag", getString(R.string.newsfinder));
                        pendingIntent.putExtra("link", SharedPrefs.getString(this, getString(R.string.newsfinder_url), ""));
                        startActivity(pendingIntent);
                    }
                } else {
                    CustomData.showToast(this, getString(R.string.internetError));
                }
                break;
            case R.drawable.mecard_icon:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    pendingIntent = new Intent(this, MainActivity.class);
                    startActivity(pendingIntent);
                } else {
                    CustomData.showToast(this, getString(R.string.internetError));
                }
                break;
            case R.drawable.osm:
                try {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        DateFormats.logEvent(this, "Forms and Surveys");
                        pendingIntent = new Intent(this, MeLinksWebViewActivity.class);
                        pendingIntent.putExtra("sTag", getString(R.string.formsAndSurveys));
                        // The forms page gets a fixed link with an empty tid parameter, and is
                        // shown only when a network connection exists.
                        pendingIntent.putExtra("link", "https://mapps.corp.example/meContTileServ/getAppAccess?tid=");
                        startActivity(pendingIntent);
                    } else {
                        CustomData.showToast(this, getString(R.string.internetError));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.drawable.holiday_calendar:
                pendingIntent = new Intent(this, CalenderActivity.class);
                startActivity(pendingIntent);
                break;
            case R.drawable.drishti:
                // The drishti tile opens only when the stored "M-Drishti" value contains "http";
                // otherwise a feature-not-enabled toast is shown.
                if (SharedPrefs.getString(this, "M-Drishti", "").contains("http")) {
                    pendingIntent = new Intent(this, WebActivityBMC.class);
                    pendingIntent.putExtra(getString(R.string.sTag), getString(R.string.m_Drishti));
                    pendingIntent.putExtra("link", SharedPrefs.getString(this, "M-Drishti", ""));
                    DateFormats.logEvent(this, getString(R.string.m_Drishti));
                    startActivity(pendingIntent);
                } else {
                    CustomData.showToast(this, getString(R.string.featureNotEnabled));
                }
                break;
            case R.drawable.announcement_v:
                openAnnouncements();
                break;
            case R.drawable.ic_holiday:
                // This tile and most of those below check the session first. Failing that check
                // shows the session-expired flow and returns without logging anything.
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(this, getString(R.string.backToWork));
                pendingIntent = new Intent(this, BackToWorkActivity.class);
                startActivity(pendingIntent);
                break;
            case R.drawable.bmc:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                pendingIntent = new Intent(this, WebActivityBMC.class);
                startActivity(pendingIntent);
                break;
            case R.drawable.ic_swadeshi:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                // Tiles built with the ic_swadeshi icon, such as the helpHands label in
                // setupCarousel, land here. They run the club validation request, whose reply
                // comes back through onFirstResponse.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    // The userId is placed inside the quoted key, and spaces are then turned into
                    // %20, so an id containing spaces still forms a valid URL.
                    clubValidationUrl = "https://epmobile.corp.example/sap/opu/odata/SAP/ZHR_CLUB_SRV/Es_VALIDATE_USERSet(ivuser='" + userId + "',sr_no='')";
                    validateClubMembership(clubValidationUrl.replaceAll(" ", "%20"), "1");
                } else {
                    CustomData.showToast(this, getString(R.string.internetError));
                }
                break;
            case R.drawable.star_icon:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(this, getString(R.string.codeOfConduct));
                // Users whose compCode-perArea key occurs in MLDL get the PDF of the MLDL code of
                // conduct. Everyone else gets the web page with their userId as the username
                // parameter.
                if (SharedPrefs.getString(this, "MLDL", "").contains(PreferencesStore.getEncrypted("compCode") + "-" + PreferencesStore.getEncrypted("perArea"))) {
                    pendingIntent = new Intent(this, WebPdfViewActivity.class);
                    pendingIntent.putExtra("sUrl", SharedPrefs.getString(this, "MLDL_CodeofConduct", ""));
                } else {
                    pendingIntent = new Intent(this, MeLinksWebViewActivity.class);
                    pendingIntent.putExtra("sTag", "CodeOfConduct");
                    pendingIntent.putExtra("link", SharedPrefs.getString(this, "CodeOfConduct", "") + "?username=" + userId + "");
                }
                startActivity(pendingIntent);
                break;
            case R.drawable.drishti_videos:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(this, getString(R.string.drishtiVideos));
                pendingIntent = new Intent(this, MeLinksWebViewActivity.class);
                pendingIntent.putExtra("sTag", "Drishti");
                // The query string fills the name and id from encrypted preferences and the OS
                // release from Build. deviceUUID and latLong are fixed values, not device
                // readings.
                pendingIntent.putExtra("link", SharedPrefs.getString(this, "DRISHTI_VIDEOS", "") + "?username=" +
                        PreferencesStore.getEncrypted("s_nameKey") + "&id=" + PreferencesStore.getEncrypted("s_userIdKey") +
                        "&deviceUUID=6.0.1&sysVersion=" + Build.VERSION.RELEASE +
                        "&latLong=0.0" + "&Header=DRISHTI");
                startActivity(pendingIntent);
                break;
            case R.drawable.helping_hands:
                // Without coarse location the tile asks for it with request code 7, and
                // onRequestPermissionsResult then finishes the navigation. With the permission
                // already held, the location-services check runs here.
                if (ContextCompat.checkSelfPermission(DashBoardActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(DashBoardActivity.this,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            7);
                } else {
                    if (!isLocationEnabled()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DashBoardActivity.this);
                        builder.setMessage("GPS Enable");
                        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        });
                        // Unlike the prompt after a fresh grant, Cancel here still opens the
                        // helping-hands page, just without location services.
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DateFormats.logEvent(DashBoardActivity.this, "Helping Hands");
                                pendingIntent = new Intent(DashBoardActivity.this, MeLinksHealthWebViewActivity.class);
                                pendingIntent.putExtra("sTag", getString(R.string.helpingHandsTag));
                                pendingIntent.putExtra("link", SharedPrefs.getString(DashBoardActivity.this, DateFormats.helpingHandsLinkKey, ""));
                                startActivity(pendingIntent);
                            }
                        });
                        builder.show().setCanceledOnTouchOutside(false);
                    } else {
                        DateFormats.logEvent(DashBoardActivity.this, "Helping Hands");
                        pendingIntent = new Intent(DashBoardActivity.this, MeLinksHealthWebViewActivity.class);
                        pendingIntent.putExtra("sTag", getString(R.string.helpingHandsTag));
                        pendingIntent.putExtra("link", SharedPrefs.getString(DashBoardActivity.this, DateFormats.helpingHandsLinkKey, ""));
                        startActivity(pendingIntent);
                    }
                }
                break;
            case R.drawable.sap_logo_v:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                // the holiday calendar is blocked with a message between the configured start and end dates
                String blockStart = SharedPrefs.getString(context, context.getString(R.string.holidayBlockStart), "").replace("%20", " ");
                // Both dates are stored with %20 for spaces. If either one is empty, the block
                // window is skipped and the calendar opens.
                String blockEnd = SharedPrefs.getString(context, context.getString(R.string.holidayBlockEnd), "").replace("%20", " ");
                // Both dates have to parse with DateFormats.dateFormat. A parse failure lands in
                // the catch and falls through to opening the calendar, so a malformed date never
                // blocks the user.
                if (!TextUtils.isEmpty(blockStart) && !TextUtils.isEmpty(blockEnd)) {
                    try {
                        long startTime = DateFormats.dateFormat.parse(blockStart).getTime();
                        long endTime = DateFormats.dateFormat.parse(blockEnd).getTime();
                        // Both comparisons are strict, so a tap at exactly the start or end
                        // instant is not blocked. The alert shows the stored block message with
                        // %20 decoded.
                        if (System.currentTimeMillis() > startTime && System.currentTimeMillis() < endTime) {
                            CustomData.showAlert(context, "", SharedPrefs.getString(context, context.getString(R.string.holidayBlockMessage), "").replace("%20", " "));
                            return;
                        }
                        openHolidayCalendar();
                        return;
                    } catch (Exception ignore) {}
                }
                openHolidayCalendar();
                break;
            case R.drawable.emergency:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                // Only the presence of the bot preference is checked. When no entry matched during
                // loadBotList, the page opens with empty tag, link and event values.
                if (PreferencesStore.getEncrypted("bot") != null) {
                    pendingIntent = new Intent(this, WebActivityBMC.class);
                    pendingIntent.putExtra(getString(R.string.sTag), genieKey);
                    pendingIntent.putExtra("link", genieUrl);
                    DateFormats.logEvent(this, genieTitle);
                    startActivity(pendingIntent);
                } else {
                    CustomData.showToast(this, getString(R.string.featureNotEnabled));
                }
                break;
            case R.drawable.calendar_v:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(this, getString(R.string.m2all));
                pendingIntent = new Intent(this, MeLinksWebViewActivity.class);
                pendingIntent.putExtra("link", SharedPrefs.getString(this, "M2ALL", ""));
                startActivity(pendingIntent);
                break;
            case R.drawable.tractor_latest_icon:
                try {
                    // The mecard package name comes from a string resource. When that package is
                    // missing, the store listing opens in its place.
                    boolean appInstalled = isPackageInstalled(MyApplication.getAppContext().getString(R.string.mecard_package));
                    if (appInstalled) {
                        DateFormats.logEvent(this, getString(R.string.tractorMRV));
                        // This is an explicit action intent limited to that package by setPackage,
                        // so only the installed app can receive it. The stored user id and
                        // password travel as extras.
                        pendingIntent = new Intent("com.torvirel.meconnect.mecard.LoginActivity");
                        pendingIntent.setPackage(MyApplication.getAppContext().getString(R.string.mecard_package));
                        pendingIntent.putExtra("token", PreferencesStore.getEncrypted("s_userIdKey"));
                        pendingIntent.putExtra("password", PreferencesStore.getEncrypted("s_passwordKey"));
                        context.startActivity(pendingIntent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torvirel.meconnect.mecard"));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.drawable.mmtv:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(this, getString(R.string.mahindraTV));
                pendingIntent = new Intent(this, MeLinksWebViewActivity.class);
                pendingIntent.putExtra("sTag", "MMTV");
                pendingIntent.putExtra("link", SharedPrefs.getString(this, "MMTV", "") + "?username=" +
                        PreferencesStore.getEncrypted("s_nameKey") + "&id=" + PreferencesStore.getEncrypted("s_userIdKey") +
                        "&deviceUUID=6.0.1&sysVersion=" + Build.VERSION.RELEASE +
                        "&latLong=0.0" + "&Header=MMTV");
                startActivity(pendingIntent);
                break;
            // The msolve tile skips the session check and uses the URL and title kept by
            // loadBotList, which may be empty strings.
            case R.drawable.msolve:
                pendingIntent = new Intent(this, WebActivityBMC.class);
                pendingIntent.putExtra(getString(R.string.sTag), "Msolve");
                pendingIntent.putExtra("link", msolveUrl);
                DateFormats.logEvent(this, msolveTitle);
                startActivity(pendingIntent);
                break;
            case R.drawable.icon_dashboard:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(this, getString(R.string.newsPapers));
                pendingIntent = new Intent(this, FragmentInteract.class);
                pendingIntent.putExtra("sActivityKey", "NewsPaper");
                startActivity(pendingIntent);
                break;
            case R.drawable.green_loupe:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(this, getString(R.string.policiesEvent));
                pendingIntent = new Intent(this, PoliciesActivity.class);
                startActivity(pendingIntent);
                break;
            case R.drawable.quiz:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                pendingIntent = new Intent(this, MeLinksWebViewActivity.class);
                pendingIntent.putExtra("sTag", "QUIZ");
                pendingIntent.putExtra("link", SharedPrefs.getString(this, "Quiz", "") + "?tokenid=" + userId + "");
                startActivity(pendingIntent);
                break;
            case R.drawable.meradio:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(this, getString(R.string.my_channel));
                pendingIntent = new Intent(this, MeLinksWebViewActivity.class);
                pendingIntent.putExtra("sTag", "MeRadio");
                pendingIntent.putExtra("link", SharedPrefs.getString(this, "MeRadio", "") + "?username=" +
                        PreferencesStore.getEncrypted("s_nameKey") + "&id=" + userId + "&latitude=" + 0.0 +
                        "&longitude=" + 0.0 +
                        "&OS=" + Build.VERSION.RELEASE + "&module=MeRadio");
                startActivity(pendingIntent);
                break;
            case R.drawable.mrise:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(this, getString(R.string.mRise));
                pendingIntent = new Intent(this, MeLinksWebViewActivity.class);
                pendingIntent.putExtra("sTag", "MRise");
                pendingIntent.putExtra("link", "https://www.rise.example/custom_login?id=");
                startActivity(pendingIntent);
                break;
            case R.drawable.merlin1:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(this, getString(R.string.sahyog));
                pendingIntent = new Intent(this, MeLinksWebViewActivity.class);
                pendingIntent.putExtra("sTag", "Sahyog");
                pendingIntent.putExtra("link", SharedPrefs.getString(this, "Sahyog", "") + "?username=" + PreferencesStore.getEncrypted("s_nameKey") + "&id=" + userId + "");
                startActivity(pendingIntent);
                break;
            case R.drawable.icon_masvs:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                pendingIntent = new Intent(this, FragmentInteract.class);
                pendingIntent.putExtra("sActivityKey", String.valueOf(getString(R.string.masvs)));
                startActivity(pendingIntent);
                break;
            case R.drawable.daigram_icon:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }
                DateFormats.logEvent(this, getString(R.string.socialMedia));
                pendingIntent = new Intent(this, FragmentInteract.class);
                pendingIntent.putExtra("sActivityKey", "SocialMedia");
                startActivity(pendingIntent);
                break;
            case R.drawable.business:
                try {
                    Intent launchIntent;
                    // When the package is installed but PackageUtils returns no launch intent, the
                    // method returns silently. When the package is missing, the store listing
                    // opens.
                    boolean appInstalled = isPackageInstalled(MyApplication.getAppContext().getString(R.string.sustainability_pkg));
                    if (appInstalled) {
                        launchIntent = PackageUtils.getLaunchIntent(getPackageManager(), MyApplication.getAppContext().getString(R.string.sustainability_pkg));
                        // Returning here skips startActivity, so no toast or fallback appears.
                        if (launchIntent == null) {
                            return;
                        }
                    } else {
                        launchIntent = new Intent(Intent.ACTION_VIEW);
                        launchIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sustainability.mahindra"));
                    }
                    startActivity(launchIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.drawable.csr:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                pendingIntent = new Intent(this, WebActivityBMC.class);
                pendingIntent.putExtra("sTag", "HR Chat");
                startActivity(pendingIntent);
                break;
            case R.drawable.whats_new_small:
                openWhatsNew();
                break;
            case R.drawable.idcard:
                try {
                    // The link is the stored ID-card base URL followed by the user id, which is
                    // URL-encoded, encrypted and URL-encoded again. Any CR or LF characters are
                    // removed from the result. A failure anywhere in this block is ignored and no
                    // page opens.
                    String link = SharedPrefs.getString(this, getString(R.string.IdCardLink), "")
                            + URLEncoder.encode(DateFormats.encrypt(URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8")), "UTF-8").replaceAll("\r|\n", "");
                    pendingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(pendingIntent);
                } catch (Exception ignore) {  }
                break;
            case R.drawable.employee:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(this, getString(R.string.employee));
                pendingIntent = new Intent(this, MeLinksWebViewActivity.class);
                pendingIntent.putExtra("sTag", getString(R.string.employee));
                pendingIntent.putExtra("link", "https://experience.corp.example/meconnect?token=");
                startActivity(pendingIntent);
                break;
            case R.drawable.employee_icon:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(this, getString(R.string.meTube));
                pendingIntent = new Intent(this, HomeScreen.class);
                startActivity(pendingIntent);
                break;
            case R.drawable.remote_working:
                if (!isLoggedIn()) {
                    showSessionExpired();
                    return;
                }

                DateFormats.logEvent(DashBoardActivity.this, getString(R.string.remotetitle));
                pendingIntent = new Intent(DashBoardActivity.this, RemoteWorkingWebViewActivity.class);
                pendingIntent.putExtra("sTag", getString(R.string.remotetitle));
                pendingIntent.putExtra("link", SharedPrefs.getString(context, getString(R.string.remoteWorkingUrl), "").replace("%20", " "));
                startActivity(pendingIntent);
                break;
            case R.drawable.club_v:
                // Club tiles run the tractor permission check, which opens the OTP screen when the
                // server answers true.
                checkTractorAuthorization();
                break;
            // This is reached when a tile carries a drawable id that has no case above. The
            // dashboard closes after the toast.
            default:
                CustomData.showToast(DashBoardActivity.this, getString(R.string.somethingWentWrong));
                finish();
                break;
        }
    }

    /**
     * Starts SecureHttpTask with this activity as both context and reply listener, passing the
     * stored credentials, the URL and the action type. The URL is given to the constructor and to
     * execute alike.
     */
    public void validateClubMembership(String url, String actionType) {
        SecureHttpTask task = new SecureHttpTask(DashBoardActivity.this, DashBoardActivity.this, userId, password, url, actionType);
        task.execute(url);
    }

    /**
     * Asks the tractor service whether the user may continue. "true" opens the OTP screen, "false"
     * shows a not-authorised toast, and any other reply, null body or failure only closes the
     * loading dialog.
     */
    public final void checkTractorAuthorization() {
        final AppCompatDialog loadingDialog = CustomData.showLoadingDialog(DashBoardActivity.this);
        loadingDialog.show();
        try {
            ContactModel model = (ContactModel) PreferencesStore.getObject("contact", ContactModel.class);
            String email = PreferencesStore.getEncrypted("s_userIdKey") + "@corp.example";

            // A stored "NA" builds the e-mail from the user id and the fixed domain. Any other
            // stored value is used as it is, so an empty preference sends an empty e-mail.
            if (SharedPrefs.getString(MyApplication.getAppContext(), "TractorMRV_Email", "").equalsIgnoreCase("NA")) {
                email = PreferencesStore.getEncrypted("s_userIdKey") + "@corp.example";
            } else {
                email = SharedPrefs.getString(MyApplication.getAppContext(), "TractorMRV_Email", "");
            }
            // The call is queued asynchronously through Retrofit. The loading dialog shown above
            // is dismissed on response, on failure, or in the catch if queueing throws.
            apiService.getCheckPermission(SharedPrefs.getString(MyApplication.getAppContext(), "TractorMRV_Key", ""), email).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loadingDialog.dismiss();
                    String permission = response.body();
                    // Both comparisons ignore case and check for null first, so a missing body
                    // matches neither branch.
                    if (permission != null && permission.equalsIgnoreCase("false")) {
                        CustomData.showToast(DashBoardActivity.this, "User is not authorized");
                    } else if (permission != null && permission.equalsIgnoreCase("true")) {
                        pendingIntent = new Intent(DashBoardActivity.this, TractorOtp.class);
                        startActivity(pendingIntent);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loadingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Supplies the cube pages. Page n shows items 4n to 4n+3 of the shared tile list in four fixed
     * slots, and empty slots are hidden. The page count is set when the adapter is built and does
     * not follow later changes to the list.
     */
    public class CubePagerAdapter extends PagerAdapter {

        public ArrayList<CubeItemPojo> items;
        public int pageCount;
        public LayoutInflater inflater;

        /**
         * The fragment manager parameter is not kept. The adapter holds a reference to the
         * caller's list, not a copy of it.
         */
        public CubePagerAdapter(FragmentManager fragmentManager, ArrayList<CubeItemPojo> items, int pageCount) {
            this.items = items;
            this.pageCount = pageCount;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is found through the pager's position registry, which instantiateItem
            // fills, rather than through the object argument.
            container.removeView(pager.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * Builds one page by inflating the cube layout, loading up to four items into its slots,
         * adding it to the container and registering it with the pager under its position.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // The end index is clamped to the list size. For example, with 10 items, page 2 covers
            // 8 to 12, which clamps to 10, so items 8 and 9 fill slots one and two and slots three
            // and four stay null.
            int lastRange = (position * 4) + 4;
            int count = 1;
            CubeItemPojo item1 = null;
            CubeItemPojo item2 = null;
            CubeItemPojo item3 = null;
            CubeItemPojo item4 = null;
            if (lastRange > items.size()) {
                lastRange = items.size();
            }
            // count numbers the slots from 1 to 4 within the page, so each item goes into the next
            // free slot.
            for (int i = position * 4; i < lastRange; i++) {
                if (count == 1) {
                    item1 = items.get(i);
                } else if (count == 2) {
                    item2 = items.get(i);
                } else if (count == 3) {
                    item3 = items.get(i);
                } else if (count == 4) {
                    item4 = items.get(i);
                }
                count++;
            }

            final View view = inflater.inflate(R.layout.view_cube, null);
            TextView textView1 = view.findViewById(R.id.thumbImage);
            TextView textView2 = view.findViewById(R.id.userName);
            TextView textView3 = view.findViewById(R.id.thumbImage2);
            TextView textView4 = view.findViewById(R.id.userName2);
            TextView textView5 = view.findViewById(R.id.thumbImage3);
            TextView textView6 = view.findViewById(R.id.userName3);
            TextView textView7 = view.findViewById(R.id.thumbImage4);
            TextView textView8 = view.findViewById(R.id.userName4);
            ImageView imageView1 = view.findViewById(R.id.profilePic);
            ImageView imageView2 = view.findViewById(R.id.profilePic2);
            ImageView imageView3 = view.findViewById(R.id.profilePic3);
            ImageView imageView4 = view.findViewById(R.id.profilePic4);
            LinearLayout layout1 = view.findViewById(R.id.mLayout1);
            LinearLayout layout2 = view.findViewById(R.id.mLayout2);
            LinearLayout layout3 = view.findViewById(R.id.mLayout3);
            LinearLayout layout4 = view.findViewById(R.id.mLayout4);

            // Every slot is filled, including empty ones. Null items make setData hide their
            // views, which keeps a fixed four-slot layout on the last page.
            setData(textView1, textView2, imageView1, layout1, item1);
            setData(textView3, textView4, imageView2, layout2, item2);
            setData(textView5, textView6, imageView3, layout3, item3);
            setData(textView7, textView8, imageView4, layout4, item4);
            container.addView(view);
            // Registering the view under its position lets destroyItem find it later, and gives
            // the pager the view that its transition effect works on.
            pager.setObjectForPosition(view, position);
            return view;
        }

        /**
         * Fills one slot. A null item hides the name, sub-name and icon but leaves the slot's
         * layout visible, so the grid keeps its shape. A non-null item shows its trimmed name,
         * shows the sub-name only when it is not blank, and gets an icon and click action only
         * when its image id is non-zero.
         */
        public void setData(TextView nameView, TextView subNameView, ImageView iconView, LinearLayout layout, final CubeItemPojo item) {
            // The layout is made visible for every call, because hiding it would collapse the slot
            // and shift the other tiles.
            layout.setVisibility(View.VISIBLE);
            if (item == null) {
                nameView.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                subNameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
                nameView.setText(item.getTextName().trim());
                if (!TextUtils.isEmpty(item.getTextSubName().trim())) {
                    subNameView.setVisibility(View.VISIBLE);
                    subNameView.setText(item.getTextSubName().trim());
                } else {
                    subNameView.setVisibility(View.GONE);
                }
                // A zero image id leaves the default icon and adds no click listener. Because each
                // page view is freshly inflated, no listener from an earlier item survives.
                if (item.getImageId() != 0) {
                    iconView.setImageResource(item.getImageId());
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTile(item.getImageId());
                        }
                    });
                }
            }
        }

        /**
         * The pager may wrap a page in an OutlineContainer, so for a wrapper the comparison uses
         * its first child. Any other view is compared directly.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }
    }
}
