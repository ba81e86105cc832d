/*
 * Android screen that shows the travel menu cards and, on creation, loads the user's trips from
 * three months ago to three months ahead to decide whether web check-in is offered. onMAMCreate
 * calls initViews, then setClickListeners, then fetchTripList. This order matters: initViews binds
 * the cards and the badge and fills the date range that fetchTripList parses. The request's
 * callback sets hasFlights, which the check-in card reads on each tap, so a tap before the
 * response arrives finds it false.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.carouselitems.EmployeeMainActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.travel.TravelFragmentInteract;
import com.torvirel.meconnect.travel.model.DTListResponse;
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

import androidx.appcompat.app.AppCompatDialog;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import okhttp3.ResponseBody;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.FileHelper;
import unnamed.ApiClient;
import unnamed.DateFormats;

public class TravelManagement extends MAMAppCompatActivity {

    /**
     * Bound in initViews and null before it runs, so setClickListeners must be called after
     * initViews.
     */
    public CardView travelRequestCard, travelExpenseCard, webCheckinCard, passportCard, frequentFlyerCard, preferencesCard;
    /**
     * Filled by initDateRange in the DateFormats.dateFormat pattern. If either fails to parse,
     * fetchTripList's outer catch dismisses the dialog and no request is sent.
     */
    public String toDate = "", fromDate = "";
    public ImageView approvalBadge;
    /**
     * Becomes true only when the latest successful response holds an approved trip with the
     * check-in flag. A failed request or an offline device leaves the previous value.
     */
    public boolean hasFlights = false;
    /**
     * Replaced as a whole by each parsed response rather than appended to.
     */
    public ArrayList<DTListResponse> tripList = new ArrayList<>();

    /**
     * Reformats the stored range, builds a request path for the current user and, if online, sends
     * it asynchronously. The callback parses the results and toggles the badge and hasFlights.
     */
    public final void fetchTripList() {
        // The dialog cannot be cancelled, so the user waits until the callback or a failure
        // dismisses it.
        AppCompatDialog dialog = CustomData.showLoadingDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        try {
            dialog.show();
            // Converts both display-format dates to the compact yyyyMMdd form the service expects.
            // Locale.US keeps the digits ASCII on any device locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Date date = DateFormats.dateFormat.parse(fromDate);
            String startdate = format.format(date);
            date = DateFormats.dateFormat.parse(toDate);
            String enddate = format.format(date);

            APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
            // The user id comes from stored preferences. Employee, status and trip filters are
            // left empty, and the range is quoted into the key. The body is read as an object
            // whose "d" member holds a "results" array.
            String url = "ES_TRIP_GET_LIST_OF_EMPSet(USER_ID='" + PreferencesStore.getString("s_userIdKey") +
                    "',EMP_ID='',FILTER_STATUS='',TRIP_NUMBER='',STARTDATE='" + startdate + "',ENDDATE='" + enddate + "')/NAV_Get_Emp_Trips_List?&$format=json";
            if (NetworkUtils.isConnected(this)) {
                try {
                    apiInterface.getList(url).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // Dismissing first means a parse failure below still clears the
                                // dialog.
                                dialog.dismiss();
                                // On an unsuccessful HTTP status Retrofit's body() is null. The
                                // resulting exception is caught below and only printed, so the
                                // badge and hasFlights keep their earlier values.
                                JSONObject obj = new JSONObject(response.body().string());
                                JSONObject dobject = obj.getJSONObject("d");
                                JSONArray jarray = dobject.getJSONArray("results");
                                Log.d("Response", "" + jarray.length());
                                String resultsJson = jarray.toString();
                                Type type = new TypeToken<List<DTListResponse>>() {
                                }.getType();
                                // Gson maps each element of the results array to one
                                // DTListResponse.
                                tripList = new Gson().fromJson(resultsJson, type);
                                // Web check-in is offered when an approved trip has the check-in flag set
                                boolean hasApproved = false;
                                for (DTListResponse dtListResponse : tripList) {
                                    // Only the exact flag "X", in either case, counts. A trip with
                                    // a null flag or status is skipped.
                                    if ("X".equalsIgnoreCase(dtListResponse.getWebcheckinFlag())) {
                                        // Uses a lower-cased substring test, so "Approved" and
                                        // "APPROVED" both match.
                                        if (dtListResponse.getAPPROVALSTATUS() != null
                                                && dtListResponse.getAPPROVALSTATUS().toLowerCase().contains("approve")) {
                                            hasApproved = true;
                                        }
                                    }
                                }
                                // A single qualifying trip is enough to show the badge and enable
                                // check-in.
                                if (hasApproved) {
                                    approvalBadge.setVisibility(View.VISIBLE);
                                    hasFlights = true;
                                    // Loads the star drawable into the badge with animation,
                                    // transformation and disk caching turned off.
                                    RequestBuilder drawableTypeRequest =
                                            Glide.with(TravelManagement.this)
                                                    .load(R.drawable.approval_star);
                                    drawableTypeRequest.dontAnimate();
                                    drawableTypeRequest.dontTransform();
                                    drawableTypeRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                                    drawableTypeRequest.into(approvalBadge);
                                } else {
                                    hasFlights = false;
                                    approvalBadge.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // Network or conversion failure. Only the message is logged, and state
                            // stays as it was.
                            Log.d("Response", "" + t.getMessage());
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getString(R.string.error_network_message), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            dialog.dismiss();
        }

    }

    /**
     * Opens the main employee screen explicitly and finishes this one, rather than relying on
     * whatever is below it in the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, EmployeeMainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_management);
        initViews();
        setClickListeners();
        fetchTripList();
    }

    /**
     * Adds minus three and plus three months to the current time. Calendar clamps the day, so a
     * start on day 31 lands on the last day of a shorter month.
     */
    public final void initDateRange() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -3);
        Date fdt = cal.getTime();
        fromDate = DateFormats.dateFormat.format(fdt);
        cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 3);
        Date date = cal.getTime();
        toDate = DateFormats.dateFormat.format(date);
    }

    public final void initViews() {
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        findViewById(R.id.header_layout).setBackgroundResource(R.drawable.header_ic);
        toolbarTitle.setText("Travel Management");
        travelRequestCard = findViewById(R.id.travelRequestCard);
        travelExpenseCard = findViewById(R.id.travelExpenseCard);
        webCheckinCard = findViewById(R.id.webCheckinCard);
        passportCard = findViewById(R.id.passportCard);
        frequentFlyerCard = findViewById(R.id.frequentFlyerCard);
        preferencesCard = findViewById(R.id.preferencesCard);
        ImageView headerImage = findViewById(R.id.header_image);
        approvalBadge = findViewById(R.id.approvalBadge);

        initDateRange();

        // Captures the screen, saves it under the name "travel" and shares it through a content
        // URI. The authority string must match the FileProvider the app declares, or getUriForFile
        // throws and the toast is shown.
        findViewById(R.id.profile_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    File imageFile = DateFormats.saveToFile(FileHelper.capture(TravelManagement.this), "travel", TravelManagement.this);
                    Uri imageUri = FileProvider.getUriForFile(TravelManagement.this, "com.torvirel.meconnect.provider", imageFile);
                    DateFormats.shareFile(TravelManagement.this, imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomData.showToast(TravelManagement.this, "Unable to share file");
                }

            }
        });
    }

    /**
     * Each card logs its own event name before opening its screen, so the analytics label and the
     * destination stay paired.
     */
    public final void setClickListeners() {
        travelRequestCard.setOnClickListener(view -> {
            DateFormats.logEvent(this, "Travel Request");
            TravelManagement.this.startActivity(new Intent(TravelManagement.this, DomesticTab.class));
        });

        travelExpenseCard.setOnClickListener(view -> {
            DateFormats.logEvent(this, "Travel Expense");
            startActivity(new Intent(TravelManagement.this, ExpenseTab.class));
        });

        webCheckinCard.setOnClickListener(view -> {
            // Checked on every tap, so the card only works once a response has set the flag.
            if (hasFlights) {
                DateFormats.logEvent(this, "Web CheckIn");
                startActivity(new Intent(TravelManagement.this, WebCheckin.class));
            } else {
                CustomData.showMessage(this, "No flights to check-in");
            }
        });

        passportCard.setOnClickListener(view -> {
            DateFormats.logEvent(this, "Passport");
            // The same host activity serves three cards. The "fragmentname" extra, with its exact
            // spelling and case, decides what it shows.
            Intent intent = new Intent(TravelManagement.this, TravelFragmentInteract.class);
            intent.putExtra("fragmentname", "Passport");
            TravelManagement.this.startActivity(intent);
        });

        frequentFlyerCard.setOnClickListener(view -> {
            DateFormats.logEvent(this, "Frequent Flyer");
            Intent intent = new Intent(TravelManagement.this, TravelFragmentInteract.class);
            intent.putExtra("fragmentname", "Frequent Flyer");
            TravelManagement.this.startActivity(intent);
        });

        preferencesCard.setOnClickListener(view -> {
            DateFormats.logEvent(this, "Preferences");
            Intent intent = new Intent(TravelManagement.this, TravelFragmentInteract.class);
            intent.putExtra("fragmentname", "preferences");
            TravelManagement.this.startActivity(intent);
        });
    }

}
