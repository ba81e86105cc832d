/*
 * Forwards each location result and each availability change from Play Services location updates
 * to resultSink. Each one is wrapped in an event object that also holds this callback, so
 * resultSink must be set before updates arrive.
 */
package unnamed;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallbackBase {

    public ResultSink<LocationData> resultSink;

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        resultSink.accept(new LocationResultEvent(this, locationResult));
    }


    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) {
        resultSink.accept(new LocationAvailabilityNotifier(this, locationAvailability));
    }

}
