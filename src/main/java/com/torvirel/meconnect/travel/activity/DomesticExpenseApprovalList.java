/*
 * Shows the signed-in user's pending expense claims and opens one for review. onMAMCreate sets the
 * layout, and initViews wires an empty adapter, the search box and the expense Retrofit client.
 * Every resume and every online swipe refresh fetches the list again and swaps in a new adapter.
 * An empty or unreadable reply leaves the screen through onBackPressed. Tapping a row fetches that
 * claim's detail, stores it in PreferencesStore under "expensedetailpojo", then starts
 * TravelExpenseDetailActivity. Search text only filters the current adapter and never calls the
 * server.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.ExpenseApprovalListPojo;
import com.torvirel.meconnect.travel.model.ExpenseDetailPojo;
import com.torvirel.meconnect.travel.network.APIInterface;
import com.torvirel.meconnect.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DateFormats;
import unnamed.ExpenseApprovalAdapter;
import unnamed.NetworkUtils;
import unnamed.ApiClient;
import okhttp3.ResponseBody;
import unnamed.PreferencesStore;

public class DomesticExpenseApprovalList extends MAMAppCompatActivity implements ExpenseApprovalAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public TextView titleView;
    public SearchView searchView;
    /**
     * Replaced on each non-empty load, so filterResults always works on the adapter currently
     * shown.
     */
    public ExpenseApprovalAdapter adapter;
    /**
     * Starts as an empty list in initViews and is then replaced by the list from the latest reply.
     */
    public List<ExpenseApprovalListPojo.Result> resultList;
    public APIInterface apiInterface;
    public SwipeRefreshLayout swipeRefreshLayout;
    @Override
    public void onRefresh() {
        // loadApprovalList checks the network again itself. This check only decides between
        // loading and showing the offline toast.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            swipeRefreshLayout.setRefreshing(false);
            loadApprovalList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            CustomData.showToast(this, getString(R.string.txt_no_internet));
        }
    }
    /*
   * Approval list API Called
   * */
    public final void loadApprovalList() {
        // Offline, nothing happens and no message is shown. The resume path relies on that
        // silence, while onRefresh shows its own toast.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The dialog cannot be dismissed by the user. Every path that got past show()
            // dismisses it first: both callbacks, and the catch below.
            final Dialog dialog = CustomData.showLoadingDialog(this);
            try {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The filter value is concatenated unencoded inside single quotes. With a stored
                // id of 123 the path becomes ES_PENDING_APP?sap-client=100&$filter=PERNR eq '123'.
                String url = "ES_PENDING_APP?sap-client=100&$filter=PERNR eq '" + PreferencesStore.getEncrypted("s_userIdKey") + "'";
                Call<ResponseBody> call = apiInterface.getExpenseApprovalList(url);
                // Runs asynchronously. On Android, Retrofit delivers the callbacks on the main
                // thread, so they can touch views directly.
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dialog.dismiss();
                        CustomData.showToast(DomesticExpenseApprovalList.this, getResources().getString(R.string.common_exception));
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dialog.dismiss();
                        try {
                            Gson gson = new GsonBuilder().create();
                            // A non-2xx reply has a null body. The exception from reading it lands
                            // in the catch below, which shows an error toast, and the current list stays.
                            ExpenseApprovalListPojo expenseApprovalListPojo = gson.fromJson(response.body().string(), ExpenseApprovalListPojo.class);
                            if (expenseApprovalListPojo != null) {
                                // If the reply lacks the d wrapper, the resulting
                                // NullPointerException is caught below and shows the error toast.
                                resultList = expenseApprovalListPojo.getD().getResults();
                                if (resultList.size() > 0) {
                                    // A fresh adapter is built over the new list instead of
                                    // updating the old one. Any search filter typed earlier is not
                                    // reapplied to it.
                                    adapter = new ExpenseApprovalAdapter(DomesticExpenseApprovalList.this, resultList, DomesticExpenseApprovalList.this);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    // Once nothing is pending, every resume closes this screen,
                                    // because the load sends it back.
                                    onBackPressed();
                                }
                            } else {
                                // Gson returns null for an empty body, so an empty successful
                                // reply also leaves the screen.
                                onBackPressed();
                            }
                        } catch (Exception e) {
                            CustomData.showToast(DomesticExpenseApprovalList.this, getResources().getString(R.string.common_exception));
                        }
                    }
                });
            } catch (Exception e) {
                dialog.dismiss();
                e.getMessage();
            }
        }
    }

    /**
     * The position is not used; only the tapped Result is passed on.
     */
    @Override
    public void onItemClick(int pos, ExpenseApprovalListPojo.Result result) {
        openExpenseDetail(result);
    }

    public final void openExpenseDetail(ExpenseApprovalListPojo.Result result) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                final Dialog dialog = CustomData.showLoadingDialog(this);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Addresses one record by two keys. With PERNR 123 and REINR 45 the path is
                // TRCEXP_HEADER_ES(PERNR='123',REINR='45')?$expand=NAV_HDR_ITEM. The OData $expand
                // option asks for the NAV_HDR_ITEM items in the same reply.
                String url = "TRCEXP_HEADER_ES(PERNR='" + result.getPERNR() + "'," + "REINR='" + result.getREINR() + "')" + "?$expand=NAV_HDR_ITEM";

                Call<ResponseBody> call = apiInterface.getExpenseDetail(url);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dialog.dismiss();
                        CustomData.showToast(DomesticExpenseApprovalList.this, getResources().getString(R.string.common_exception));
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dialog.dismiss();
                        try {
                            Log.e("reponsecode", String.valueOf(response.code()));
                            // Only an exact 200 counts as success; any other code, including other
                            // 2xx codes, gets the generic toast.
                            if (response.code() == 200) {
                                Gson gson = new GsonBuilder().create();
                                ExpenseDetailPojo expenseDetailPojo = gson.fromJson(response.body().string(), ExpenseDetailPojo.class);
                                // The detail is handed over through the store rather than the
                                // Intent. It is stored before startActivity, so the next screen
                                // can read it when it starts.
                                PreferencesStore.putObject("expensedetailpojo", expenseDetailPojo);
                                startActivity(new Intent(DomesticExpenseApprovalList.this, TravelExpenseDetailActivity.class));
                            } else {
                                CustomData.showToast(DomesticExpenseApprovalList.this, getResources().getString(R.string.common_exception));
                            }
                        } catch (Exception e) {
                            CustomData.showToast(DomesticExpenseApprovalList.this, getResources().getString(R.string.common_exception));
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Android's Filter runs the filtering off the main thread and publishes the result later, so
     * the list updates a moment after typing.
     */
    public void filterResults(String newText) {
        adapter.getFilter().filter(newText);
    }

    /*
     * Init view
     * */
    public final void initViews() {
        // Must run after setContentView, because every view here is looked up with findViewById.
        searchView = findViewById(R.id.searchView);
        resultList = new ArrayList<>();
        titleView = findViewById(R.id.title);
        findViewById(R.id.btnBack).setBackgroundResource(R.drawable.ic_back_green);
        titleView.setText("Expense Approval");
        //recycle view
        recyclerView = findViewById(R.id.recyclerView);
        // An empty adapter is attached before any load, so the list and filterResults never see a
        // null adapter.
        adapter = new ExpenseApprovalAdapter(this, resultList, this);
        recyclerView.setAdapter(adapter);
        // Uses the expense client; the travel approval screen builds its interface from
        // ApiClient.getClient instead.
        apiInterface = ApiClient.getExpenseClient().create(APIInterface.class);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange,
                R.color.blue, R.color.green, R.color.dark_red);
        // search_close_btn is the close button inside AppCompat's SearchView layout; only its icon
        // is changed.
        ImageView closeButton = this.searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_reset_blue);
        this.searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the title while the search field is expanded, and onClose shows it again.
                titleView.setVisibility(View.GONE);

            }
        });
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterResults(query);
                // Returning false leaves SearchView's own submit handling in place. Both listeners
                // filter the same way, so submitting only repeats the filter for the final text.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterResults(newText);
                return false;
            }

        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                titleView.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * Intune MAM activities receive onCreate through onMAMCreate. The layout must be set before
     * initViews looks up views.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.expense_approval_list);
        initViews();

    }

    /**
     * Fetches the list on every return to the foreground, so the list is fresh after coming back
     * from the detail screen.
     */
    @Override
    public void onMAMResume() {
        super.onMAMResume();
        loadApprovalList();
    }

    /**
     * Also called by the load callbacks when nothing is pending. When a value is stored under
     * DateFormats.ACCESS_KEY, this screen closes and the manager approval screen opens. Otherwise
     * it falls back to the default back handling. TextUtils.isEmpty treats null as empty, so a
     * missing value takes the default route.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.ACCESS_KEY))) {
            finish();
            CustomData.openManagerApproval(this);
        } else {
            super.onBackPressed();

            finish();
        }
    }
}
