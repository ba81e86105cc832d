/*
 * Runs the screen where a user adds one leg or a round trip to a stored itinerary. On create it
 * reads a header object and the current trip list from PreferencesStore, fills the form from
 * stored trip values, and lists travel modes in a grid. Picking a mode through onModeSelected
 * rebuilds the city, class and ticket pickers, filtered for that mode. Date and time pickers write
 * formatted text back into the form views. The save handler reads those views, checks them with
 * isFormValid, rejects duplicates, appends one or two TripDetails entries and writes the list back
 * under "trip_details" before finishing with result code 200.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.TravelDetailsPojo;
import com.torvirel.meconnect.travel.model.TravelHeaderPojo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import unnamed.DateFormats;
import unnamed.FileHelper;
import unnamed.ItemSelectListener;
import unnamed.PreferencesStore;
import unnamed.SelectionDialog;
import unnamed.TravelModeAdapter;

/**
 * Also serves as the grid's mode listener: TravelModeAdapter is given this activity and calls
 * onModeSelected when a mode is tapped.
 */
public class AddItienaryDialog extends MAMAppCompatActivity implements View.OnClickListener, TravelModeAdapter.OnModeSelectListener {

    /**
     * Header data loaded under the "domestic" key. Its NAVMODE, NAVCITY, NAVTRAVELCLASS and
     * NAVTICKMETHOD results feed the mode grid and the three pickers, so it must be loaded before
     * any of them is built.
     */
    public TravelHeaderPojo travelHeader;

    /**
     * Tappable boxes for the two trip types; setupListeners swaps their backgrounds and label
     * colors to mark the chosen one.
     */
    public LinearLayout singleTripLayout;
    public LinearLayout roundTripLayout;
    public TextView roundTripLabel;
    public TextView singleTripLabel;

    public TextView originView;
    public TextView destinationView;
    /**
     * Free-text city inputs, shown only after a picked label contains "other"; while visible,
     * their text replaces the picker label on save and in validation.
     */
    public EditText otherOriginField;
    public EditText otherDestinationField;

    public TextView ticketView;
    public TextView departureDateView;
    public TextView returnDateView;
    public TextView departureTimeView;
    public TextView returnTimeView;
    public TextView travelClassView;

    /**
     * Wrappers around the return date and time, hidden for single trips.
     */
    public TextInputLayout returnDateLayout;
    public TextInputLayout returnTimeLayout;

    /**
     * Made visible once a mode is picked in onModeSelected.
     */
    public RelativeLayout travelModeContainer;

    public Button saveButton;
    public Button cancelButton;

    /**
     * Stored trip list that save appends to and writes back; the duplicate check scans its
     * existing entries first.
     */
    public TravelDetailsPojo travelDetails;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    /**
     * Seeded from the stored trip start date only to fill pickerYear, pickerMonth and pickerDay;
     * showDatePicker later reassigns it while setting picker bounds.
     */
    public Calendar calendar;
    /**
     * Kept in year-month-day form without zero padding by onDateSet, while the form views hold the
     * display form produced by DateFormats.dateFormat.
     */
    public String returnDateValue;
    public String departureDateValue;
    /**
     * Initial date for every DatePickerDialog. showDatePicker then re-inits the picker from the
     * form, so these values show only when that re-init is skipped, as for a return picker with no
     * return date yet.
     */
    public int pickerYear;
    public int pickerMonth;
    public int pickerDay;

    public RecyclerView recyclerView;
    public TravelModeAdapter travelModeAdapter;
    /**
     * Code of the selected mode; the empty string means none has been chosen, which isFormValid
     * rejects first. setupTicketPicker reads this field directly, so it must be set before that
     * call.
     */
    public String travelMode = "";
    /**
     * Maps each class label shown (TEXT25) to its PKWKL code. Both this map and the ticket map,
     * from TEXT to KEY, are replaced with new maps whenever their pickers are rebuilt, and save
     * looks codes up by the label in the view; a label with no entry gives null.
     */
    public HashMap<String, String> travelClassCodes = new HashMap<>();
    public HashMap<String, String> ticketMethodCodes = new HashMap<>();

    /**
     * Either "round" or "single". Round trips show the return fields, require them in validation
     * and produce two entries on save.
     */
    public String tripType = "round";
    /**
     * City label to CITYAIRPORT value, filled by setupCityPickers. It is only added to and never
     * cleared here, so labels from earlier calls stay mapped, with later calls overwriting the
     * same labels.
     */
    public HashMap<String, String> cityCodes = new HashMap<>();

    /**
     * Create hook of the activity base class. All setup sits in one try, so a failure while
     * reading stored objects or views shows a toast and closes the screen rather than leaving a
     * half-built form.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {

        try {
            super.onMAMCreate(savedInstanceState);
            setContentView(R.layout.activity_itinerary);
            roundTripLayout = findViewById(R.id.roundTrip);
            singleTripLayout = findViewById(R.id.singleTrip);

            roundTripLabel = findViewById(R.id.round_trip);
            singleTripLabel = findViewById(R.id.single_trip);

            originView = findViewById(R.id.origin_choose);
            destinationView = findViewById(R.id.destination_choose);
            departureDateView = findViewById(R.id.flight_start_dare);
            returnDateView = findViewById(R.id.flight_end_date);
            departureTimeView = findViewById(R.id.flight_start_time);
            returnTimeView = findViewById(R.id.flight_end_time);
            travelClassView = findViewById(R.id.travel_class_choose);
            ticketView = findViewById(R.id.travel_to_choose);

            returnDateLayout = findViewById(R.id.return_date);
            returnTimeLayout = findViewById(R.id.return_time);

            travelModeContainer = findViewById(R.id.travel_mode_layout);
            saveButton = findViewById(R.id.save_trip);
            cancelButton = findViewById(R.id.cancel_action);
            otherOriginField = findViewById(R.id.other_origin);
            otherDestinationField = findViewById(R.id.other_destination);

            // Read before the loops below, which dereference it through getD() for modes and
            // cities.
            travelHeader = (TravelHeaderPojo) PreferencesStore.getObject("domestic", TravelHeaderPojo.class);
            recyclerView = findViewById(R.id.travel_mode_recyclerview);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

            travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);

            calendar = Calendar.getInstance();
            // A parse failure only logs, leaving the calendar at the current time, so the picker
            // defaults fall back to today.
            try {
                calendar.setTime(DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripstartdate")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no
            // adjustment is made.
            pickerYear = calendar.get(Calendar.YEAR);
            pickerMonth = calendar.get(Calendar.MONTH);
            pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Shown as stored; showDatePicker later parses this view text back with
            // DateFormats.dateFormat.
            departureDateValue = PreferencesStore.getEncrypted("tripstartdate");
            returnDateValue = PreferencesStore.getEncrypted("tripendtdate");
            departureDateView.setText(departureDateValue);
            returnDateView.setText(returnDateValue);
            // Only the first five characters, the HH:mm part that showTimePicker later parses by
            // position, are shown; save appends ":00" when writing entries back.
            departureTimeView.setText(PreferencesStore.getEncrypted("tripstarttime").substring(0, 5));
            returnTimeView.setText(PreferencesStore.getEncrypted("tripendtime").substring(0, 5));

            // rList holds the mode rows for the grid, and text holds labels already taken so that
            // repeated labels are dropped.
            ArrayList<TravelHeaderPojo.Result> rList = new ArrayList<>();
            ArrayList<String> text = new ArrayList<>();
            TextView title = findViewById(R.id.header_title);
            findViewById(R.id.header_logo).setBackgroundResource(R.drawable.ic_settings);
            title.setText("Build Itinerary");

            originView.setText(PreferencesStore.getEncrypted("tripsource"));
            destinationView.setText(PreferencesStore.getEncrypted("tripdestination"));

            // Keeps the first row for each FZTXT label and drops rows matching the listed vehicle
            // labels. For example, a second row labelled like an earlier one is skipped, and " All
            // Vehicles " is dropped because it is trimmed before the case-insensitive compare.
            for (TravelHeaderPojo.Result result : travelHeader.getD().getNAVMODE().getResults()) {
                if (!text.contains(result.getFZTXT()) && !result.getFZTXT().trim().equalsIgnoreCase("All Vehicles") &&
                        !result.getFZTXT().equalsIgnoreCase("Petrol Car") && !result.getFZTXT().equalsIgnoreCase("Diesel Car")) {
                    // These contains checks are case-sensitive, unlike the equality checks above,
                    // so a label with "any vehicle" in lower case passes this test.
                    if (!result.getFZTXT().contains("Any Vehicle") && !result.getFZTXT().contains("All Vehicle")) {
                        rList.add(result);
                        text.add(result.getFZTXT());
                    }
                }
            }

            // Initial city pickers with no mode filter; onModeSelected rebuilds them once a mode
            // is picked.
            setupCityPickers(originView, destinationView, travelHeader.getD().getNAVCITY().getResults(), "");
            // The adapter receives this activity as its listener, so tapping a mode calls
            // onModeSelected.
            travelModeAdapter = new TravelModeAdapter(this, rList, this);
            recyclerView.setAdapter(travelModeAdapter);
            setupListeners();

            // The header calendar icon shares a file created in the app's directory. FileProvider
            // turns it into a content Uri, which requires the authority to match a provider
            // declared for the app; any failure ends in a toast.
            findViewById(R.id.header_calendar_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        File file = DateFormats.createFile(FileHelper.getDirectory(AddItienaryDialog.this), "travel", AddItienaryDialog.this);
                        Uri pdfFile = FileProvider.getUriForFile(
                                AddItienaryDialog.this,
                                "com.torvirel.meconnect.provider",
                                file);
                        DateFormats.shareFile(AddItienaryDialog.this, pdfFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomData.showToast(AddItienaryDialog.this, "Unable to share file");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CustomData.showToast(this, "Unable to load itinerary details");
            finish();
        }
    }


    /**
     * Wires the trip-type toggles, the date and time fields, save and cancel. The city, class and
     * ticket views get their listeners from the picker builders instead.
     */
    public final void setupListeners() {

        // Round trip shows the return fields again and swaps the highlight; the return views keep
        // whatever text they held while hidden.
        roundTripLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnDateLayout.setVisibility(View.VISIBLE);
                returnTimeLayout.setVisibility(View.VISIBLE);

                tripType = "round";
                roundTripLabel.setTextColor(getResources().getColor(R.color.black));
                singleTripLabel.setTextColor(getResources().getColor(R.color.diff_black));
                singleTripLayout.setBackground(getDrawable(R.drawable.travel_dropdown));
                roundTripLayout.setBackground(getDrawable(R.drawable.travel_selected_box));
            }
        });

        // INVISIBLE keeps the space these fields occupy. Their values stay in the views, but
        // single-trip validation and save do not read them.
        singleTripLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnDateLayout.setVisibility(View.INVISIBLE);
                returnTimeLayout.setVisibility(View.INVISIBLE);

                tripType = "single";
                singleTripLayout.setBackground(getDrawable(R.drawable.travel_selected_box));
                roundTripLayout.setBackground(getDrawable(R.drawable.travel_dropdown));
                roundTripLabel.setTextColor(getResources().getColor(R.color.diff_black));
                singleTripLabel.setTextColor(getResources().getColor(R.color.black));
            }
        });

        // The tag strings "fromDate", "toDate", "start" and "end" select the branch inside the
        // picker methods.
        departureDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDatePicker(departureDateView, "fromDate");
            }
        });

        returnDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(returnDateView, "toDate");
            }
        });

        departureTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(departureTimeView, "start");
            }
        });

        returnTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(returnTimeView, "end");
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation shows its own toast on failure, so the handler just stops.
                if (!isFormValid()) return;

                // The list is cast to ArrayList and appended in place, then set back on
                // travelDetails below.
                ArrayList<TravelDetailsPojo.TripDetails> tripDetails = (ArrayList<TravelDetailsPojo.TripDetails>) travelDetails.getTripList();
                // An entry counts as a duplicate when its source date equals the departure text
                // and both city codes match, all case-insensitively. Codes come from the picker
                // views even when an other-city field is showing, and labels missing from
                // cityCodes compare as the empty string.
                for (TravelDetailsPojo.TripDetails details : tripDetails) {
                    if (details.getSourceDate().equalsIgnoreCase(departureDateView.getText().toString())
                            && details.getSourceCityCode().equalsIgnoreCase(lookupCode(cityCodes, originView.getText().toString()))
                            && details.getDesCityCode().equalsIgnoreCase(lookupCode(cityCodes, destinationView.getText().toString()))) {

                        showAlert("Itinerary for " + originView.getText().toString() + " to " + destinationView.getText().toString() + " on " + departureDateView.getText().toString() + " is already present", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        return;
                    }
                }

                // Current time in milliseconds, stored as a double, so both entries of a round
                // trip carry the same id.
                double tripId = Calendar.getInstance().getTimeInMillis();

                // Round trips produce an outbound "Going" entry and a return "Coming" entry with
                // origin and destination swapped.
                if (tripType.equalsIgnoreCase("round")) {
                    TravelDetailsPojo.TripDetails detail1 = new TravelDetailsPojo().new TripDetails();
                    // A visible other-city field means the user picked a label containing "other",
                    // so the typed text becomes both the city name and the key for its code.
                    if (otherOriginField.getVisibility() == View.VISIBLE) {
                        detail1.setSource(otherOriginField.getText().toString());
                        detail1.setSourceCityCode(lookupCode(cityCodes, otherOriginField.getText().toString()));

                    } else {
                        detail1.setSource(originView.getText().toString());
                        detail1.setSourceCityCode(lookupCode(cityCodes, originView.getText().toString()));

                    }

                    if (otherDestinationField.getVisibility() == View.VISIBLE) {
                        detail1.setDestination(otherDestinationField.getText().toString());
                        detail1.setDesCityCode(lookupCode(cityCodes, otherDestinationField.getText().toString()));

                    } else {
                        detail1.setDestination(destinationView.getText().toString());
                        detail1.setDesCityCode(lookupCode(cityCodes, destinationView.getText().toString()));
                    }

                    detail1.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    detail1.setSourceDate(departureDateView.getText().toString());
                    detail1.setTripMode("Going");
                    detail1.setId(tripId);
                    // Times are shown as HH:mm, so ":00" adds the seconds; for example "09:05" is
                    // stored as "09:05:00".
                    detail1.setSourceTime(departureTimeView.getText().toString() + ":00");
                    // The outbound entry also carries the return date and time as its destination
                    // values.
                    detail1.setDesTime(returnTimeView.getText().toString() + ":00");
                    detail1.setDesDate(returnDateView.getText().toString());
                    detail1.setTravelMode(travelMode);
                    detail1.setTicketToBeCode(ticketMethodCodes.get(ticketView.getText().toString()));
                    detail1.setTravelClass(travelClassView.getText().toString());
                    detail1.setTicketToBe(ticketView.getText().toString());
                    detail1.setCityClass("M");
                    detail1.setTravelClassCode(travelClassCodes.get(travelClassView.getText().toString()));


                    // Built from the same fields with origin and destination swapped, using the
                    // return date as both its source and destination date.
                    TravelDetailsPojo.TripDetails detail2 = new TravelDetailsPojo().new TripDetails();
                    if (otherDestinationField.getVisibility() == View.VISIBLE) {
                        detail2.setSource(otherDestinationField.getText().toString());
                        detail2.setSourceCityCode(lookupCode(cityCodes, otherDestinationField.getText().toString()));
                    } else {
                        detail2.setSource(destinationView.getText().toString());
                        detail2.setSourceCityCode(lookupCode(cityCodes, destinationView.getText().toString()));
                    }

                    if (otherOriginField.getVisibility() == View.VISIBLE) {
                        detail2.setDestination(otherOriginField.getText().toString());
                        detail2.setDesCityCode(lookupCode(cityCodes, otherOriginField.getText().toString()));
                    } else {
                        detail2.setDestination(originView.getText().toString());
                        detail2.setDesCityCode(lookupCode(cityCodes, originView.getText().toString()));
                    }

                    detail2.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    detail2.setSourceDate(returnDateView.getText().toString());
                    detail2.setSourceTime(returnTimeView.getText().toString() + ":00");
                    detail2.setTripMode("Coming");
                    // The form has no arrival time for the return leg, so the fixed value
                    // "00:00:00" is stored.
                    detail2.setDesTime("00:00:00");
                    detail2.setDesDate(returnDateView.getText().toString());
                    detail2.setId(tripId);
                    detail2.setTravelMode(travelMode);
                    detail2.setTicketToBeCode(ticketMethodCodes.get(ticketView.getText().toString()));
                    detail2.setTravelClass(travelClassView.getText().toString());
                    detail2.setTicketToBe(ticketView.getText().toString());
                    detail2.setCityClass("M");
                    detail2.setTravelClassCode(travelClassCodes.get(travelClassView.getText().toString()));

                    tripDetails.add(detail1);
                    tripDetails.add(detail2);
                } else {
                    // Single trip: one entry whose destination date is the departure date and
                    // whose destination time is fixed.
                    TravelDetailsPojo.TripDetails detail1 = new TravelDetailsPojo().new TripDetails();
                    if (otherOriginField.getVisibility() == View.VISIBLE) {
                        detail1.setSource(otherOriginField.getText().toString());
                        detail1.setSourceCityCode(lookupCode(cityCodes, otherOriginField.getText().toString()));
                    } else {
                        detail1.setSource(originView.getText().toString());
                        detail1.setSourceCityCode(lookupCode(cityCodes, originView.getText().toString()));
                    }

                    if (otherDestinationField.getVisibility() == View.VISIBLE) {
                        detail1.setDestination(otherDestinationField.getText().toString());
                        detail1.setDesCityCode(lookupCode(cityCodes, otherDestinationField.getText().toString()));
                    } else {
                        detail1.setDestination(destinationView.getText().toString());
                        detail1.setDesCityCode(lookupCode(cityCodes, destinationView.getText().toString()));
                    }

                    detail1.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    detail1.setSourceDate(departureDateView.getText().toString());
                    detail1.setSourceTime(departureTimeView.getText().toString() + ":00");
                    detail1.setDesTime("00:00:00");
                    detail1.setDesDate(departureDateView.getText().toString());
                    detail1.setTripMode("Single Trip");
                    detail1.setId(tripId);
                    detail1.setTravelMode(travelMode);
                    detail1.setTicketToBeCode(ticketMethodCodes.get(ticketView.getText().toString()));
                    detail1.setTravelClass(travelClassView.getText().toString());
                    detail1.setTicketToBe(ticketView.getText().toString());
                    detail1.setCityClass("M");
                    detail1.setTravelClassCode(travelClassCodes.get(travelClassView.getText().toString()));

                    tripDetails.add(detail1);
                }
                // Writing under "trip_details" replaces the object read in onMAMCreate; the screen
                // then returns result code 200 to its caller and closes.
                travelDetails.setTripList(tripDetails);
                PreferencesStore.putObject("trip_details", travelDetails);
                Intent intent = new Intent(AddItienaryDialog.this, ItiernaryDetails.class);
                setResult(200, intent);
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Checks the fields in a fixed order and reports only the first problem. It returns true only
     * when mode, both cities, dates, times, class and ticket are filled and the two cities differ.
     * A same-city failure toasts and returns at once; every other failure falls through to the
     * single toast at the end.
     */
    public final boolean isFormValid() {

        String message = "";

        // Mode comes first because the class and ticket pickers are only built once a mode is
        // chosen.
        if (travelMode.equalsIgnoreCase("")) {
            message = "Select Travel Mode";
        } else if (originView.getText().toString().equalsIgnoreCase("")) {
            message = "Select Origin";
        } else if (!(otherOriginField.getVisibility() == View.VISIBLE) || !(TextUtils.isEmpty(otherOriginField.getText().toString()))) {

            if (destinationView.getText().toString().equalsIgnoreCase("")) {
                message = "Select Destination";
            } else if (!(otherDestinationField.getVisibility() == View.VISIBLE) || !(TextUtils.isEmpty(otherDestinationField.getText().toString()))) {

                // Compares whichever text stands for each city, typed or picked,
                // case-insensitively, covering all four combinations of the other-city fields
                // being shown.
                if (otherOriginField.getVisibility() == View.VISIBLE) {
                    if (otherDestinationField.getVisibility() == View.VISIBLE) {
                        if (otherOriginField.getText().toString().equalsIgnoreCase(otherDestinationField.getText().toString())) {
                            CustomData.showToast(this, "Origin and Destination City cannot be same");
                            return false;
                        }
                    } else if (otherOriginField.getText().toString().equalsIgnoreCase(destinationView.getText().toString())) {
                        CustomData.showToast(this, "Origin and Destination City cannot be same");
                        return false;
                    }
                } else if (otherDestinationField.getVisibility() == View.VISIBLE) {
                    if (originView.getText().toString().equalsIgnoreCase(otherDestinationField.getText().toString())) {
                        CustomData.showToast(this, "Origin and Destination City cannot be same");
                        return false;
                    }
                } else {
                    if (originView.getText().toString().equalsIgnoreCase(destinationView.getText().toString())) {
                        CustomData.showToast(this, "Origin and Destination City cannot be same");
                        return false;
                    }
                }

                // Return date and time are required only when tripType is "round".
                if (departureDateView.getText().toString().equalsIgnoreCase("")) {
                    message = "Select Departure Date";
                } else {
                    if (tripType.equalsIgnoreCase("round") && returnDateView.getText().toString().equalsIgnoreCase("")) {
                        message = "Select Return Date";
                    } else {
                        if (departureTimeView.getText().toString().equalsIgnoreCase("")) {
                            message = "Select Departure Time";
                        } else {
                            if (tripType.equalsIgnoreCase("round") && returnTimeView.getText().toString().equalsIgnoreCase("")) {
                                message = "Select Return Time";
                            } else {
                                if (travelClassView.getText().toString().equalsIgnoreCase("")) {
                                    message = "Select Travel Class";

                                } else {
                                    if (ticketView.getText().toString().equalsIgnoreCase("")) {
                                        message = "Select Ticket to be";
                                    } else {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                message = "Select Other Destination";
            }
        } else {
            message = "Select Other Origin";
        }
        CustomData.showToast(this, message);
        return false;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Returns the code for an exact label, or the empty string when the label was never added. The
     * parameter shadows the field of the same name, and every caller here passes that field.
     */
    public String lookupCode(HashMap<String, String> cityCodes, String city) {
        if (cityCodes.containsKey(city)) {
            return cityCodes.get(city);
        }
        return "";
    }

    /**
     * Builds the origin and destination choice lists from the city results and records each
     * label's CITYAIRPORT value in cityCodes, even for cities not offered. Any mode other than "F"
     * offers all cities. Each call creates new SelectionDialogs and replaces the click listeners
     * on both views. The travelMode parameter shadows the field.
     */
    public void setupCityPickers(TextView sourceView, TextView destinationView, List<TravelHeaderPojo.CityResult> cityList, String travelMode) {
        ArrayList<String> sourceCities = new ArrayList<>();

        for (TravelHeaderPojo.CityResult city : cityList) {
            if (travelMode.equalsIgnoreCase("F")) {
                // flights only offer cities that have an airport
                cityCodes.put(city.getTEXT(), city.getCITYAIRPORT());
                if (!TextUtils.isEmpty(city.getCITYAIRPORT())) {
                    sourceCities.add(city.getTEXT());
                }
            } else {
                sourceCities.add(city.getTEXT());
                cityCodes.put(city.getTEXT(), city.getCITYAIRPORT());
            }
        }

        // Both dialogs share one list, so origin and destination offer identical choices.
        final SelectionDialog originSelect = new SelectionDialog(this, sourceCities, "Select Origin City", "Close");
        originSelect.setSearchEnabled(true);
        originSelect.setCloseEnabled(false);

        originSelect.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String text, int pos) {
                // Any label containing "other", in any case, reveals the matching free-text field.
                // Picking another label hides it with GONE, but its typed text is not cleared
                // here.
                if (text.toLowerCase().contains("other")) {
                    otherOriginField.setVisibility(View.VISIBLE);
                } else {
                    otherOriginField.setVisibility(View.GONE);
                }
                sourceView.setText(text);
            }
        });

        final SelectionDialog destinationSelect = new SelectionDialog(this, sourceCities, "Select Destination City", "Close");
        destinationSelect.setSearchEnabled(true);
        destinationSelect.setCloseEnabled(false);

        destinationSelect.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String text, int pos) {
                if (text.toLowerCase().contains("other")) {
                    otherDestinationField.setVisibility(View.VISIBLE);
                } else {
                    otherDestinationField.setVisibility(View.GONE);
                }
                destinationView.setText(text);
            }
        });

        sourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                originSelect.show();
            }
        });

        destinationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destinationSelect.show();
            }
        });
    }

    /**
     * Rebuilds the ticket choices using the travelMode field, not a parameter. Mode "O" keeps only
     * labels containing "self" and mode "A" only those containing "company", both
     * case-insensitively; other modes keep all. For example, mode "A" with one company label and
     * one self label leaves one label, which is filled in directly.
     */
    public void setupTicketPicker(TextView ticketText, List<TravelHeaderPojo.TicketMethodResult> ticketList) {
        ArrayList<String> ticketDetails = new ArrayList<>();
        // A fresh map on each call, so codes from a previous mode do not linger.
        ticketMethodCodes = new HashMap<>();
        for (TravelHeaderPojo.TicketMethodResult ticket : ticketList) {
            if (travelMode.equalsIgnoreCase("O")) {
                if (!ticket.getTEXT().toLowerCase().contains("self")) {
                    continue;
                }
            } else if (travelMode.equalsIgnoreCase("A")) {
                if (!ticket.getTEXT().toLowerCase().contains("company")) {
                    continue;
                }
            }

            ticketDetails.add(ticket.getTEXT());
            ticketMethodCodes.put(ticket.getTEXT(), ticket.getKEY());
        }
        // With zero or several labels the view keeps its current text, which onModeSelected has
        // just set.
        if (ticketDetails.size() == 1) {
            ticketText.setText(ticketDetails.get(0));
        }

        final SelectionDialog ticketSelect = new SelectionDialog(this, ticketDetails, "Select Ticket to be", "Close");
        ticketSelect.setSearchEnabled(true);
        ticketSelect.setCloseEnabled(false);

        ticketSelect.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String text, int pos) {
                ticketText.setText(text);
            }
        });

        ticketText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ticketSelect.show();
            }
        });
    }

    /**
     * Offers the classes whose KZPMF equals the mode, mapping TEXT25 labels to PKWKL codes. Mode
     * "C" uses the classes of mode "A"; the reassignment changes only the local parameter, not the
     * field. When nothing matches, a single "Any Class" entry with code "NY" is added, and because
     * a single entry is filled in automatically, the class field is then preset.
     */
    public void setupClassPicker(TextView classText, List<TravelHeaderPojo.TravelClassResult> classList, String travelMode) {
        ArrayList<String> classeDetails = new ArrayList<>();
        travelClassCodes = new HashMap<>();

        if (travelMode.equalsIgnoreCase("C")) {
            travelMode = "A";
        }

        for (TravelHeaderPojo.TravelClassResult travelClass : classList) {
            if (travelMode.equalsIgnoreCase(travelClass.getKZPMF())) {
                classeDetails.add(travelClass.getTEXT25());
                travelClassCodes.put(travelClass.getTEXT25(), travelClass.getPKWKL());
            }
        }

        if (classeDetails.size() == 0) {
            classeDetails.add("Any Class");
            travelClassCodes.put("Any Class", "NY");
        }
        if (classeDetails.size() == 1) {
            classText.setText(classeDetails.get(0));
        }

        final SelectionDialog classSelect = new SelectionDialog(this, classeDetails, "Select Travel Class", "Close");
        classSelect.setSearchEnabled(true);
        classSelect.setCloseEnabled(false);

        classSelect.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String text, int pos) {
                classText.setText(text);
            }
        });

        classText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classSelect.show();
            }
        });
    }

    /**
     * Opens a date dialog for departure ("fromDate") or return ("toDate"). Before it is shown, the
     * picker is bounded by the stored trip dates and moved to the date already in the field. The
     * chosen date is written back in the DateFormats.dateFormat display form, the same form the
     * bounds code parses.
     */
    public void showDatePicker(View dateText, final String text) {

        try {
            // The dialog opens at pickerYear, pickerMonth and pickerDay; the init calls below move
            // it when the field already holds a date.
            datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    String displayFormat = "";
                    // Guards a return choice made while departure is empty; the check at the end
                    // normally keeps the dialog from opening in that case.
                    if (text.equalsIgnoreCase("toDate") && departureDateView.getText().toString().equalsIgnoreCase("")) {
                        CustomData.showToast(AddItienaryDialog.this, "Select From Date");
                        return;
                    }

                    if (text.equalsIgnoreCase("toDate")) {
                        // DatePicker months are zero-based, so one is added. The result is
                        // unpadded: month index 0 and day 7 give year-1-7, which the yyyy-MM-dd
                        // parse still reads.
                        returnDateValue = year + "-" + (month + 1) + "-" + day;

                        try {
                            date = simpleDateFormat.parse(returnDateValue);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MMM-yyyy");

                        // Display text uses the shared format so the bounds code can parse it back
                        // and save can compare it with stored entries.
                        displayFormat = DateFormats.dateFormat.format(date);
                    } else if (text.equalsIgnoreCase("fromDate")) {
                        departureDateValue = year + "-" + (month + 1) + "-" + day;

                        try {
                            date = simpleDateFormat.parse(departureDateValue);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MMM-yyyy");

                        displayFormat = DateFormats.dateFormat.format(date);
                        // A new departure clears the return date, so a return chosen against the
                        // old departure cannot remain.
                        returnDateView.setText("");
                    } else {
                        return;
                    }

                    ((TextView) dateText).setText(displayFormat);
                }
            }, pickerYear, pickerMonth, pickerDay);

            // The return picker's earliest date is the departure shown and its latest is the
            // stored trip end; if a return date is already set, the picker opens on it.
            if (text.equalsIgnoreCase("toDate")) {
                try {
                    if (!TextUtils.isEmpty(departureDateView.getText().toString())) {
                        Date date = DateFormats.dateFormat.parse(departureDateView.getText().toString());

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

                        Date maxDate = DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripendtdate"));
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(maxDate);
                        datePickerDialog.getDatePicker().setMaxDate(calendar1.getTimeInMillis());

                        if (!TextUtils.isEmpty(returnDateView.getText().toString())) {
                            Date returnDate = DateFormats.dateFormat.parse(returnDateView.getText().toString());
                            String date1 = (String) DateFormat.format("dd", returnDate);
                            String month1 = (String) DateFormat.format("MM", returnDate);
                            String year1 = (String) DateFormat.format("yyyy", returnDate);

                            // The formatted month is one-based, so one is subtracted for the
                            // picker.
                            datePickerDialog.getDatePicker().init(Integer.valueOf(year1), Integer.valueOf(month1) - 1, Integer.valueOf(date1), null);
                        }
                    } else {
                        // This toast pairs with the check below that skips showing the dialog.
                        CustomData.showToast(this, "Select Departure Date");
                    }
                } catch (Exception e) {
                }
            }

            // Departure is bounded by the stored trip start and end; the picker opens on the
            // current departure if there is one, otherwise on the trip start.
            if (text.equalsIgnoreCase("fromDate")) {

                if (!TextUtils.isEmpty(departureDateView.getText().toString())) {
                    Date minDate = DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripstartdate"));

                    Date date = DateFormats.dateFormat.parse(departureDateView.getText().toString());
                    String dateVal = (String) android.text.format.DateFormat.format("dd", date);
                    String monthVal = (String) android.text.format.DateFormat.format("MM", date);
                    String year = (String) android.text.format.DateFormat.format("yyyy", date);

                    datePickerDialog.getDatePicker().init(Integer.valueOf(year), Integer.valueOf(monthVal) - 1, Integer.valueOf(dateVal), null);

                    calendar = Calendar.getInstance();
                    calendar.setTime(minDate);
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

                    minDate = DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripendtdate"));
                    calendar = Calendar.getInstance();
                    calendar.setTime(minDate);
                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

                } else {
                    Date minDate = DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripstartdate"));

                    String dateVal = (String) android.text.format.DateFormat.format("dd", minDate);
                    String monthVal = (String) android.text.format.DateFormat.format("MM", minDate);
                    String year = (String) android.text.format.DateFormat.format("yyyy", minDate);

                    datePickerDialog.getDatePicker().init(Integer.valueOf(year), Integer.valueOf(monthVal) - 1, Integer.valueOf(dateVal), null);

                    calendar = Calendar.getInstance();
                    calendar.setTime(minDate);
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

                    minDate = DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripendtdate"));
                    calendar = Calendar.getInstance();
                    calendar.setTime(minDate);

                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                }

            }

            // The return picker is shown only once a departure exists.
            if (text.equalsIgnoreCase("toDate") && TextUtils.isEmpty(departureDateView.getText().toString())) {
            } else {
                datePickerDialog.show();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Single-button alert; the caller's listener handles OK, and the duplicate check uses it just
     * to dismiss.
     */
    public void showAlert(String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddItienaryDialog.this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", onClickListener);
        builder.create().show();
    }

    /**
     * Opens a 24-hour time dialog at the time already in the field, reading HH:mm by position:
     * characters 0 and 1 are hours, 3 and 4 are minutes. The else branch uses the current time for
     * any other tag, though the callers here pass only "start" or "end".
     */
    public void showTimePicker(View timeText, final String text) {

        Calendar calendar = Calendar.getInstance();
        int hour;
        int minute;

        if (text.equalsIgnoreCase("start")) {
            hour = Integer.parseInt(departureTimeView.getText().toString().substring(0, 2));
            minute = Integer.parseInt(departureTimeView.getText().toString().substring(3, 5));
        } else if (text.equalsIgnoreCase("end")) {
            hour = Integer.parseInt(returnTimeView.getText().toString().substring(0, 2));
            minute = Integer.parseInt(returnTimeView.getText().toString().substring(3, 5));
        } else {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);

        }
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {

                // Pads single digits so the field keeps the HH:mm shape the parsing above relies
                // on; for example hour 9 and minute 5 become "09:05".
                String startHour = String.valueOf(selectedHour).length() == 1 ? "0" + selectedHour : "" + selectedHour;
                String startMinute = String.valueOf(selectedMinute).length() == 1 ? "0" + selectedMinute : "" + selectedMinute;
                ((EditText) timeText).setText(startHour + ":" + startMinute);
            }
        }, hour, minute, true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Called by the mode grid. Stores the mode and clears class, ticket and other-city input. It
     * then rebuilds the city pickers with the mode filter, restores origin and destination from
     * stored trip values where the mode allows, and rebuilds the class and ticket pickers. The
     * field must be set before setupTicketPicker reads it, and cityCodes must be filled before the
     * origin and destination checks.
     */
    @Override
    public void onModeSelected(int position, String text) {
        travelMode = text;
        travelClassView.setText("");
        ticketView.setText("");
        travelModeContainer.setVisibility(View.VISIBLE);
        otherOriginField.setText("");
        otherOriginField.setVisibility(View.GONE);
        otherDestinationField.setText("");
        otherDestinationField.setVisibility(View.GONE);

        // Mode "F" presets the ticket text; setupTicketPicker replaces it only if exactly one
        // ticket label passes its filter.
        if (travelMode.equalsIgnoreCase("F")) {
            ticketView.setText("Company Booked");
            setupCityPickers(originView, destinationView, travelHeader.getD().getNAVCITY().getResults(), "F");
        } else {
            setupCityPickers(originView, destinationView, travelHeader.getD().getNAVCITY().getResults(), "");
        }


        // With source_other set to "Y", mode "F" takes LOCSTART from the header instead of the
        // stored source. Otherwise mode "F" keeps the stored source only when it maps to a
        // non-empty code and clears it if not. Other modes restore the stored source in both
        // cases.
        if (PreferencesStore.getEncrypted("source_other") != null && PreferencesStore.getEncrypted("source_other").equalsIgnoreCase("Y")) {
            if (travelMode.equalsIgnoreCase("F")) {
                originView.setText(travelHeader.getD().getLOCSTART());
            } else {
                originView.setText(PreferencesStore.getEncrypted("tripsource"));
            }
        } else {
            if (travelMode.equalsIgnoreCase("F")) {
                if (cityCodes.containsKey(PreferencesStore.getEncrypted("tripsource")) && !TextUtils.isEmpty(cityCodes.get(PreferencesStore.getEncrypted("tripsource")))) {
                    originView.setText(PreferencesStore.getEncrypted("tripsource"));
                } else {
                    originView.setText("");
                }
            } else {
                originView.setText(PreferencesStore.getEncrypted("tripsource"));
            }
        }

        // flag marks that the destination should be cleared. With destination_other set to "Y" it
        // is set for mode "F" only; otherwise it is set only for mode "F" when the stored
        // destination has no non-empty code. For example, mode "F" with a stored destination
        // mapped to "" clears the field.
        boolean flag = false;
        if (PreferencesStore.getEncrypted("destination_other") != null && PreferencesStore.getEncrypted("destination_other").equalsIgnoreCase("Y")) {
            if (travelMode.equalsIgnoreCase("F")) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            if (travelMode.equalsIgnoreCase("F")) {
                if (cityCodes.containsKey(PreferencesStore.getEncrypted("tripdestination")) && !TextUtils.isEmpty(cityCodes.get(PreferencesStore.getEncrypted("tripdestination")))) {
                    flag = false;
                } else {
                    flag = true;
                }
            }
        }

        if (flag) {
            destinationView.setText("");
        } else {
            destinationView.setText(PreferencesStore.getEncrypted("tripdestination"));
        }

        // The class picker receives the mode as a parameter, while the ticket picker reads the
        // field set at the top of this method.
        setupClassPicker(travelClassView, travelHeader.getD().getNAVTRAVELCLASS().getResults(), travelMode);
        setupTicketPicker(ticketView, travelHeader.getD().getNAVTICKMETHOD().getResults());
    }
}
