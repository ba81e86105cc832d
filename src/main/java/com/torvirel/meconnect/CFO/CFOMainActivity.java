/*
 * Builds the certificate-approval home screen: a navigation drawer with up to three level
 * sections, each showing a level name and a pending count, and a content area that swaps between
 * approved, action-required and initiate fragments. onMAMCreate reads a JSON array of LoginUser
 * records from shared preferences and fills one drawer section per record, up to three. Drawer
 * clicks store the chosen level's name under the certificate_stage preference, set the static
 * selectedTab index, then replace the fragment in fragment_layout. Back closes an open drawer
 * first; otherwise it either hands off to CustomData.openManagerApproval when a module is stored
 * or falls back to the default back behaviour.
 */
package com.torvirel.meconnect.CFO;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.CFO.model.LoginUser;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;

import unnamed.ApprovedTabsFragment;
import unnamed.CfoApprovalFragment;
import unnamed.InitiateCertificateFragment;
import unnamed.PrefKeys;
import unnamed.PreferencesStore;
import unnamed.SharedPrefs;

/**
 * Registers itself as the drawer's item listener in onMAMCreate, so every drawer tap arrives in
 * onNavigationItemSelected.
 */
public class CFOMainActivity extends MAMAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Action views of the approval_1..3 menu items, cast to TextView in onMAMCreate; they stay
     * null until then, so anything touching them must run after that point.
     */
    public TextView firstCountView, secondCountView, thirdCountView;
    /**
     * Non-clickable header items of the three drawer sections, labelled through a TextView inside
     * each item's action view.
     */
    public MenuItem firstLevelItem, secondLevelItem, thirdLevelItem;
    /**
     * Level names default to empty text, so picking a second or third level item that onMAMCreate
     * never filled stores an empty certificate_stage.
     */
    public String firstLevelName = "", secondLevelName = "", thirdLevelName = "";
    /**
     * Parsed stored user list; it is an empty array when the preference holds empty text, and only
     * its first three entries are read.
     */
    public JsonArray userList;

    // Index of the certificate level chosen in the drawer ("0", "1" or "2")
    public static String selectedTab = "0";

    /**
     * Installed as the support action bar, so titles set through getSupportActionBar() appear on
     * it.
     */
    public Toolbar toolbar;

    /**
     * Gives all three count badges the same look; it dereferences each view, so it must only be
     * called after onMAMCreate has assigned them.
     */
    public final void styleCountViews() {
        firstCountView.setGravity(Gravity.CENTER_VERTICAL);
        firstCountView.setTypeface(null, Typeface.BOLD);
        firstCountView.setTextColor(getResources().getColor(R.color.colorPrimary));
        secondCountView.setGravity(Gravity.CENTER_VERTICAL);
        secondCountView.setTypeface(null, Typeface.BOLD);
        secondCountView.setTextColor(getResources().getColor(R.color.colorPrimary));
        thirdCountView.setGravity(Gravity.CENTER_VERTICAL);
        thirdCountView.setTypeface(null, Typeface.BOLD);
        thirdCountView.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Replaces whatever fragment sits in fragment_layout; nothing is added to the back stack, so
     * Back never returns to the previous fragment and instead goes through onBackPressed.
     */
    public void showFragment(String tag, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_layout, fragment, tag);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // Each level has an approved and an approval item; both write that level's name and the
        // same index, for example approval_2 stores secondLevelName and selectedTab "1", and only
        // the fragment and title differ.
        switch (id) {
            case R.id.approved_1:
                getSupportActionBar().setTitle(R.string.approved_certificates);
                SharedPrefs.saveString(this, getString(R.string.certificate_stage), firstLevelName);
                selectedTab = "0";
                showFragment("Approved_Certificates_Fragment", ApprovedTabsFragment.newInstance());
                break;
            case R.id.approval_1:
                getSupportActionBar().setTitle(R.string.action_required);
                SharedPrefs.saveString(this, getString(R.string.certificate_stage), firstLevelName);
                selectedTab = "0";
                showFragment("ActionRequired", CfoApprovalFragment.newInstance());
                break;
            case R.id.approved_2:
                getSupportActionBar().setTitle(R.string.approved_certificates);
                SharedPrefs.saveString(this, getString(R.string.certificate_stage), secondLevelName);
                selectedTab = "1";
                showFragment("Approved_Certificates_Fragment", ApprovedTabsFragment.newInstance());
                break;
            case R.id.approval_2:
                getSupportActionBar().setTitle(R.string.action_required);
                SharedPrefs.saveString(this, getString(R.string.certificate_stage), secondLevelName);
                selectedTab = "1";
                showFragment("ActionRequired", CfoApprovalFragment.newInstance());
                break;
            case R.id.approved_3:
                getSupportActionBar().setTitle(R.string.approved_certificates);
                SharedPrefs.saveString(this, getString(R.string.certificate_stage), thirdLevelName);
                selectedTab = "2";
                showFragment("Approved_Certificates_Fragment", ApprovedTabsFragment.newInstance());
                break;
            case R.id.approval_3:
                getSupportActionBar().setTitle(R.string.action_required);
                SharedPrefs.saveString(this, getString(R.string.certificate_stage), thirdLevelName);
                selectedTab = "2";
                showFragment("ActionRequired", CfoApprovalFragment.newInstance());
                break;

            // Initiating always works against the first level's name and leaves selectedTab and
            // the title as they were.
            case R.id.nav_initiate_certificate:
                SharedPrefs.saveString(this, getString(R.string.certificate_stage), firstLevelName);
                showFragment("Initiate_Certificate", InitiateCertificateFragment.newInstance());
                break;
        }
        // Runs for every id, matched or not, so any tap closes the drawer; returning true lets the
        // tapped item show as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer is closed without leaving, and only a closed drawer lets
        // Back leave the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(PrefKeys.SELECTED_MODULE))) {
            finish();
            CustomData.openManagerApproval(this);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar shows no option items.
        return true;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // Wraps the whole setup; any exception, for example from a missing extra or malformed
        // stored JSON, is logged and the rest of the setup is skipped.
        try {
            super.onMAMCreate(savedInstanceState);
            setContentView(R.layout.activity_cfo_main);
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            toolbar.setTitle(getString(R.string.cfo_home));
            // This call runs after the toolbar title is set, so the action-required title is the
            // one left showing.
            getSupportActionBar().setTitle(getString(R.string.action_required));

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            // syncState draws the toggle icon to match the drawer's current open or closed state.
            toggle.syncState();

            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);

            // The cast requires each approval item's action view to be a TextView; the counts from
            // the stored list are written into these views.
            firstCountView = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.approval_1));
            secondCountView = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.approval_2));
            thirdCountView = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.approval_3));

            firstLevelItem = navigationView.getMenu().findItem(R.id.nav_first_level);
            secondLevelItem = navigationView.getMenu().findItem(R.id.nav_second_level);
            thirdLevelItem = navigationView.getMenu().findItem(R.id.nav_third_level);

            // Role text from the launching intent; it is tested by substring further down.
            String user = getIntent().getStringExtra(getString(R.string.user_type_flag));
            String userListJson = SharedPrefs.getString(this, getString(R.string.user_list), "");

            JsonParser parser = new JsonParser();
            // Empty text yields an empty array and skips the whole level block below; non-empty
            // text must parse as a JSON array and, since entry 0 is read next, hold at least one
            // element.
            userList = userListJson.equalsIgnoreCase("") ? new JsonArray() : parser.parse(userListJson).getAsJsonArray();
            if (!userListJson.equalsIgnoreCase("")) {
                // Each entry is converted back to text and deserialized into LoginUser with Gson.
                LoginUser firstUser = new Gson().fromJson(userList.get(0).toString(), new TypeToken<LoginUser>() {
                }.getType());
                TextView textNav = MenuItemCompat.getActionView(firstLevelItem).findViewById(R.id.textView);
                // Underscores in the level name become spaces for display only, for example A_B
                // shows as A B, while firstLevelName keeps the raw value for the preference.
                textNav.setText(firstUser.getLevelName().replace("_", " "));

                firstLevelItem.setEnabled(false);

                firstLevelName = firstUser.getLevelName();
                firstCountView.setText(String.valueOf(firstUser.getCertCount()));

                // With exactly two entries only the second section is revealed; with one entry
                // neither branch runs and only the first section is filled.
                if (userList.size() == 2) {
                    LoginUser secondUser = new Gson().fromJson(userList.get(1).toString(), new TypeToken<LoginUser>() {
                    }.getType());
                    TextView secondNav = MenuItemCompat.getActionView(secondLevelItem).findViewById(R.id.textView);
                    secondNav.setText(secondUser.getLevelName().replace("_", " "));

                    secondLevelItem.setVisible(true);
                    secondLevelName = secondUser.getLevelName();
                    navigationView.getMenu().setGroupVisible(R.id.add_group, true);
                    navigationView.getMenu().findItem(R.id.nav_second_level);
                    secondLevelItem.setEnabled(false);
                    secondCountView.setText(String.valueOf(secondUser.getCertCount()));
                } else if (userList.size() >= 3) {
                    LoginUser secondUser = new Gson().fromJson(userList.get(1).toString(), new TypeToken<LoginUser>() {
                    }.getType());
                    TextView secondNav = MenuItemCompat.getActionView(secondLevelItem).findViewById(R.id.textView);
                    secondNav.setText(secondUser.getLevelName().replace("_", " "));

                    secondLevelItem.setVisible(true);
                    secondLevelName = secondUser.getLevelName();
                    navigationView.getMenu().setGroupVisible(R.id.add_group, true);
                    navigationView.getMenu().findItem(R.id.nav_second_level);
                    secondLevelItem.setEnabled(false);
                    secondCountView.setText(String.valueOf(secondUser.getCertCount()));

                    LoginUser thirdUser = new Gson().fromJson(userList.get(2).toString(), new TypeToken<LoginUser>() {
                    }.getType());
                    TextView thirdNav = MenuItemCompat.getActionView(thirdLevelItem).findViewById(R.id.textView);
                    thirdNav.setText(thirdUser.getLevelName().replace("_", " "));

                    thirdLevelItem.setVisible(true);
                    thirdLevelName = thirdUser.getLevelName();
                    navigationView.getMenu().setGroupVisible(R.id.add_group1, true);
                    navigationView.getMenu().findItem(R.id.nav_third_level);
                    thirdLevelItem.setEnabled(false);
                    thirdCountView.setText(String.valueOf(thirdUser.getCertCount()));
                }
            }

            // A substring match, so any role text containing CFO, CEO, Coordinator2 or AGM
            // qualifies; these users get styled counts, no initiate item and the action-required
            // fragment at start, while others start with an empty content area. A missing extra
            // makes contains throw, which the catch below logs.
            if (user.contains("CFO") || user.contains("CEO") || user.contains("Coordinator2") || user.contains("AGM")) {
                styleCountViews();

                navigationView.getMenu().findItem(R.id.nav_initiate_certificate).setVisible(false);
                navigationView.setCheckedItem(R.id.approval_1);
                showFragment("ActionRequired", CfoApprovalFragment.newInstance());
                // Also checks the item at index 1 of the top-level menu, on top of the
                // setCheckedItem call above.
                navigationView.getMenu().getItem(1).setChecked(true);
            }

        } catch (Exception e) {
            Log.e("CFOMainActivity", "Activity setup failed", e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // No item is handled here, so every selection, including the drawer toggle, goes to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }
}
