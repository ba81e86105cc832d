/*
 * Shows a two-column, searchable grid of tractors for the category passed in the "type" extra,
 * lets the user check up to four of them, and fetches their parameter values for comparison. On
 * creation it clears the shared selection and the stored menus, binds the views, then starts two
 * asynchronous requests: the parameter list, which is folded into a two-level menu and stored, and
 * the tractor list, which builds the adapter. Check events from the adapter update the static
 * selectedIndices, which holds positions into listings. The compare button requests values for the
 * selected tractor ids, groups them by parameter id into a stored map, and opens either the
 * comparison screen or the preferences screen, depending on whether any stored menu entry is
 * checked.
 */
package com.torvirel.meconnect.tractor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.tractor.network.APIInterface;
import com.torvirel.meconnect.tractor.pojo.ParameterPojo;
import com.torvirel.meconnect.tractor.pojo.TractorComparisonPojo;
import com.torvirel.meconnect.tractor.pojo.TractorListPojo;
import com.torvirel.meconnect.tractor.pojo.TractorListingPojo;
import com.torvirel.meconnect.tractor.pojo.TractorMenuPojo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.appcompat.app.AppCompatDialog;
import unnamed.PreferencesStore;
import okhttp3.ResponseBody;
import unnamed.RetrofitClient;
import unnamed.SharedPrefs;
import unnamed.TractorListingAdapter;

public class TractorListing extends MAMAppCompatActivity implements TractorListingAdapter.ItemCheckListener {

    /**
     * Category from the intent's "type" extra. "global" (any case) gives the "Global" title and
     * anything else gives "Domestic"; it is also sent with both list requests.
     */
    public String type;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public Button compareButton;
    public ArrayList<ParameterPojo> parameters;
    /**
     * Backing list of the adapter. Each tractor response replaces it, so selectedIndices only make
     * sense against the current list.
     */
    public List<TractorListingPojo> listings;
    public ImageView preferencesButton;
    public APIInterface apiInterface;
    public TractorListingAdapter adapter;
    public TextView titleText;
    /**
     * Positions in listings of the checked tractors, at most four. It is static, so it outlives a
     * single screen instance and is shared between instances, which is why onMAMCreate clears it.
     */
    public static ArrayList<Integer> selectedIndices = new ArrayList<Integer>();
    /**
     * Two-level menu built from parameters: top-level entries with their child entries attached.
     */
    public ArrayList<TractorMenuPojo> menuItems;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {

        try {

            super.onMAMCreate(savedInstanceState);

            // Clearing is needed because the static list would otherwise carry over checks from an
            // earlier visit, and those positions could point at the wrong tractors or past the end
            // of listings.
            selectedIndices.clear();

            // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            setContentView(R.layout.activity_tractor_listing);

            // Both stored menu lists are reset so that a comparison started here does not use
            // menus left over from an earlier session.
            PreferencesStore.putTractorServiceMenus(null);
            PreferencesStore.putTractorMenus(null);
            initViews();

            // fetchParameters also calls fetchTractors, so both requests run at the same time,
            // each with its own loading dialog.
            fetchParameters();
        } catch (Exception ex) {
        }

    }

    public final void initViews() {

        try {


            // apiInterface must be set here before fetchParameters runs, because both fetch
            // methods use it.
            apiInterface = RetrofitClient.getClient().create(APIInterface.class);
            // If the intent has no extras, this throws, and the outer catch skips all view binding
            // below.
            type = getIntent().getExtras().getString("type");

            recyclerView = findViewById(R.id.recylerlisting);
            // Two columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setNestedScrollingEnabled(false);

            searchView = findViewById(R.id.searchView);
            compareButton = findViewById(R.id.buttoncheckcomparison);
            titleText = findViewById(R.id.titletext);
            if (type.equalsIgnoreCase("global")) {
                titleText.setText("Global");
            } else {
                titleText.setText("Domestic");
            }
            preferencesButton = findViewById(R.id.goToPreferencesImageView);

            // Looks up SearchView's own close button through the appcompat resource id so its icon
            // can be replaced.
            ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
            closeButton.setImageResource(R.drawable.ic_close_black_24dp);
            // The title is hidden while the search field is expanded and shown again in the close
            // listener below.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleText.setVisibility(View.GONE);
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    // Filters on every keystroke. Returning false leaves SearchView's default
                    // handling in place.
                    filterListings(query);
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    filterListings(query);
                    return false;
                }
            });

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    titleText.setVisibility(View.VISIBLE);
                    // Returning false lets SearchView run its normal close behaviour after the
                    // title is restored.
                    return false;
                }
            });

            preferencesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TractorListing.this, TractorPreferences.class);
                    // "directlist" marks an entry from this button, as opposed to "list", which
                    // fetchParameterValues sends after a compare.
                    intent.putExtra("comingFrom", "directlist");
                    startActivity(intent);
                }
            });

            compareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Any non-empty selection passes, including a single tractor.
                        if (selectedIndices.size() > 0) {
                            TractorListing.startComparison(TractorListing.this);
                        } else {
                            CustomData.showMessage(TractorListing.this, "Please select tractor for comparison");
                        }
                    }catch (Exception ex){
                        
                    }
                }
            });

        } catch (Exception ex) {
        }
    }

    public void filterListings(String query) {
        // The adapter exists only after the tractor response arrives. A query typed before that is
        // dropped and not applied later.
        if (adapter == null) {
            return;
        }
        adapter.getFilter().filter(query);
    }

    public final void fetchParameters() {
        try {

            Dialog dialog = CustomData.showLoadingDialog(TractorListing.this);
            dialog.show();
            // Sends the key stored in SharedPrefs (empty string if absent) together with the
            // category.
            apiInterface.getParameters(SharedPrefs.getString(MyApplication.getAppContext(), "TractorMRV_Key", ""), type).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dialog.dismiss();
                    // A null body, for example on an error status, leaves the stored service menus
                    // null, as onMAMCreate set them.
                    if (response.body() == null) {
                        return;
                    }
                    String responseString = null;
                    try {
                        // If reading fails, responseString stays null. Gson returns null for null
                        // input, so the check below ends the callback.
                        responseString = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Type tractorListPOJOType = new TypeToken<List<ParameterPojo>>() {
                    }.getType();

                    ArrayList<ParameterPojo> tractorListPOJO = new Gson().fromJson(responseString, tractorListPOJOType);
                    if (tractorListPOJO == null) {
                        return;
                    }

                    parameters = tractorListPOJO;

                    // Top-level menu entries are parameters without a parent
                    menuItems = new ArrayList<>();
                    // Entries with parent id 0 become top-level menus. For example, {id 1, parent
                    // 0, "Engine"}, {id 5, parent 1, "HP"} and {id 6, parent 1, "Cylinders"} give
                    // one menu "Engine" with id "1".
                    for (int i = 0; i < parameters.size(); i++) {
                        TractorMenuPojo menuPojo = new TractorMenuPojo();
                        if (parameters.get(i).getParentParameterID() == 0) {
                            menuPojo.setName(parameters.get(i).getParameterName());
                            menuPojo.setId(String.valueOf(parameters.get(i).getItemID()));
                            menuPojo.setParentParameterID(String.valueOf(parameters.get(i).getParentParameterID()));
                            menuPojo.setChecked(false);
                            menuItems.add(menuPojo);
                        }
                    }

                    // Each menu gets every parameter whose parent id, compared as a trimmed
                    // string, equals the menu's id. This is a full pass over parameters per menu.
                    // In the example, "HP" and "Cylinders" are attached to "Engine" with
                    // parentposition 0.
                    for (int i = 0; i < menuItems.size(); i++) {

                        String parentId = menuItems.get(i).getId().trim();
                        ArrayList<TractorMenuPojo.TractorSubMenuPojo> menuPojoArrayList = new ArrayList<>();

                        for (int j = 0; j < parameters.size(); j++) {
                            TractorMenuPojo menuPojo = new TractorMenuPojo();
                            // TractorSubMenuPojo is an inner class, so a throwaway outer instance
                            // is needed to construct it.
                            TractorMenuPojo.TractorSubMenuPojo subMenuPojo = menuPojo.new TractorSubMenuPojo();
                            if (parameters.get(j).getParentParameterID().toString().trim().equalsIgnoreCase(parentId)) {
                                subMenuPojo.setName(parameters.get(j).getParameterName());
                                subMenuPojo.setChecked(false);
                                subMenuPojo.setParentposition(i);
                                subMenuPojo.setParentParameterID(String.valueOf(parameters.get(j).getParentParameterID()));
                                subMenuPojo.setId(String.valueOf(parameters.get(j).getItemID()));
                                menuPojoArrayList.add(subMenuPojo);
                            }
                        }
                        menuItems.get(i).setList(menuPojoArrayList);
                    }
                    // The result is kept in the service-menu store. fetchParameterValues reads
                    // getTractorMenus, which is a different store.
                    PreferencesStore.putTractorServiceMenus(menuItems);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dialog.dismiss();
                }
            });
            // Called right after enqueue, not from the callback, so the tractor list does not wait
            // for the parameters.
            fetchTractors();
        } catch (Exception ex) {
        }
    }

    public final void fetchTractors() {

        try {

            AppCompatDialog dialog = CustomData.showLoadingDialog(TractorListing.this);
            dialog.show();
            // Resets the stored menu selection to an empty list. If it stays empty,
            // fetchParameterValues finds no checked menu and routes to TractorPreferences.
            PreferencesStore.putTractorMenus(new ArrayList<>());
            Call<ResponseBody> call3 = apiInterface.getTractorList(SharedPrefs.getString(MyApplication.getAppContext(), "TractorMRV_Key", ""), type);

            try {

                call3.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                        try {

                            // A null body throws here and is handled by the catch below, like any
                            // parse failure.
                            String responseString = response.body().string();

                            Type listOfTractorListPOJO = new TypeToken<List<TractorListPojo>>() {
                            }.getType();
                            ArrayList<TractorListPojo> data = new Gson().fromJson(responseString,
                                    listOfTractorListPOJO);

                            // Every path, including null or empty data, errors and request
                            // failure, ends with a non-null adapter and a dismissed dialog, so
                            // filterListings works after any outcome.
                            if (data != null && data.size() > 0) {

                                listings = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    TractorListingPojo listingPojo = new TractorListingPojo();
                                    // No image comes from the response, so a fixed placeholder
                                    // value is set.
                                    listingPojo.setImage("dummy");
                                    listingPojo.setChecked(false);
                                    listingPojo.setId(data.get(i).getTractorId());
                                    listingPojo.setName(data.get(i).getTractorName());
                                    listings.add(listingPojo);
                                }
                                // The activity is passed twice: once as the context and once as
                                // the ItemCheckListener that receives onItemChecked.
                                adapter = new TractorListingAdapter(TractorListing.this, listings, TractorListing.this);
                                recyclerView.setAdapter(adapter);
                            } else {
                                listings = new ArrayList<>();
                                adapter = new TractorListingAdapter(TractorListing.this, listings, TractorListing.this);
                                recyclerView.setAdapter(adapter);
                            }

                            dialog.dismiss();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            listings = new ArrayList<>();
                            adapter = new TractorListingAdapter(TractorListing.this, listings, TractorListing.this);
                            recyclerView.setAdapter(adapter);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {

                            dialog.dismiss();
                            Log.d("result", String.valueOf(t.getMessage()));

                            listings = new ArrayList<>();
                            adapter = new TractorListingAdapter(TractorListing.this, listings, TractorListing.this);
                            recyclerView.setAdapter(adapter);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

            } catch (Exception ex) {
                // Reached only if enqueue itself throws. It falls back to an empty grid.
                listings = new ArrayList<>();
                adapter = new TractorListingAdapter(TractorListing.this, listings, TractorListing.this);
                recyclerView.setAdapter(adapter);
                dialog.dismiss();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onItemChecked(int position, TractorListingPojo tractorlist, boolean isChecked) {
        try {
            // Looks up the item's position in listings. That position is what selectedIndices
            // stores and what fetchParameterValues later reads back.
            int index = listings.indexOf(tractorlist);
            // An item already selected is removed when unchecked. An unselected item is added when
            // checked unless four are already held. Checking an already-held item, or unchecking
            // one not held, changes nothing. For example, with [0, 3, 5, 7] held, checking
            // position 9 only shows the message.
            if (selectedIndices.size() > 0) {
                if (selectedIndices.contains(index)) {
                    if (!isChecked) {
                        tractorlist.setChecked(false);
                        listings.set(index, tractorlist);
                        // Boxing to Integer makes remove() drop the matching value. remove(int)
                        // would drop by list position.
                        selectedIndices.remove(new Integer(index));
                    }
                } else {
                    if (isChecked) {
                        if (selectedIndices.size() == 4) {
                            CustomData.showMessage(TractorListing.this, "Only 4 can be selected");
                        } else {
                            tractorlist.setChecked(true);
                            listings.set(index, tractorlist);
                            selectedIndices.add(new Integer(index));
                        }
                    }
                }
            } else {
                // With nothing selected yet, the four-item limit cannot be hit, so a check is
                // added directly.
                if (isChecked) {
                    selectedIndices.add(new Integer(index));
                    tractorlist.setChecked(true);
                } else {
                    tractorlist.setChecked(false);
                }
                listings.set(index, tractorlist);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Static entry point used by the compare button. It only forwards to the instance method.
     */
    public static void startComparison(TractorListing listing) {
        listing.fetchParameterValues();
    }

    public final void fetchParameterValues() {

        try {

            Dialog dialog = CustomData.showLoadingDialog(TractorListing.this);
            dialog.show();

            // Menus are read before the request and used later in the callback to pick the next
            // screen.
            ArrayList<TractorMenuPojo> menuPojos = PreferencesStore.getTractorMenus();

            ArrayList<TractorListingPojo> finallist = new ArrayList<TractorListingPojo>();

            // Turns the stored positions into tractor items, in the order they were checked.
            for (int i = 0; i < selectedIndices.size(); i++) {
                finallist.add(listings.get(selectedIndices.get(i)));
            }

            // Sorts ascending by id, so the request and the passed list do not depend on check
            // order. For example, ids 12, 3 and 7 are sent as "3, 7, 12".
            finallist.sort((s1, s2) -> s1.getId() - s2.getId());

            List<String> arrayList = new ArrayList<>();

            for (TractorListingPojo tractorListingPojo : finallist) {
                arrayList.add(String.valueOf(tractorListingPojo.getId()));
            }

            String newString = String.join(", ", arrayList);

            apiInterface.GetParameterValuesByTractorID(
                    SharedPrefs.getString(MyApplication.getAppContext(), "TractorMRV_Key", ""), newString).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dialog.dismiss();

                    // The dialog is dismissed first. A null body or unparseable response then ends
                    // the callback without opening any screen.
                    if (response.body() == null) {
                        return;
                    }
                    String responseString = null;
                    try {
                        responseString = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Type tractorListPOJOType = new TypeToken<List<TractorComparisonPojo>>() {
                    }.getType();
                    ArrayList<TractorComparisonPojo> tractorListPOJO = new Gson().fromJson(responseString, tractorListPOJOType);
                    if (tractorListPOJO == null) {
                        return;
                    }

                    // Groups the values of all selected tractors by parameter id
                    HashMap<String, List<String>> compareMap = new HashMap<>();

                    // Builds a map from parameter id to values, in response order. For example,
                    // {10, "45 HP"}, {10, "50 HP"} and {11, "3"} give {"10": ["45 HP", "50 HP"],
                    // "11": ["3"]}.
                    for (TractorComparisonPojo value : tractorListPOJO) {

                        List<String> compareTractorValues ;

                        if (compareMap.containsKey(String.valueOf(value.getParameterId()).trim())) {
                            compareTractorValues = compareMap.get(String.valueOf(value.getParameterId()).trim());
                            compareTractorValues.add(value.getParameterValue());
                        } else {
                            compareTractorValues = new ArrayList<>();
                            compareTractorValues.add(value.getParameterValue());
                        }
                        // For a new key this stores the fresh list. For an existing key it stores
                        // again the list that was just appended to.
                        compareMap.put(String.valueOf(value.getParameterId()), compareTractorValues);
                    }

                    // The map is handed to the next screen through PreferencesStore rather than
                    // through the intent.
                    PreferencesStore.putCompareMap(compareMap);

                    boolean isAnyItemChecked = false;
                    // A single checked top-level menu entry is enough to go straight to the
                    // comparison screen.
                    if (menuPojos != null && menuPojos.size() > 0) {
                        for (TractorMenuPojo menuPojo : menuPojos) {
                            if (menuPojo.isChecked()) {
                                isAnyItemChecked = true;
                                break;
                            }
                        }
                    }

                    if (menuPojos != null && menuPojos.size() > 0) {
                        if (isAnyItemChecked) {
                            // Both destinations receive the sorted tractors as a Serializable list
                            // under "ARRAYLIST", inside a Bundle under "BUNDLE", plus the
                            // selection count.
                            Intent intent = new Intent(TractorListing.this, TractorComparison.class);
                            Bundle args = new Bundle();
                            args.putSerializable("ARRAYLIST", finallist);
                            intent.putExtra("BUNDLE", args);
                            intent.putExtra("count", selectedIndices.size());
                            startActivity(intent);
                        } else {
                            // With no checked menu entry, the user is sent to preferences with
                            // comingFrom "list" to choose parameters first.
                            Intent intent = new Intent(TractorListing.this, TractorPreferences.class);
                            Bundle args = new Bundle();
                            args.putSerializable("ARRAYLIST", finallist);
                            intent.putExtra("BUNDLE", args);
                            intent.putExtra("count", selectedIndices.size());
                            intent.putExtra("comingFrom", "list");
                            startActivity(intent);
                        }
                    } else {
                        // A null or empty stored menu list takes the same route to preferences as
                        // an unchecked one.
                        Intent intent = new Intent(TractorListing.this, TractorPreferences.class);
                        Bundle args = new Bundle();
                        args.putSerializable("ARRAYLIST", finallist);
                        intent.putExtra("BUNDLE", args);
                        intent.putExtra("count", selectedIndices.size());
                        intent.putExtra("comingFrom", "list");
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On failure the dialog is dismissed and the user stays on the listing with
                    // the selection kept.
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
        }
    }
}
