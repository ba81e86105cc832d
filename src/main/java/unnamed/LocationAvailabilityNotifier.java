package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationAvailability;

/**
 * Hands one fixed LocationAvailability to a LocationCallback each time the listener holder
 * notifies its listener.
 */
public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
    /**
     * Set once in the constructor and delivered on every notifyListener call.
     */
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(Object source, LocationAvailability availability) {
        this.availability = availability;
    }

    @Override
    public final void onNotifyListenerFailed() {}

    /**
     * The listener must be a LocationCallback, or the cast throws ClassCastException; onNotifyListenerFailed does
     * nothing.
     */
    @Override
    public final void notifyListener(Object listener) {
        ((LocationCallback)listener).onLocationAvailability(this.availability);
    }
}
