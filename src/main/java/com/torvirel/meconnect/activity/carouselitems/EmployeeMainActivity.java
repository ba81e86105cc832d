/*
 * Builds a three-column grid of menu tiles from stored preferences, lets the user reorder the
 * tiles by dragging and keeps that order, and opens an external app, an install prompt or the
 * rewards screen. On create, setupViews reads the visibility flags, sets the module type and
 * domain key, and calls buildMenuItems. It then uses either that fresh list or a saved JSON order
 * before attaching the adapter and the touch helper. The activity is handed to the adapter as its
 * click, drag and order listener, so onItemClick, onStartDrag and saveGridList receive those
 * callbacks, and the order saved by saveGridList is read on a later setupViews. A non-empty
 * notificationTag extra starts fetchRewardsUser, which caches the first rewards record and then
 * opens the rewards screen.
 */
package com.torvirel.meconnect.activity.carouselitems;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.REWARDS.RewardsMainActivity;
import com.torvirel.meconnect.REWARDS.model.Reward_User_Model;
import com.torvirel.meconnect.REWARDS.network.APIInterface;
import com.torvirel.meconnect.activity.DashBoardActivity;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.RecyclerDataGridPojo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.appcompat.app.AlertDialog;
import unnamed.ApiConstants;
import unnamed.DateFormats;
import unnamed.DragStartListener;
import unnamed.GridItemTouchCallback;
import unnamed.GridItemTouchHelper;
import unnamed.HomeMenuAdapter;
import unnamed.ListOrderListener;
import unnamed.NetworkUtils;
import unnamed.PackageUtils;
import unnamed.PreferencesStore;
import unnamed.RetrofitClient2;
import unnamed.SharedPrefs;

/**
 * Implements four listener interfaces so that one instance can be passed to HomeMenuAdapter for
 * tile clicks, drag starts and order changes, and also serve as the click listener of the back
 * icon. Shared state lives in public fields that setupViews fills before buildMenuItems reads
 * them.
 */
public class EmployeeMainActivity extends BaseActivity implements HomeMenuAdapter.ItemClickListener, DragStartListener, ListOrderListener, View.OnClickListener {

    public ImageView backButton;
    public RecyclerView recyclerView;
    public ArrayList<RecyclerDataGridPojo> gridItems;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * moduleType and domainKey start as empty strings and are set in setupViews before
     * buildMenuItems runs. While moduleType is still empty, buildMenuItems matches neither branch
     * and returns an empty list.
     */
    public String moduleType = "", domainKey = "", notificationTag;
    /**
     * Each visibility flag is computed once in setupViews from a stored preference string and then
     * read only by buildMenuItems. As boolean fields they default to false, and any flag not
     * reached before an exception in setupViews keeps its earlier value.
     */
    public boolean holidayHomesVisible, travelManagementVisible, cardFourVisible, cardTenVisible, cardNineVisible, cardEightVisible, cardSevenVisible, cardSixVisible, cardFiveVisible, gcoCarVisible, afsCarVisible;
    /**
     * Holds the last intent built by onBackPressed; other methods use local intents.
     */
    public Intent intent;
    public HomeMenuAdapter gridAdapter;
    /**
     * Created in setupViews around a GridItemTouchCallback that wraps gridAdapter. onStartDrag
     * needs it to exist, so no drag may start before setupViews has run.
     */
    public GridItemTouchHelper mItemTouchHelper;
    public APIInterface apiInterface;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // The base class uses onMAMCreate as its creation hook, so the layout must be inflated
        // here, after super, and before setupViews looks up its views.
        super.onMAMCreate(savedInstanceState);

        setContentView(R.layout.activity_e_main);

        setupViews();
    }

    /**
     * Order matters here: the flags are read first, then moduleType and domainKey, and only after
     * that is buildMenuItems called, because that method reads all of them. After building the
     * list, a saved order is used only when it holds the same tiles as the fresh build.
     */
    public final void setupViews() {
        // A failure in any preference lookup or flag check is caught and printed, and the view
        // setup below still runs.
        try {
            // The first four flags go through isFeatureEnabled and the rest through
            // isModuleEnabled. Each reads a preference string and falls back to an empty default.
            holidayHomesVisible = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, "Holiday_Homes_Visibility", ""));
            gcoCarVisible = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, "VMS_CAR_GCO_USERS", ""));
            afsCarVisible = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, "VMS_CAR_AFS_USERS", ""));
            travelManagementVisible = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, getString(R.string.tmSharedPrefs), ""));
            cardFourVisible = DateFormats.isFeatureEnabled(this, SharedPrefs.getString(this, getString(R.string.exp_Retrieve_DELNOT), ""));
            // cardFiveVisible is the flag that buildMenuItems checks before adding the
            // holiday_homes tile.
            cardFiveVisible = DateFormats.isModuleEnabled(this, SharedPrefs.getString(this, getString(R.string.exp_View_Expenses), ""));
            cardSixVisible = DateFormats.isModuleEnabled(this, SharedPrefs.getString(this, getString(R.string.exp_My_Fin_Year), ""));
            cardSevenVisible = DateFormats.isModuleEnabled(this, SharedPrefs.getString(this, getString(R.string.exp_REPORTS), ""));
            cardEightVisible = DateFormats.isModuleEnabled(this, SharedPrefs.getString(this, getString(R.string.exp_Employee_Profile), ""));
            cardNineVisible = DateFormats.isModuleEnabled(this, SharedPrefs.getString(this, getString(R.string.exp_Manage_Sub_Module), ""));
            cardTenVisible = DateFormats.isModuleEnabled(this, SharedPrefs.getString(this, getString(R.string.exp_Payroll_Details), ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built before the extras check at the end of this method, because fetchRewardsUser uses
        // apiInterface to create its call.
        apiInterface = RetrofitClient2.getClient().create(APIInterface.class);
        TextView tv_title = findViewById(R.id.tv_title);
        ImageView diplomatic = findViewById(R.id.ivIcon);
        ImageView sfBlue = findViewById(R.id.show_sf_blue_icon);
        ImageView sfGreen = findViewById(R.id.show_sf_green_icon);
        backButton = findViewById(R.id.iv_back);
        // The back icon goes to this activity's onClick. That handler clears the saved tile order
        // and restarts the screen, so it does not work like the system back button.
        backButton.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.gridRecycler);
        recyclerView.setHasFixedSize(true);
        // Three columns per row. The application context is passed to the layout manager instead
        // of the activity.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        // Pull-to-refresh is switched off and shown as idle, so the layout is kept only for its
        // child views.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);

        // Exactly one of the three header icons ends up visible. An org key equal to cicnic wins
        // first. Next comes a non-empty compCode that appears as a substring of the
        // GREEN_ICON_COMP_CODES preference. Otherwise the default icon is shown.
        if (PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.cicnic))) {
            diplomatic.setVisibility(View.GONE);
            sfBlue.setVisibility(View.VISIBLE);
            sfGreen.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("compCode")) && SharedPrefs.getString(this, DateFormats.GREEN_ICON_COMP_CODES, "").contains(PreferencesStore.getEncrypted("compCode"))) {
            diplomatic.setVisibility(View.GONE);
            sfBlue.setVisibility(View.GONE);
            sfGreen.setVisibility(View.VISIBLE);
        } else {
            sfBlue.setVisibility(View.GONE);
            sfGreen.setVisibility(View.GONE);
            diplomatic.setVisibility(View.VISIBLE);
        }


        // Any sfFlag other than NON-SF, compared without case, selects MeCentral. The same string
        // becomes the screen title and picks the branch in buildMenuItems.
        moduleType = PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF") ? "Employee" : "MeCentral";
        tv_title.setText(moduleType);
        domainKey = PreferencesStore.getEncrypted("s_domainKey");
        PreferencesStore.getEncrypted("s_userIdKey");


        // buildMenuItems also assigns gridItems itself; this assignment stores the same list it
        // returns.
        gridItems = buildMenuItems();

        // The saved order is considered only when the recyclergridlist marker does not read back
        // as null. saveGridList writes Swap there, and the back icon writes null.
        if (PreferencesStore.getEncrypted("recyclergridlist") == null) {
            gridAdapter = new HomeMenuAdapter(this, this, this, gridItems, this, "Employee");

        } else {

            // Gson rebuilds the saved order from the JSON under GRID_LIST_JSON_KEY, using a
            // TypeToken so that the elements come back as RecyclerDataGridPojo and not as generic
            // maps.
            ArrayList<RecyclerDataGridPojo> savedGridItems = new Gson()
                    .fromJson(PreferencesStore.getEncrypted(DateFormats.GRID_LIST_JSON_KEY), new TypeToken<ArrayList<RecyclerDataGridPojo>>() {
                    }.getType());

            // The saved order replaces the fresh list only when both hold the same tiles. When the
            // preferences change which tiles qualify, the saved order is dropped and the fresh
            // build is shown.
            if (containsAllItems(gridItems, savedGridItems)) {
                gridAdapter = new HomeMenuAdapter(this, this, this, savedGridItems, this, "Employee");
            } else {
                gridAdapter = new HomeMenuAdapter(this, this, this, gridItems, this, "Employee");

            }

        }


        recyclerView.setAdapter(gridAdapter);


        // The touch callback wraps the same adapter instance that the RecyclerView displays, so
        // drag moves act on the list being shown.
        GridItemTouchCallback callback = new GridItemTouchCallback(gridAdapter);
        mItemTouchHelper = new GridItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        gridAdapter.notifyDataSetChanged();

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // getString with a default returns an empty string when the key is absent or maps
                // to null, so the equalsIgnoreCase below never sees null.
                notificationTag = extras.getString("notificationTag", "");
                if (!notificationTag.equalsIgnoreCase("")) {
                    notificationTag = "";
                    // The extra is removed from the activity's intent before the request starts.
                    // The back icon restarts the screen with getIntent, so without this removal
                    // that restart would fetch the rewards user again.
                    getIntent().removeExtra("notificationTag");
                    fetchRewardsUser();
                }


            } catch (Exception e) {
            }

        }
    }

    /**
     * Returns true when both lists have the same size and every element of target is in a set
     * built from sample. For example, sample [A, B, C] and target [C, A, B] give true. Target [A,
     * A, B] also gives true, since its size is 3 and A and B are both in the set. Membership
     * relies on the element type's equals and hashCode.
     */
    public final <E> boolean containsAllItems(List<E> sample, List<E> target) {
        // A raw Set is used here, so containsAll accepts the target list without a generic type
        // check.
        Set sourceSet = new HashSet<>(sample);
        return sample.size() == target.size() && sourceSet.containsAll(target);
    }

    /**
     * Rebuilds gridItems from scratch and returns it. Tiles are added in a fixed order, and each
     * tile is added only when its conditions hold, so the resulting list is also the default order
     * of the grid. The Employee and MeCentral branches share many tiles but use different gates:
     * for example, MeCentral adds My Space and Manager Approvals, and leaves out the compCode and
     * MLDL checks on several tiles.
     */
    public final ArrayList<RecyclerDataGridPojo> buildMenuItems() {
        gridItems = new ArrayList<>();

        if (moduleType.equalsIgnoreCase("Employee")) {
            // Apply-for-leave appears for either of the two domain keys, employee_ux or
            // general_data.
            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) || domainKey.equalsIgnoreCase(getString(R.string.general_data)))
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.apply_for_leave), R.drawable.ic_apply_leave));
            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) || domainKey.equalsIgnoreCase(getString(R.string.general_data))) {
                // Compensatory off is hidden only when both parts fail, that is, when the org key
                // equals cicnic and the MLDL preference contains compCode-perArea. For example, an
                // org key other than cicnic shows the tile whatever MLDL holds.
                if (!PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.cicnic))
                        || !SharedPrefs.getString(this, "MLDL", "").contains(PreferencesStore.getEncrypted("compCode") + "-" + PreferencesStore.getEncrypted("perArea"))) {
                    gridItems.add(new RecyclerDataGridPojo(getString(R.string.apply_coff), R.drawable.ic_coff));
                }
            }
            // This tile is gated by cardFiveVisible, not by holidayHomesVisible.
            if (cardFiveVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.holiday_homes), R.drawable.ic_holiday_homes));
            if (travelManagementVisible)
                gridItems.add(new RecyclerDataGridPojo("Travel Management", R.drawable.ic_flight));
            if (cardFourVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.travel_grievance), R.drawable.ic_travel_grievance));
            if (cardSixVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.myFinancialYearcaps), R.drawable.ic_exp_my_financial_year));
            if (cardSevenVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.reportscaps), R.drawable.ic_reports));
            if (cardEightVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.employee_profile), R.drawable.ic_employee_profile));
            if (cardNineVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.manage_manager), R.drawable.ic_manager_info));
            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) || domainKey.equalsIgnoreCase(getString(R.string.general_data))) {
                if (!PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.cicnic)))
                    gridItems.add(new RecyclerDataGridPojo(getString(R.string.employee_profile_ia), R.drawable.ic_employee_profile_ia));
            }
            if (cardTenVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.payroll_details), R.drawable.ic_payroll));

            // The BDT appraisal tile needs all of these: the employee_ux domain, an org key other
            // than cicnic, no compCode-perArea match in MLDL, and a compCode other than 9017.
            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) && !PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.cicnic))) {
                if (!SharedPrefs.getString(this, "MLDL", "").contains(PreferencesStore.getEncrypted("compCode") + "-" + PreferencesStore.getEncrypted("perArea"))) {
                    if (!PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("9017"))
                        gridItems.add(new RecyclerDataGridPojo(getString(R.string.bdt_appraisal), R.drawable.ic_bdt));
                }
            }

            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) && !PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.cicnic))) {
                if (!SharedPrefs.getString(this, "MLDL", "").contains(PreferencesStore.getEncrypted("compCode") + "-" + PreferencesStore.getEncrypted("perArea"))) {
                    if (!PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("9017")) {
                        if (!TextUtils.isEmpty(SharedPrefs.getString(this, "pfMember", ""))) {
                            // The value is lower-cased before the comparison, so a stored x or X
                            // both add the PF tile. The same test is used for csMember and
                            // saMember below.
                            if (SharedPrefs.getString(this, "pfMember", "").toLowerCase().equals("x"))
                                gridItems.add(new RecyclerDataGridPojo(getString(R.string.my_pf_account), R.drawable.ic_my_pf_account));
                        }
                    }
                }
            }

            // Unlike the PF and superannuation tiles, the car-scheme tile skips the MLDL check and
            // tests only the domain, the org key and compCode.
            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) && !PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.cicnic))) {
                if (!PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("9017")) {
                    if (!TextUtils.isEmpty(SharedPrefs.getString(this, "csMember", ""))) {
                        if (SharedPrefs.getString(this, "csMember", "").toLowerCase().equals("x"))
                            gridItems.add(new RecyclerDataGridPojo(getString(R.string.car_scheme), R.drawable.ic_car_scheme_new));
                    }
                }
            }

            // Superannuation needs only the employee_ux domain. It has no org-key check but keeps
            // the MLDL and compCode exclusions.
            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux))) {
                if (!SharedPrefs.getString(this, "MLDL", "").contains(PreferencesStore.getEncrypted("compCode") + "-" + PreferencesStore.getEncrypted("perArea"))) {
                    if (!PreferencesStore.getEncrypted("compCode").equalsIgnoreCase("9017")) {
                        if (!TextUtils.isEmpty(SharedPrefs.getString(this, "saMember", "")))
                            if (SharedPrefs.getString(this, "saMember", "").toLowerCase().equals("x"))
                                gridItems.add(new RecyclerDataGridPojo(getString(R.string.superannuation), R.drawable.ic_superannuation_new));
                    }
                }
            }

            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) || domainKey.equalsIgnoreCase(getString(R.string.general_data)))
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.organizational_chart), R.drawable.ic_org));

            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) || domainKey.equalsIgnoreCase(getString(R.string.general_data)))
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.organizational_chart_report), R.drawable.ic_org_report));


            // Rewards & Recognition: users of an AFS company area or listed RnR users
            if (SharedPrefs.getString(this, "AFS", "").contains(
                    PreferencesStore.getEncrypted("compCode") + "-"
                            + PreferencesStore.getEncrypted("perArea"))
                    || SharedPrefs.getString(this, "RnR_Users", "").contains(PreferencesStore.getEncrypted("s_userIdKey"))) {
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.reward_reco),
                        R.drawable.logo_rewards_reco));
            }

            // This is the reverse of the MLDL exclusions above: the desk tile is added only when
            // compCode-perArea is found in MLDL. Here the preferences are read through the
            // application context, not through this activity.
            if (SharedPrefs.getString(MyApplication.getAppContext(), "MLDL", "").contains(PreferencesStore.getEncrypted("compCode") + "-" + PreferencesStore.getEncrypted("perArea"))) {
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.md_mle_desk), R.drawable.ic_md_desk));
            }
            // Two gates must pass for the AFS vehicle tile: the AFS flag is set and the
            // VMS_AFS_KEY preference is non-empty.
            if (afsCarVisible) {
                if (!TextUtils.isEmpty(SharedPrefs.getString(this, ApiConstants.VMS_AFS_KEY, "")))
                    gridItems.add(new RecyclerDataGridPojo(getString(R.string.vehicle_management_system_afs), R.drawable.ic_vms));
            }
            if (gcoCarVisible) {
                // The GCO vehicle tile needs personnelarea equal to CCRP, compared without case,
                // and the VMS_GCO_MGR_GRADE preference must contain the employee's subgroup name
                // as a substring.
                if (SharedPrefs.getString(this, "personnelarea", "").equalsIgnoreCase("CCRP") && SharedPrefs.getString(this, "VMS_GCO_MGR_GRADE", "").contains(SharedPrefs.getString(this, "mgrNameofempsubgroup", ""))) {
                    if (!TextUtils.isEmpty(SharedPrefs.getString(this, ApiConstants.VMS_GCO_KEY, "")))
                        gridItems.add(new RecyclerDataGridPojo(getString(R.string.vehicle_management_system_gco), R.drawable.ic_vms));
                }
            }

            // holidayHomesVisible gates the iway_feedback tile, which is also added only when the
            // Holiday_Homes preference is non-empty.
            if (holidayHomesVisible) {
                if (!TextUtils.isEmpty(SharedPrefs.getString(this, "Holiday_Homes", "")))
                    gridItems.add(new RecyclerDataGridPojo(getString(R.string.iway_feedback), R.drawable.ic_iway_fed));
            }

            // This tile depends only on a non-empty igo preference; it checks neither the domain
            // key nor moduleType.
            if (!TextUtils.isEmpty(SharedPrefs.getString(this, "igo", ""))) {
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.in_mahindra_go), R.drawable.ic_in_mahindra_go));

            }

            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) || domainKey.equalsIgnoreCase(getString(R.string.general_data)))
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.sales_tool_kit_prctc), R.drawable.ic_icon_sales_tool));

        } else if (moduleType.equalsIgnoreCase("MeCentral")) {

            // In the MeCentral branch, most domain checks accept only employee_ux, while the
            // Employee branch often also accepts general_data.
            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)))
                gridItems.add(new RecyclerDataGridPojo("My Space", R.drawable.ic_myspace));
            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)))
                gridItems.add(new RecyclerDataGridPojo("Manager Approvals", R.drawable.ic_mangeappro));

            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) || domainKey.equalsIgnoreCase(getString(R.string.general_data))) {
                if (!PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.cicnic))
                        || !SharedPrefs.getString(this, "MLDL", "").contains(PreferencesStore.getEncrypted("compCode") + "-" + PreferencesStore.getEncrypted("perArea"))) {
                    gridItems.add(new RecyclerDataGridPojo(getString(R.string.apply_coff), R.drawable.ic_coff));
                }
            }
            if (cardFiveVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.holiday_homes), R.drawable.ic_holiday_homes));
            if (travelManagementVisible)
                gridItems.add(new RecyclerDataGridPojo("Travel Management", R.drawable.ic_flight));

            // In this branch the travel-grievance tile depends on the domain key, whereas the
            // Employee branch gates it with cardFourVisible.
            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) || domainKey.equalsIgnoreCase(getString(R.string.general_data)))
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.travel_grievance), R.drawable.ic_travel_grievance));

            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)))
                gridItems.add(new RecyclerDataGridPojo("Expense Cockpit", R.drawable.ic_expense));
            if (cardSixVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.myFinancialYearcaps), R.drawable.ic_exp_my_financial_year));
            if (cardSevenVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.reportscaps), R.drawable.ic_reports));
            if (cardEightVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.employee_profile), R.drawable.ic_employee_profile));
            if (cardNineVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.manage_manager), R.drawable.ic_manager_info));
            if (cardTenVisible)
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.payroll_details), R.drawable.ic_payroll));

            // In MeCentral the BDT, PF and car-scheme tiles keep the domain and org-key checks but
            // drop the MLDL and compCode 9017 exclusions used in the Employee branch.
            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) && !PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.cicnic))) {
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.bdt_appraisal), R.drawable.ic_bdt));
            }

            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) && !PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.cicnic))) {
                if (!TextUtils.isEmpty(SharedPrefs.getString(this, "pfMember", ""))) {
                    if (SharedPrefs.getString(this, "pfMember", "").toLowerCase().equals("x"))
                        gridItems.add(new RecyclerDataGridPojo(getString(R.string.my_pf_account), R.drawable.ic_my_pf_account));
                }
            }

            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)) && !PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.cicnic))) {
                if (!TextUtils.isEmpty(SharedPrefs.getString(this, "csMember", ""))) {
                    if (SharedPrefs.getString(this, "csMember", "").toLowerCase().equals("x"))
                        gridItems.add(new RecyclerDataGridPojo(getString(R.string.car_scheme), R.drawable.ic_car_scheme_new));
                }
            }

            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux))) {
                if (!TextUtils.isEmpty(SharedPrefs.getString(this, "saMember", "")))
                    if (SharedPrefs.getString(this, "saMember", "").toLowerCase().equals("x"))
                        gridItems.add(new RecyclerDataGridPojo(getString(R.string.superannuation), R.drawable.ic_superannuation_new));
            }

            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)))
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.organizational_chart), R.drawable.ic_org));

            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)))
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.organizational_chart_report), R.drawable.ic_org_report));

            // Rewards & Recognition: users of an AFS company area or listed RnR users
            if (SharedPrefs.getString(this, "AFS", "").contains(
                    PreferencesStore.getEncrypted("compCode") + "-"
                            + PreferencesStore.getEncrypted("perArea"))
                    || SharedPrefs.getString(this, "RnR_Users", "").contains(PreferencesStore.getEncrypted("s_userIdKey"))) {
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.reward_reco),
                        R.drawable.logo_rewards_reco));
            }

            if (afsCarVisible) {
                if (!TextUtils.isEmpty(SharedPrefs.getString(this, ApiConstants.VMS_AFS_KEY, "")))
                    gridItems.add(new RecyclerDataGridPojo(getString(R.string.vehicle_management_system_afs), R.drawable.ic_vms));
            }
            if (gcoCarVisible) {
                if (SharedPrefs.getString(this, "personnelarea", "").equalsIgnoreCase("CCRP") && SharedPrefs.getString(this, "VMS_GCO_MGR_GRADE", "").contains(SharedPrefs.getString(this, "mgrNameofempsubgroup", ""))) {
                    if (!TextUtils.isEmpty(SharedPrefs.getString(this, ApiConstants.VMS_GCO_KEY, "")))
                        gridItems.add(new RecyclerDataGridPojo(getString(R.string.vehicle_management_system_gco), R.drawable.ic_vms));
                }
            }

            if (holidayHomesVisible) {
                if (!TextUtils.isEmpty(SharedPrefs.getString(this, "Holiday_Homes", "")))
                    gridItems.add(new RecyclerDataGridPojo(getString(R.string.iway_feedback), R.drawable.ic_iway_fed));
            }

            if (!TextUtils.isEmpty(SharedPrefs.getString(this, "igo", ""))) {
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.in_mahindra_go), R.drawable.ic_in_mahindra_go));

            }

            if (domainKey.equalsIgnoreCase(getString(R.string.employee_ux)))
                gridItems.add(new RecyclerDataGridPojo(getString(R.string.sales_tool_kit_prctc), R.drawable.ic_icon_sales_tool));

        }
        // Returns the field that this method has just replaced, so callers and the field refer to
        // the same list.
        return this.gridItems;
    }

    /**
     * Acts only on clicks whose view id is image_view and whose label is My Space or the store
     * label. Each of these two logs the click, checks the network, and either launches or installs
     * the app or shows the internet error, and then returns. Other labels on image_view leave
     * errorMessage null, so nothing is shown.
     */
    @Override
    public void onItemClick(View view, String value) {
        Log.e("Module Name", value);
        String errorMessage = null;
        if (view.getId() == R.id.image_view) {
            if (value.equalsIgnoreCase("My Space")) {
                Log.e("Module Name", value);
                DateFormats.logModuleClick(this, "My Space");
                // The network check comes before any package lookup, so an offline device gets
                // only the message and no install dialog.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    launchOrInstallApp(getString(R.string.package_sf_smb));
                } else {
                    errorMessage = getString(R.string.internet_error_message);
                    CustomData.showMessage(this, errorMessage);
                }
                return;

            } else if (value.equalsIgnoreCase(getString(R.string.store))) {
                Log.e("Module Name", value);
                DateFormats.logModuleClick(this, getString(R.string.store));
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    launchOrInstallApp(getString(R.string.package_m_store));
                } else {
                    errorMessage = getString(R.string.internet_error_message);
                    CustomData.showMessage(this, errorMessage);
                }
                return;

            }
        } else {
            // A click from any view other than the menu icon shows the server-not-responding
            // message.
            errorMessage = getString(R.string.server_is_not_responding_please_try_later_msg);
        }
        // Reached only from the non-image-view branch, or from an unmatched label where
        // errorMessage is still null.
        if (errorMessage != null)
            CustomData.showMessage(this, errorMessage);
    }

    /**
     * If the package is installed, its launch intent is started in a new task. Otherwise
     * showInstallDialog is called, and any exception it throws is printed, not passed on.
     */
    public final void launchOrInstallApp(String packageName) {
        if (isPackageInstalled(packageName)) {
            Intent launchIntent = PackageUtils.getLaunchIntentForPackage(getPackageManager(), packageName);
            // setFlags replaces any flags already on the launch intent with just
            // FLAG_ACTIVITY_NEW_TASK.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
            Log.e("App Info", "Application is already installed.");
        } else {
            try {
                showInstallDialog(packageName);
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }

        }
    }

    /**
     * Builds one of two non-cancelable dialogs. For any package other than the store, the message
     * comes from the SF_MSG preference with each %20 turned into a space, and Ok calls openMarket.
     * For the store package, a fixed coming-soon message is shown, and Ok only dismisses.
     */
    public final void showInstallDialog(final String packageName) {
        if (!packageName.equals(getString(R.string.package_m_store))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(SharedPrefs.getString(EmployeeMainActivity.this, "SF_MSG", "").replaceAll("%20", " "));
            // Not cancelable, so back presses and outside taps do not close the dialog; the user
            // must tap one of its two buttons.
            builder.setCancelable(false);
            builder.setTitle("MeCentral");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        openMarket(packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Coming soon..");
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.store));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Returns true when the package-info lookup for the name returns without throwing. A
     * NameNotFoundException means the package is absent, so the method prints it and returns
     * false.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager packageManager = getPackageManager();

        try {
            PackageUtils.getPackageInfo(packageManager, packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the activity is finished and DashBoardActivity is
        // started with FLAG_ACTIVITY_CLEAR_TOP. If a dashboard instance is already on the back
        // stack, the activities above it are removed.
        super.onBackPressed();
        finish();
        intent = new Intent(this, DashBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * For the package_sf_smb package only, sf_notification is set to StartChecking before the
     * store opens. It then tries the market scheme first and falls back to the Play Store web
     * address when no activity can handle that scheme.
     */
    public final void openMarket(String packageName) {
        if (packageName.equalsIgnoreCase(getString(R.string.package_sf_smb)))
            PreferencesStore.putEncrypted("sf_notification", "StartChecking");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // The back icon resets the tile order. It writes null under both saved-order keys,
        // finishes, and starts this activity again with its own intent, so the new instance builds
        // the grid from buildMenuItems.
        if (view.getId() == R.id.iv_back) {
            PreferencesStore.putEncrypted("recyclergridlist", null);
            PreferencesStore.putEncrypted(DateFormats.GRID_LIST_JSON_KEY, null);
            finish();
            startActivity(getIntent());
        } else {
            CustomData.showMessage(this, getString(R.string.server_is_not_responding_please_try_later_msg));
        }
    }

    /**
     * Hands the touched holder to the item touch helper so that dragging starts, then refreshes
     * every tile.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the order the listener reports. Swap goes under recyclergridlist as the marker, and
     * the list as Gson JSON goes under GRID_LIST_JSON_KEY; setupViews checks the first and reads
     * the second.
     */
    @Override
    public void saveGridList(ArrayList<RecyclerDataGridPojo> userGridArrayList) {
        PreferencesStore.putEncrypted("recyclergridlist", "Swap");
        Gson gson = new Gson();
        String json = gson.toJson(userGridArrayList);
        PreferencesStore.putEncrypted(DateFormats.GRID_LIST_JSON_KEY, json);
    }

    /**
     * The progress dialog is dismissed in both callbacks. onResponse returns early unless the body
     * is non-null with at least one record, and caches the first record's fields as strings before
     * opening the rewards screen.
     */
    public void fetchRewardsUser() {
        // The dialog is created and the call is built before the dialog is shown. Both callbacks
        // dismiss the dialog, so it stays up only while the request is pending.
        final Dialog progressDialog = CustomData.createProgressDialog(this);

        // The request is keyed by the stored s_userIdKey, the same value that a successful
        // response stores under rewardsPreference.
        final Call<Reward_User_Model> call = apiInterface.getRnRUserAuth(PreferencesStore.getEncrypted("s_userIdKey"));

        progressDialog.show();

        call.enqueue(new Callback<Reward_User_Model>() {
            @Override
            public void onResponse(Call<Reward_User_Model> call, Response<Reward_User_Model> response) {
                Reward_User_Model responseData = response.body();
                progressDialog.dismiss();

                // An empty body, a null record list or an empty record list ends the callback
                // here. The dialog has already been dismissed, so the user stays on this screen
                // with no message.
                if (responseData == null || responseData.getAaData() == null || responseData.getAaData().isEmpty())
                    return;
                List<Reward_User_Model.AaDatum> rewardUserModel = responseData.getAaData();

                // Only the first record is read. Each field is stored as text through
                // String.valueOf, so a null object field becomes the text null. A numeric field
                // becomes its decimal form, for example 2500 stored as 2500.
                PreferencesStore.putEncrypted(getString(R.string.rewardsPreference), PreferencesStore.getEncrypted("s_userIdKey"));
                SharedPrefs.putString(EmployeeMainActivity.this, "TokenNumber", String.valueOf(rewardUserModel.get(0).getTokenNumber()));
                SharedPrefs.putString(EmployeeMainActivity.this, "UserName", String.valueOf(rewardUserModel.get(0).getUserName()));
                SharedPrefs.putString(EmployeeMainActivity.this, "EmailID", String.valueOf(rewardUserModel.get(0).getEmailID()));
                SharedPrefs.putString(EmployeeMainActivity.this, "TotalYearlyBudget", String.valueOf(rewardUserModel.get(0).getTotalYearlyBudget()));
                SharedPrefs.putString(EmployeeMainActivity.this, "Expenses", String.valueOf(rewardUserModel.get(0).getExpenses()));
                SharedPrefs.putString(EmployeeMainActivity.this, "Balance", String.valueOf(rewardUserModel.get(0).getBalance()));
                SharedPrefs.putString(EmployeeMainActivity.this, "Levels", String.valueOf(rewardUserModel.get(0).getLevels()));
                SharedPrefs.putString(EmployeeMainActivity.this, "give_award_visibility", String.valueOf(rewardUserModel.get(0).getGive_award_visibility()));
                SharedPrefs.putString(EmployeeMainActivity.this, "send_ecard_visibility", String.valueOf(rewardUserModel.get(0).getSend_ecard_visibility()));
                SharedPrefs.putString(EmployeeMainActivity.this, "character_count", String.valueOf(rewardUserModel.get(0).getCharaterLimit()));

                // The rewards screen starts only after every field has been written, so it can
                // read them from preferences.
                Intent intent = new Intent(EmployeeMainActivity.this, RewardsMainActivity.class);
                startActivity(intent);

            }

            @Override
            public void onFailure(Call<Reward_User_Model> call, Throwable throwable) {
                // A failed request prints its message and dismisses the dialog, and no other
                // feedback is shown.
                System.out.println(throwable.getMessage());
                progressDialog.dismiss();
            }
        });
    }
}
