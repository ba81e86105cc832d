/*
 * Lets the user choose which tractor menu parameters are shown, with search, select all, clear and
 * apply. Menus come from the saved tractor selection, or from the service menus when none are
 * saved. Apply saves the checked menus back to preferences. It then leaves, and only when the
 * screen was opened from the list is TractorComparison reopened with the comparison list and count
 * it received. Most setup runs inside catch-all blocks, so a failure leaves fields at their
 * defaults instead of crashing.
 */
package com.torvirel.meconnect.tractor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.tractor.pojo.TractorListingPojo;
import com.torvirel.meconnect.tractor.pojo.TractorMenuPojo;

import java.util.ArrayList;

import unnamed.MenuAdapter;
import unnamed.PreferencesStore;

public class TractorPreferences extends MAMAppCompatActivity implements MenuAdapter.FilterCallback {

    public TextView resetButton;
    public ImageView searchIcon;
    public RecyclerView recyclerView;
    public EditText searchField;
    public ArrayList<TractorMenuPojo> menuItems;
    public MenuAdapter adapter;
    public Button applyButton, clearAllButton, selectAllButton;
    public Bundle bundleExtras;
    /**
     * Read from the intent extras; only the value "list", in any case, makes leaving reopen the
     * comparison screen.
     */
    public String comingFrom = "";
    /**
     * Taken from the intent and handed back unchanged to TractorComparison.
     */
    public int count = 0;
    /**
     * Stays an empty list unless the intent carries a "BUNDLE" with an "ARRAYLIST" entry.
     */
    public ArrayList<TractorListingPojo> comparisonList = new ArrayList<>();
    /**
     * Set only by a successful apply, so going back without applying just finishes.
     */
    public boolean applied = false;

    @Override
    public void filterMenu(String text) {
        adapter.getFilter().filter(text);
    }

    /**
     * A failure in any step, such as missing extras, is swallowed and can leave adapter and
     * menuItems unset.
     */
    public final void loadMenus() {
        try {
            if (getIntent().hasExtra("count")) {
                count = getIntent().getExtras().getInt("count");
            }
            if (getIntent().hasExtra("BUNDLE")) {
                bundleExtras = getIntent().getBundleExtra("BUNDLE");
                comparisonList = (ArrayList<TractorListingPojo>) bundleExtras.getSerializable("ARRAYLIST");
            }

            comingFrom = getIntent().getExtras().getString("comingFrom");

            menuItems = PreferencesStore.getTractorMenus();
            // A null or empty saved list falls back to the service menus; both branches use the
            // same adapter setup.
            if (menuItems != null && menuItems.size() > 0) {
                adapter = new MenuAdapter(this, menuItems, this);
                recyclerView.setAdapter(adapter);
            } else {
                menuItems = PreferencesStore.getTractorServiceMenus();
                adapter = new MenuAdapter(this, menuItems, this);
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * When no view has focus, getCurrentFocus returns null and the exception is swallowed, so
     * nothing is hidden.
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {
        }
    }

    public final void bindViews() {
        try {
            searchField = findViewById(R.id.et_search);
            recyclerView = findViewById(R.id.recyclerView);
            searchIcon = findViewById(R.id.iv_search);
            applyButton = findViewById(R.id.btn_apply);
            resetButton = findViewById(R.id.tv_reset);
            selectAllButton = findViewById(R.id.btn_select_all);
            clearAllButton = findViewById(R.id.btn_clear_all);
            clearAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecks each group and every child item, then refreshes the whole list
                    // once.
                    for (int i = 0; i < menuItems.size(); i++) {
                        menuItems.get(i).setChecked(false);
                        for (int j = 0; j < menuItems.get(i).getList().size(); j++) {
                            menuItems.get(i).getList().get(j).setChecked(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            selectAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < menuItems.size(); i++) {
                        menuItems.get(i).setChecked(true);
                        for (int j = 0; j < menuItems.get(i).getList().size(); j++) {
                            menuItems.get(i).getList().get(j).setChecked(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears exactly like the clear-all button, but refreshes the adapter once per
                    // group.
                    for (int i = 0; i < menuItems.size(); i++) {
                        menuItems.get(i).setChecked(false);
                        for (int j = 0; j < menuItems.get(i).getList().size(); j++) {
                            menuItems.get(i).getList().get(j).setChecked(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterMenu(searchField.getText().toString());
                }
            });

            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only top-level groups count; checked children under an unchecked group still
                    // trigger the warning.
                    boolean hasData = false;
                    for (TractorMenuPojo menuPojo : menuItems) {
                        if (menuPojo.isChecked()) {
                            hasData = true;
                        }
                    }
                    if (hasData) {
                        applied = true;
                        // Saves the whole list, checked and unchecked, so the next load restores
                        // the same choices.
                        PreferencesStore.putTractorMenus(menuItems);
                        onBackPressed();
                    } else {
                        CustomData.showToast(TractorPreferences.this, "Please select at least one parameter");
                    }
                }
            });

            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    filterMenu(s.toString());
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // Leaving from a screen opened elsewhere, or without applying, only finishes.
        if (comingFrom.equalsIgnoreCase("list")) {
            if (applied) {
                Intent intent = new Intent(TractorPreferences.this, TractorComparison.class);
                Bundle b = new Bundle();
                b.putSerializable("ARRAYLIST", comparisonList);
                intent.putExtra("BUNDLE", b);
                intent.putExtra("count", count);
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        try {
            super.onMAMCreate(savedInstanceState);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            setContentView(R.layout.activity_tractor_preferences);
            // Views are bound before loadMenus, because loadMenus sets the adapter on
            // recyclerView.
            bindViews();
            loadMenus();
            hideKeyboard();

        } catch (Exception e) {
        }
    }
}
