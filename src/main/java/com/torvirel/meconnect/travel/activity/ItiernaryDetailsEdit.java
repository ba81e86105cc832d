/*
 * Shows the trips of a travel request in a list, lets the user edit or delete them while edit mode
 * is on, and sends the whole itinerary as a flight search before opening the flight list or the
 * final itinerary screen. The trip list is kept in PreferencesStore under "trip_details": setup
 * and every edit sort it by start time, and after each edit or delete it is written back, read
 * again into travelDetails and given to a new adapter. The edit dialog's picker setup methods fill
 * the name-to-code maps that the save step uses to turn the chosen texts into codes. submitSearch
 * turns the stored trips and header into one JSON request that FlightSearchTask posts, and its
 * reply passes through handleSearchResult into openNextScreen.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.EditTravelHeaderPojo;
import com.torvirel.meconnect.travel.model.FlightSearchPojo;
import com.torvirel.meconnect.travel.model.FlightSearchResult;
import com.torvirel.meconnect.travel.model.TravelDetailsPojo;
import com.microsoft.intune.mam.client.widget.MAMTextView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import unnamed.BackgroundTask;
import unnamed.DateFormats;
import unnamed.FileHelper;
import unnamed.ItemSelectListener;
import unnamed.PreferencesStore;
import unnamed.SelectionDialog;
import unnamed.TravelListAdapter;

/**
 * This class deals with showing the list of itienaries added in progress
 * It implement click listeners to add and save itinerary.
 */


public class ItiernaryDetailsEdit extends MAMAppCompatActivity implements TravelListAdapter.TripActionListener {
    /**
     * Shows the trips through a TravelListAdapter, which calls back onEdit and onDelete with a
     * list position.
     */
    public RecyclerView tripRecyclerView;
    public FloatingActionButton addButton;
    public Button searchButton;
    /**
     * Holds the last source date set in the edit dialog; onDateSet overwrites it with an unpadded
     * yyyy-M-d string.
     */
    public String selectedFromDate;
    public Calendar calendar;
    /**
     * Day, year and zero-based month that the date picker opens on; showEditTripDialog sets them
     * from the stored trip start date.
     */
    public int pickerDay, pickerYear, pickerMonth;
    public TimePickerDialog timePicker;
    public DatePickerDialog fromDatePicker;
    public EditText otherOriginField, otherDestField;
    /**
     * Header loaded from the "domestic" entry; it supplies the city, ticket method and travel
     * class lists plus the request number and personal fields used in navigation and search.
     */
    public EditTravelHeaderPojo travelHeader;
    public TravelListAdapter tripAdapter;
    /**
     * Working copy of the trip list, read again from PreferencesStore after each write so it
     * matches what was stored.
     */
    public TravelDetailsPojo travelDetails;
    /**
     * Preferred flights from the last search, stored under "prefered_flight" before the flight
     * list screen opens.
     */
    public List<FlightSearchResult.Result> preferredFlights = new ArrayList<>();
    public FlightSearchResult searchResult;
    /**
     * True when at least one trip has travel mode "F"; openNextScreen only goes to flight handling
     * when it is set.
     */
    public boolean flightSearchEnabled;
    public Gson gson;
    /**
     * Travel class text to class code, rebuilt by setupClassPicker for the trip being edited.
     */
    public HashMap<String, String> classCodes = new HashMap<>();
    /**
     * Ticket method text to key, rebuilt by setupTicketPicker; the save step reads it with get, so
     * a text with no entry stores a null code.
     */
    public HashMap<String, String> ticketCodes = new HashMap<>();
    /**
     * City text to airport code, filled by setupCityPickers and read through lookupCode; entries
     * from earlier calls stay in the map.
     */
    public HashMap<String, String> cityCodes = new HashMap<>();

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // The saved trips and header must be loaded before setupViews, because the list and the
        // flag loop below read them.
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_itienary_details);
        gson = new GsonBuilder().disableHtmlEscaping().create();

        searchButton = findViewById(R.id.fs_btn);


        // Both stored objects are expected to exist here; a missing "trip_details" entry would
        // make the loop below fail.
        travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", (Class) TravelDetailsPojo.class);
        travelHeader = (EditTravelHeaderPojo) PreferencesStore.getObject("domestic", EditTravelHeaderPojo.class);

        TextView titleView = this.findViewById(R.id.tv_header);
        View backButton = this.findViewById(R.id.back_btn);
        backButton.setBackgroundResource(R.drawable.ic_back);
        titleView.setText("Itinerary List");
        flightSearchEnabled = false;
        // Scans for a flight trip ("F", any case) and stops at the first one found.
        for (TravelDetailsPojo.TripDetails trip : travelDetails.getTripList()) {
            if (trip.getTravelMode().equalsIgnoreCase("F")) {
                flightSearchEnabled = true;
                break;
            }
        }
        setupViews();
        // Share action: takes a screenshot of this screen, saves it as a "travel" file, wraps it
        // in a FileProvider content URI and hands it to the share helper; any failure is caught
        // and nothing is shown.
        findViewById(R.id.ivbtn_menu_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    File imagePath = DateFormats.saveToFile(FileHelper.takeScreenshot(ItiernaryDetailsEdit.this), "travel", ItiernaryDetailsEdit.this);
                    Uri contentUri = FileProvider.getUriForFile(ItiernaryDetailsEdit.this, "com.torvirel.meconnect.provider", imagePath);
                    DateFormats.shareFile(ItiernaryDetailsEdit.this, contentUri);
                } catch (Exception ex) {
                    String msg = ex.getMessage();
                }
            }
        });
    }

    /**
     * Binds the list and buttons, and stores the trips sorted so that positions the adapter
     * reports match the stored list.
     */
    public final void setupViews() {

        addButton = findViewById(R.id.add_btn);
        tripRecyclerView = findViewById(R.id.recyclerview);
        List<TravelDetailsPojo.TripDetails> tripList = travelDetails.getTripList();
        // Sort index -1 orders trips from earliest to latest start date and time, as traced in
        // TripTimeComparator.
        sortTrips(-1, tripList);
        TravelDetailsPojo travelDetailsPojo = new TravelDetailsPojo();
        travelDetailsPojo.setTripList(tripList);
        // Writes the sorted list under "trip_details" and reads it back, so travelDetails holds
        // the stored form, not the header's loaded object.
        PreferencesStore.putObject("trip_details", travelDetailsPojo);
        travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", (Class) TravelDetailsPojo.class);
        tripAdapter = new TravelListAdapter(this, tripList, this);
        tripRecyclerView.setAdapter(tripAdapter);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adding is allowed only while the stored "editmode" value equals Y in any case;
                // otherwise a display-mode toast is shown.
                if(PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y")) {
                    Intent addIntent = new Intent(ItiernaryDetailsEdit.this, AddItienaryDialogEdit.class);
                    startActivity(addIntent);
                }
                else{
                    CustomData.showToast(ItiernaryDetailsEdit.this,"Your are in Display Mode");
                }
            }
        });
        // The flight flag is worked out again on each search because trips may have been edited or
        // deleted since the screen opened.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flightSearchEnabled = false;
                for (TravelDetailsPojo.TripDetails trip : travelDetails.getTripList()) {
                    if (trip.getTravelMode().equalsIgnoreCase("F")) {
                        flightSearchEnabled = true;
                        break;
                    }
                }
                submitSearch();
            }
        });
    }

    /**
     * Orders trips by source date plus source time; the sign of sortIndex picks the direction.
     */
    public class TripTimeComparator implements Comparator<TravelDetailsPojo.TripDetails> {
        public int sortIndex = -1;

        public TripTimeComparator(int sortIndex) {
            this.sortIndex = sortIndex;
        }


        @Override
        public int compare(TravelDetailsPojo.TripDetails trip, TravelDetailsPojo.TripDetails trip1) {
            try {
                Date startDate = DateFormats.DISPLAY_DATE.parse(trip.getSourceDate().toString());
                Date endDate = DateFormats.DISPLAY_DATE.parse(trip1.getSourceDate().toString());
                Calendar tripStartCalender = Calendar.getInstance();
                tripStartCalender.setTime(startDate);
                tripStartCalender.set(Calendar.HOUR_OF_DAY, Integer.parseInt(trip.getSourceTime().replace(":", "").substring(0, 2)));
                tripStartCalender.set(Calendar.MINUTE, Integer.parseInt(trip.getSourceTime().replace(":", "").substring(2, 4)));
                startDate = tripStartCalender.getTime();
                tripStartCalender = Calendar.getInstance();
                tripStartCalender.setTime(endDate);
                tripStartCalender.set(Calendar.HOUR_OF_DAY, Integer.parseInt(trip1.getSourceTime().replace(":", "").substring(0, 2)));
                tripStartCalender.set(Calendar.MINUTE, Integer.parseInt(trip1.getSourceTime().replace(":", "").substring(2, 4)));
                // Seconds and milliseconds are not reset, so they come from the current clock;
                // both calendars are built within moments of each other, so they seldom decide the
                // order.
                if (startDate.before(tripStartCalender.getTime())) {
                    return sortIndex;
                } else if (startDate.after(tripStartCalender.getTime())) {
                    return -sortIndex;
                }

            } catch (Exception ex) {
            }
            return 0;
        }
    }

    /**
     * Sorts the given list in place; Collections.sort is stable, so trips that compare equal keep
     * their order.
     */
    public void sortTrips(int sortIndex, List<TravelDetailsPojo.TripDetails> trips) {
        Collections.sort(trips, new TripTimeComparator(sortIndex));
    }

    @Override
    public void onBackPressed() {
        Intent intent ;
        if(PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y")) {

            if (travelDetails.getTripList() == null)
                return;
            if (travelDetails.getTripList().size() > 0) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

                builder.setMessage("Do you want leave Itinerary Details page?");
                builder.setCancelable(false);

                // On Yes, returns to TravelDetailsEdit with the request number; CLEAR_TOP brings
                // back an existing instance and closes the activities above it.
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.dismiss();
                            final Intent intent = new Intent(ItiernaryDetailsEdit.this, TravelDetailsEdit.class);
                            intent.putExtra("reinr", travelHeader.getD().getREINR());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
                // Leaves right away, since navigation now waits for the dialog's Yes button.
                return;
            }
            else {
                intent = new Intent(this, TravelDetailsEdit.class);
            }

        }
        else {
            intent = new Intent(this, TravelDetailsEdit.class);
        }
        // Shared path for display mode and for an empty list in edit mode.
        intent.putExtra("reinr", travelHeader.getD().getREINR());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onDelete(final int pos, final TravelDetailsPojo.TripDetails details) {
        if(PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y")){
            showConfirm("Do you want to delete Itiernary?",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                                // Before removal, every trip sharing the deleted trip's id, the
                                // deleted one included, is set to "Single Trip", so a trip linked
                                // to it by id stops being marked as part of a pair.
                                int i = 0;
                                for (TravelDetailsPojo.TripDetails trip : travelDetails.getTripList()) {
                                    if (details.getId() == trip.getId()) {
                                        trip.setTripMode("Single Trip");
                                        travelDetails.getTripList().set(i, trip);
                                    }
                                    i++;
                                }
                                // Removes by the adapter position, which expects travelDetails to
                                // keep the order the adapter shows.
                                travelDetails.getTripList().remove(pos);

                            // Saves and reads back the list, then swaps in a new adapter so the
                            // view shows the stored state.
                            PreferencesStore.putObject("trip_details", travelDetails);
                            travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", (Class) TravelDetailsPojo.class);
                            tripAdapter = new TravelListAdapter(ItiernaryDetailsEdit.this, travelDetails.getTripList(), ItiernaryDetailsEdit.this);
                            tripRecyclerView.setAdapter(tripAdapter);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            CustomData.showToast(ItiernaryDetailsEdit.this,"Your are in Display Mode");
        }
    }

    @Override
    public void onEdit(final int pos, final TravelDetailsPojo.TripDetails details) {
        if(PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y"))
        showEditTripDialog(pos, details);
        else
            CustomData.showToast(ItiernaryDetailsEdit.this,"Your are in Display Mode");
    }

    /**
     * Builds the edit dialog for one trip, pre-filled from details. Save validates the cities,
     * builds a new TripDetails from the fields and the stored trip at pos, then stores the sorted
     * list. Any exception while building the dialog is caught, and no dialog appears.
     */
    public final void showEditTripDialog(final int pos, final TravelDetailsPojo.TripDetails details) {

        try {
            View view = LayoutInflater.from(ItiernaryDetailsEdit.this)
                    .inflate(R.layout.activity_addtrip_dialog, null);


            MAMTextView textView = new MAMTextView(this);

            androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(this);
            final androidx.appcompat.app.AlertDialog addTravelOptions = builder2.create();

            textView.setText("");
            textView.setBackgroundColor(Color.parseColor("#e11938"));
            textView.setPadding(10, 10, 10, 10); // in pixels (left, top, right, bottom)
            textView.setGravity(Gravity.CENTER);

            textView.setTextColor(Color.WHITE);
            textView.setTextSize(20);

            final EditText fromDate = view.findViewById(R.id.from_locdate_edit);
            final EditText startTime = view.findViewById(R.id.time_edit);
            final TextView travelClass = view.findViewById(R.id.travel_class);

            final TextView ticketToBe = view.findViewById(R.id.ticket_edit);
            final EditText originCity = view.findViewById(R.id.starting_place_edit);
            final EditText destinationCity = view.findViewById(R.id.ending_place_edit);
            final TextView addTravel = view.findViewById(R.id.add);
            final TextView cancelTravel = view.findViewById(R.id.cancel);


            otherOriginField = view.findViewById(R.id.other_origin_field);
            otherDestField = view.findViewById(R.id.other_dest_field);

            // The date picker opens on the trip start date; if it cannot be parsed the picker
            // falls back to today.
            calendar = Calendar.getInstance();

            try {
                Date date = DateFormats.DISPLAY_DATE.parse(PreferencesStore.getEncrypted("tripstartdate"));
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            pickerYear = calendar.get(Calendar.YEAR);
            pickerMonth = calendar.get(Calendar.MONTH);
            pickerDay = calendar.get(Calendar.DATE);


            String tripDate = details.getSourceDate();
            selectedFromDate = tripDate;
            originCity.setText(details.getSource());
            destinationCity.setText(details.getDestination());
            fromDate.setText(tripDate);
            // Shows only HH:mm of a stored "HH:mm:ss" time, matching what showTimePicker reads and
            // writes.
            startTime.setText(details.getSourceTime().substring(0, 5));
            travelClass.setText(details.getTravelClass());
            ticketToBe.setText(details.getTicketToBe());


            // These calls fill cityCodes, ticketCodes and classCodes for this trip's travel mode;
            // save depends on them being filled first.
            setupCityPickers(originCity, destinationCity, travelHeader.getD().getNAVCITY().getResults(), details.getTravelMode());
            setupTicketPicker(ticketToBe, travelHeader.getD().getNAVTICKMETHOD().getResults(), details.getTravelMode());
            setupClassPicker(travelClass, travelHeader.getD().getNAVTRAVELCLASS().getResults(), details.getTravelMode());

            fromDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showDatePicker(fromDate, "fromDate");

                }
            });

            startTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTimePicker(startTime, "start");
                }
            });

            // Checks run in this order: a visible "other" field must not be empty, then the
            // effective origin and destination must differ, ignoring case. The effective city is
            // the free-text field when it is visible, else the picked city.
            addTravel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (otherOriginField.getVisibility() == View.VISIBLE &&
                            TextUtils.isEmpty(otherOriginField.getText().toString())) {
                        CustomData.showToast(ItiernaryDetailsEdit.this, "Select Other Origin");
                        return;
                    } else if (otherDestField.getVisibility() == View.VISIBLE &&
                            TextUtils.isEmpty(otherDestField.getText().toString())) {
                        CustomData.showToast(ItiernaryDetailsEdit.this, "Select Other Destination");
                        return;
                    } else if (otherOriginField.getVisibility() == View.VISIBLE) {
                        if (otherDestField.getVisibility() == View.VISIBLE) {
                            if (otherOriginField.getText().toString().equalsIgnoreCase(otherDestField.getText().toString())) {
                                CustomData.showToast(ItiernaryDetailsEdit.this, "Origin and Destination City cannot be same");
                                return;
                            }
                        } else {
                            if (otherOriginField.getText().toString().equalsIgnoreCase(destinationCity.getText().toString())) {
                                CustomData.showToast(ItiernaryDetailsEdit.this, "Origin and Destination City cannot be same");
                                return;
                            }
                        }
                    } else if (otherDestField.getVisibility() == View.VISIBLE) {
                        if (originCity.getText().toString().equalsIgnoreCase(otherDestField.getText().toString())) {
                            CustomData.showToast(ItiernaryDetailsEdit.this, "Origin and Destination City cannot be same");
                            return;
                        }
                    } else if (originCity.getText().toString().equalsIgnoreCase(destinationCity.getText().toString())) {
                        CustomData.showToast(ItiernaryDetailsEdit.this, "Origin and Destination City cannot be same");
                        return;
                    }
                    // The stored list, not travelDetails, is edited here, and pos must index it in
                    // the same order the adapter shows.
                    List<TravelDetailsPojo.TripDetails> trips = ((TravelDetailsPojo) PreferencesStore.getObject("trip_details", (Class) TravelDetailsPojo.class)).getTripList();
                    TravelDetailsPojo tripDetails = new TravelDetailsPojo();
                    // TripDetails is an inner class, so a TravelDetailsPojo instance is needed as
                    // its outer object.
                    TravelDetailsPojo.TripDetails tripDetails1 = (new TravelDetailsPojo()).new TripDetails();
                    if (otherOriginField.getVisibility() == View.VISIBLE) {
                        tripDetails1.setSource(otherOriginField.getText().toString());
                        tripDetails1.setSourceCityCode(lookupCode(cityCodes, otherOriginField.getText().toString()));
                    } else {
                        tripDetails1.setSource(originCity.getText().toString());
                        tripDetails1.setSourceCityCode(lookupCode(cityCodes, originCity.getText().toString()));
                    }
                    if (otherDestField.getVisibility() == View.VISIBLE) {
                        tripDetails1.setDestination(otherDestField.getText().toString());
                        tripDetails1.setDesCityCode(lookupCode(cityCodes, otherDestField.getText().toString()));
                    } else {
                        tripDetails1.setDestination(destinationCity.getText().toString());
                        tripDetails1.setDesCityCode(lookupCode(cityCodes, destinationCity.getText().toString()));
                    }
                    tripDetails1.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    tripDetails1.setSourceDate(fromDate.getText().toString());
                    // The destination date is kept when it is "00:00:00" or the source date did
                    // not change; otherwise it moves to the new source date. For example, a source
                    // date changed to a later day makes the destination date that same day.
                    tripDetails1.setDesDate(trips.get(pos).getDesDate().equalsIgnoreCase("00:00:00") || fromDate.getText().toString().equalsIgnoreCase(trips.get(pos).getSourceDate()) ? trips.get(pos).getDesDate() : fromDate.getText().toString());
                    tripDetails1.setDesTime(trips.get(pos).getDesTime());
                    // Stores the time as HH:mm:ss by adding ":00" to the picked HH:mm.
                    tripDetails1.setSourceTime(startTime.getText().toString() + ":" + "00");
                    tripDetails1.setTravelClass(travelClass.getText().toString());
                    tripDetails1.setTicketToBe(ticketToBe.getText().toString());
                    tripDetails1.setTripMode(trips.get(pos).getTripMode());
                    tripDetails1.setId(trips.get(pos).getId());
                    tripDetails1.setTravelMode(trips.get(pos).getTravelMode());
                    // A ticket or class text missing from its map leaves a null code, unlike
                    // lookupCode, which gives "".
                    tripDetails1.setTicketToBeCode(ticketCodes.get(ticketToBe.getText().toString()));
                    tripDetails1.setCityClass("M");
                    tripDetails1.setTravelClassCode(classCodes.get(travelClass.getText().toString()));
                    tripDetails1.setPreflist(trips.get(pos).getPreflist());
                    tripDetails1.setTotalFlights(trips.get(pos).getTotalFlights());
                    tripDetails1.setEDIT_BUTTON_READ_ONLY(trips.get(pos).getEDIT_BUTTON_READ_ONLY());
                    tripDetails1.setDEL_BUTTON_READ_ONLY(trips.get(pos).getDEL_BUTTON_READ_ONLY());
                    gson = new GsonBuilder().disableHtmlEscaping().create();

                    // The JSON forms are compared, ignoring case, to tell whether anything
                    // changed; if nothing did, the trip is replaced as is and keeps its flight
                    // lists and trip mode.
                    if (gson.toJson(tripDetails1).equalsIgnoreCase(gson.toJson(trips.get(pos)))) {
                        trips.set(pos, tripDetails1);

                    } else {
                        if (!originCity.getText().toString().equalsIgnoreCase(trips.get(pos).getSource())) {
                            tripDetails1.setTripMode("Single Trip");
                        }
                        if (!destinationCity.getText().toString().equalsIgnoreCase(trips.get(pos).getDestination())) {
                            tripDetails1.setTripMode("Single Trip");
                        }
                        // Any change drops the preferred and found flights, since they were
                        // matched to the old route, date and ticket method.
                        tripDetails1.setPreflist(new ArrayList<FlightSearchResult.Result>());
                        tripDetails1.setTotalFlights(new ArrayList<FlightSearchResult.Result>());
                        trips.set(pos, tripDetails1);
                        // The edited trip keeps the old id, so this loop also hits it; in this
                        // branch every trip with that id, the edited one included, ends as "Single
                        // Trip".
                        int i = 0;
                        for (TravelDetailsPojo.TripDetails trip : trips) {
                            if (trip.getId() == tripDetails1.getId()) {
                                trip.setTripMode("Single Trip");
                                trips.set(i, trip);
                            }
                            i++;
                        }

                    }

                    // Sorts again, because a new date or time can move the trip in the list.
                    sortTrips(-1, trips);
                    tripDetails.setTripList(trips);
                    PreferencesStore.putObject("trip_details", tripDetails);
                    travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", (Class) TravelDetailsPojo.class);
                    tripAdapter = new TravelListAdapter(ItiernaryDetailsEdit.this, travelDetails.getTripList(), ItiernaryDetailsEdit.this);
                    tripRecyclerView.setAdapter(tripAdapter);

                    addTravelOptions.dismiss();
                }
            });

            cancelTravel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addTravelOptions.dismiss();
                }
            });

            // The dialog is made with a transparent window and cannot be cancelled by back or
            // outside taps, so it closes only through the Add or Cancel handlers.
            addTravelOptions.setView(view);
            addTravelOptions.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            addTravelOptions.setCancelable(false);
            addTravelOptions.setCanceledOnTouchOutside(false);
            addTravelOptions.show();


        } catch (Exception ex) {
            String msg = ex.getMessage();
        }
    }


    /**
     * Shows a message with one OK button that runs the given listener.
     */
    public void showAlert(String message, DialogInterface.OnClickListener onClickListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(message);

        builder.setPositiveButton("OK", onClickListener);
        builder.create().show();
    }

    /**
     * Shows a message with Ok and Cancel buttons; each listener has to dismiss the dialog itself.
     */
    public void showConfirm(String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(message);

        builder.setPositiveButton("Ok", positiveListener);
        builder.setNegativeButton("Cancel", negativeListener);
        builder.create().show();
    }


    /**
     * Opens a date picker for an EditText. The mode "fromDate" writes the picked date back and
     * limits the range to the trip start and end dates; "toDate" only sets the field's date as the
     * minimum.
     */
    public void showDatePicker(final View view, final String mode) {
        try {

            final EditText editText = (EditText) view;

            // Date Select Listener.
            fromDatePicker = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {


                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date startDate;
                    if (mode.equalsIgnoreCase("fromDate")) {
                        // monthOfYear is zero-based, hence the +1; parts are not zero-padded, and
                        // the lenient default parsing of yyyy-MM-dd still reads single-digit
                        // months and days.
                        selectedFromDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        try {
                            startDate = sdf.parse(selectedFromDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            startDate = null;
                        }
                        SimpleDateFormat date_format = new SimpleDateFormat("dd-MMM-yyyy");
                        // The parsed date is written back in DISPLAY_DATE form, the same form the
                        // comparator and save step parse.
                        String date = DateFormats.DISPLAY_DATE.format(startDate);

                        ((TextView) view).setText(date);
                    }
                }

            }, pickerYear, pickerMonth, pickerDay);

            // A field that cannot be parsed is skipped quietly, and the picker keeps no minimum.
            if (mode.equalsIgnoreCase("toDate")) {
                try {
                    Date startDate;
                    String startDateText = editText.getText().toString();
                    startDate = DateFormats.DISPLAY_DATE.parse(startDateText);
                    Calendar minCalendar = Calendar.getInstance();
                    minCalendar.setTime(startDate);
                    fromDatePicker.getDatePicker().setMinDate(minCalendar.getTimeInMillis());

                } catch (Exception ex) {
                }
            }
            if (mode.equalsIgnoreCase("fromDate")) {

                try {
                    Date startDate;
                    String startDateText = editText.getText().toString();
                    startDate = DateFormats.DISPLAY_DATE.parse(startDateText);
                    // Day, month and year are taken from the field's date, and the month is made
                    // zero-based again for init.
                    String day = (String) DateFormat.format("dd", startDate);
                    String monthNumber = (String) DateFormat.format("MM", startDate);
                    String year = (String) DateFormat.format("yyyy", startDate);
                    fromDatePicker.getDatePicker().init(Integer.valueOf(year), Integer.valueOf(monthNumber) - 1, Integer.valueOf(day), null);

                    // Minimum and maximum come from the stored trip start and end dates; if any
                    // parse fails, the remaining limits are skipped.
                    startDate = DateFormats.DISPLAY_DATE.parse(PreferencesStore.getEncrypted("tripstartdate"));

                    calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    fromDatePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());

                    startDate = DateFormats.DISPLAY_DATE.parse(PreferencesStore.getEncrypted("tripendtdate"));

                    calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    fromDatePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());


                } catch (Exception ex) {
                }
            }
            fromDatePicker.show();
        } catch (Exception ex) {
        }

    }

    /**
     * Opens a 24-hour time picker for an EditText. Modes "start" and "end" begin at the field's
     * HH:mm, read from characters 0-2 and 3-5; any other mode begins at the current time.
     */
    public void showTimePicker(final View view, final String mode) {

        Calendar calendar = Calendar.getInstance();
        int hour;
        int minute;
        if (mode.equalsIgnoreCase("start") || mode.equalsIgnoreCase("end")) {
            EditText editText = (EditText) view;
            // The field must hold at least five characters in HH:mm form, or parseInt or substring
            // will throw here.
            hour = Integer.parseInt(editText.getText().toString().substring(0, 2));
            minute = Integer.parseInt(editText.getText().toString().substring(3, 5));
        } else {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }


        timePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String hourValue;
                String minuteValue;
                // Pads single digits so the field stays HH:mm, for example hour 7 and minute 5
                // become "07:05".
                if (String.valueOf(selectedHour).length() == 1) {
                    hourValue = "0" + selectedHour;
                } else {
                    hourValue = String.valueOf(selectedHour);
                }
                if (String.valueOf(selectedMinute).length() == 1) {
                    minuteValue = "0" + selectedMinute;
                } else {
                    minuteValue = String.valueOf(selectedMinute);
                }


                ((EditText) view).setText(hourValue + ":" + minuteValue);


            }
        }, hour, minute, true);//Yes 24 hour time
        timePicker.setTitle("Select Time");
        timePicker.show();

    }

    /**
     * Builds the flight search request from the stored trip window, the header and every trip,
     * then starts FlightSearchTask with it as JSON.
     */
    public final void submitSearch() {
        //clear before flight search call
        PreferencesStore.putObjectUnescaped("flight_search", null);



        PreferencesStore.putObjectUnescaped("reprice", null);

        FlightSearchPojo search = new FlightSearchPojo();
        String startDateValue = "";
        String timeBeg = "";
        String endDateValue = "";
        String timeEnd = "";
        String tripStartLoc = "";
        String tripEndLoc = "";
        String goingJourneyDate = "";
        String journeyReason = "";
        SimpleDateFormat tripDateFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy");
        // Trip-window dates are turned from dd-MMM-yyyy into yyyyMMdd; if one fails, this and the
        // later values in the block keep "".
        try {
            startDateValue = tripDateFormat.format(displayFormat.parse(PreferencesStore.getEncrypted("tripstartdate")));
            endDateValue = tripDateFormat.format(displayFormat.parse(PreferencesStore.getEncrypted("tripendtdate")));
            timeBeg = PreferencesStore.getEncrypted("tripstarttime");
            timeEnd = PreferencesStore.getEncrypted("tripendtime");

            tripStartLoc = PreferencesStore.getEncrypted("tripsource");
            tripEndLoc = PreferencesStore.getEncrypted("tripdestination");

        } catch (Exception ex) {
        }

        // Every trip becomes one NAVTRAVELDET entry, in list order. Only journeyReason leaves the
        // mode checks: it ends as the purpose of the last "Going" trip, or, with no Going trip, of
        // the first "Single Trip".
        for (TravelDetailsPojo.TripDetails trip : travelDetails.getTripList()) {
            String tripFrom = "";
            String tripTo = "";
            Date tripFromDate, tripToDate;
            try {
                tripFromDate = displayFormat.parse(trip.getSourceDate());
                tripToDate = displayFormat.parse(trip.getDesDate());
                // Request dates use REQUEST_DATE; if parsing fails they stay "", so the entry's
                // dates become just "T00:00:00".
                tripFrom = DateFormats.REQUEST_DATE.format(tripFromDate);
                tripTo = DateFormats.REQUEST_DATE.format(tripToDate);
                if (trip.getTripMode().equalsIgnoreCase("Going")) {

                    Date date = displayFormat.parse(trip.getSourceDate());
                    Date date2 = displayFormat.parse(trip.getDesDate());


                    goingJourneyDate = tripDateFormat.format(date);
                    String goingEndDate = tripDateFormat.format(date2);
                    String journeyStartTime = trip.getSourceTime();
                    String journeyEndTime = trip.getDesTime();
                    String tripReason = trip.getTravelPurpose();
                    journeyReason = tripReason;
                    String tripStartLocation = trip.getSource();
                    String tripEndLocation = trip.getDestination();


                } else if (trip.getTripMode().equalsIgnoreCase("Single Trip") && TextUtils.isEmpty(goingJourneyDate)) {
                    Date date = displayFormat.parse(trip.getSourceDate());
                    Date date2 = displayFormat.parse(trip.getDesDate());


                    goingJourneyDate = tripDateFormat.format(date);
                    String goingEndDate = tripDateFormat.format(date2);
                    String journeyStartTime = trip.getSourceTime();
                    String journeyEndTime = trip.getDesTime();
                    String tripReason = trip.getTravelPurpose();
                    journeyReason = tripReason;
                    String tripStartLocation = trip.getSource();
                    String tripEndLocation = trip.getDestination();

                }
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

            FlightSearchPojo travelDetails = new FlightSearchPojo();
            FlightSearchPojo.NAVTRAVELDET navTravelDet = travelDetails.new NAVTRAVELDET();
            // Both countries are set to "IN" for every entry.
            navTravelDet.setCOUNTRYBEG("IN");
            navTravelDet.setCOUNTRYEND("IN");
            navTravelDet.setDATEBEG(tripFrom + "T00:00:00");
            navTravelDet.setDATEEND(tripTo + "T00:00:00");
            navTravelDet.setDESTCODE(trip.getDesCityCode());
            navTravelDet.setITENARY("");
            navTravelDet.setLOCATIONBEG(trip.getSource());
            navTravelDet.setLOCATIONEND(trip.getDestination());
            navTravelDet.setMRC12WAYFLAG("");
            navTravelDet.setORIGINCODE(trip.getSourceCityCode());
            navTravelDet.setPERNR(travelHeader.getD().getPERNR());
            navTravelDet.setPREFERREDFLIGHT("");
            navTravelDet.setTICKETMETHOD(trip.getTicketToBeCode());
            navTravelDet.setTICKMETHTXT(trip.getTicketToBe());

            // Times are sent without colons, for example "09:30:00" becomes "093000".
            navTravelDet.setTIMEBEG(trip.getSourceTime().replace(":", ""));
            navTravelDet.setTIMEEND(trip.getDesTime().replace(":", ""));
            navTravelDet.setTRAVELCLASS(trip.getTravelClassCode());
            navTravelDet.setTRAVELCLASSTEXT(trip.getTravelClass());
            navTravelDet.setTRAVELMODE(trip.getTravelMode());
            navTravelDet.setTRAVELMODECODE(trip.getTravelMode());
            // The request list is made when the first entry is added.
            if (search.getNAVTRAVELDET() == null) {
                ArrayList<FlightSearchPojo.NAVTRAVELDET> navTravel = new ArrayList<>();
                navTravel.add(navTravelDet);
                search.setNAVTRAVELDET(navTravel);
            } else {
                search.getNAVTRAVELDET().add(navTravelDet);
            }
        }

        // Request-level fields come from the header and the stored trip window; the action is
        // always "CHANGE".
        search.setACTION("CHANGE");
        search.setADDADV(travelHeader.getD().getADDADV());
        search.setDATEBEG(startDateValue);
        search.setDATEEND(endDateValue);

        // FLAG is "X" in edit mode and empty in display mode.
        if(PreferencesStore.getEncrypted("editmode").equalsIgnoreCase("Y"))
            search.setFLAG("X");
        else
            search.setFLAG("");
        search.setLOCATIONEND(tripEndLoc);
        search.setLOCSTART(tripStartLoc);
        search.setMOBILE(travelHeader.getD().getMOBILE());
        search.setLOCSTARTS(tripStartLoc);
        search.setOLOCATIONEND("");
        search.setOLOCSTART("");
        search.setOTHERREASON("");
        search.setPAYMODE(travelHeader.getD().getPAYMODE());
        search.setPERNR(travelHeader.getD().getPERNR());
        search.setPERSA(travelHeader.getD().getPERSA());
        search.setPERSK(travelHeader.getD().getPERSK());

        search.setREASON(journeyReason);
        search.setREINR(travelHeader.getD().getREINR());
        search.setSEARCHMANDT(travelHeader.getD().getSEARCHMANDT());
        search.setSEARCHVISIBLE(travelHeader.getD().getSEARCHVISIBLE());
        search.setTIMEBEG(timeBeg);
        search.setTIMEEND(timeEnd);
        search.setTRAVADV(travelHeader.getD().getTRAVADV());


        gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(search);
        // Stored user id and password are read here and passed to the task.
        String userName = PreferencesStore.getEncrypted("s_userIdKey");
        String password = PreferencesStore.getEncrypted("s_passwordKey");


        new FlightSearchTask(ItiernaryDetailsEdit.this, userName, password, json).execute();
    }

    /**
     * Posts the search JSON on a background thread while a modal loading dialog is shown, and
     * records the HTTP status for onPostExecute.
     */
    public class FlightSearchTask extends BackgroundTask<String, String, String> {
        public String requestBody = "";
        public Dialog progressDialog;
        public int statusCode;

        public FlightSearchTask(Context context, String userName, String password, String json) {
            this.requestBody = json;
            // The loading dialog is made in the constructor and cannot be cancelled by the user;
            // only onPostExecute dismisses it.
            progressDialog = CustomData.showLoadingDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }


        @Override
        public String doInBackground(String... strings) {
            String username = PreferencesStore.getEncrypted("s_userIdKey");
            String password = PreferencesStore.getEncrypted("s_passwordKey");
            String credential = username + ":" + password;
            Base64.encodeToString(credential.getBytes(), Base64.NO_WRAP);
            String url = "https://api.example/sf/travel_request/ES_GET?sap-client=100";
            HttpClient httpClient = (HttpClient) new DefaultHttpClient();
            // set http post
            HttpPost httpPost = new HttpPost(url);
            // The authorization header is added only when the stored auth mode equals the token
            // mode, prefixed with DateFormats.AUTH_PREFIX.
            if ((!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.AUTH_MODE_KEY))) && (PreferencesStore.getEncrypted(DateFormats.AUTH_MODE_KEY).equals(DateFormats.AUTH_MODE_TOKEN))) {
                httpPost.addHeader("authorization", DateFormats.AUTH_PREFIX + PreferencesStore.getEncrypted(DateFormats.AUTH_TOKEN_KEY));
            }
            httpPost.setHeader("X-Requested-With", "X");
            // set http post headers
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Accept", "application/json");

            // set http request
            try {
                // The body is sent as UTF-8; if setting it throws, the post goes out with no body.
                httpPost.setEntity(new StringEntity(requestBody, "UTF-8"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // execute http post
            HttpResponse response = null;
            try {
                response = httpClient.execute(httpPost);
            } catch (ClientProtocolException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // block to read data from http response
            String result = null;

            if (response != null) {
                try {
                    result = EntityUtils.toString(response.getEntity());
                } catch (org.apache.http.ParseException ex) {
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (response != null) {
                statusCode = response.getStatusLine().getStatusCode();
                // Header values may carry session data, so only names are logged
                for (Header header : response.getAllHeaders()) {
                    Log.e("flightsearch", header.getName());
                }
            }
            return result;
        }


        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            try {
                // Only 201 counts as success. statusCode stays 0 when no response arrived, and
                // that case falls into the error branch, where parsing the null result fails and
                // a general message is shown.
                if (statusCode == 201) {
                    handleSearchResult(result);

                } else {
                    try {
                        // Error replies are expected as {"error":{"message":{"value":...}}}, and
                        // the value is shown as the message.
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("error").getJSONObject("message");
                        ItiernaryDetailsEdit.this.showAlert(jsonObject.getString("value"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    catch(Exception ex){
                        ItiernaryDetailsEdit.this.showAlert("Unable to search flights. Please try again.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }


                }

            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
    }

    /**
     * Parses the reply into a FlightSearchResult and stores it under "flight_search". A non-empty
     * VALIDATIONCHK of "X" asks the user before going on; any other non-empty value only shows the
     * message and stops; an empty one goes on at once.
     */
    public final void handleSearchResult(String results) {

        // Gson returns null for a null or empty body, and then nothing is stored or opened.
        searchResult = new GsonBuilder().disableHtmlEscaping().create().fromJson(results, FlightSearchResult.class);
        if (searchResult != null) {
            PreferencesStore.putObjectUnescaped("flight_search", searchResult);
            if (!TextUtils.isEmpty(searchResult.getD().getVALIDATIONCHK())) {
                if (searchResult.getD().getVALIDATIONCHK().equalsIgnoreCase("X")) {
                    showConfirm(searchResult.getD().getVALIDATIONMSG(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    openNextScreen(searchResult);
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    showAlert(searchResult.getD().getVALIDATIONMSG(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {

                openNextScreen(searchResult);
            }

        }

    }

    /**
     * Fills cityCodes and builds one origin and one destination picker from the same list of
     * names. For flights ("F"), only cities with an airport code are listed, but every city's code
     * is still mapped.
     */
    public void setupCityPickers(final TextView originCity,
                                 final TextView destCity, List<EditTravelHeaderPojo.CityAirportItem> cities, String type) {


        ArrayList<String> cityNames = new ArrayList<>();
        for (EditTravelHeaderPojo.CityAirportItem city : cities) {

            if (type.equalsIgnoreCase("F")) {

                cityCodes.put(city.getTEXT(), city.getCITYAIRPORT());
                if (!TextUtils.isEmpty(city.getCITYAIRPORT()))
                    cityNames.add(city.getTEXT());
            } else {
                cityNames.add(city.getTEXT());
                cityCodes.put(city.getTEXT(), city.getCITYAIRPORT());
            }
        }
        final SelectionDialog cityPickerDialog = new SelectionDialog(this, cityNames, "Select Origin City", "Close");
        cityPickerDialog.setSearchEnabled(true);
        cityPickerDialog.setCancelable(false);
        cityPickerDialog.setOnItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String selectedItem, int position) {
                // Any item whose lower-cased text contains "other" reveals the free-text field;
                // choosing another city hides it again, and the save checks rely on that
                // visibility.
                if (selectedItem.toLowerCase().contains("other")) {
                    otherOriginField.setVisibility(View.VISIBLE);
                } else {
                    otherOriginField.setVisibility(View.GONE);
                }

                originCity.setText(selectedItem);
            }
        });

        final SelectionDialog destinationPickerDialog = new SelectionDialog(this, cityNames, "Select Destination City", "Close");

        destinationPickerDialog.setSearchEnabled(true);
        destinationPickerDialog.setCancelable(false);
        destinationPickerDialog.setOnItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String selectedItem, int position) {
                if (selectedItem.toLowerCase().contains("other")) {
                    otherDestField.setVisibility(View.VISIBLE);
                } else {
                    otherDestField.setVisibility(View.GONE);
                }
                destCity.setText(selectedItem);
            }
        });

        originCity.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                cityPickerDialog.show();

            }
        });
        destCity.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                destinationPickerDialog.show();

            }
        });
    }

    /**
     * Builds the ticket method picker for a travel mode: "O" lists only texts containing "self",
     * "A" only texts containing "company", and any other mode lists all of them.
     */
    public void setupTicketPicker(final TextView ticketText, List<EditTravelHeaderPojo.TicketMethodItem> tickets, String type) {


        ArrayList<String> tickArr = new ArrayList<>();
        ticketCodes = new HashMap<>();
        for (EditTravelHeaderPojo.TicketMethodItem tickConfig : tickets) {
            if (type.equalsIgnoreCase("O")) {
                if (tickConfig.getTEXT().toLowerCase().contains("self")) {
                    tickArr.add(tickConfig.getTEXT());
                    ticketCodes.put(tickConfig.getTEXT(), tickConfig.getKEY());
                }
            } else if (type.equalsIgnoreCase("A")) {
                if (tickConfig.getTEXT().toLowerCase().contains("company")) {
                    tickArr.add(tickConfig.getTEXT());
                    ticketCodes.put(tickConfig.getTEXT(), tickConfig.getKEY());
                }
            } else {

                tickArr.add(tickConfig.getTEXT());
                ticketCodes.put(tickConfig.getTEXT(), tickConfig.getKEY());
            }

        }
        // With exactly one option the field is filled automatically, overwriting the value loaded
        // from the trip.
        if (tickArr.size() == 1) {
            ticketText.setText(tickArr.get(0));

        }

        final SelectionDialog ticketPickerDialog = new SelectionDialog(this, tickArr, "Select Ticket to be", "Close");


        ticketPickerDialog.setSearchEnabled(true);
        ticketPickerDialog.setCancelable(false);
        ticketPickerDialog.setOnItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String selectedItem, int position) {
                ticketText.setText(selectedItem);
            }
        });


        ticketText.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                ticketPickerDialog.show();

            }
        });
    }

    /**
     * Builds the travel class picker from classes whose KZPMF equals the travel mode, with "C"
     * treated as "A". If none match, "Any Class" with code "NY" is the only option and is filled
     * in.
     */
    public void setupClassPicker(final TextView classText, List<EditTravelHeaderPojo.TravelClassItem> classes, String type) {


        ArrayList<String> classArr = new ArrayList<>();
        classCodes = new HashMap<>();

        if (type.equalsIgnoreCase("C")) {
            type = "A";
        }
        for (EditTravelHeaderPojo.TravelClassItem classDet : classes) {
            if (type.equalsIgnoreCase(classDet.getKZPMF())) {

                classArr.add(classDet.getTEXT25());
                classCodes.put(classDet.getTEXT25(), classDet.getPKWKL());
            }
        }
        if (classArr.size() == 0) {
            classArr.add("Any Class");
            classCodes.put("Any Class", "NY");
        }
        if (classArr.size() == 1) {
            classText.setText(classArr.get(0));

        }
        final SelectionDialog classPickerDialog = new SelectionDialog(this, classArr, "Select Travel Class", "Close");

        classPickerDialog.setSearchEnabled(true);
        classPickerDialog.setCancelable(false);
        classPickerDialog.setOnItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String selectedItem, int position) {
                classText.setText(selectedItem);
            }
        });

        classText.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                classPickerDialog.show();

            }
        });
    }

    /**
     * Returns the code for a name, or "" when the name is missing, so unmatched or free-text
     * cities get an empty code.
     */
    public String lookupCode(HashMap<String, String> map, String cityName) {
        String value = "";
        if (map.containsKey(cityName)) {
            value = map.get(cityName);
        }
        return value;
    }

    /**
     * Decides where to go after a search. Flight handling runs only for itineraries with a flight
     * trip and when the reply marks search as mandatory or visible ("X"); every other case opens
     * FinalItineraryEdit.
     */
    public void openNextScreen(FlightSearchResult searchResult) {
        if (flightSearchEnabled) {
            if (searchResult.getD().getSEARCHMANDT().equalsIgnoreCase("X") || searchResult.getD().getSEARCHVISIBLE().equalsIgnoreCase("X")) {
                List<FlightSearchResult.Result> flightSearchResults = searchResult.getD().getNAVGETSEARCH().getResults();
                preferredFlights = searchResult.getD().getNAVPREFERREDFLIGHT().getResults();
                SimpleDateFormat bdf = new SimpleDateFormat("yyyyMMdd");
                // If either the found or the preferred list is empty: a trip that has already
                // ended goes to the final itinerary; otherwise any company-booked flight trip
                // blocks with a toast; otherwise it goes to the final itinerary.
                if (flightSearchResults.size() <= 0 || preferredFlights.size() <= 0) {

                    try {
                        if (DateFormats.DISPLAY_DATE.parse(PreferencesStore.getEncrypted("tripendtdate")).before(Calendar.getInstance().getTime())) {
                            Intent finalItIntent = new Intent(ItiernaryDetailsEdit.this, FinalItineraryEdit.class);
                            startActivity(finalItIntent);
                            return;
                        }
                        boolean hasFlightCompanyBooked = false;
                        for (TravelDetailsPojo.TripDetails tr : travelDetails.getTripList()) {
                            if (tr.getTravelMode().equalsIgnoreCase("F"))
                                if (tr.getTicketToBe().equalsIgnoreCase("Company Booked"))
                                    hasFlightCompanyBooked = true;
                        }
                        if (hasFlightCompanyBooked) {
                            CustomData.showToast(ItiernaryDetailsEdit.this, "No Flights for available date ");
                            return;
                        }


                        Intent finalItIntent = new Intent(ItiernaryDetailsEdit.this, FinalItineraryEdit.class);
                        startActivity(finalItIntent);
                    } catch (Exception ex) {

                    }
                    return;
                }


                PreferencesStore.putObjectUnescaped("prefered_flight", preferredFlights);

                int index = 0;


                // index counts every trip, not only flights, so get(index) is the same trip as tr.
                for (TravelDetailsPojo.TripDetails tr : travelDetails.getTripList()) {
                    if (tr.getTravelMode().equalsIgnoreCase("F")) {
                        for (FlightSearchResult.Result res : preferredFlights) {
                            try {
                                Date depDate = bdf.parse(res.getdEPTDATE());

                                // A result matches a trip when the origin code, destination code
                                // and departure date (yyyyMMdd, shown in DISPLAY_DATE form) match,
                                // ignoring case, and the ticket method is "Company Booked". Each
                                // match replaces preflist, so the last matching preferred flight
                                // is kept.
                                if (tr.getSourceCityCode().equalsIgnoreCase(res.getoRIGINCODE()) && tr.getDesCityCode().equalsIgnoreCase(res.getdESTCODE()) && tr.getSourceDate().equalsIgnoreCase(DateFormats.DISPLAY_DATE.format(depDate)) && tr.getTicketToBe().equalsIgnoreCase("Company Booked")) {
                                    List<FlightSearchResult.Result> prefList = new ArrayList<>();
                                    prefList.add(res);
                                    travelDetails.getTripList().get(index).setPreflist(prefList);
                                }

                            } catch (Exception e) {
                            }

                        }
                        // The found-flights list is cleared first so an earlier search's results
                        // do not pile up.
                        if (tr.getTotalFlights() != null) tr.getTotalFlights().clear();
                        for (FlightSearchResult.Result res : flightSearchResults) {
                            try {
                                Date depDate = bdf.parse(res.getdEPTDATE());

                                if (tr.getSourceCityCode().equalsIgnoreCase(res.getoRIGINCODE()) && tr.getDesCityCode().equalsIgnoreCase(res.getdESTCODE()) && tr.getSourceDate().equalsIgnoreCase(DateFormats.DISPLAY_DATE.format(depDate)) && tr.getTicketToBe().equalsIgnoreCase("Company Booked")) {
                                    // All matching search results are added to the trip's
                                    // total flights list, which is cleared before this loop.
                                    travelDetails.getTripList().get(index).getTotalFlights().add(res);
                                }

                            } catch (Exception e) {
                            }


                        }
                    }
                    index++;
                }


                // The matched trips are saved before ViewFlightsEdit opens.
                PreferencesStore.putObjectUnescaped("trip_details", travelDetails);


                Intent intent = new Intent(this, ViewFlightsEdit.class);

                startActivity(intent);
            } else {
                Intent finalItIntent = new Intent(this, FinalItineraryEdit.class);
                startActivity(finalItIntent);
            }
        } else {
            Intent finalItIntent = new Intent(this, FinalItineraryEdit.class);
            startActivity(finalItIntent);
        }

    }
}
