package unnamed;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityNotifier implements ResultSink.Callback {
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(Logger source, LocationAvailability availability) {
        this.availability = availability;
    }

    @Override
    public final void onComplete() {}

    /**
     * The listener must be a LocationData, or the cast throws ClassCastException; onComplete does
     * nothing.
     */
    @Override
    public final void notifyAvailability(Object listener) {
        ((LocationData)listener).onAvailability(this.availability);
    }
}
