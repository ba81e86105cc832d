/*
 * Builds an itinerary from a travel mode, origin and destination cities, dates, times, travel
 * class and ticket method, then saves it and opens the itinerary details screen. The trip's stored
 * bounds (source, destination, start/end dates and times) come from encrypted preferences, and the
 * pick lists come from a `TravelHeaderPojo` stored under "domestic". Choosing a mode in the grid
 * calls `onModeSelected`, which rebuilds the city, class and ticket pickers, because each of them
 * filters its list by the current `travelMode`. `tripType`, `travelMode` and the three code maps
 * are shared between the pickers and the submit handler. On submit, `validateForm` checks the
 * fields in a fixed order, and then one or two `TripDetails` legs are written under
 * "trip_details".
 */
package com.torvirel.meconnect.travel.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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

import unnamed.DateFormats;
import unnamed.FileHelper;
import unnamed.ItemSelectListener;
import unnamed.PreferencesStore;
import unnamed.SelectionDialog;
import unnamed.TravelModeAdapter;

/**
 * Activity holding the whole itinerary form; `TravelModeAdapter` reports mode taps back through
 * `onModeSelected`, and the interface's own `onClick` has no body, so each view gets its own
 * listener.
 */
public class TravelMode extends MAMAppCompatActivity implements View.OnClickListener, TravelModeAdapter.ModeSelectListener {
    public LinearLayout singleTripLayout;
    public LinearLayout roundTripLayout;
    public TextView roundTripLabel, singleTripLabel;
    public RecyclerView recyclerView;
    public TravelModeAdapter adapter;
    public TextInputLayout dateLayout, timeLayout;
    public TextView endTimeView, startTimeView;
    public TextView originView, destinationView, departureDateView, returnDateView;
    public Button submitButton;
    public RelativeLayout contentLayout;
    public TimePickerDialog timePickerDialog;
    public DatePickerDialog datePickerDialog;
    public EditText otherOriginEdit, otherDestinationEdit;
    public TravelHeaderPojo headerPojo;
    /**
     * These start as the stored display-format trip dates, but the date picker overwrites them
     * with an unpadded "year-month-day" string built from the picked values.
     */
    public String startDate, endDate;
    public Calendar calendar;
    /**
     * The position a new date picker dialog opens on, taken once in `onMAMCreate` from the stored
     * trip start date, or from today if that date fails to parse.
     */
    public int startYear, startMonth, startDay;
    public TextView travelClassView, ticketView;
    /**
     * Stays empty until a mode is tapped, which makes `validateForm` stop at "Select Travel Mode";
     * `setupTicketPicker` reads this field, so it must be set before that method runs.
     */
    public String travelMode = "";
    /**
     * Replaced by a new map in every `setupTravelClassPicker` call; it maps the class text shown
     * in `travelClassView` to the code saved at submit.
     */
    public HashMap<String, String> travelClassCodes = new HashMap<>();
    /**
     * Replaced by a new map in every `setupTicketPicker` call; it maps the ticket text shown in
     * `ticketView` to the key saved at submit.
     */
    public HashMap<String, String> ticketCodes = new HashMap<>();
    /**
     * Either "round" or "single", set by the two trip-type layouts; "round" makes the return date
     * and time required and produces two legs on submit.
     */
    public String tripType = "round";
    /**
     * Maps each city name to its airport code; `setupCityPickers` only ever adds to it, so entries
     * from earlier calls stay, and a later put for the same name overwrites the code.
     */
    public HashMap<String, String> cityCodes = new HashMap<>();

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_travel);
        singleTripLayout = findViewById(R.id.single_trip_layout);
        roundTripLayout = findViewById(R.id.round_trip_layout);
        roundTripLabel = findViewById(R.id.round_trip_label);
        singleTripLabel = findViewById(R.id.single_trip_label);
        originView = findViewById(R.id.from_text_view);
        destinationView = findViewById(R.id.to_text_view);
        otherOriginEdit = findViewById(R.id.edit_other_origin);
        otherDestinationEdit = findViewById(R.id.edit_other_destination);
        departureDateView = findViewById(R.id.from_date_text_view);
        returnDateView = findViewById(R.id.to_date_text_view);
        endTimeView = findViewById(R.id.from_time_text_view);
        startTimeView = findViewById(R.id.to_time_text_view);
        travelClassView = findViewById(R.id.travel_class_view);
        ticketView = findViewById(R.id.ticket_view);
        dateLayout = findViewById(R.id.departure_date_layout);
        timeLayout = findViewById(R.id.arrival_date_layout);
        submitButton = findViewById(R.id.submit_button);
        contentLayout = findViewById(R.id.main_content_layout);
        // Source of modes, cities, travel classes, ticket methods and `LOCSTART`; it is read once
        // here and reused by every later `onModeSelected` call.
        headerPojo = (TravelHeaderPojo) PreferencesStore.getObject("domestic", TravelHeaderPojo.class);
        recyclerView = findViewById(R.id.mode_recycler_view);
        // Mode cards are laid out three per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(TravelMode.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        TravelDetailsPojo pojo = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);
        calendar = Calendar.getInstance();
        // If the stored start date does not parse, the exception is only printed and `calendar`
        // keeps the current time, so pickers then open on today.
        try {
            calendar.setTime(DateFormats.displayDateFormat.parse(PreferencesStore.getEncrypted("tripstartdate")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The key for the end date is spelled "tripendtdate", and every other read of the end date
        // in this class uses that same spelling.
        startDate = PreferencesStore.getEncrypted("tripstartdate");
        endDate = PreferencesStore.getEncrypted("tripendtdate");
        departureDateView.setText(startDate);
        returnDateView.setText(endDate);
        // Only the first five characters of each stored time are shown, so "09:30:00" becomes
        // "09:30"; submit appends ":00" again, and `showTimePicker` reads hour and minute from
        // characters 0–2 and 3–5.
        endTimeView.setText(PreferencesStore.getEncrypted("tripstarttime").substring(0, 5));
        startTimeView.setText(PreferencesStore.getEncrypted("tripendtime").substring(0, 5));
        ArrayList<TravelHeaderPojo.Result> modes = new ArrayList<>();
        ArrayList<String> modeName = new ArrayList<>();
        TextView header = findViewById(R.id.toolbar_title);
        View imageView = findViewById(R.id.back_button);
        imageView.setBackgroundResource(R.drawable.ic_back_arrow);
        header.setText("Build Itinerary");
        originView.setText(PreferencesStore.getEncrypted("tripsource"));
        destinationView.setText(PreferencesStore.getEncrypted("tripdestination"));
        // Builds the mode grid without duplicate `FZTXT` texts; the first result with a given text
        // is the one kept.
        for (TravelHeaderPojo.Result pojo1 : headerPojo.getD().getNAVMODE().getResults()) {
            if (!modeName.contains(pojo1.getFZTXT())) {
                // Skips "All Vehicles" (trimmed, ignoring case), "Petrol Car" and "Diesel Car"
                // (ignoring case), and any text containing "Any Vehicle" or "All Vehicle"
                // (case-sensitive).
                if (!pojo1.getFZTXT().trim().equalsIgnoreCase("All Vehicles") &&
                        !(pojo1.getFZTXT().equalsIgnoreCase("Petrol Car") || pojo1.getFZTXT().equalsIgnoreCase("Diesel Car") || pojo1.getFZTXT().contains("Any Vehicle") || pojo1.getFZTXT().contains("All Vehicle"))) {
                    modes.add(pojo1);
                    modeName.add(pojo1.getFZTXT());
                }
            }
        }
        // An empty mode string lists every city; `onModeSelected` later rebuilds the pickers with
        // the filter for the chosen mode.
        setupCityPickers(originView, destinationView, headerPojo.getD().getNAVCITY().getResults(), "");
        // The adapter gets this activity as its listener, so tapping a card calls `onModeSelected`
        // with the mode string it supplies.
        adapter = new TravelModeAdapter(TravelMode.this, modes, TravelMode.this);
        recyclerView.setAdapter(adapter);
        setupClickListeners();
        findViewById(R.id.share_mode_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Creates a file named from "travel" in the helper's storage directory and
                    // shares it through a content URI instead of a raw file path.
                    File fileImagePath = DateFormats.createFile(FileHelper.getStorageDir(TravelMode.this), "travel", TravelMode.this);
                    // `FileProvider.getUriForFile` throws `IllegalArgumentException` if the file
                    // lies outside the provider's configured paths; that lands in the catch below
                    // and shows the toast.
                    Uri contentUri = FileProvider.getUriForFile(TravelMode.this, "com.torvirel.meconnect.provider", fileImagePath);
                    DateFormats.shareFile(TravelMode.this, contentUri);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomData.showToast(TravelMode.this, "Unable to share file");
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Checks the fields top to bottom and shows a toast only for the first problem found; it
     * returns true only when every check passes.
     */
    public final boolean validateForm() {
        String toatMsg = null;
        // Mode is checked first, because the city, class and ticket lists all depend on it.
        if (travelMode.equalsIgnoreCase("")) {
            toatMsg = "Select Travel Mode";
        } else if (originView.getText().toString().equalsIgnoreCase("")) {
            toatMsg = "Select Origin";
        } else if (otherOriginEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(otherOriginEdit.getText().toString())) {
            toatMsg = "Select Other Origin";
        } else if (destinationView.getText().toString().equalsIgnoreCase("")) {
            toatMsg = "Select Destination";
        } else if (otherDestinationEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(otherDestinationEdit.getText().toString())) {
            toatMsg = "Select Other Destination";
        } else if (otherOriginEdit.getVisibility() == View.VISIBLE && (otherDestinationEdit.getVisibility() == View.VISIBLE && otherOriginEdit.getText().toString().equalsIgnoreCase(otherDestinationEdit.getText().toString()))) {
            CustomData.showToast(this, "Origin and Destination City cannot be same");
            return false;
        } else if (otherOriginEdit.getVisibility() == View.VISIBLE && (otherDestinationEdit.getVisibility() != View.VISIBLE && otherOriginEdit.getText().toString().equalsIgnoreCase(destinationView.getText().toString()))) {
            CustomData.showToast(this, "Origin and Destination City cannot be same");
            return false;
        } else if (otherOriginEdit.getVisibility() != View.VISIBLE && (otherDestinationEdit.getVisibility() == View.VISIBLE && originView.getText().toString().equalsIgnoreCase(otherDestinationEdit.getText().toString()))) {
            CustomData.showToast(this, "Origin and Destination City cannot be same");
            return false;
        } else if (otherOriginEdit.getVisibility() != View.VISIBLE && (otherDestinationEdit.getVisibility() != View.VISIBLE && originView.getText().toString().equalsIgnoreCase(destinationView.getText().toString()))) {
            CustomData.showToast(this, "Origin and Destination City cannot be same");
            return false;
        } else if (departureDateView.getText().toString().equalsIgnoreCase("")) {
            toatMsg = "Select Departure Date";
        } else if (tripType.equalsIgnoreCase("round") && returnDateView.getText().toString().equalsIgnoreCase("")) {
            toatMsg = "Select Return Date";
        } else if (endTimeView.getText().toString().equalsIgnoreCase("")) {
            toatMsg = "Select Departure Time";
        } else if (tripType.equalsIgnoreCase("round") && startTimeView.getText().toString().equalsIgnoreCase("")) {
            toatMsg = "Select Return Time";
        } else if (travelClassView.getText().toString().equalsIgnoreCase("")) {
            toatMsg = "Select Travel Class";
        } else if (ticketView.getText().toString().equalsIgnoreCase("")) {
            toatMsg = "Select Ticket to be";
        }
        // A null message means no branch matched, so the form is valid.
        if (toatMsg != null) {
            CustomData.showToast(TravelMode.this, toatMsg);
            return false;
        }
        return true;
    }

    /**
     * Returns "" for a name with no entry, for example free text typed into an "other" field that
     * matches no listed city.
     */
    public String getCityCode(HashMap<String, String> cityCodes, String city) {
        if (cityCodes.containsKey(city)) {
            return cityCodes.get(city);
        } else {
            return "";
        }
    }

    /**
     * With mode "F", every city's code is recorded but only cities with a non-empty airport code
     * are listed; with any other mode, all cities are listed. Each call builds new dialogs and
     * sets new click listeners on both views, replacing those from the previous call.
     */
    public void setupCityPickers(final TextView origin, final TextView destination, List<TravelHeaderPojo.CityResult> cities, String mode) {
        final ArrayList<String> cityName = new ArrayList<>();
        for (TravelHeaderPojo.CityResult city : cities) {
            // The comparison ignores case, so "f" filters the same way as "F".
            if (mode.equalsIgnoreCase("F")) {
                // Only cities with an airport code are offered for this mode
                cityCodes.put(city.getTEXT(), city.getCITYAIRPORT());
                if (!TextUtils.isEmpty(city.getCITYAIRPORT())) {
                    cityName.add(city.getTEXT());
                }
            } else {
                cityName.add(city.getTEXT());
                cityCodes.put(city.getTEXT(), city.getCITYAIRPORT());
            }
        }
        // Origin and destination dialogs share the same `cityName` list, so both offer exactly the
        // same choices.
        final SelectionDialog originSelectionDialog = new SelectionDialog(this, cityName, "Select Origin City", "Close");
        originSelectionDialog.setCancellable(true);
        originSelectionDialog.setShowKeyboard(false);
        originSelectionDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String selectedItem, int poistion) {
                // Any item whose lowercased text contains "other" shows the free-text field, and
                // any other choice hides it; `validateForm` and submit then follow this
                // visibility.
                if (selectedItem.toLowerCase().contains("other"))
                    otherOriginEdit.setVisibility(View.VISIBLE);
                else
                    otherOriginEdit.setVisibility(View.GONE);
                // The picked text is shown even when the free-text field becomes visible; submit
                // uses the free text in that case.
                origin.setText(selectedItem);
            }
        });
        final SelectionDialog destinationSelectionDialog = new SelectionDialog(this, cityName, "Select Destination City", "Close");
        destinationSelectionDialog.setCancellable(true);
        destinationSelectionDialog.setShowKeyboard(false);
        destinationSelectionDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String selectedItem, int poistion) {
                if (selectedItem.toLowerCase().contains("other"))
                    otherDestinationEdit.setVisibility(View.VISIBLE);
                else
                    otherDestinationEdit.setVisibility(View.GONE);
                destination.setText(selectedItem);
            }
        });
        // `setOnClickListener` replaces any earlier listener, so only the dialogs from the latest
        // call open.
        origin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                originSelectionDialog.show();
            }
        });
        destination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destinationSelectionDialog.show();
            }
        });
    }

    /**
     * Filters ticket methods by `travelMode`: "O" keeps texts containing "self", "A" keeps texts
     * containing "company" (both ignoring case), and every other mode keeps them all.
     */
    public void setupTicketPicker(final TextView targetEditText, List<TravelHeaderPojo.TicketMethodResult> tickets) {
        final ArrayList<String> ticketName = new ArrayList<>();
        // Starting with a new map drops the keys from the previous mode, so a stale ticket text
        // maps to null at submit.
        ticketCodes = new HashMap<>();
        for (TravelHeaderPojo.TicketMethodResult ticket : tickets) {
            if (travelMode.equalsIgnoreCase("O")) {
                if (ticket.getTEXT().toLowerCase().contains("self")) {
                    ticketName.add(ticket.getTEXT());
                    ticketCodes.put(ticket.getTEXT(), ticket.getKEY());
                }

            } else if (travelMode.equalsIgnoreCase("A")) {
                if (ticket.getTEXT().toLowerCase().contains("company")) {
                    ticketName.add(ticket.getTEXT());
                    ticketCodes.put(ticket.getTEXT(), ticket.getKEY());
                }
            } else {
                ticketName.add(ticket.getTEXT());
                ticketCodes.put(ticket.getTEXT(), ticket.getKEY());
            }
        }
        // With exactly one choice the field is filled in at once; with none it stays empty and
        // `validateForm` blocks submit.
        if (ticketName.size() == 1)
            targetEditText.setText(ticketName.get(0));
        final SelectionDialog selectionDialog = new SelectionDialog(this, ticketName, "Select Ticket to be", "Close");
        selectionDialog.setCancellable(true);
        selectionDialog.setShowKeyboard(false);
        selectionDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String selectedItem, int poistion) {
                targetEditText.setText(selectedItem);
            }
        });
        targetEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionDialog.show();
            }
        });
    }

    /**
     * Keeps only classes whose `KZPMF` equals the mode ignoring case; mode "C" is first changed to
     * "A", so "C" shows the same classes as "A".
     */
    public void setupTravelClassPicker(final TextView targetEditText, List<TravelHeaderPojo.TravelClassResult> classList, String mode) {
        final ArrayList<String> classNames = new ArrayList<>();
        travelClassCodes = new HashMap<>();
        // Reassigning the parameter affects only this call; the `travelMode` field keeps "C".
        if (mode.equalsIgnoreCase("C"))
            mode = "A";
        for (TravelHeaderPojo.TravelClassResult pojo : classList) {
            if (mode.equalsIgnoreCase(pojo.getKZPMF())) {
                classNames.add(pojo.getTEXT25());
                travelClassCodes.put(pojo.getTEXT25(), pojo.getPKWKL());
            }
        }
        // When nothing matches, a single "Any Class" entry with code "NY" is added, so the next
        // check always fills the field in that case.
        if (classNames.size() == 0) {
            classNames.add("Any Class");
            travelClassCodes.put("Any Class", "NY");
        }
        // A lone class, the fallback included, is preselected so the user does not have to open
        // the dialog.
        if (classNames.size() == 1)
            targetEditText.setText(classNames.get(0));
        final SelectionDialog selectionDialog = new SelectionDialog(this, classNames, "Select Travel Class", "Close");
        selectionDialog.setCancellable(true);
        selectionDialog.setShowKeyboard(false);
        selectionDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String selectedItem, int poistion) {
                targetEditText.setText(selectedItem);
            }
        });
        targetEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionDialog.show();
            }
        });
    }

    public final void setupClickListeners() {
        // Round trip shows the two layouts that `setupClickListeners` hides for single trips and
        // swaps the highlighted card and label colours.
        roundTripLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                tripType = "round";
                roundTripLabel.setTextColor(getResources().getColor(R.color.white));
                singleTripLabel.setTextColor(getResources().getColor(R.color.black));
                singleTripLayout.setBackground(getDrawable(R.drawable.selection_card_background));
                roundTripLayout.setBackground(getDrawable(R.drawable.new_trip_selection_card_background));
            }
        });
        singleTripLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `INVISIBLE` hides the layouts but keeps their space, so the rest of the form
                // does not shift; their fields keep any text already entered.
                dateLayout.setVisibility(View.INVISIBLE);
                timeLayout.setVisibility(View.INVISIBLE);
                tripType = "single";
                singleTripLayout.setBackground(getDrawable(R.drawable.new_trip_selection_card_background));
                roundTripLayout.setBackground(getDrawable(R.drawable.selection_card_background));
                roundTripLabel.setTextColor(getResources().getColor(R.color.black));
                singleTripLabel.setTextColor(getResources().getColor(R.color.white));
            }
        });
        // "fromDate" and "toDate" are the only type strings `showDatePicker` acts on; any other
        // value makes date selection do nothing.
        departureDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(departureDateView, "fromDate");
            }
        });
        returnDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(returnDateView, "toDate");
            }
        });
        // `endTimeView` is passed as "start" and `startTimeView` as "end"; `showTimePicker` reads
        // the same pairing, so each dialog opens on the time its own view shows.
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(endTimeView, "start");
            }
        });
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(startTimeView, "end");
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved and the screen stays open unless every check passes.
                if (!validateForm()) {
                    return;
                }
                TravelDetailsPojo pojo = new TravelDetailsPojo();
                ArrayList<TravelDetailsPojo.TripDetails> tripDetails;
                // Current time in milliseconds, stored as a double; in a round trip both legs get
                // the same value, which ties them together.
                double id = Calendar.getInstance().getTimeInMillis();
                // A round trip becomes two legs; a single trip becomes one leg.
                if (tripType.equalsIgnoreCase("round")) {
                    // Outbound leg
                    TravelDetailsPojo.TripDetails details1 = (new TravelDetailsPojo()).new TripDetails();
                    if (otherOriginEdit.getVisibility() == View.VISIBLE) {
                        details1.setSource(otherOriginEdit.getText().toString());
                        details1.setSourceCityCode(getCityCode(cityCodes, otherOriginEdit.getText().toString()));
                    } else {
                        details1.setSource(originView.getText().toString());
                        details1.setSourceCityCode(getCityCode(cityCodes, originView.getText().toString()));
                    }
                    if (otherDestinationEdit.getVisibility() == View.VISIBLE) {
                        details1.setDestination(otherDestinationEdit.getText().toString());
                        details1.setDesCityCode(getCityCode(cityCodes, otherDestinationEdit.getText().toString()));
                    } else {
                        details1.setDestination(destinationView.getText().toString());
                        details1.setDesCityCode(getCityCode(cityCodes, destinationView.getText().toString()));
                    }
                    // Each leg copies the purpose stored in preferences; it is not asked for on
                    // this screen.
                    details1.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    details1.setSourceDate(departureDateView.getText().toString());
                    details1.setTripMode("Going");
                    details1.setId(id);
                    // Restores seconds to the HH:mm text, so "09:30" is saved as "09:30:00".
                    details1.setSourceTime(endTimeView.getText().toString() + ":00");
                    // The outbound leg's destination time and date are the return time and return
                    // date.
                    details1.setDesTime(startTimeView.getText().toString() + ":00");
                    details1.setDesDate(returnDateView.getText().toString());
                    details1.setTravelMode(travelMode);
                    // The saved code is looked up by the displayed text, so it is null whenever
                    // that text is not a key, for example a ticket text set directly by
                    // `onModeSelected`.
                    details1.setTicketToBeCode(ticketCodes.get(ticketView.getText().toString()));
                    details1.setTravelClass(travelClassView.getText().toString());
                    details1.setTicketToBe(ticketView.getText().toString());
                    details1.setCityClass("M");
                    details1.setTravelClassCode(travelClassCodes.get(travelClassView.getText().toString()));

                    // Return leg, with origin and destination swapped
                    TravelDetailsPojo.TripDetails details2 = (new TravelDetailsPojo()).new TripDetails();
                    if (otherDestinationEdit.getVisibility() == View.VISIBLE) {
                        details2.setSource(otherDestinationEdit.getText().toString());
                        details2.setSourceCityCode(getCityCode(cityCodes, otherDestinationEdit.getText().toString()));
                    } else {
                        details2.setSource(destinationView.getText().toString());
                        details2.setSourceCityCode(getCityCode(cityCodes, destinationView.getText().toString()));
                    }
                    if (otherOriginEdit.getVisibility() == View.VISIBLE) {
                        details2.setDestination(otherOriginEdit.getText().toString());
                        details2.setDesCityCode(getCityCode(cityCodes, otherOriginEdit.getText().toString()));
                    } else {
                        details2.setDestination(originView.getText().toString());
                        details2.setDesCityCode(getCityCode(cityCodes, originView.getText().toString()));
                    }
                    details2.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    // The return leg starts and ends on the return date, and its destination time
                    // is fixed at midnight.
                    details2.setSourceDate(returnDateView.getText().toString());
                    details2.setSourceTime(startTimeView.getText().toString() + ":00");
                    details2.setTripMode("Coming");
                    details2.setDesTime("00:00:00");
                    details2.setDesDate(returnDateView.getText().toString());
                    details2.setId(id);
                    details2.setTravelMode(travelMode);
                    details2.setTicketToBeCode(ticketCodes.get(ticketView.getText().toString()));
                    details2.setTravelClass(travelClassView.getText().toString());
                    details2.setTicketToBe(ticketView.getText().toString());
                    details2.setCityClass("M");
                    details2.setTravelClassCode(travelClassCodes.get(travelClassView.getText().toString()));

                    // The order in the list is outbound first, then return.
                    tripDetails = new ArrayList<>();
                    tripDetails.add(details1);
                    tripDetails.add(details2);
                } else {
                    // A single trip uses only departure values; its destination date is the
                    // departure date and its destination time is fixed at midnight.
                    TravelDetailsPojo.TripDetails details1 = (new TravelDetailsPojo()).new TripDetails();
                    if (otherOriginEdit.getVisibility() == View.VISIBLE) {
                        details1.setSource(otherOriginEdit.getText().toString());
                        details1.setSourceCityCode(getCityCode(cityCodes, otherOriginEdit.getText().toString()));
                    } else {
                        details1.setSource(originView.getText().toString());
                        details1.setSourceCityCode(getCityCode(cityCodes, originView.getText().toString()));
                    }
                    if (otherDestinationEdit.getVisibility() == View.VISIBLE) {
                        details1.setDestination(otherDestinationEdit.getText().toString());
                        details1.setDesCityCode(getCityCode(cityCodes, otherDestinationEdit.getText().toString()));
                    } else {
                        details1.setDestination(destinationView.getText().toString());
                        details1.setDesCityCode(getCityCode(cityCodes, destinationView.getText().toString()));
                    }
                    details1.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    details1.setSourceDate(departureDateView.getText().toString());
                    details1.setSourceTime(endTimeView.getText().toString() + ":00");
                    details1.setDesTime("00:00:00");
                    details1.setDesDate(departureDateView.getText().toString());
                    details1.setTripMode("Single Trip");
                    details1.setId(id);
                    details1.setTravelMode(travelMode);
                    details1.setTicketToBeCode(ticketCodes.get(ticketView.getText().toString()));
                    details1.setTravelClass(travelClassView.getText().toString());
                    details1.setTicketToBe(ticketView.getText().toString());
                    details1.setCityClass("M");
                    details1.setTravelClassCode(travelClassCodes.get(travelClassView.getText().toString()));
                    tripDetails = new ArrayList<>();
                    tripDetails.add(details1);
                }
                pojo.setTripList(tripDetails);
                // Replaces any earlier "trip_details" object with the new leg list.
                PreferencesStore.putObject("trip_details", pojo);
                Intent intent = new Intent(TravelMode.this, ItiernaryDetails.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the details
                // screen does not return to the filled form.
                finish();
            }
        });
    }

    /**
     * Builds the dialog, sets its bounds and start position according to the type, and opens it;
     * each stage is in its own try, so a failure in one stage does not stop the next.
     */
    public void showDatePicker(final View target, final String type) {
        try {
            // The dialog first opens on `startYear`, `startMonth` and `startDay`; the blocks below
            // may move it with `init`.
            datePickerDialog = new DatePickerDialog(TravelMode.this,
                    4, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    Date selectedDate = null;
                    String date = null;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // A return date cannot be picked before a departure date exists.
                    if (type.equalsIgnoreCase("toDate") && departureDateView.getText().toString().equalsIgnoreCase("")) {
                        CustomData.showToast(TravelMode.this, "Select Departure Date");
                        return;
                    }
                    if (type.equalsIgnoreCase("toDate")) {
                        // `monthOfYear` counts from 0, so index 2 with day 9 gives "year-3-9";
                        // `SimpleDateFormat` with "yyyy-MM-dd" still parses the unpadded fields.
                        endDate = year + "-" + (monthOfYear
                                + 1) + "-" + dayOfMonth;
                        try {
                            selectedDate = dateFormat.parse(endDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                        // The picked date is written in the display format, which is the same
                        // format every date field here is parsed with.
                        date = DateFormats.displayDateFormat.format(selectedDate);
                    } else if (type.equalsIgnoreCase("fromDate")) {
                        startDate = year + "-" + (monthOfYear + 1) + "-"
                                + dayOfMonth;
                        try {
                            selectedDate = dateFormat.parse(startDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                        date = DateFormats.displayDateFormat.format(selectedDate);
                        // A new departure date clears the return date, which forces the return to
                        // be picked again within the new bounds.
                        returnDateView.setText("");
                    } else {
                        return;
                    }
                    ((TextView) target).setText(date);
                }
            }, startYear, startMonth,
                    startDay);
            try {
                // The return picker is bounded from the shown departure date up to the stored trip
                // end date, and opens on the current return date if one is shown.
                if (type.equalsIgnoreCase("toDate")) {
                    if (!TextUtils.isEmpty(departureDateView.getText().toString())) {
                        Date dateFrom = DateFormats.displayDateFormat
                                .parse(departureDateView.getText().toString());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(dateFrom);
                        datePickerDialog.getDatePicker().setMinDate(
                                calendar.getTimeInMillis());
                        // If this parse fails, the minimum is already set but the maximum and the
                        // start position are skipped.
                        dateFrom = DateFormats.displayDateFormat
                                .parse(PreferencesStore.getEncrypted("tripendtdate"));
                        calendar = Calendar.getInstance();
                        calendar.setTime(dateFrom);
                        datePickerDialog.getDatePicker()
                                .setMaxDate(calendar.getTimeInMillis());
                        if (!TextUtils.isEmpty(returnDateView.getText().toString())) {
                            Date date = DateFormats.displayDateFormat
                                    .parse(returnDateView.getText().toString());
                            // The date is split into text fields and the month is reduced by 1 for
                            // the picker; for example, "03" becomes index 2.
                            String day = (String) DateFormat.format("dd", date);
                            String month = (String) DateFormat.format("MM", date);
                            String year = (String) DateFormat.format("yyyy", date);
                            datePickerDialog.getDatePicker().init(Integer.valueOf(year),
                                    Integer.valueOf(month) - 1, Integer.valueOf(day), null);
                        }
                    } else {
                        CustomData.showToast(TravelMode.this, "Select Departure Date");
                    }
                }

            } catch (Exception e1) {
            }
            try {
                // For departure, the range is always the stored trip start to trip end; the dialog
                // opens on the shown departure date if one exists, otherwise on the trip start.
                if (type.equalsIgnoreCase("fromDate")) {
                    if (!TextUtils.isEmpty(departureDateView.getText().toString())) {
                        Date tripBoundDate = DateFormats.displayDateFormat
                                .parse(PreferencesStore.getEncrypted("tripstartdate"));
                        Date date = DateFormats.displayDateFormat
                                .parse(departureDateView.getText().toString());
                        String day = (String) DateFormat.format("dd", date);
                        String month = (String) DateFormat.format("MM", date);
                        String year = (String) DateFormat.format("yyyy", date);
                        datePickerDialog.getDatePicker().init(Integer.valueOf(year),
                                Integer.valueOf(month) - 1, Integer.valueOf(day), null);
                        // This assigns the activity's `calendar` field rather than a local
                        // variable.
                        calendar = Calendar.getInstance();
                        calendar.setTime(tripBoundDate);
                        datePickerDialog.getDatePicker().setMinDate(
                                calendar.getTimeInMillis());
                        tripBoundDate = DateFormats.displayDateFormat
                                .parse(PreferencesStore.getEncrypted("tripendtdate"));
                        calendar = Calendar.getInstance();
                        calendar.setTime(tripBoundDate);
                        datePickerDialog.getDatePicker()
                                .setMaxDate(calendar.getTimeInMillis());
                    } else {
                        // With no departure shown yet, the dialog both opens on and is bounded
                        // below by the stored trip start.
                        Date date = DateFormats.displayDateFormat
                                .parse(PreferencesStore.getEncrypted("tripstartdate"));
                        String day = (String) DateFormat.format("dd", date);
                        String month = (String) DateFormat.format("MM", date);
                        String year = (String) DateFormat.format("yyyy", date);
                        datePickerDialog.getDatePicker().init(Integer.valueOf(year),
                                Integer.valueOf(month) - 1, Integer.valueOf(day), null);
                        calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        datePickerDialog.getDatePicker().setMinDate(
                                calendar.getTimeInMillis());
                        Date tripBoundDate = DateFormats.displayDateFormat
                                .parse(PreferencesStore.getEncrypted("tripendtdate"));
                        calendar = Calendar.getInstance();
                        calendar.setTime(tripBoundDate);
                        datePickerDialog.getDatePicker()
                                .setMaxDate(calendar.getTimeInMillis());
                    }
                }
            } catch (Exception e) {
            }
            // The return picker opens only once a departure date is shown; otherwise the toast
            // from the earlier block is the only feedback.
            try {
                if (type.equalsIgnoreCase("toDate")) {
                    if (!TextUtils.isEmpty(departureDateView.getText().toString())) {
                        datePickerDialog.show();
                    }
                } else {
                    datePickerDialog.show();
                }
            } catch (Exception e) {

            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens a 24-hour picker on the time the matching field shows and writes the choice back into
     * `target` as zero-padded "HH:mm".
     */
    public void showTimePicker(final View target, String type) {
        int hour = 0;
        int minute = 0;
        Calendar calendar = Calendar.getInstance();
        // The parsing needs at least "HH:mm" in the field; for example, "09:30" gives hour 9 and
        // minute 30.
        if (type.equalsIgnoreCase("start")) {
            hour = Integer.parseInt(endTimeView.getText().toString().substring(0, 2));
            minute = Integer.parseInt(endTimeView.getText().toString().substring(3, 5));
        } else if (type.equalsIgnoreCase("end")) {
            hour = Integer.parseInt(startTimeView.getText().toString().substring(0, 2));
            minute = Integer.parseInt(startTimeView.getText().toString().substring(3, 5));
        } else {
            // Any other type opens on the current time.
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }
        // The final argument `true` selects the 24-hour view, which matches the "HH:mm" text the
        // fields hold.
        timePickerDialog = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Zero-pad to HH:mm
                        String hourText = String.valueOf(hourOfDay).length() == 1 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                        // Single digits get a leading zero, so hour 7 and minute 5 become "07:05".
                        String minuteText = String.valueOf(minute).length() == 1 ? "0" + minute : String.valueOf(minute);

                        ((EditText) target).setText(hourText + ":" + minuteText);
                    }
                }, hour, minute, true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    @Override
    public void onModeSelected(int position, String modeName) {
        // The form stays hidden until the first mode is chosen.
        contentLayout.setVisibility(View.VISIBLE);
        // Stored before the pickers are rebuilt, because `setupTicketPicker` reads this field.
        travelMode = modeName;
        // Class, ticket and both free-text city fields are reset, because their valid values
        // depend on the mode.
        travelClassView.setText("");
        ticketView.setText("");
        otherOriginEdit.setText("");
        otherOriginEdit.setVisibility(View.GONE);
        otherDestinationEdit.setText("");
        otherDestinationEdit.setVisibility(View.GONE);
        // Mode "F" preselects "Company Booked" and lists only cities that have an airport code;
        // `setupTicketPicker` below overwrites that text only if exactly one ticket choice
        // remains.
        if (travelMode.equalsIgnoreCase("F")) {
            ticketView.setText("Company Booked");
            setupCityPickers(originView, destinationView, headerPojo.getD().getNAVCITY().getResults(), "F");
        } else {
            setupCityPickers(originView, destinationView, headerPojo.getD().getNAVCITY().getResults(), "");
        }
        // If the stored source is flagged "Y", mode "F" shows the header's `LOCSTART` instead of
        // the stored trip source.
        if (PreferencesStore.getEncrypted("source_other") != null && PreferencesStore.getEncrypted("source_other").equalsIgnoreCase("Y")) {
            if (travelMode.equalsIgnoreCase("F")) {
                originView.setText(headerPojo.getD().getLOCSTART());
            } else {
                originView.setText(PreferencesStore.getEncrypted("tripsource"));
            }
        } else {
            // Without that flag, mode "F" clears the origin when the stored source has no entry or
            // an empty code in `cityCodes`; this relies on `setupCityPickers` having just filled
            // the map.
            if(travelMode.equalsIgnoreCase("F") && (!cityCodes.containsKey(PreferencesStore.getEncrypted("tripsource")) || TextUtils.isEmpty(cityCodes.get(PreferencesStore.getEncrypted("tripsource"))))){
                originView.setText("");
            }else {
                originView.setText(PreferencesStore.getEncrypted("tripsource"));
            }
        }
        // A destination flagged "Y" is cleared under mode "F"; other modes show the stored trip
        // destination.
        if (PreferencesStore.getEncrypted("destination_other") != null && PreferencesStore.getEncrypted("destination_other").equalsIgnoreCase("Y")) {
            destinationView.setText((travelMode.equalsIgnoreCase("F") ? "" : PreferencesStore.getEncrypted("tripdestination")));
        } else {
            // Same rule as the origin: under "F", a stored destination with no airport code is
            // cleared, otherwise it is shown.
            destinationView.setText((travelMode.equalsIgnoreCase("F") && (!cityCodes.containsKey(PreferencesStore.getEncrypted("tripdestination")) || TextUtils.isEmpty(cityCodes.get(PreferencesStore.getEncrypted("tripdestination"))))) ? "" :
                    PreferencesStore.getEncrypted("tripdestination"));
        }
        // Both pickers are rebuilt last so they use the new mode and reset their code maps.
        setupTravelClassPicker(travelClassView, headerPojo.getD().getNAVTRAVELCLASS().getResults(), travelMode);
        setupTicketPicker(ticketView, headerPojo.getD().getNAVTICKMETHOD().getResults());
    }
}
