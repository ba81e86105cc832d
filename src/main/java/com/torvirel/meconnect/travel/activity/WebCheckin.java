/*
 * Shows the check-in rows for the user id kept in PreferencesStore. On create it binds an empty
 * list to the recycler view, sets a window of three months either side of now, and asks the server
 * for the user's trips in that window. Approved trips flagged for web check-in have their numbers
 * put in selectedForRemma. One request per trip then fetches check-in rows, and rows flagged X
 * collect in webcheckList. The list is re-bound once the static counters show every trip request
 * has answered, and a share button hands a file to other apps.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.DTListResponse;
import com.torvirel.meconnect.travel.model.WebCheckInPojo;
import com.torvirel.meconnect.travel.network.APIInterface;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ApiClient;
import unnamed.DateFormats;
import unnamed.FileHelper;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.WebCheckinAdapter;
import okhttp3.ResponseBody;

public class WebCheckin extends MAMAppCompatActivity {
    /**
     * Trips from the latest trip-list reply; each reply replaces the list rather than adding to
     * it.
     */
    public ArrayList<DTListResponse> travelListDataModelArrayList = new ArrayList<>();
    /**
     * Trip numbers that fetchTripList picks for fetchCheckinDetails to query; cleared before each
     * refill.
     */
    public ArrayList<String> selectedForRemma = new ArrayList<>();
    /**
     * Rows the adapter shows; cleared when trips are fetched again, then appended to by every
     * check-in reply.
     */
    public ArrayList<WebCheckInPojo> webcheckList = new ArrayList<>();
    public RecyclerView recyclerView;
    public WebCheckinAdapter adapter;
    /**
     * Window bounds in DateFormats.dateFormat form, set by initDateRange and read by
     * fetchTripList.
     */
    public String startDate, endDate;
    /**
     * Static, so shared by every instance: tripCount is how many check-in requests went out and
     * responseCount counts answers, starting at 1.
     */
    public static int tripCount, responseCount;

    /**
     * Static entry that starts the check-in fetch for the given activity; fetchTripList calls it
     * once trips are chosen.
     */
    public static void runCheckinFetch(WebCheckin checkin) {
        checkin.fetchCheckinDetails();
    }

    /**
     * Queues one request per trip in selectedForRemma under a loading dialog that cannot be
     * cancelled and stays up until the last answer. With an empty selectedForRemma nothing is sent
     * and nothing closes the dialog, so it is only called when trips exist, as fetchTripList does.
     */
    public final void fetchCheckinDetails() {
        final Dialog dialog = CustomData.showLoadingDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
            APIInterface api = ApiClient.getClient().create(APIInterface.class);
            if (NetworkUtils.isNetworkAvailable(this)) {
                try {
                    tripCount = selectedForRemma.size();
                    // Starting at 1 lets the last answer match tripCount: with three trips the
                    // first two answers raise the count to 2 then 3, and the third finds 3 equal
                    // to 3 and shows the list.
                    responseCount = 1;
                    for (String tripNumber : selectedForRemma) {
                        // OData path keyed by the stored user id and the trip number; the reply
                        // wraps its rows in d.results.
                        String baseUrl = "ES_WEB_CHECKIN(PERNR='" + PreferencesStore.getEncrypted("s_userIdKey") + "',TRIPNO='" + tripNumber
                                + "')/NAV_WEB_CHECKIN?sap-client=100&$format=json";
                        api.getList(baseUrl).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    // A reply with no body or with malformed JSON throws here and
                                    // is counted in the catch below.
                                    JSONObject object = new JSONObject(response.body().string());
                                    JSONObject outer = object.getJSONObject("d");
                                    JSONArray inner = outer.getJSONArray("results");
                                    Log.d("Response", inner.length() + "");
                                    String jsonString = inner.toString();
                                    Type listType = new TypeToken<List<WebCheckInPojo>>() {
                                    }.getType();
                                    ArrayList<WebCheckInPojo> callList = new Gson().fromJson(jsonString, listType);
                                    for (WebCheckInPojo callData : callList) {
                                        // Keeps only rows whose check-in flag is X in either case;
                                        // rows from all trips go into the one shared list.
                                        if ("X".equalsIgnoreCase(callData.getWEBCHECKFLG())) {
                                            webcheckList.add(callData);
                                        }
                                    }
                                    // The list is shown once every trip request has answered
                                    if (responseCount == tripCount) {
                                        dialog.dismiss();
                                        // A new adapter over the full list replaces the one set in
                                        // initViews.
                                        adapter = new WebCheckinAdapter(WebCheckin.this, webcheckList);
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        responseCount++;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // An error reply counts as answered, as a failed request does.
                                    onFailure(call, e);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // Counts the same way as a reply, so a failed trip still lets the
                                // list appear after the others answer.
                                if (responseCount == tripCount) {
                                    dialog.dismiss();
                                    adapter = new WebCheckinAdapter(WebCheckin.this, webcheckList);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    responseCount++;
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Offline: nothing is sent and the dialog closes at once.
                Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        } catch (Exception e) {
            // Any error before the requests are queued closes the dialog so the screen is not left
            // blocked.
            dialog.dismiss();
        }
    }

    /**
     * Fetches the user's trips between startDate and endDate, picks those to check in, and starts
     * fetchCheckinDetails for them; initDateRange must have run and recyclerView must be set.
     */
    public final void fetchTripList() {
        // Cleared first so rows from an earlier run do not mix with this run's rows.
        webcheckList.clear();
        final Dialog dialog = CustomData.showLoadingDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
            Locale locale = Locale.US;
            // The server takes dates as yyyyMMdd; Locale.US fixes the digit form whatever the
            // device locale.
            SimpleDateFormat targetDateFormat = new SimpleDateFormat("yyyyMMdd", locale);


            // A date that fails to parse throws, and the outer catch closes the dialog without
            // sending anything.
            String formattedStartDate = targetDateFormat.format(DateFormats.dateFormat.parse(startDate));
            String formattedEndDate = targetDateFormat.format(DateFormats.dateFormat.parse(endDate));


            APIInterface api = ApiClient.getClient().create(APIInterface.class);
            // Only the user id and the two dates are filled; the other key fields are sent as
            // empty strings.
            String baseUrl = "ES_TRIP_GET_LIST_OF_EMPSet(USER_ID='" + PreferencesStore.getEncrypted("s_userIdKey")
                    + "',EMP_ID='',FILTER_STATUS='',TRIP_NUMBER='',STARTDATE='" + formattedStartDate + "',ENDDATE='" + formattedEndDate
                    + "')/NAV_Get_Emp_Trips_List?&$format=json";


            if (NetworkUtils.isNetworkAvailable(this)) {
                try {
                    api.getList(baseUrl).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // The dialog closes before parsing, since fetchCheckinDetails
                                // opens its own.
                                dialog.dismiss();
                                JSONObject object = new JSONObject(response.body().string());
                                JSONObject outer = object.getJSONObject("d");
                                JSONArray inner = outer.getJSONArray("results");
                                Log.d("Response", inner.length() + "");
                                String jsonString = inner.toString();
                                Type listType = new TypeToken<List<DTListResponse>>() {
                                }.getType();
                                travelListDataModelArrayList = new Gson().fromJson(jsonString, listType);
                                selectedForRemma.clear();
                                for (DTListResponse callData : travelListDataModelArrayList) {
                                    // A trip qualifies when its check-in flag is X and its
                                    // lower-cased approval status contains approve, so Approved
                                    // passes while Pending or a null status does not.
                                    if ("X".equalsIgnoreCase(callData.getWebcheckinFlag()) && callData.getAPPROVALSTATUS() != null && callData.getAPPROVALSTATUS().toLowerCase().contains("approve")) {
                                        selectedForRemma.add(callData.getTRIP_NUMBER());
                                    }
                                }
                                // With no qualifying trip, no check-in request is made and the
                                // list stays empty.
                                if (selectedForRemma.size() > 0) {
                                    runCheckinFetch(WebCheckin.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CustomData.showToast(WebCheckin.this, "Unable to load trips");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // A failed trip-list call only closes the dialog; no message is shown.
                            Log.d("Response", t.getMessage() + "");
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        } catch (Exception e) {
            dialog.dismiss();
        }
    }

    /**
     * Sets startDate and endDate three months before and after now. It uses two fresh Calendar
     * instances so the second shift does not start from the first. Calendar clamps the day in
     * shorter months, so the 31st moved into a 30-day month lands on the 30th.
     */
    public final void initDateRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -3); // Subtract 3 months
        Date fromDate = calendar.getTime();
        startDate = DateFormats.dateFormat.format(fromDate);

        calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 3); // Add 3 months
        Date toDate = calendar.getTime();
        endDate = DateFormats.dateFormat.format(toDate);
    }

    /**
     * Binds views and an adapter over the still-empty webcheckList. It must run after
     * setContentView and before any fetch, because the fetch callbacks use recyclerView.
     */
    public final void initViews() {
        TextView headerTittle = findViewById(R.id.headerTitle);
        findViewById(R.id.headerBackground).setBackgroundResource(R.drawable.side_nav_bar1);
        headerTittle.setText("Web Check-in");
        recyclerView = findViewById(R.id.recyclerView1);
        adapter = new WebCheckinAdapter(WebCheckin.this, webcheckList);
        recyclerView.setAdapter(adapter);

        /*Share*/

        findViewById(R.id.imageShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // FileProvider turns the created file into a content URI whose authority must
                    // match the app's declared provider; a mismatch throws and the toast below
                    // shows.
                    File file = DateFormats.createFile(FileHelper.getStorageDir(WebCheckin.this), "travel", WebCheckin.this);
                    Uri photoURI = FileProvider.getUriForFile(WebCheckin.this, "com.torvirel.meconnect.provider", file);
                    DateFormats.shareFile(WebCheckin.this, photoURI);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomData.showToast(WebCheckin.this, "Unable to share file");
                }
            }
        });
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.ht_activity_web_checkin);
        initViews();
        initDateRange();
        fetchTripList();
    }
}
