/*
 * Lets the user swap a trip's preferred flight for another on the same route and day. The
 * candidate flights come as JSON from the encrypted "flightlist" preference. FlightResultAdapter
 * reports taps through onSelectionChanged, which keeps the chosen flight in selectedFlight. The
 * Select button writes that flight, as a one-element list, into the trip at the stored
 * "flightposition" of "trip_details". It then saves the details back and finishes with RESULT_OK.
 */
package com.torvirel.meconnect.travel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.FlightSearchResult;
import com.torvirel.meconnect.travel.model.TravelDetailsPojo;

import java.util.ArrayList;
import java.util.List;

import unnamed.FlightResultAdapter;
import unnamed.PreferencesStore;

/**
 * Lists the flights on the same route and day as the preferred flight picked in ViewFlights or
 * ViewFlightsEdit ("flightlist"). The flight chosen here becomes the preferred flight of the trip
 * at "flightposition" in the stored trip details, and the screen closes for the caller to reload
 * them.
 */
public class FlightSearch extends MAMAppCompatActivity implements FlightResultAdapter.SelectionListener {

    public List<FlightSearchResult.Result> flights;
    public FlightSearchResult.Result selectedFlight;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_search);
        ((TextView) findViewById(R.id.flight_search_title)).setText("Select Flight");
        // The TypeToken keeps the element type, so Gson builds FlightSearchResult.Result objects
        // rather than generic maps.
        flights = new Gson().fromJson(PreferencesStore.getEncrypted("flightlist"),
                new TypeToken<List<FlightSearchResult.Result>>() {
                }.getType());
        RecyclerView list = findViewById(R.id.flight_search_list);
        list.setAdapter(new FlightResultAdapter(this, flights, this));
        Button selectButton = findViewById(R.id.flight_search_select);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedFlight == null) {
                    CustomData.showToast(FlightSearch.this, "Please Select Flight");
                    return;
                }
                // The details are read, edited and written back before finish, so the caller finds
                // the new flight when it reloads. "flightposition" must hold the index of an
                // existing trip.
                TravelDetailsPojo travelDetails = (TravelDetailsPojo) PreferencesStore.getObject("trip_details", TravelDetailsPojo.class);
                List<FlightSearchResult.Result> preferred = new ArrayList<>();
                preferred.add(selectedFlight);
                travelDetails.getTripList().get(Integer.parseInt(PreferencesStore.getEncrypted("flightposition"))).setPreflist(preferred);
                PreferencesStore.putObjectUnescaped("trip_details", travelDetails);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onSelectionChanged(ArrayList<String> selected) {
        // The adapter reports positions as strings. Only the first is used, as an index into
        // flights, so ["2"] picks the third flight.
        selectedFlight = flights.get(Integer.parseInt(selected.get(0)));
    }
}
