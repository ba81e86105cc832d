/*
 * Drives an itinerary-building screen. It loads header data (travel modes, cities, travel classes,
 * ticket methods) and the stored trip dates, times and places from PreferencesStore, then lets the
 * user pick a mode, cities, dates, times, class and ticket type. Picking a mode calls
 * onModeSelected, which resets the dependent fields and rebuilds the city, class and ticket
 * pickers for that mode. The build button runs validateForm and then turns the form into one or
 * two TripDetails legs. It saves them under "trip_details" and opens ItiernaryDetailsEdit. Shared
 * state is travelMode, tripType and the three code maps, which the pickers fill and the build step
 * reads back by the text shown in each view.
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

import androidx.appcompat.app.AppCompatActivity;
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

import unnamed.ItemSelectListener;
import unnamed.ModeAdapter;
import unnamed.PreferencesStore;
import unnamed.SelectionDialog;
import unnamed.DateFormats;
import unnamed.FileHelper;

/**
 * Serves as its own ModeAdapter listener, so mode taps arrive in onModeSelected. Its
 * View.OnClickListener method has an empty body, and each view gets its own listener instead.
 */
public class TravelModeEdit extends AppCompatActivity implements View.OnClickListener, ModeAdapter.ModeSelectListener
{
    /**
     * The two trip-type toggles. Their click handlers swap backgrounds and label colours and set
     * tripType.
     */
    public LinearLayout singleTripLayout,roundTripLayout;
    /**
     * Holds either "round" or "single". It starts as "round", so both legs are built unless the
     * single toggle is tapped. validateForm and the build handler both branch on it.
     */
    public String tripType="round";
    /**
     * These views hold the form's state. The build handler reads every value back from their text,
     * so what is shown is exactly what gets saved.
     */
    public TextView roundTripLabel,singleTripLabel,originView,destinationView,departureDateView,returnDateView,
            departureTime,returnTime,travelClassView,ticketTypeView;
    /**
     * Containers for the return date and time. The single-trip toggle makes them INVISIBLE, not
     * GONE, so the layout keeps their space.
     */
    public TextInputLayout returnDateLayout,returnLayout;
    public Button buildButton;
    public RecyclerView modeRecycler;
    /**
     * Read from the "domestic" key in onCreate. It supplies the mode list, the city list, the
     * class and ticket lists, and LOCSTART.
     */
    public EditTravelHeaderPojo headerData;
    public ModeAdapter modeAdapter;
    /**
     * Empty until a mode tile is tapped, and validateForm rejects the empty value. The codes
     * checked elsewhere are "F", "O", "A" and "C".
     */
    public String travelMode="";
    /**
     * Maps a class's display text (TEXT25) to its PKWKL code. Each call to setupTravelClassPicker
     * replaces it.
     */
    public HashMap<String,String> travelClassCodes=new HashMap<>();
    /**
     * Maps a ticket method's display text to its KEY. Each call to setupTicketPicker replaces it.
     */
    public HashMap<String,String> ticketCodes=new HashMap<>();
    /**
     * Maps a city's display text to its CITYAIRPORT code. It is never recreated, so entries
     * persist across setupCityPickers calls and a repeated text overwrites the earlier code.
     */
    public HashMap<String,String> cityCodes=new HashMap<>();
    /**
     * Hidden until a mode is chosen. onModeSelected makes it visible.
     */
    public RelativeLayout detailsLayout;
    /**
     * Free-text city inputs. They appear when the picked city text contains "other", and while
     * visible they take precedence over the picked city.
     */
    public EditText otherOriginInput,otherDestinationInput;
    //date
    public Calendar calendar;
    /**
     * Year, zero-based month and day used to create the date dialog. They come from the stored
     * trip start date, or from today if that fails to parse.
     */
    public int startYear,startMonth,startDay;
    /**
     * Each picker call replaces this dialog instance.
     */
    public DatePickerDialog datePickerDialog;
    /**
     * They start as the stored trip dates. After a pick they hold the raw "year-month-day" string
     * built in onDateSet, without zero padding.
     */
    public String startDate,endDate;
    public TimePickerDialog timePickerDialog;

    @Override
    public void onBackPressed() {
        // Goes back to TravelDetailsEdit with the trip's REINR. FLAG_ACTIVITY_CLEAR_TOP finishes
        // the activities above an existing TravelDetailsEdit instance in the task, this one
        // included. super is not called.
        Intent intent=new Intent(TravelModeEdit.this,TravelDetailsEdit.class);
        intent.putExtra("reinr",headerData.getD().getREINR());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_mode);
        singleTripLayout=findViewById(R.id.singleTripLayout);
        roundTripLayout=findViewById(R.id.roundTripLayout);
        roundTripLabel=findViewById(R.id.roundTripLabel);
        singleTripLabel=findViewById(R.id.singltTripLabel);
        originView=findViewById(R.id.originView);
        destinationView=findViewById(R.id.destinationView);
        departureDateView=findViewById(R.id.departureDate);
        returnDateView=findViewById(R.id.returnDateView);
        departureTime=findViewById(R.id.departureTime);
        returnTime=findViewById(R.id.returnTime);
        travelClassView=findViewById(R.id.travelClassView);
        ticketTypeView=findViewById(R.id.ticketTypeView);
        returnDateLayout=findViewById(R.id.returnDateLayout);
        returnLayout=findViewById(R.id.returnLayout);
        buildButton=findViewById(R.id.buildButton);
        detailsLayout=findViewById(R.id.tripDetailsLayout);
        otherOriginInput=findViewById(R.id.otherOriginInput);
        otherDestinationInput=findViewById(R.id.otherDestinationInput);
        // Must be loaded before the mode loop and the first setupCityPickers call below, because
        // both dereference it.
        headerData=(EditTravelHeaderPojo)PreferencesStore.getObject("domestic", EditTravelHeaderPojo.class);
        modeRecycler=findViewById(R.id.modeRecycler);
        // Lays the mode tiles out three per row.
        modeRecycler.setLayoutManager(new GridLayoutManager(this,3));
        TravelDetailsPojo tripDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);
        //date
        calendar = Calendar.getInstance();
        try{
            Date myDate = DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripstartdate"));
            calendar.setTime(myDate);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.MONTH is zero-based, which is what the DatePickerDialog constructor expects.
        startYear= calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DATE);
        startDate= PreferencesStore.getEncrypted("tripstartdate");
        endDate= PreferencesStore.getEncrypted("tripendtdate");
        departureDateView.setText(startDate);
        returnDateView.setText(endDate);
        // Keeps only "HH:mm" from each stored time; for example "09:30:00" shows as "09:30". The
        // stored value must have at least five characters. The build step adds ":00" back.
        departureTime.setText(PreferencesStore.getEncrypted("tripstarttime").substring(0,5));
        returnTime.setText(PreferencesStore.getEncrypted("tripendtime").substring(0,5));

        // modeNames tracks the names already accepted, so only the first mode with a given FZTXT
        // is kept.
        ArrayList<EditTravelHeaderPojo.ModeItem> modeResults=new ArrayList<>();
        ArrayList<String>modeNames=new ArrayList<>();
        TextView headerText=findViewById(R.id.headerText);
        findViewById(R.id.back).setBackgroundResource(R.drawable.triangle_bg);
        headerText.setText("Build Itinerary");
        originView.setText(PreferencesStore.getEncrypted("tripsource"));
        destinationView.setText(PreferencesStore.getEncrypted("tripdestination"));
        // Filters the header's modes. Duplicates by name are dropped, and so are generic entries:
        // "All Vehicles" (trimmed, any case), "Petrol Car", "Diesel Car" (any case), and any name
        // containing "Any Vehicle" or "All Vehicle" (case-sensitive). For example, the list Bus,
        // Bus, Petrol Car yields a single Bus tile.
        for(EditTravelHeaderPojo.ModeItem modeResult:headerData.getD().getNAVMODE().getResults())
        {
            // A match runs the empty statement ending this condition. Only entries that match none
            // of the checks reach the else branch and are added.
            if(modeNames.contains(modeResult.getFZTXT())||modeResult.getFZTXT().trim().equalsIgnoreCase("All Vehicles")
                    ||modeResult.getFZTXT().equalsIgnoreCase("Petrol Car")||modeResult.getFZTXT().equalsIgnoreCase("Diesel Car")||modeResult.getFZTXT().contains("Any Vehicle")||modeResult.getFZTXT().contains("All Vehicle"));
            else
            {
                modeResults.add(modeResult);
                modeNames.add(modeResult.getFZTXT());
            }
        }

        // Builds the first city pickers with mode "", so every city is listed. onModeSelected
        // rebuilds them once a mode is picked.
        setupCityPickers(originView,destinationView,headerData.getD().getNAVCITY().getResults(),"");
        // Passing this as the listener routes tile taps to onModeSelected.
        modeAdapter=new ModeAdapter(this,modeResults,this);
        modeRecycler.setAdapter(modeAdapter);

        setupClickListeners();

        // The download button creates a "travel" file in FileHelper's directory and opens it
        // through a content URI. The FileProvider authority string must match a provider declared
        // for this app, or getUriForFile throws. Any exception here becomes an "Unable to open
        // file" toast.
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try{
                    File myFile = DateFormats.createFile(FileHelper.getDirectory(TravelModeEdit.this),"travel",TravelModeEdit.this);
                    Uri uri = FileProvider.getUriForFile(TravelModeEdit.this, "com.torvirel.meconnect.provider", myFile);
                    DateFormats.openFile(TravelModeEdit.this, uri);
                }
                catch (Exception e)
                {
                    CustomData.showToast(TravelModeEdit.this,"Unable to open file");
                }

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Checks fields in a fixed order and toasts the first failure. The order is mode, origin,
     * visible other-origin text, destination, visible other-destination text, a same-city check,
     * then dates, times, class and ticket. It returns true only when every check passes.
     */
    public final boolean validateForm()
    {
        String message="";
        if(travelMode.equalsIgnoreCase(""))
            message="Select Travel Mode";
        else if(originView.getText().toString().equalsIgnoreCase(""))
            message="Select Origin";
        else if(otherOriginInput.getVisibility()==View.VISIBLE&& TextUtils.isEmpty(otherOriginInput.getText().toString()))
            message="Select Other Origin";
        else if(destinationView.getText().toString().equalsIgnoreCase(""))
            message="Select Destination";
        else if(otherDestinationInput.getVisibility()==View.VISIBLE&& TextUtils.isEmpty(otherDestinationInput.getText().toString()))
            message="Select Other Destination";
        else
        {
            // The same-city check compares the effective cities: each side uses its other input
            // when visible and the picked text otherwise. The comparison ignores case, so "Pune"
            // and "pune" count as the same. Each branch toasts and returns at once.
            if(otherOriginInput.getVisibility()==View.VISIBLE)
            {
                if(otherDestinationInput.getVisibility()==View.VISIBLE)
                {
                    if(otherOriginInput.getText().toString().equalsIgnoreCase(otherDestinationInput.getText().toString()))
                    {
                        message="Origin and Destination City cannot be same";
                        CustomData.showToast(this,message);
                        return false;
                    }
                }
                else
                {
                    if(otherOriginInput.getText().toString().equalsIgnoreCase(destinationView.getText().toString()))
                    {
                        message="Origin and Destination City cannot be same";
                        CustomData.showToast(this,message);
                        return false;
                    }
                }
            }
            else if(otherDestinationInput.getVisibility()==View.VISIBLE)
            {
                if(originView.getText().toString().equalsIgnoreCase(otherDestinationInput.getText().toString()))
                {
                    message="Origin and Destination City cannot be same";
                    CustomData.showToast(this,message);
                    return false;
                }
            }
            else if(originView.getText().toString().equalsIgnoreCase(destinationView.getText().toString()))
            {
                message="Origin and Destination City cannot be same";
                CustomData.showToast(this,message);
                return false;
            }
            // Return date and return time are required only for a round trip, matching the return
            // fields that the single toggle hides.
            if(departureDateView.getText().toString().equalsIgnoreCase(""))
                message="Select Departure Date";
            else if(tripType.equalsIgnoreCase("round")&&returnDateView.getText().toString().equalsIgnoreCase(""))
                message="Select Return Date";
            else if(departureTime.getText().toString().equalsIgnoreCase(""))
                message="Select Departure Time";
            else if(tripType.equalsIgnoreCase("round")&&returnTime.getText().toString().equalsIgnoreCase(""))
                message="Select Return Time";
            else if(travelClassView.getText().toString().equalsIgnoreCase(""))
                message="Select Travel Class";
            else if(ticketTypeView.getText().toString().equalsIgnoreCase(""))
                message="Select Ticket to be";
            else
                return true;
        }
        CustomData.showToast(this,message);
        return false;
    }

    /**
     * Returns the mapped code, or "" when the text is not a key. For example, a city typed into an
     * other input that matches no list entry's text gives an empty code.
     */
    public String getCityCode(HashMap<String,String> cityCodeMap,String city)
    {
        if(cityCodeMap.containsKey(city))
        {
            return cityCodeMap.get(city);
        }
        else
            return "";
    }

    /**
     * Rebuilds the city list and both city dialogs. With mode "F" only cities that have a
     * non-empty CITYAIRPORT are offered, but every city is still put into cityCodes. Any other
     * mode lists all cities. New click listeners replace the old ones, so the newest dialogs are
     * the ones shown.
     */
    public void setupCityPickers(TextView originView, TextView destinationView, List<EditTravelHeaderPojo.CityAirportItem> cityResults, String mode)
    {
        ArrayList<String> cityArrayList=new ArrayList<>();
        for(EditTravelHeaderPojo.CityAirportItem cityResult:cityResults)
        {
            // Only "F" is filtered here. The comparison ignores case.
            if(mode.equalsIgnoreCase("F"))
            {
                cityCodes.put(cityResult.getTEXT(),cityResult.getCITYAIRPORT());
                if(!TextUtils.isEmpty(cityResult.getCITYAIRPORT()))
                {
                    cityArrayList.add(cityResult.getTEXT());
                }
            }
            else
            {
                cityArrayList.add(cityResult.getTEXT());
                cityCodes.put(cityResult.getTEXT(),cityResult.getCITYAIRPORT());
            }
        }
        // Both dialogs share cityArrayList, so origin and destination offer the same choices.
        SelectionDialog originDialog=new SelectionDialog(this,cityArrayList,"Select Origin City","Close");
        originDialog.setSearchEnabled(true);
        originDialog.setShowCancel(false);
        originDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String item, int position)
            {
                // Matches "other" anywhere in the item, ignoring case. Picking a normal city hides
                // the input but keeps its text; the build step ignores hidden inputs.
                if(item.toLowerCase().contains("other"))
                    otherOriginInput.setVisibility(View.VISIBLE);
                else
                    otherOriginInput.setVisibility(View.GONE);
                originView.setText(item);
            }
        });

        // Mirrors the origin dialog for the destination side and toggles otherDestinationInput.
        SelectionDialog destinationDialog=new SelectionDialog(this,cityArrayList,"Select Destination City","Close");
        destinationDialog.setSearchEnabled(true);
        destinationDialog.setShowCancel(false);
        destinationDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String item, int position)
            {
                if(item.toLowerCase().contains("other"))
                    otherDestinationInput.setVisibility(View.VISIBLE);
                else
                    otherDestinationInput.setVisibility(View.GONE);

                destinationView.setText(item);
            }
        });
        originView.setOnClickListener(new View.OnClickListener() {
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
     * Lists ticket methods by travelMode. Mode "O" keeps texts containing "self" and mode "A"
     * keeps texts containing "company", both ignoring case. Every other mode keeps all of them.
     * For example, under "O" with "Self Booked" and "Company Booked", only "Self Booked" is
     * offered.
     */
    public  void setupTicketPicker(TextView ticketTypeView, List<EditTravelHeaderPojo.TicketMethodItem> ticketResults)
    {
        ArrayList<String> ticketArray=new ArrayList<>();
        // A new map, so codes from the previous mode cannot match.
        ticketCodes=new HashMap<>();
        for(EditTravelHeaderPojo.TicketMethodItem ticketResult:ticketResults)
        {
            if(travelMode.equalsIgnoreCase("O"))
            {
                if(ticketResult.getTEXT().toLowerCase().contains("self"))
                {
                    ticketArray.add(ticketResult.getTEXT());
                    ticketCodes.put(ticketResult.getTEXT(),ticketResult.getKEY());
                }
            }
            else if(travelMode.equalsIgnoreCase("A"))
            {
                if(ticketResult.getTEXT().toLowerCase().contains("company"))
                {
                    ticketArray.add(ticketResult.getTEXT());
                    ticketCodes.put(ticketResult.getTEXT(),ticketResult.getKEY());
                }
            }
            else
            {
                ticketArray.add(ticketResult.getTEXT());
                ticketCodes.put(ticketResult.getTEXT(),ticketResult.getKEY());
            }
        }

        // Exactly one option is filled in automatically. With none, the view keeps whatever text
        // onModeSelected left in it.
        if(ticketArray.size()==1)
            ticketTypeView.setText(ticketArray.get(0));

        // Reached after every mode change, and a new dialog and click listener replace the
        // previous ones.
        SelectionDialog ticketDialog=new SelectionDialog(this,ticketArray,"Select Ticket to be","Close");
        ticketDialog.setSearchEnabled(true);
        ticketDialog.setShowCancel(false);
        ticketDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String item, int position)
            {
                ticketTypeView.setText(item);
            }
        });
        ticketTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ticketDialog.show();
            }
        });
    }

    /**
     * Lists classes whose KZPMF equals the mode, ignoring case. Mode "C" is matched as "A"; only
     * this local parameter changes, not the travelMode field. For example, under "C" the classes
     * tagged "A" are offered.
     */
    public void setupTravelClassPicker(TextView travelClassView, List<EditTravelHeaderPojo.TravelClassItem> travelClassResults, String travelMode)
    {
        ArrayList<String> travelClassArray=new ArrayList<>();
        travelClassCodes=new HashMap<>();
        if(travelMode.equalsIgnoreCase("C"))
            travelMode="A";
        for(EditTravelHeaderPojo.TravelClassItem classResult:travelClassResults)
        {
            if(travelMode.equalsIgnoreCase(classResult.getKZPMF()))
            {
                travelClassArray.add(classResult.getTEXT25());
                travelClassCodes.put(classResult.getTEXT25(),classResult.getPKWKL());
            }
        }

        // If no class matches, "Any Class" with code "NY" is used. Being the only entry, it is
        // then filled in automatically by the next check.
        if(travelClassArray.size()==0)
        {
            travelClassArray.add("Any Class");
            travelClassCodes.put("Any Class","NY");
        }


        if(travelClassArray.size()==1)
            travelClassView.setText(travelClassArray.get(0));

        // A fresh dialog and click listener replace the previous ones on every mode change.
        SelectionDialog classDialog=new SelectionDialog(this,travelClassArray,"Select Travel Class","Close");
        classDialog.setSearchEnabled(true);
        classDialog.setShowCancel(false);
        classDialog.setItemSelectListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(String item, int position)
            {
                travelClassView.setText(item);
            }
        });
        travelClassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                classDialog.show();
            }
        });
    }

    /**
     * Wires the trip-type toggles, the two date pickers ("fromDate" and "toDate"), the two time
     * pickers ("start" and "end"), and the build button.
     */
    public final void setupClickListeners()
    {
        roundTripLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A round trip shows the return date and time fields again. Text typed while they
                // were hidden is kept.
                returnDateLayout.setVisibility(View.VISIBLE);
                returnLayout.setVisibility(View.VISIBLE);
                tripType="round";
                roundTripLabel.setTextColor(getResources().getColor(R.color.white_fd));
                singleTripLabel.setTextColor(getResources().getColor(R.color.black_24));
                singleTripLayout.setBackground(getDrawable(R.drawable.border));
                roundTripLayout.setBackground(getDrawable(R.drawable.border_selected));
            }
        });

        singleTripLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single trip hides the return fields without clearing them. The single-trip
                // branch of the build step never reads them.
                returnDateLayout.setVisibility(View.INVISIBLE);
                returnLayout.setVisibility(View.INVISIBLE);
                tripType="single";
                singleTripLayout.setBackground(getDrawable(R.drawable.border_selected));
                roundTripLayout.setBackground(getDrawable(R.drawable.border));
                roundTripLabel.setTextColor(getResources().getColor(R.color.black_24));
                singleTripLabel.setTextColor(getResources().getColor(R.color.white_fd));
            }
        });

        departureDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(departureDateView,"fromDate");
            }
        });

        returnDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(returnDateView,"toDate");
            }
        });

        departureTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(departureTime,"start");
            }
        });

        returnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(returnTime,"end");
            }
        });

        buildButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Nothing is built unless validateForm passes. It has already shown a toast on
                // failure.
                if(!validateForm())
                    return;
                TravelDetailsPojo itiernaryDetails=new TravelDetailsPojo();
                ArrayList<TravelDetailsPojo.TripDetails> details;
                // Current epoch milliseconds, stored as a double. Both legs of a round trip get
                // the same id.
                double id=Calendar.getInstance().getTimeInMillis();

                // A round trip yields two legs. "Going" runs from origin to destination, with its
                // end set to the return date and time. "Coming" runs from destination back to
                // origin, starting at the return date and time. Each side uses its other input
                // when that input is visible.
                if(tripType.equalsIgnoreCase("round"))
                {
                    TravelDetailsPojo.TripDetails sourceTrip = new TravelDetailsPojo().new TripDetails();
                    if(otherOriginInput.getVisibility()==View.VISIBLE)
                    {
                        sourceTrip.setSource(otherOriginInput.getText().toString());
                        sourceTrip.setSourceCityCode(getCityCode(cityCodes,otherOriginInput.getText().toString()));
                    }
                    else
                    {
                        sourceTrip.setSource(originView.getText().toString());
                        sourceTrip.setSourceCityCode(getCityCode(cityCodes,originView.getText().toString()));
                    }

                    if(otherDestinationInput.getVisibility()==View.VISIBLE)
                    {
                        sourceTrip.setDestination(otherDestinationInput.getText().toString());
                        sourceTrip.setDesCityCode(getCityCode(cityCodes,otherDestinationInput.getText().toString()));
                    }
                    else
                    {
                        sourceTrip.setDestination(destinationView.getText().toString());
                        sourceTrip.setDesCityCode(getCityCode(cityCodes,destinationView.getText().toString()));
                    }

                    sourceTrip.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    sourceTrip.setSourceDate(departureDateView.getText().toString());
                    sourceTrip.setTripMode("Going");
                    sourceTrip.setId(id);
                    // Adds the seconds back that onCreate trimmed off, so "09:30" becomes
                    // "09:30:00".
                    sourceTrip.setSourceTime(departureTime.getText().toString()+":00");
                    sourceTrip.setDesTime(returnTime.getText().toString()+":00");
                    sourceTrip.setDesDate(returnDateView.getText().toString());
                    sourceTrip.setTravelMode(travelMode);
                    // A map lookup by the shown text. It gives null when that text is not a key,
                    // for example a preset the ticket list did not contain.
                    sourceTrip.setTicketToBeCode(ticketCodes.get(ticketTypeView.getText().toString()));
                    sourceTrip.setTravelClass(travelClassView.getText().toString());
                    sourceTrip.setTicketToBe(ticketTypeView.getText().toString());
                    // Both legs and single trips always get city class "M".
                    sourceTrip.setCityClass("M");
                    sourceTrip.setTravelClassCode(travelClassCodes.get(travelClassView.getText().toString()));
                    // The return leg swaps the source and destination choices of the going leg.
                    TravelDetailsPojo.TripDetails desTrip = new TravelDetailsPojo().new TripDetails();

                    if(otherDestinationInput.getVisibility()==View.VISIBLE)
                    {
                        desTrip.setSource(otherDestinationInput.getText().toString());
                        desTrip.setSourceCityCode(getCityCode(cityCodes,otherDestinationInput.getText().toString()));
                    }
                    else
                    {
                        desTrip.setSource(destinationView.getText().toString());
                        desTrip.setSourceCityCode(getCityCode(cityCodes,destinationView.getText().toString()));
                    }

                    if(otherOriginInput.getVisibility()==View.VISIBLE)
                    {
                        desTrip.setDestination(otherOriginInput.getText().toString());
                        desTrip.setDesCityCode(getCityCode(cityCodes,otherOriginInput.getText().toString()));
                    }
                    else
                    {
                        desTrip.setDestination(originView.getText().toString());
                        desTrip.setDesCityCode(getCityCode(cityCodes,originView.getText().toString()));
                    }
                    desTrip.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    // The return leg starts and ends on the return date, with an end time of
                    // "00:00:00".
                    desTrip.setSourceDate(returnDateView.getText().toString());
                    desTrip.setSourceTime(returnTime.getText().toString()+":00");
                    desTrip.setTripMode("Coming");
                    desTrip.setDesTime("00:00:00");
                    desTrip.setDesDate(returnDateView.getText().toString());
                    desTrip.setId(id);
                    desTrip.setTravelMode(travelMode);
                    desTrip.setTicketToBeCode(ticketCodes.get(ticketTypeView.getText().toString()));
                    desTrip.setTravelClass(travelClassView.getText().toString());
                    desTrip.setTicketToBe(ticketTypeView.getText().toString());
                    desTrip.setCityClass("M");
                    desTrip.setTravelClassCode(travelClassCodes.get(travelClassView.getText().toString()));
                    details=new ArrayList<>();
                    details.add(sourceTrip);
                    details.add(desTrip);
                }
                else
                {
                    // A single trip is one "Single Trip" leg. It ends on the departure date with
                    // an end time of "00:00:00".
                    TravelDetailsPojo.TripDetails singleTrip = new TravelDetailsPojo().new TripDetails();
                    if(otherOriginInput.getVisibility()==View.VISIBLE)
                    {
                        singleTrip.setSource(otherOriginInput.getText().toString());
                        singleTrip.setSourceCityCode(getCityCode(cityCodes,otherOriginInput.getText().toString()));
                    }
                    else
                    {
                        singleTrip.setSource(originView.getText().toString());
                        singleTrip.setSourceCityCode(getCityCode(cityCodes,originView.getText().toString()));
                    }

                    if(otherDestinationInput.getVisibility()==View.VISIBLE)
                    {
                        singleTrip.setDestination(otherDestinationInput.getText().toString());
                        singleTrip.setDesCityCode(getCityCode(cityCodes,otherDestinationInput.getText().toString()));
                    }
                    else
                    {
                        singleTrip.setDestination(destinationView.getText().toString());
                        singleTrip.setDesCityCode(getCityCode(cityCodes,destinationView.getText().toString()));
                    }
                    singleTrip.setTravelPurpose(PreferencesStore.getEncrypted("travel_purpose"));
                    singleTrip.setSourceDate(departureDateView.getText().toString());
                    singleTrip.setSourceTime(departureTime.getText().toString()+":00");
                    singleTrip.setDesTime("00:00:00");
                    singleTrip.setDesDate(departureDateView.getText().toString());
                    singleTrip.setTripMode("Single Trip");
                    singleTrip.setId(id);
                    singleTrip.setTravelMode(travelMode);
                    singleTrip.setTicketToBeCode(ticketCodes.get(ticketTypeView.getText().toString()));
                    singleTrip.setTravelClass(travelClassView.getText().toString());
                    singleTrip.setTicketToBe(ticketTypeView.getText().toString());
                    singleTrip.setCityClass("M");
                    singleTrip.setTravelClassCode(travelClassCodes.get(travelClassView.getText().toString()));
                    details=new ArrayList<>();
                    details.add(singleTrip);
                }
                // Replaces the entire trip list. It is saved under the same "trip_details" key
                // that onCreate reads.
                itiernaryDetails.setTripList(details);

                PreferencesStore.putObject("trip_details", itiernaryDetails);
                // Opens the next screen without finishing this one, so back returns to the filled
                // form.
                Intent intent = new Intent(TravelModeEdit.this, ItiernaryDetailsEdit.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Builds a date dialog seeded with startYear/startMonth/startDay, then re-seeds it for the
     * field being edited. The range is limited to the stored trip start and end dates, and a
     * return date cannot precede the departure date. Parse failures from the stored dates land in
     * the catch blocks and show "Trip dates unavailable".
     */
    public void showDatePicker(final View targetView, final String dateType)
    {
        try{
            datePickerDialog = new DatePickerDialog(this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK,new DatePickerDialog.OnDateSetListener()
            {

                @Override

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                {
                    // The picked date is built as an unpadded "year-month-day" string and parsed
                    // with this pattern. The result is then shown in DateFormats.dateFormat, the
                    // same format the range code parses back.
                    SimpleDateFormat sdf_input = new SimpleDateFormat("yyyy-MM-dd");
                    // A return date picked while the departure field is empty is rejected with a
                    // toast.
                    if(dateType.equalsIgnoreCase("toDate") && departureDateView.getText().toString().equalsIgnoreCase(""))
                    {
                        CustomData.showToast(TravelModeEdit.this,"Select From Date");
                    }
                    else if(dateType.equalsIgnoreCase("toDate"))
                    {
                        // monthOfYear is zero-based, so month index 2 is written as "3".
                        endDate = year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
                        Date pickedDate = null;
                        try {
                            pickedDate = sdf_input.parse(endDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        SimpleDateFormat sdf_output = new SimpleDateFormat("dd-MMM-yyyy");
                        String toDate = DateFormats.dateFormat.format(pickedDate);
                        ((TextView)targetView).setText(toDate);
                    }
                    else if(dateType.equalsIgnoreCase("fromDate"))
                    {
                        startDate = year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
                        Date pickedDate = null;
                        try {
                            pickedDate = sdf_input.parse(startDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        SimpleDateFormat sdf_output = new SimpleDateFormat("dd-MMM-yyyy");
                        String toDate = DateFormats.dateFormat.format(pickedDate);
                        ((TextView)targetView).setText(toDate);
                        // Changing the departure date clears the return date, so the return must
                        // be picked again against the new minimum.
                        returnDateView.setText("");
                    }
                }

            }, startYear, startMonth, startDay);

            // For the return field: the minimum is the departure date, the maximum is the stored
            // trip end date, and the dialog opens on the current return date if one is set.
            if(dateType.equalsIgnoreCase("toDate"))
            {
                try{
                    if(!TextUtils.isEmpty(departureDateView.getText().toString()))
                    {
                        Date departureDate=DateFormats.dateFormat.parse(departureDateView.getText().toString());
                        Calendar c1=Calendar.getInstance();
                        c1.setTime(departureDate);
                        datePickerDialog.getDatePicker().setMinDate(c1.getTimeInMillis());

                        Date enddate=DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripendtdate"));
                        Calendar c2=Calendar.getInstance();
                        c2.setTime(enddate);
                        datePickerDialog.getDatePicker().setMaxDate(c2.getTimeInMillis());
                        if(!TextUtils.isEmpty(returnDateView.getText().toString()))
                        {
                            Date myDate=DateFormats.dateFormat.parse(returnDateView.getText().toString());
                            String day = (String) DateFormat.format("dd", myDate);
                            String monthNumber = (String) DateFormat.format("MM", myDate);
                            String year1 = (String) DateFormat.format("yyyy", myDate);
                            // DatePicker months are zero-based, hence the subtraction from the
                            // formatted "MM" value.
                            datePickerDialog.getDatePicker().init(Integer.valueOf(year1), Integer.valueOf(monthNumber)-1,Integer.valueOf(day),null);
                        }
                    }
                    else
                    {
                        CustomData.showToast(this,"Select Departure Date");
                    }
                }
                catch (Exception E)
                {
                    // Any failure while setting the return range shows a toast and returns before
                    // the dialog is shown.
                    CustomData.showToast(this,"Trip dates unavailable");
                    return;
                }
            }

            // For the departure field: the dialog opens on the current departure date, or on the
            // stored trip start date when the field is empty. The range runs from the stored trip
            // start to the stored trip end. This reuses the calendar field, so its earlier value
            // is lost.
            if(dateType.equalsIgnoreCase("fromDate"))
            {
                if(!TextUtils.isEmpty(departureDateView.getText().toString()))
                {
                    final Date startdate=DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripstartdate"));
                    Date myDate=DateFormats.dateFormat.parse(departureDateView.getText().toString());
                    String day = (String) DateFormat.format("dd", myDate);
                    String monthNumber = (String) DateFormat.format("MM", myDate);
                    String year1 = (String) DateFormat.format("yyyy", myDate);
                    datePickerDialog.getDatePicker().init(Integer.valueOf(year1), Integer.valueOf(monthNumber)-1,Integer.valueOf(day),null);
                    calendar = Calendar.getInstance();
                    calendar.setTime(startdate);
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    Date enddate=DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripendtdate"));
                    calendar = Calendar.getInstance();
                    calendar.setTime(enddate);
                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

                }
                else
                {
                    final Date startdate=DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripstartdate"));
                    Date myDate=DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripstartdate"));
                    String day = (String) DateFormat.format("dd", myDate);
                    String monthNumber = (String) DateFormat.format("MM", myDate);
                    String year1 = (String) DateFormat.format("yyyy", myDate);
                    datePickerDialog.getDatePicker().init(Integer.valueOf(year1), Integer.valueOf(monthNumber)-1,Integer.valueOf(day),null);
                    calendar = Calendar.getInstance();
                    calendar.setTime(startdate);
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    Date enddate=DateFormats.dateFormat.parse(PreferencesStore.getEncrypted("tripendtdate"));
                    calendar = Calendar.getInstance();
                    calendar.setTime(enddate);
                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                }
            }
            // Without a departure date, the return dialog is not shown; the toast above has
            // already explained why.
            if(dateType.equalsIgnoreCase("toDate")&&TextUtils.isEmpty(departureDateView.getText().toString()))
            {

            }
            else
            {
                datePickerDialog.show();
            }

        }
        catch (Exception e)
        {
            CustomData.showToast(this,"Trip dates unavailable");
        }
    }

    /**
     * Seeds the dialog from the field's "HH:mm" text, so "09:30" gives hour 9 and minute 30. The
     * text must have at least five characters in that shape, or parseInt or substring throws. Any
     * type other than "start" or "end" uses the current time.
     */
    public void showTimePicker(final View targetView,String timeType)
    {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = -1;

        int minute = -1;

        if(timeType.equalsIgnoreCase("start"))
        {
            hour =Integer.parseInt(departureTime.getText().toString().substring(0,2));
            minute=Integer.parseInt(departureTime.getText().toString().substring(3,5));
        }

        else if(timeType.equalsIgnoreCase("end"))
        {
            hour=Integer.parseInt(returnTime.getText().toString().substring(0,2));
            minute=Integer.parseInt(returnTime.getText().toString().substring(3,5));
        }
        else
        {
            hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);

            minute = mcurrentTime.get(Calendar.MINUTE);
        }

        // The final true selects 24-hour mode. The result is cast to EditText, so the target view
        // must be an EditText at runtime.
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            @Override

            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour)
            {
                // Pads each part to two digits, so hour 7 and minute 5 become "07:05". This keeps
                // the substring offsets above valid on the next open.
                String hr = String.valueOf(hourOfDay);
                if(hr.length()==1)
                    hr="0"+hr;
                String min = String.valueOf(minuteOfHour);
                if(min.length()==1)
                    min="0"+min;
                ((EditText)targetView).setText(hr+":"+min);
            }

        }, hour, minute, true);

        timePickerDialog.setTitle("Select Time");

        timePickerDialog.show();
    }

    @Override
    public void onModeSelected(int position, String mode)
    {
        // Resets everything that depends on the mode before rebuilding it. The class and ticket
        // texts are cleared first so the single-option fill in their pickers takes effect. The
        // other inputs are emptied and hidden.
        detailsLayout.setVisibility(View.VISIBLE);
        travelMode=mode;
        travelClassView.setText("");
        ticketTypeView.setText("");
        otherOriginInput.setText("");
        otherOriginInput.setVisibility(View.GONE);
        otherDestinationInput.setText("");
        otherDestinationInput.setVisibility(View.GONE);
        // In flight mode the ticket text is preset to "Company Booked", and the city pickers offer
        // only cities with an airport code. setupTicketPicker may later overwrite this preset if
        // exactly one option remains.
        if(travelMode.equalsIgnoreCase("F"))
        {
            ticketTypeView.setText("Company Booked");
            setupCityPickers(originView,destinationView,headerData.getD().getNAVCITY().getResults(),"F");
        }
        else
        {
            setupCityPickers(originView,destinationView,headerData.getD().getNAVCITY().getResults(),"");
        }

        // When the stored source was an other city ("Y"), flight mode shows the header's LOCSTART
        // and other modes restore the stored tripsource. Otherwise, flight mode blanks the origin
        // if the stored source has no airport code in cityCodes. For example, a city whose
        // CITYAIRPORT is empty leaves the origin blank under "F".
        if(PreferencesStore.getEncrypted("source_other")!=null&&PreferencesStore.getEncrypted("source_other").equalsIgnoreCase("Y"))
        {
            if(travelMode.equalsIgnoreCase("F"))
            {
                originView.setText(headerData.getD().getLOCSTART());
            }
            else
                originView.setText(PreferencesStore.getEncrypted("tripsource"));
        }
        else
        {
            // Depends on setupCityPickers having just filled cityCodes.
            if(travelMode.equalsIgnoreCase("F")&&(!cityCodes.containsKey(PreferencesStore.getEncrypted("tripsource"))||TextUtils.isEmpty(cityCodes.get(PreferencesStore.getEncrypted("tripsource")))))
                originView.setText("");
            else
                originView.setText(PreferencesStore.getEncrypted("tripsource"));
        }

        // Works like the origin logic, except that an other destination under flight mode is
        // always blanked.
        if(PreferencesStore.getEncrypted("destination_other")!=null&&PreferencesStore.getEncrypted("destination_other").equalsIgnoreCase("Y"))
        {
            if(travelMode.equalsIgnoreCase("F"))
            {
                destinationView.setText("");
            }
            else
                destinationView.setText(PreferencesStore.getEncrypted("tripdestination"));
        }
        else
        {
            if(travelMode.equalsIgnoreCase("F")&&(!cityCodes.containsKey(PreferencesStore.getEncrypted("tripdestination"))||TextUtils.isEmpty(cityCodes.get(PreferencesStore.getEncrypted("tripdestination")))))
                destinationView.setText("");
            else
                destinationView.setText(PreferencesStore.getEncrypted("tripdestination"));
        }

        // The class picker gets travelMode as a parameter, so its "C"-to-"A" mapping does not
        // alter the field. The ticket picker reads the field directly.
        setupTravelClassPicker(travelClassView,headerData.getD().getNAVTRAVELCLASS().getResults(),travelMode);
        setupTicketPicker(ticketTypeView,headerData.getD().getNAVTICKMETHOD().getResults());
    }
}
