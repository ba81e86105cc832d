/*
 * Runs a screen where the user adds one itinerary entry, or a going and a return pair, to trip
 * details kept in PreferencesStore. onMAMCreate binds the views, loads the header lists and the
 * stored trip, pre-fills dates, times and cities from stored values, and fills a three-column mode
 * grid. When a mode is picked, onModeSelected rebuilds the city, class and ticket pickers filtered
 * for that mode. Those pickers fill the shared cityCodes, travelClassCodes and ticketCodes maps,
 * which the submit handler reads to turn the shown texts into codes. Submit validates the form,
 * rejects a duplicate route on the same date, appends the new entries, saves them and opens
 * ItiernaryDetailsEdit.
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
import com.torvirel.meconnect.travel.model.EditTravelHeaderPojo;
import com.torvirel.meconnect.travel.model.TravelDetailsPojo;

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
import unnamed.ModeAdapter;
import unnamed.PreferencesStore;
import unnamed.SelectionDialog;

public class AddItienaryDialogEdit extends MAMAppCompatActivity implements View.OnClickListener, ModeAdapter.ModeListener {
    /**
     * Empty until a mode is picked in the grid, and isFormValid rejects the empty value. The
     * pickers compare it, ignoring case, with the ids "F", "O", "A" and "C".
     */
    public String travelMode = "";
    /**
     * Maps each travel class text shown in the picker to its PKWKL code. setupTravelClassPicker
     * replaces it on every call, and submit reads it with get.
     */
    public HashMap<String, String> travelClassCodes = new HashMap<String, String>();
    /**
     * Maps each ticket text offered by the picker to its KEY. setupTicketPicker replaces it on
     * every call. At submit, get returns null when the shown ticket text is not a key.
     */
    public HashMap<String, String> ticketCodes = new HashMap<String, String>();
    public LinearLayout singleTripLayout, roundTripLayout;
    public TextView roundTripText, singleTripText;
    public TextView originView, destinationView, departureDateView, returnDateView,
            departureTimeView, returnTimeView, travelClassView;
    public TextView ticketTypeView;
    public RelativeLayout detailsLayout;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    public EditText otherOriginEdit, otherDestinationEdit;
    /**
     * These start as the stored trip start and end strings. Each date pick then overwrites one
     * with an unpadded "yyyy-M-d" string that is used only as input to the parse step.
     */
    public String fromDateText, toDateText;
    public Button submitButton, cancelButton;
    /**
     * These set the date the date picker opens on. They come from the stored trip start date, or
     * from the current date when that value fails to parse.
     */
    public int startYear, startMonth, startDay;
    public RecyclerView recyclerView;
    public Calendar calendar;
    public EditTravelHeaderPojo headerPojo;
    public ModeAdapter adapter;
    public TravelDetailsPojo travelDetails;
    public TextInputLayout returnDateLayout, returnTimeLayout;
    /**
     * Holds "round" or "single" and is switched by the two trip layouts. Validation and submit
     * treat any value other than "round" as a single trip, so return date and time are then
     * neither required nor used.
     */
    public String tripType = "round";
    /**
     * Maps each city display text to its CITYAIRPORT code. It is never cleared, so entries from
     * earlier setupCityPickers calls remain, and a later put for the same text overwrites the
     * earlier code.
     */
    public HashMap<String, String> cityCodes = new HashMap<String, String>();

    /**
     * Static entry point used by the submit listener. It only delegates to isFormValid on the
     * given activity.
     */
    public static boolean validateInput(AddItienaryDialogEdit context) {
        return context.isFormValid();
    }

    /**
     * Runs the checks in a fixed order, and the first failure decides the result. Mode, origin,
     * typed origin, destination and typed destination are checked in turn. A same-city match shows
     * its own toast and returns false at once. Date, time, class and ticket are checked only when
     * the route produced no error. A non-empty toastError is shown as a toast and gives false. All
     * comparisons ignore case, so origin "Pune" with destination "PUNE" is rejected.
     */
    public final boolean isFormValid() {
        String toastError = "";
        if (travelMode.equalsIgnoreCase("")) {
            toastError = "Select Travel Mode";
        } else if (originView.getText().toString().equalsIgnoreCase("")) {
            toastError = "Select Origin";
        } else if (otherOriginEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(otherOriginEdit.getText().toString())) {
            toastError = "Select Other Origin";
        } else if (destinationView.getText().toString().equalsIgnoreCase("")) {
            toastError = "Select Destination";
        } else if (otherDestinationEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(otherDestinationEdit.getText().toString())) {
            toastError = "Select Other Destination";
        } else if (otherOriginEdit.getVisibility() == View.VISIBLE) {
            if (otherDestinationEdit.getVisibility() == View.VISIBLE) {
                if (otherOriginEdit.getText().toString().equalsIgnoreCase(otherDestinationEdit.getText().toString())) {
                    CustomData.showToast(this, "Origin and Destination City cannot be same");
                    return false;
                }
            } else {
                if (otherOriginEdit.getText().toString().equalsIgnoreCase(destinationView.getText().toString())) {
                    CustomData.showToast(this, "Origin and Destination City cannot be same");
                    return false;
                }
            }
        } else {
            if (otherDestinationEdit.getVisibility() == View.VISIBLE) {
                if (originView.getText().toString().equalsIgnoreCase(otherDestinationEdit.getText().toString())) {
                    CustomData.showToast(this, "Origin and Destination City cannot be same");
                    return false;
                }
            } else {
                if (originView.getText().toString().equalsIgnoreCase(destinationView.getText().toString())) {
                    CustomData.showToast(this, "Origin and Destination City cannot be same");
                    return false;
                }
            }
        }
        // date, time, class and ticket are only checked once the route is valid
        if (toastError.isEmpty()) {
            if (departureDateView.getText().toString().equalsIgnoreCase("")) {
                toastError = "Select Departure Date";
            } else if (tripType.equalsIgnoreCase("round") && returnDateView.getText().toString().equalsIgnoreCase("")) {
                toastError = "Select Return Date";
            } else if (departureTimeView.getText().toString().equalsIgnoreCase("")) {
                toastError = "Select Departure Time";
            } else if (tripType.equalsIgnoreCase("round") && returnTimeView.getText().toString().equalsIgnoreCase("")) {
                toastError = "Select Return Time";
            } else if (travelClassView.getText().toString().equalsIgnoreCase("")) {
                toastError = "Select Travel Class";
            } else if (ticketTypeView.getText().toString().equalsIgnoreCase("")) {
                toastError = "Select Ticket to be";
            }
        }

        // An empty toastError means every check passed.
        if (toastError.isEmpty())
            return true;
        CustomData.showToast(this, toastError);
        return false;
    }

    /**
     * Returns "" instead of null when the text is not a key, so callers can compare or store the
     * result without a null check. Typed other-city text that matches no key yields "".
     */
    public String lookupCode(HashMap<String, String> map, String description) {
        if (map.containsKey(description)) {
            return map.get(description);
        }
        return "";
    }

    /**
     * In mode "F", every entry's code goes into cityCodes, but only entries with a non-empty
     * CITYAIRPORT are listed. Any other mode lists every entry. Both dialogs share one list and
     * are filterable. Each call installs new click listeners on the two views, replacing the
     * dialogs from earlier calls. The destinationView parameter hides the field of the same name,
     * so the destination listener writes to the view that was passed in.
     */
    public void setupCityPickers(final TextView sourceView, final TextView destinationView, List<EditTravelHeaderPojo.CityAirportItem> cityList, String mode) {
        ArrayList<String> cityStringList = new ArrayList<String>();
        for (EditTravelHeaderPojo.CityAirportItem cityResult : cityList) {
            if (mode.equalsIgnoreCase("F")) {
                cityCodes.put(cityResult.getTEXT(), cityResult.getCITYAIRPORT());
                if (!TextUtils.isEmpty(cityResult.getCITYAIRPORT())) {
                    cityStringList.add(cityResult.getTEXT());
                }
            } else {
                cityStringList.add(cityResult.getTEXT());
                cityCodes.put(cityResult.getTEXT(), cityResult.getCITYAIRPORT());
            }
        }

        final SelectionDialog originDialog = new SelectionDialog(this, cityStringList, "Select Origin City", "Close");
        originDialog.setFilterable(true);
        originDialog.setShowCloseButton(false);
        originDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String selected, int pos) {
                // Any picked text that contains "other" in any case, such as "Others", shows the
                // free-text field. Other picks hide it. Hiding does not clear it, but validation
                // and submit ignore a hidden field.
                if (selected.toLowerCase().contains("other")) {
                    otherOriginEdit.setVisibility(View.VISIBLE);
                } else {
                    otherOriginEdit.setVisibility(View.GONE);
                }
                sourceView.setText(selected);
            }
        });

        final SelectionDialog destinationDialog = new SelectionDialog(this, cityStringList, "Select Destination City", "Close");
        destinationDialog.setFilterable(true);
        destinationDialog.setShowCloseButton(false);
        destinationDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String selected, int pos) {
                if (selected.toLowerCase().contains("other")) {
                    otherDestinationEdit.setVisibility(View.VISIBLE);
                } else {
                    otherDestinationEdit.setVisibility(View.GONE);
                }
                destinationView.setText(selected);
            }
        });

        sourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                originDialog.show();
            }
        });
        destinationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destinationDialog.show();
            }
        });
    }

    /**
     * Filters by the travelMode field, not by a parameter. Mode "O" keeps only texts that contain
     * "self", mode "A" keeps only texts that contain "company", and any other mode keeps all, with
     * every match ignoring case. Only kept entries enter ticketCodes.
     */
    public void setupTicketPicker(final TextView travelTicketView, List<EditTravelHeaderPojo.TicketMethodItem> ticketResults) {
        ArrayList<String> ticketList = new ArrayList<String>();
        ticketCodes = new HashMap<>();
        for (EditTravelHeaderPojo.TicketMethodItem ticketResult : ticketResults) {
            if (travelMode.equalsIgnoreCase("O")) {
                if (ticketResult.getTEXT().toLowerCase().contains("self")) {
                    ticketList.add(ticketResult.getTEXT());
                    ticketCodes.put(ticketResult.getTEXT(), ticketResult.getKEY());
                }
            } else if (travelMode.equalsIgnoreCase("A")) {
                if (ticketResult.getTEXT().toLowerCase().contains("company")) {
                    ticketList.add(ticketResult.getTEXT());
                    ticketCodes.put(ticketResult.getTEXT(), ticketResult.getKEY());
                }
            } else {
                ticketList.add(ticketResult.getTEXT());
                ticketCodes.put(ticketResult.getTEXT(), ticketResult.getKEY());
            }
        }
        // A single remaining option is filled in at once, replacing any preset text such as the
        // "Company Booked" set for mode "F". With zero options the view keeps its text and the
        // dialog opens empty.
        if (ticketList.size() == 1) {
            travelTicketView.setText(ticketList.get(0));
        }
        final SelectionDialog ticketDialog = new SelectionDialog(this, ticketList, "Select Ticket to be", "Close");
        ticketDialog.setFilterable(true);
        ticketDialog.setShowCloseButton(false);
        ticketDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String selected, int pos) {
                travelTicketView.setText(selected);
            }
        });

        travelTicketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ticketDialog.show();
            }
        });
    }

    /**
     * Keeps only entries whose KZPMF equals the mode, ignoring case, and lists TEXT25 mapped to
     * PKWKL. Mode "C" is filtered as "A", so with mode "C" the entries marked "A" are listed.
     */
    public void setupTravelClassPicker(final TextView travelClassView, List<EditTravelHeaderPojo.TravelClassItem> allTravelClasses, String mode) {
        ArrayList<String> travelClassList = new ArrayList<String>();
        travelClassCodes = new HashMap<>();
        if (mode.equalsIgnoreCase("C")) {
            mode = "A";
        }
        for (EditTravelHeaderPojo.TravelClassItem travelClassResult : allTravelClasses) {
            if (mode.equalsIgnoreCase(travelClassResult.getKZPMF())) {
                travelClassList.add(travelClassResult.getTEXT25());
                travelClassCodes.put(travelClassResult.getTEXT25(), travelClassResult.getPKWKL());
            }
        }
        // When nothing matches, "Any Class" with code "NY" is added. The list is therefore never
        // empty, and this single entry is then filled in by the next check.
        if (travelClassList.size() == 0) {
            travelClassList.add("Any Class");
            travelClassCodes.put("Any Class", "NY");
        }
        if (travelClassList.size() == 1) {
            travelClassView.setText(travelClassList.get(0));
        }
        final SelectionDialog travelClassDialog = new SelectionDialog(this, travelClassList, "Select Travel Class", "Close");
        travelClassDialog.setFilterable(true);
        travelClassDialog.setShowCloseButton(false);
        travelClassDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String selected, int pos) {
                travelClassView.setText(selected);
            }
        });

        travelClassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                travelClassDialog.show();
            }
        });
    }

    /**
     * Must run after onMAMCreate has bound the views, because every listener here uses those
     * fields.
     */
    public final void setupClickListeners() {
        roundTripLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A round trip shows the return fields again. Their text was kept while they were
                // hidden, so earlier values come back.
                returnDateLayout.setVisibility(View.VISIBLE);
                returnTimeLayout.setVisibility(View.VISIBLE);
                tripType = "round";
                roundTripText.setTextColor(getResources().getColor(R.color.white));
                singleTripText.setTextColor(getResources().getColor(R.color.day_blue));
                singleTripLayout.setBackground(getDrawable(R.drawable.trip_layout_out));
                roundTripLayout.setBackground(getDrawable(R.drawable.trip_layout));
            }
        });

        singleTripLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVISIBLE keeps the space the return fields take in the layout. Their text is
                // not cleared, but single-trip submit ignores it.
                returnDateLayout.setVisibility(View.INVISIBLE);
                returnTimeLayout.setVisibility(View.INVISIBLE);
                tripType = "single";
                singleTripLayout.setBackground(getDrawable(R.drawable.trip_layout));
                roundTripLayout.setBackground(getDrawable(R.drawable.trip_layout_out));
                roundTripText.setTextColor(getResources().getColor(R.color.day_blue));
                singleTripText.setTextColor(getResources().getColor(R.color.white));
            }
        });

        departureDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag chooses which bounds showDatePicker applies and which branch of its
                // callback fills the view.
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
                // The tag tells showTimePicker which view's "HH:mm" text seeds the clock.
                showTimePicker(departureTimeView, "start");
            }
        });

        returnTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(returnTimeView, "end");
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validateInput(AddItienaryDialogEdit.this)) {
                    return;
                }
                // The cast requires getTripList to return an ArrayList. The list is changed in
                // place and then set back on travelDetails before saving.
                ArrayList<TravelDetailsPojo.TripDetails> currentList = (ArrayList<TravelDetailsPojo.TripDetails>) travelDetails.getTripList();
                boolean flag = false;
                // An entry is a duplicate when its source date text and both city codes equal the
                // new ones, ignoring case. The codes come from the picked origin and destination
                // views, not from the typed other fields, so two different typed cities under the
                // same "other" pick still count as a match.
                for (TravelDetailsPojo.TripDetails details : currentList) {
                    if (details.getSourceDate().equalsIgnoreCase(departureDateView.getText().toString())
                            && details.getSourceCityCode().equalsIgnoreCase(lookupCode(cityCodes, originView.getText().toString()))
                            && details.getDesCityCode().equalsIgnoreCase(lookupCode(cityCodes, destinationView.getText().toString()))) {
                        flag = true;
                    }
                }
                if (flag) {
                    showAlertDialog("Itinerary for " + originView.getText().toString() + " to " + destinationView.getText().toString() + " on " + departureDateView.getText().toString() + " is already present", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                // Current epoch milliseconds as a double. In a round trip both legs get this same
                // id.
                double tripId = Calendar.getInstance().getTimeInMillis();
                // A round trip becomes two entries: "Going" from the effective origin, then
                // "Coming" with source and destination swapped.
                if (tripType.equalsIgnoreCase("round")) {
                    //round trip start
                    TravelDetailsPojo.TripDetails tripData = new TravelDetailsPojo().new TripDetails();
                    if (otherOriginEdit.getVisibility() == View.VISIBLE) {
                        tripData.setSource(otherOriginEdit.getText().toString());
                        tripData.setSourceCityCode(lookupCode(cityCodes, otherOriginEdit.getText().toString()));
                    } else {
                        tripData.setSource(originView.getText().toString());
                        tripData.setSourceCityCode(lookupCode(cityCodes, originView.getText().toString()));
                    }

                    if (otherDestinationEdit.getVisibility() == View.VISIBLE) {
                        tripData.setDestination(otherDestinationEdit.getText().toString());
                        tripData.setDesCityCode(lookupCode(cityCodes, otherDestinationEdit.getText().toString()));
                    } else {
                        tripData.setDestination(destinationView.getText().toString());
                        tripData.setDesCityCode(lookupCode(cityCodes, destinationView.getText().toString()));
                    }

                    tripData.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    tripData.setSourceDate(departureDateView.getText().toString());
                    tripData.setTripMode("Going");
                    tripData.setId(tripId);
                    // Adds seconds to the picker text, so "09:30" is stored as "09:30:00".
                    tripData.setSourceTime(departureTimeView.getText().toString() + ":00");
                    // The going leg's destination time and date carry the return time and date.
                    tripData.setDesTime(returnTimeView.getText().toString() + ":00");
                    tripData.setDesDate(returnDateView.getText().toString());
                    tripData.setTravelMode(travelMode);
                    // get returns null when the ticket text is not a key in ticketCodes, and that
                    // null is stored as the code.
                    tripData.setTicketToBeCode(ticketCodes.get(ticketTypeView.getText().toString()));
                    tripData.setTravelClass(travelClassView.getText().toString());
                    tripData.setTicketToBe(ticketTypeView.getText().toString());
                    tripData.setCityClass("M");

                    tripData.setTravelClassCode(travelClassCodes.get(travelClassView.getText().toString()));
                    tripData.setEDIT_BUTTON_READ_ONLY("");
                    tripData.setDEL_BUTTON_READ_ONLY("");

                    // The return leg starts where the going leg ends. It uses the visible typed
                    // field on each side in place of the picked text.
                    TravelDetailsPojo.TripDetails returnTrip = new TravelDetailsPojo().new TripDetails();
                    if (otherDestinationEdit.getVisibility() == View.VISIBLE) {
                        returnTrip.setSource(otherDestinationEdit.getText().toString());
                        returnTrip.setSourceCityCode(lookupCode(cityCodes, otherDestinationEdit.getText().toString()));
                    } else {
                        returnTrip.setSource(destinationView.getText().toString());
                        returnTrip.setSourceCityCode(lookupCode(cityCodes, destinationView.getText().toString()));
                    }

                    if (otherOriginEdit.getVisibility() == View.VISIBLE) {
                        returnTrip.setDestination(otherOriginEdit.getText().toString());
                        returnTrip.setDesCityCode(lookupCode(cityCodes, otherOriginEdit.getText().toString()));
                    } else {
                        returnTrip.setDestination(originView.getText().toString());
                        returnTrip.setDesCityCode(lookupCode(cityCodes, originView.getText().toString()));
                    }

                    returnTrip.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    // The return leg departs at the return date and time. Its arrival time is
                    // fixed at "00:00:00" and its arrival date equals its departure date.
                    returnTrip.setSourceDate(returnDateView.getText().toString());
                    returnTrip.setSourceTime(returnTimeView.getText().toString() + ":00");
                    returnTrip.setTripMode("Coming");

                    returnTrip.setDesTime("00:00:00");
                    returnTrip.setDesDate(returnDateView.getText().toString());
                    returnTrip.setId(tripId);
                    returnTrip.setTravelMode(travelMode);
                    returnTrip.setTicketToBeCode(ticketCodes.get(ticketTypeView.getText().toString()));
                    returnTrip.setTravelClass(travelClassView.getText().toString());
                    returnTrip.setTicketToBe(ticketTypeView.getText().toString());
                    returnTrip.setCityClass("M");
                    returnTrip.setEDIT_BUTTON_READ_ONLY("");
                    returnTrip.setDEL_BUTTON_READ_ONLY("");
                    returnTrip.setTravelClassCode(travelClassCodes.get(travelClassView.getText().toString()));
                    // The going leg is added before the return leg, so the pair is adjacent and in
                    // travel order.
                    currentList.add(tripData);
                    currentList.add(returnTrip
                    );
                    //round trip end
                } else {
                    // A single trip gives one "Single Trip" entry whose arrival date is the
                    // departure date and whose arrival time is "00:00:00".
                    TravelDetailsPojo.TripDetails tripData = new TravelDetailsPojo().new TripDetails();
                    if (otherOriginEdit.getVisibility() == View.VISIBLE) {
                        tripData.setSource(otherOriginEdit.getText().toString());
                        tripData.setSourceCityCode(lookupCode(cityCodes, otherOriginEdit.getText().toString()));
                    } else {
                        tripData.setSource(originView.getText().toString());
                        tripData.setSourceCityCode(lookupCode(cityCodes, originView.getText().toString()));
                    }

                    if (otherDestinationEdit.getVisibility() == View.VISIBLE) {
                        tripData.setDestination(otherDestinationEdit.getText().toString());
                        tripData.setDesCityCode(lookupCode(cityCodes, otherDestinationEdit.getText().toString()));
                    } else {
                        tripData.setDestination(destinationView.getText().toString());
                        tripData.setDesCityCode(lookupCode(cityCodes, destinationView.getText().toString()));
                    }
                    tripData.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    tripData.setSourceDate(departureDateView.getText().toString());
                    tripData.setSourceTime(departureTimeView.getText().toString() + ":00");
                    tripData.setDesTime("00:00:00");
                    tripData.setDesDate(departureDateView.getText().toString());
                    tripData.setTripMode("Single Trip");

                    tripData.setId(tripId);
                    tripData.setTravelMode(travelMode);
                    tripData.setTicketToBeCode(ticketCodes.get(ticketTypeView.getText().toString()));
                    tripData.setTravelClass(travelClassView.getText().toString());
                    tripData.setTicketToBe(ticketTypeView.getText().toString());
                    tripData.setCityClass("M");

                    tripData.setTravelClassCode(travelClassCodes.get(travelClassView.getText().toString()));
                    tripData.setEDIT_BUTTON_READ_ONLY("");
                    tripData.setDEL_BUTTON_READ_ONLY("");
                    currentList.add(tripData);
                }
                // Saves under "trip_details", the key onMAMCreate reads, and then opens the
                // details screen. This activity is not finished here.
                travelDetails.setTripList(currentList);
                PreferencesStore.putObject("trip_details", travelDetails);
                Intent intent = new Intent(AddItienaryDialogEdit.this, ItiernaryDetailsEdit.class);
                startActivity(intent);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without saving. The trip list in PreferencesStore is left as
                // it was.
                finish();
            }
        });
    }

    /**
     * Builds a dark-themed date dialog that opens on startYear/startMonth/startDay. Then the tag
     * sets the bounds: for "fromDate" they run from the stored trip start to the stored trip end,
     * and for "toDate" from the departure date to the trip end. The picked date is shown in
     * DateFormats.dateFormat, the same format used to parse these views, so the shown text can be
     * parsed again. Any exception while building or bounding the dialog is swallowed and the
     * dialog is not shown.
     */
    public void showDatePicker(final View textView, final String which) {

        try {
            datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
                    // Picking a return date while the departure date is empty only shows a toast,
                    // and the view is not changed.
                    if (which.equalsIgnoreCase("toDate") && departureDateView.getText().toString().equalsIgnoreCase("")) {
                        CustomData.showToast(AddItienaryDialogEdit.this, "Select From Date");
                        return;
                    }
                    if (which.equalsIgnoreCase("toDate")) {
                        // monthOfYear is zero-based, hence the +1: January (0) becomes 1. The
                        // unpadded fields still parse with "yyyy-MM-dd", because a numeric field's
                        // width is not enforced when parsing.
                        toDateText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        Date dateToDate = null;
                        try {
                            dateToDate = mdformat.parse(toDateText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat outputFormatForToDate = new SimpleDateFormat("dd-MMM-yyyy");
                        String outputDateStrForToDate = DateFormats.dateFormat.format(dateToDate);
                        ((TextView) textView).setText(outputDateStrForToDate);
                    } else if (which.equalsIgnoreCase("fromDate")) {
                        fromDateText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        Date fromDate = null;
                        try {
                            fromDate = mdformat.parse(fromDateText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat outputFormatForFromDate = new SimpleDateFormat("dd-MMM-yyyy");
                        String outputDateStrForFromDate = DateFormats.dateFormat.format(fromDate);
                        ((TextView) textView).setText(outputDateStrForFromDate);
                        // A new departure date clears the return date, so the return must be
                        // picked again against the new minimum.
                        returnDateView.setText("");
                    }
                }
            }, startYear, startMonth, startDay);
            // The return-date picker may not go earlier than the departure date or later than the
            // stored trip end date, and it opens on the current return date if one is set. An
            // exception here, such as a parse failure, is swallowed inside this block, which can
            // leave only some of the bounds set.
            if (which.equalsIgnoreCase("toDate")) {
                try {
                    if (!TextUtils.isEmpty(departureDateView.getText().toString())) {
                        Date date1 = DateFormats.dateFormat.parse(departureDateView.getText().toString());
                        Calendar pickerCalendar = Calendar.getInstance();
                        pickerCalendar.setTime(date1);
                        datePickerDialog.getDatePicker().setMinDate(pickerCalendar.getTimeInMillis());
                        //Set maximum date to begin with
                        date1 = DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripendtdate"));
                        pickerCalendar = Calendar.getInstance();
                        pickerCalendar.setTime(date1);
                        datePickerDialog.getDatePicker().setMaxDate(pickerCalendar.getTimeInMillis());
                        if (!TextUtils.isEmpty(returnDateView.getText().toString())) {
                            date1 = DateFormats.dateFormat.parse(returnDateView.getText().toString());
                            String day = (String) DateFormat.format("dd", date1);
                            String monthNumber = (String) DateFormat.format("MM", date1);
                            String year = (String) DateFormat.format("yyyy", date1);
                            // DatePicker.init expects a zero-based month, so the "MM" text "03"
                            // becomes 3 and is passed as 2.
                            datePickerDialog.getDatePicker().init(Integer.valueOf(year), Integer.valueOf(monthNumber) - 1, Integer.valueOf(day), null);
                        }

                    } else {
                        CustomData.showToast(this, "Select Departure Date");
                    }
                } catch (Exception e) {

                }
            }
            // The departure picker opens on the current departure date if one is set, and
            // otherwise on the stored trip start. In both cases its range runs from the trip start
            // to the trip end. A parse failure here goes to the outer catch, and the dialog is not
            // shown.
            if (which.equalsIgnoreCase("fromDate")) {
                if (!TextUtils.isEmpty(departureDateView.getText().toString())) {
                    Date maxmumDate = DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripstartdate"));
                    Date tripEndDate = DateFormats.dateFormat.parse(departureDateView.getText().toString());

                    String day = (String) DateFormat.format("dd", tripEndDate);
                    String monthNumber = (String) DateFormat.format("MM", tripEndDate);
                    String year = (String) DateFormat.format("yyyy", tripEndDate);
                    datePickerDialog.getDatePicker().init(Integer.valueOf(year), Integer.valueOf(monthNumber) - 1, Integer.valueOf(day), null);
                    calendar = Calendar.getInstance();
                    calendar.setTime(maxmumDate);
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    maxmumDate = DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripendtdate"));
                    calendar = Calendar.getInstance();
                    calendar.setTime(maxmumDate);
                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                } else {
                    Date maxmumDate = DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripstartdate"));
                    String day = (String) DateFormat.format("dd", maxmumDate);
                    String monthNumber = (String) DateFormat.format("MM", maxmumDate);
                    String year = (String) DateFormat.format("yyyy", maxmumDate);
                    datePickerDialog.getDatePicker().init(Integer.valueOf(year), Integer.valueOf(monthNumber) - 1, Integer.valueOf(day), null);
                    calendar = Calendar.getInstance();
                    calendar.setTime(maxmumDate);
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    maxmumDate = DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripendtdate"));
                    calendar = Calendar.getInstance();
                    calendar.setTime(maxmumDate);
                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                }
            }

            // The return-date dialog opens only when a departure date exists. The departure dialog
            // always opens once it is built.
            if (!which.equalsIgnoreCase("toDate")) {
                datePickerDialog.show();
            } else if (!TextUtils.isEmpty(departureDateView.getText().toString())) {
                datePickerDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows a message with a single OK button. Dismissing the dialog is left to the listener
     * passed in.
     */
    public void showAlertDialog(String msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", onClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Seeds the clock from the target view's "HH:mm" text, reading characters 0–2 as hours and 3–5
     * as minutes. That text must therefore have at least five characters with digits in those
     * places, or parsing throws, and nothing here catches it. The current time is used only for
     * tags other than "start" and "end".
     */
    public void showTimePicker(final View textView, final String which) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour, minute;
        if (which.equalsIgnoreCase("start")) {
            hour = Integer.parseInt(departureTimeView.getText().toString().substring(0, 2));
            minute = Integer.parseInt(departureTimeView.getText().toString().substring(3, 5));
        } else if (which.equalsIgnoreCase("end")) {
            hour = Integer.parseInt(returnTimeView.getText().toString().substring(0, 2));
            minute = Integer.parseInt(returnTimeView.getText().toString().substring(3, 5));
        } else {
            hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            minute = mcurrentTime.get(Calendar.MINUTE);
        }
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Pads to two digits, so 7 becomes "07" and 9 minutes becomes "09". The result
                // keeps the fixed "HH:mm" layout that the substring reads rely on.
                String hour = String.valueOf(selectedHour).length() == 1 ? "0" + selectedHour : String.valueOf(selectedHour);
                String minute = String.valueOf(selectedMinute).length() == 1 ? "0" + selectedMinute : String.valueOf(selectedMinute);
                ((EditText) textView).setText(hour + ":" + minute);
            }
        }, hour, minute, true);//Yes 24 hour time
        timePickerDialog.setTitle("Select Time");

        timePickerDialog.show();
    }

    /**
     * Called by ModeAdapter with the picked mode id. It clears the class, ticket and typed
     * other-city fields and shows the details section. It rebuilds the city pickers, filtered for
     * "F", and refills origin and destination from stored values. Then it rebuilds the class and
     * ticket pickers for the new mode. The city pickers must be rebuilt before the cityCodes
     * lookups below, which depend on the codes that call adds.
     */
    @Override
    public void onModeSelected(int pos, String selectedModeId) {
        travelMode = selectedModeId;
        travelClassView.setText("");
        ticketTypeView.setText("");
        detailsLayout.setVisibility(View.VISIBLE);
        otherOriginEdit.setText("");
        otherOriginEdit.setVisibility(View.GONE);
        otherDestinationEdit.setText("");
        otherDestinationEdit.setVisibility(View.GONE);
        //update travel details fields based on selected mode
        if (travelMode.equalsIgnoreCase("F")) {
            // Presets the ticket text for mode "F". setupTicketPicker replaces it when exactly one
            // ticket option remains.
            ticketTypeView.setText("Company Booked");
            setupCityPickers(originView, destinationView, headerPojo.getD().getNAVCITY().getResults(), "F");
        } else {
            setupCityPickers(originView, destinationView, headerPojo.getD().getNAVCITY().getResults(), "");
        }
        // The null check comes before equalsIgnoreCase, so a missing "source_other" value is
        // treated like any value other than "Y".
        if (PreferencesStore.getEncrypted("source_other") != null && PreferencesStore.getEncrypted("source_other").equalsIgnoreCase("Y")) {
            if (travelMode.equalsIgnoreCase("F")) {
                // When "source_other" is "Y", mode "F" takes the origin from the header's
                // LOCSTART, and other modes take the stored trip source.
                originView.setText(headerPojo.getD().getLOCSTART());
            } else {
                originView.setText(PreferencesStore.getEncrypted("tripsource"));
            }
        } else {
            if (travelMode.equalsIgnoreCase("F")) {
                // Without the "Y" flag, mode "F" keeps the stored city only if cityCodes holds a
                // non-empty code for it. Otherwise the origin is cleared and must be picked from
                // the filtered list.
                if (cityCodes.containsKey(PreferencesStore.getEncrypted("tripsource")) && !TextUtils.isEmpty(cityCodes.get(PreferencesStore.getEncrypted("tripsource")))) {
                    originView.setText(PreferencesStore.getEncrypted("tripsource"));
                } else {
                    originView.setText("");
                }
            } else {
                originView.setText(PreferencesStore.getEncrypted("tripsource"));
            }
        }

        // When "destination_other" is "Y", mode "F" clears the destination, and other modes take
        // the stored trip destination.
        if (PreferencesStore.getEncrypted("destination_other") != null && PreferencesStore.getEncrypted("destination_other").equalsIgnoreCase("Y")) {
            if (travelMode.equalsIgnoreCase("F")) {
                destinationView.setText("");
            } else {
                destinationView.setText(PreferencesStore.getEncrypted("tripdestination"));
            }
        } else {
            if (travelMode.equalsIgnoreCase("F")) {
                // Without the "Y" flag, mode "F" keeps the stored destination only if cityCodes
                // holds a non-empty code for it, the same rule the origin follows.
                if (cityCodes.containsKey(PreferencesStore.getEncrypted("tripdestination")) && !TextUtils.isEmpty(cityCodes.get(PreferencesStore.getEncrypted("tripdestination")))) {
                    destinationView.setText(PreferencesStore.getEncrypted("tripdestination"));
                } else {
                    destinationView.setText("");
                }
            } else {
                destinationView.setText(PreferencesStore.getEncrypted("tripdestination"));
            }
        }

        // The class and ticket pickers are rebuilt last. Both read the travelMode set at the top
        // of this method.
        setupTravelClassPicker(travelClassView, headerPojo.getD().getNAVTRAVELCLASS().getResults(), travelMode);
        setupTicketPicker(ticketTypeView, headerPojo.getD().getNAVTICKMETHOD().getResults());
    }

    /**
     * Empty. Every click on this screen is handled by the listeners set on the individual views.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Binds all views first, because setupClickListeners and the pickers use them. Then it loads
     * the header lists and the trip list from PreferencesStore and pre-fills dates, times and
     * cities from stored values. It builds the mode grid with duplicate and excluded entries
     * removed, sets up unfiltered city pickers and the listeners, and wires the share action.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_itienary);
        singleTripLayout = findViewById(R.id.single_trip_layout);
        roundTripLayout = findViewById(R.id.round_trip_layout);
        roundTripText = findViewById(R.id.round_trip_text);
        singleTripText = findViewById(R.id.single_trip_text);
        originView = findViewById(R.id.source_city_view);
        destinationView = findViewById(R.id.destination_city_view);
        departureDateView = findViewById(R.id.departure_date);
        returnDateView = findViewById(R.id.return_date);
        departureTimeView = findViewById(R.id.departure_time);
        returnTimeView = findViewById(R.id.return_time);
        travelClassView = findViewById(R.id.select_class);
        otherOriginEdit = findViewById(R.id.source_other_edit);
        otherDestinationEdit = findViewById(R.id.destination_other_edit);
        ticketTypeView = findViewById(R.id.ticket_type);
        returnDateLayout = findViewById(R.id.return_date_layout);
        returnTimeLayout = findViewById(R.id.return_time_layout);
        detailsLayout = findViewById(R.id.detail_layout);
        submitButton = findViewById(R.id.submit_button);
        cancelButton = findViewById(R.id.cancel_button);

        // Header data stored under "domestic". The mode, city, class and ticket lists are all read
        // from it, so its getD() must be non-null.
        headerPojo = (EditTravelHeaderPojo) PreferencesStore.getObject("domestic", EditTravelHeaderPojo.class);

        recyclerView = findViewById(R.id.recycler_view);
        // Shows the travel modes in three columns.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);
        // If the stored trip start date fails to parse, the calendar stays at the current date and
        // the date dialog opens there.
        calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripstartdate")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The stored start and end strings are shown without change. The pickers later parse them
        // with DateFormats.dateFormat, so they must already be in that format.
        fromDateText = PreferencesStore.getEncrypted("tripstartdate");
        toDateText = PreferencesStore.getEncrypted("tripendtdate");

        departureDateView.setText(fromDateText);
        returnDateView.setText(toDateText);
        // Keeps only the first five characters of the stored times, so "09:30:00" becomes "09:30",
        // which suits showTimePicker. A stored value shorter than five characters throws here.
        departureTimeView.setText(PreferencesStore.getEncrypted("tripstarttime").substring(0, 5));
        returnTimeView.setText(PreferencesStore.getEncrypted("tripendtime").substring(0, 5));

        ArrayList<EditTravelHeaderPojo.ModeItem> travelModeResults = new ArrayList<>();
        List<String> modeNames = new ArrayList<>();
        TextView title = findViewById(R.id.text_title);

        View backBtn = findViewById(R.id.back_layout);
        backBtn.setBackgroundResource(R.drawable.maroon_view);
        title.setText("Build Itinerary");

        // Fills the cities from stored values before any mode is picked. onModeSelected may
        // replace or clear them later.
        originView.setText(PreferencesStore.getEncrypted("tripsource"));
        destinationView.setText(PreferencesStore.getEncrypted("tripdestination"));
        // Keeps each mode text only the first time it appears, in source order. It also drops
        // texts equal to "All Vehicles" (compared after trimming), "Petrol Car" or "Diesel Car",
        // and texts that contain "Any Vehicle" or "All Vehicle" (that match is case-sensitive).
        // The other three comparisons ignore case.
        for (EditTravelHeaderPojo.ModeItem result : headerPojo.getD().getNAVMODE().getResults()) {
            if (modeNames.contains(result.getFZTXT())
                    || result.getFZTXT().trim().equalsIgnoreCase("All Vehicles")
                    || result.getFZTXT().equalsIgnoreCase("Petrol Car")
                    || result.getFZTXT().equalsIgnoreCase("Diesel Car")
                    || result.getFZTXT().contains("Any Vehicle")
                    || result.getFZTXT().contains("All Vehicle")) {
                continue;
            }
            travelModeResults.add(result);
            modeNames.add(result.getFZTXT());
        }
        // Sets up the city pickers unfiltered (mode ""), so both lists work before a mode is
        // chosen.
        setupCityPickers(originView, destinationView, headerPojo.getD().getNAVCITY().getResults(), "");
        adapter = new ModeAdapter(this, travelModeResults, this);
        recyclerView.setAdapter(adapter);

        setupClickListeners();
        View sharePdf = findViewById(R.id.share_click);
        sharePdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Creates a file named with "travel" in the app's output directory. It is then
                    // turned into a content URI and handed to the share helper.
                    File pdfFile = DateFormats.createFile(FileHelper.getOutputDir(AddItienaryDialogEdit.this), "travel"
                            , AddItienaryDialogEdit.this);
                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws. Any failure is caught and reported to the user with a
                    // toast.
                    Uri pdfPath = FileProvider.getUriForFile(AddItienaryDialogEdit.this, "com.torvirel.meconnect.provider", pdfFile);
                    DateFormats.shareFile(AddItienaryDialogEdit.this, pdfPath);
                } catch (Exception e) {
                    String msg = e.getMessage();
                    e.printStackTrace();
                    CustomData.showToast(AddItienaryDialogEdit.this, "Unable to share file");
                }
            }
        });
    }
}
