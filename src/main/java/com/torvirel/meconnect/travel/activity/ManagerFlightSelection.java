/*
 * Shows a flight-change screen. It reads one flight and a list of alternatives from the launching
 * Intent as JSON, fills a summary card from the single flight, and lists the alternatives through
 * FlightAdapter. Tapping a row calls back into onFlightSelected, which replaces selectedFlight and
 * refills the same card. Continue succeeds only after such a tap: it stores the chosen flight
 * number encrypted under "flight_change" and finishes with result code 100, while Back finishes
 * with 200. The card-filling steps appear twice, in initViews and onFlightSelected, so the two
 * copies must stay in step.
 */
package com.torvirel.meconnect.travel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.TripDetailPojo;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DateFormats;
import unnamed.FileHelper;
import unnamed.FlightAdapter;
import unnamed.PreferencesStore;

/**
 * Implements the adapter's listener so that row taps in flightList arrive at onFlightSelected on
 * this activity.
 */
public class ManagerFlightSelection extends MAMAppCompatActivity implements FlightAdapter.OnFlightSelectListener {

    public RecyclerView flightList;
    public TextView headerDateText, departDateView, arrDateView;
    public TextView routeText, flightNameText, sourceCodeText, destCodeText, emptyText;
    public TextView departTimeText, arrTimeText, fareText, stopsText, badgeText;
    public ImageView freeMealIcon, badgeIcon;

    /**
     * Raw JSON strings taken from the Intent extras "list" and "data"; they are kept after parsing
     * but not read again here.
     */
    public String listJson, dataJson;
    /**
     * Parsed from listJson and handed to FlightAdapter as the rows to choose from.
     */
    public List<TripDetailPojo.Result> flightResults;
    public Gson gson;
    public FlightAdapter flightAdapter;
    /**
     * Starts as the flight passed in "data" and is replaced on each row tap; Continue reads its
     * flight number.
     */
    public TripDetailPojo.Result selectedFlight;
    /**
     * Stays false until a row tap fills the card without an exception, so the passed-in flight
     * alone can never be confirmed through Continue.
     */
    public boolean flightSelected = false;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.manager_flight_booking);
        initViews();
    }

    public final void initViews() {

        // Setup Toolbar
        TextView headerTitleText = findViewById(R.id.heading_tv);
        View navBar = findViewById(R.id.toolbar);

        navBar.setBackgroundResource(R.drawable.settings_upper_background);
        headerTitleText.setText("Flight Preferences");

        // Get Data from Intents
        int position = getIntent().getIntExtra("position", 0);
        dataJson = getIntent().getExtras().getString("data");
        listJson = getIntent().getExtras().getString("list");

        gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Result>, so Gson
        // builds Result objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<TripDetailPojo.Result>>() {
        }.getType();
        flightResults = gson.fromJson(listJson, listType);

        flightList = findViewById(R.id.rvDetails);
        departDateView = findViewById(R.id.tvDepartDate);
        arrDateView = findViewById(R.id.tvArrDate);
        sourceCodeText = findViewById(R.id.tvSourceCityCode);
        destCodeText = findViewById(R.id.tvDestinationCityCode);
        emptyText = findViewById(R.id.tvEmpty);
        routeText = findViewById(R.id.tvTitle);
        flightNameText = findViewById(R.id.tvFlightNo);
        departTimeText = findViewById(R.id.tvDepartTime);
        arrTimeText = findViewById(R.id.tvArrTime);
        fareText = findViewById(R.id.tvFare);
        headerDateText = findViewById(R.id.date_tv);
        stopsText = findViewById(R.id.stopsText);
        badgeText = findViewById(R.id.badgeText);
        freeMealIcon = findViewById(R.id.freeMealIcon);
        badgeIcon = findViewById(R.id.badgeIcon);

        // Initialize data with the flight passed in
        selectedFlight = gson.fromJson(dataJson, TripDetailPojo.Result.class);
        // Both buttons are found here but get their listeners only after the card and the adapter
        // are set up.
        Button continueButton = findViewById(R.id.btnContinue);
        Button backButton = findViewById(R.id.btnBack);

        // Any exception inside this block stops the filling where it happened: fields already set
        // keep their new text, the rest keep their layout defaults, and the screen still opens.
        try {
            // Load the initial data
            TripDetailPojo.Result returnTripData = selectedFlight;
            routeText.setText(returnTripData.getSOURCECITY() +  " to " + returnTripData.getDESTNCITY());
            // Strips ".00" from the fare text, so "4500.00" shows as the rupee sign plus "4500",
            // while "4500.50" stays as it is.
            fareText.setText(getString(R.string.Rupee) + returnTripData.getAIRFARE().replace(".00", ""));

            emptyText.setText("");
            sourceCodeText.setText(returnTripData.getSOURCECITYCODE());
            destCodeText.setText(returnTripData.getDESTNCITYCODE());

            // Free meal icon
            if (returnTripData.getISFREEMEAL().equalsIgnoreCase("true")) freeMealIcon.setVisibility(View.VISIBLE);
            else freeMealIcon.setVisibility(View.INVISIBLE);

            // Hide badge
            badgeIcon.setVisibility(View.INVISIBLE);
            badgeText.setVisibility(View.INVISIBLE);

            // Get stops text
            if (returnTripData.getSTOPOVERCOUNT().equalsIgnoreCase("0")) {
                stopsText.setText("Non-Stop");
            } else {
                try {
                    // A count of "2" shows "2 Stops" and "1" shows "1 Stop"; text that does not
                    // parse as an integer falls to the catch and gets the singular form.
                    if (Integer.parseInt(returnTripData.getSTOPOVERCOUNT()) > 1) {
                        stopsText.setText(returnTripData.getSTOPOVERCOUNT() + " Stops");
                    } else {
                        stopsText.setText(returnTripData.getSTOPOVERCOUNT() + " Stop");
                    }
                } catch (Exception e) {
                    stopsText.setText(returnTripData.getSTOPOVERCOUNT() + " Stop");
                }
            }

            // Format dates for display
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            // Departure and arrival dates arrive as yyyyMMdd strings and are reformatted with
            // DISPLAY_DATE_FORMAT; if either fails to parse, both views show the raw strings.
            try {
                Date dDateFormatted = dateFormat.parse(returnTripData.getDEPARTDATE());
                Date aDateFormatted = dateFormat.parse(returnTripData.getARRDATE());
                departDateView.setText(DateFormats.DISPLAY_DATE_FORMAT.format(dDateFormatted));
                arrDateView.setText(DateFormats.DISPLAY_DATE_FORMAT.format(aDateFormatted));
            } catch (ParseException e) {
                e.printStackTrace();
                departDateView.setText(returnTripData.getDEPARTDATE());
                arrDateView.setText(returnTripData.getARRDATE());
            }

            // Get time to display in hour and minute format
            departTimeText.setText(returnTripData.getDEPARTTIME().substring(0, 2) + ":" + returnTripData.getDEPARTTIME().substring(2, 4));
            // Both times are expected as four-character HHmm strings, so "0745" shows as "07:45";
            // a shorter string throws in substring and the outer catch skips the fields after it.
            arrTimeText.setText(returnTripData.getARRTIME().substring(0, 2) + ":" + returnTripData.getARRTIME().substring(2, 4));

            // Flight name and header date
            flightNameText.setText(returnTripData.getFLTNAME() + " " + returnTripData.getFLTNO());
            // The header date comes from a second parse of the departure date, with the same
            // raw-string fallback.
            try {
                Date parsedDate = dateFormat.parse(returnTripData.getDEPARTDATE());
                headerDateText.setText(DateFormats.DISPLAY_DATE_FORMAT.format(parsedDate));
            } catch (ParseException e) {
                e.printStackTrace();
                headerDateText.setText(returnTripData.getDEPARTDATE());
            }
        }catch (Exception e){

        }

        // The activity is passed both as context and as the selection listener.
        flightAdapter = new FlightAdapter(this, flightResults, this);
        flightList.setAdapter(flightAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                // Back returns result code 200 with an empty Intent.
                setResult(200, i);
                finish();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on the flag and not on selectedFlight being non-null, because
                // selectedFlight is already set from the Intent before any tap.
                if (flightSelected) {
                    // Only the flight number of the chosen row is stored, encrypted, under
                    // "flight_change"; the result Intent carries no extras.
                    PreferencesStore.putEncrypted("flight_change", ManagerFlightSelection.this.selectedFlight.getFLTNO());
                    Intent i = new Intent();
                    setResult(100, i);
                    finish();
                } else {
                    CustomData.showToast(ManagerFlightSelection.this, "Please Select Flight");
                }
            }
        });

        findViewById(R.id.ivShareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The file is created in the app's storage directory under the name "travel"
                    // and exposed through FileProvider, whose authority string must match the
                    // provider declared in the manifest; any failure shows a toast instead of
                    // sharing.
                    File file = DateFormats.createFile(FileHelper.getStorageDirectory(ManagerFlightSelection.this), "travel", ManagerFlightSelection.this);
                    Uri uri = FileProvider.getUriForFile(ManagerFlightSelection.this, "com.torvirel.meconnect.provider", file);
                    DateFormats.shareFile(ManagerFlightSelection.this, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomData.showToast(ManagerFlightSelection.this, "Unable to share");
                }
            }
        });
    }

    @Override
    public void onFlightSelected(TripDetailPojo.Result resultItem) {
        // The flag is set before the fill, so the catch below can reset it if the fill fails.
        flightSelected = true;
        selectedFlight = resultItem;

        try {
            // Load the initial data
            TripDetailPojo.Result returnTripData = selectedFlight;
            routeText.setText(returnTripData.getSOURCECITY() +  " to " + returnTripData.getDESTNCITY());
            fareText.setText(getString(R.string.Rupee) + returnTripData.getAIRFARE().replace(".00", ""));

            emptyText.setText("");
            sourceCodeText.setText(returnTripData.getSOURCECITYCODE());
            destCodeText.setText(returnTripData.getDESTNCITYCODE());

            // Free meal icon
            if (returnTripData.getISFREEMEAL().equalsIgnoreCase("true")) freeMealIcon.setVisibility(View.VISIBLE);
            else freeMealIcon.setVisibility(View.INVISIBLE);

            // Hide badge
            badgeIcon.setVisibility(View.INVISIBLE);
            badgeText.setVisibility(View.INVISIBLE);

            // Get stops text
            if (returnTripData.getSTOPOVERCOUNT().equalsIgnoreCase("0")) {
                stopsText.setText("Non-Stop");
            } else {
                try {
                    if (Integer.parseInt(returnTripData.getSTOPOVERCOUNT()) > 1) {
                        stopsText.setText(returnTripData.getSTOPOVERCOUNT() + " Stops");
                    } else {
                        stopsText.setText(returnTripData.getSTOPOVERCOUNT() + " Stop");
                    }
                } catch (Exception e) {
                    stopsText.setText(returnTripData.getSTOPOVERCOUNT() + " Stop");
                }
            }

            // Format dates for display
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            try {
                Date dDateFormatted = dateFormat.parse(returnTripData.getDEPARTDATE());
                Date aDateFormatted = dateFormat.parse(returnTripData.getARRDATE());
                departDateView.setText(DateFormats.DISPLAY_DATE_FORMAT.format(dDateFormatted));
                arrDateView.setText(DateFormats.DISPLAY_DATE_FORMAT.format(aDateFormatted));
            } catch (ParseException e) {
                e.printStackTrace();
                departDateView.setText(returnTripData.getDEPARTDATE());
                arrDateView.setText(returnTripData.getARRDATE());
            }

            // Get time to display in hour and minute format
            departTimeText.setText(returnTripData.getDEPARTTIME().substring(0, 2) + ":" + returnTripData.getDEPARTTIME().substring(2, 4));
            arrTimeText.setText(returnTripData.getARRTIME().substring(0, 2) + ":" + returnTripData.getARRTIME().substring(2, 4));

            // Flight name and header date
            flightNameText.setText(returnTripData.getFLTNAME() + " " + returnTripData.getFLTNO());
            try {
                Date parsedDate = dateFormat.parse(returnTripData.getDEPARTDATE());
                headerDateText.setText(DateFormats.DISPLAY_DATE_FORMAT.format(parsedDate));
            } catch (ParseException e) {
                e.printStackTrace();
                headerDateText.setText(returnTripData.getDEPARTDATE());
            }
        }catch (Exception e){
            e.printStackTrace();
            // After a failed fill selectedFlight still holds the tapped item and the card may be
            // partly updated, but Continue stays blocked until a later tap fills without error.
            flightSelected = false;
            CustomData.showToast(ManagerFlightSelection.this, "Please Select Flight");
        }


    }
}
