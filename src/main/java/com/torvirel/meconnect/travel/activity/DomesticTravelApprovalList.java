/*
 * Shows travel requests awaiting the signed-in user's approval and opens one. It follows the same
 * pattern as the expense approval list and reuses its layout. The list call is typed, so
 * Retrofit's converter parses ApprovalTripListPojo and a null body sends the user back. Tapping a
 * row fetches the trip detail, keeps it in tripDetail, stores it under "tripdetailpojo" and starts
 * DomesticTripApproval. A failed detail request shows the server's message in a dialog and stays
 * on the list.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.torvirel.meconnect.travel.model.ApprovalTripListPojo;
import com.torvirel.meconnect.travel.model.TripDetailPojo;
import com.torvirel.meconnect.travel.network.APIInterface;
import com.torvirel.meconnect.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.appcompat.app.AlertDialog;
import unnamed.ApiClient;
import unnamed.DateFormats;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import okhttp3.ResponseBody;
import unnamed.TripApprovalAdapter;

public class DomesticTravelApprovalList extends MAMAppCompatActivity implements TripApprovalAdapter.OnTripClickListener, SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public TextView titleView;
    public SearchView searchView;
    public TripApprovalAdapter adapter;
    public List<ApprovalTripListPojo.Result> resultList;
    public APIInterface apiInterface;
    /**
     * Holds the last parsed trip detail; the same object is also put into PreferencesStore before
     * the next screen starts.
     */
    public TripDetailPojo tripDetail;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // Offline, a toast is shown and the spinner stops. Online, the swipe spinner stops at once and the
            // blocking loading dialog shows progress instead.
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
        // Offline the call is skipped without any message; only onRefresh shows the offline toast.
        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                final Dialog dialog = CustomData.showLoadingDialog(this);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Takes no arguments. A non-2xx reply gives response.body() as null, which is
                // handled by going back below.
                Call<ApprovalTripListPojo> call = apiInterface.getTripApprovalList();
                call.enqueue(new Callback<ApprovalTripListPojo>() {
                    @Override
                    public void onFailure(Call<ApprovalTripListPojo> call, Throwable t) {
                        // Network failures only close the dialog; no message is shown and the
                        // previous list stays.
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call<ApprovalTripListPojo> call, Response<ApprovalTripListPojo> response) {
                        dialog.dismiss();
                        ApprovalTripListPojo approvalTripListPojo = response.body();
                        if (approvalTripListPojo != null) {
                            resultList = approvalTripListPojo.getD().getResults();
                            // An empty list leaves the screen, so a resume with nothing left to
                            // approve returns the user straight away.
                            if (resultList.size() > 0) {
                                adapter = new TripApprovalAdapter(DomesticTravelApprovalList.this, resultList, DomesticTravelApprovalList.this);
                                recyclerView.setAdapter(adapter);
                            } else {
                                onBackPressed();
                            }
                        } else {
                            // Unlike the expense screen, a non-2xx reply here leaves the screen
                            // instead of showing a toast.
                            onBackPressed();
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }


    @Override
    public void onTripClick(int pos, ApprovalTripListPojo.Result result) {
        openTripDetail(result);
    }


    public final void openTripDetail(ApprovalTripListPojo.Result result) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                final Dialog dialog = CustomData.showLoadingDialog(this);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Arguments go in this order: the row's REINR, its EMPNO, then the value stored
                // under s_userIdKey.
                Call<ResponseBody> call = apiInterface.getTripDetailApprovalTrip(result.getREINR(), result.getEMPNO(), PreferencesStore.getEncrypted("s_userIdKey"));
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dialog.dismiss();
                        try {
                            Log.e("reponsecode", String.valueOf(response.code()));
                            // Only an exact 200 is parsed; every other code goes to the error-body
                            // branch below.
                            if (response.code() == 200) {
                                Gson gson = new GsonBuilder().create();
                                tripDetail = gson.fromJson(response.body().string(), TripDetailPojo.class);
                                PreferencesStore.putObject("tripdetailpojo", tripDetail);
                                // Started only after the detail is stored, so DomesticTripApproval
                                // can read "tripdetailpojo" when it starts.
                                startActivity(new Intent(DomesticTravelApprovalList.this, DomesticTripApproval.class));
                            } else {
                                // Expects an error body like {"error":{"message":{"value":"Not
                                // allowed"}}} and shows "Not allowed". Any other shape throws into
                                // the catch, which shows a generic toast.
                                JSONObject jsonErrorObj = new JSONObject(response.errorBody().string()).getJSONObject("error").getJSONObject("message");

                                // OK only closes the dialog, leaving the user on the list.
                                showMessageDialog(jsonErrorObj.getString("value"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Covers unreadable detail bodies and error bodies that lack the
                            // expected nesting.
                            CustomData.showToast(DomesticTravelApprovalList.this, "Unable to load trip details");
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Filters whichever adapter is current; initViews guarantees one exists before any search text
     * arrives.
     */
    public void filterResults(String newText) {
        adapter.getFilter().filter(newText);
    }

    /*
     * Init view
     * */
    public final void initViews() {
        searchView = findViewById(R.id.searchView);
        resultList = new ArrayList<>();
        titleView = findViewById(R.id.title);
        // Same screen pattern, but with its own back icon and title.
        findViewById(R.id.btnBack).setBackgroundResource(R.drawable.ic_round_green_back);
        titleView.setText("Travel Request Approval");
        //recycle view
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new TripApprovalAdapter(this, resultList, this);
        recyclerView.setAdapter(adapter);
        // Uses the default client, while the expense approval list uses
        // ApiClient.getExpenseClient.
        apiInterface = ApiClient.getClient().create(APIInterface.class);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange,
                R.color.blue, R.color.green, R.color.dark_red);

        ImageView closeButton = this.searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_reset_blue);
        this.searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleView.setVisibility(View.GONE);

            }
        });
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterResults(query);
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

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // Reuses the expense approval layout, so the view ids looked up in initViews come from
        // that file.
        setContentView(R.layout.expense_approval_list);
        initViews();

    }

    @Override
    public void onMAMResume() {
        // Reloads on every return, so a request handled on the detail screen drops out of the
        // list.
        super.onMAMResume();
        loadApprovalList();
    }

    /*Show Message Dialog */
    public void showMessageDialog(String message, DialogInterface.OnClickListener onClickListener) {
        // The listener is attached to the OK button only. AlertDialog is cancelable by default, so
        // back or an outside tap closes it without calling the listener.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("OK", onClickListener);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Same routing as the expense list. A non-empty value under DateFormats.ACCESS_KEY closes this
     * screen and opens manager approval; otherwise the default back handling runs.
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
