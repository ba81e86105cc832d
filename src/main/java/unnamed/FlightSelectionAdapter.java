/*
 * Turns FlightResultAdapter's selection callback into a flight callback. On each change the
 * listener gets the selected position strings and the results entry at the first of them, so ["3"]
 * yields results.get(3). An empty selection or a non-numeric first entry throws.
 */
package unnamed;

import android.content.Context;

import com.torvirel.meconnect.travel.model.FlightSearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The flight rows of FlightResultAdapter, reporting with the selection the flight that was picked.
 */
public class FlightSelectionAdapter extends FlightResultAdapter {

    public interface OnFlightSelectedListener {
        void onFlightSelected(ArrayList<String> selectedPositions, FlightSearchResult.Result flight);
    }

    public FlightSelectionAdapter(Context context, final List<FlightSearchResult.Result> results, final OnFlightSelectedListener listener) {
        super(context, results, new SelectionListener() {
            @Override
            public void onSelectionChanged(ArrayList<String> selected) {
                listener.onFlightSelected(selected, results.get(Integer.parseInt(selected.get(0))));
            }
        });
    }
}
