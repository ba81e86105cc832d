package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

/**
 * Builds a location client and requests high-accuracy updates at the given intervals. Each new
 * location is stored and forwarded to the listener.
 */
public class LocationTracker implements
        ig1.b,
        ig1.c,
        nd2
{
    public LocationListener listener;
    public final Context context;
    public ig1 apiClient;
    /**
     * Static: a change applies to every LocationRequest built afterwards, not to ones already
     * created.
     */
    public static int intervalMillis = 50000;
    public static int fastestIntervalMillis = 5000;
    public LocationRequest locationRequest;
    public Location lastLocation;
    public double latitude;
    public double longitude;
    public boolean startOnConnect = false;


    public LocationTracker(Context mContext, LocationListener mListener)
    {
        context = mContext;
        this.listener = mListener;
        // Set before the client is built, so k() starts updates whenever it is called.
        startOnConnect = true;

        buildApiClient();
        createLocationRequest();
        // At construction lastLocation is still null, so latitude and longitude stay 0.0 until a
        // location arrives.
        getLastLocation();
    }

    public synchronized void buildApiClient()
    {
        ig1.a builder = new ig1.a(context);
        builder.b(this);
        builder.c(this);
        builder.a(od2.c);
        apiClient = builder.d();
        apiClient.d();
    }


    public void createLocationRequest()
    {
        locationRequest = new LocationRequest();
        locationRequest.N0(intervalMillis);
        locationRequest.a0(fastestIntervalMillis);
        locationRequest.c1(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Returns the latest location's latitude, or the last cached value, which is 0.0 before any
     * location.
     */
    public double getLatitude()
    {
        if (lastLocation != null)
        {
            latitude = lastLocation.getLatitude();
        }
        return latitude;
    }

    public Location getLastLocation()
    {
        if (lastLocation != null)
        {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
        }

        return lastLocation;
    }

    public double getLongitude()
    {
        if (lastLocation != null)
        {
            longitude = lastLocation.getLongitude();
        }
        return longitude;
    }

    // Updates are requested only when both location permissions are granted
    public void startLocationUpdates() {
        if ((q5.a(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == 0)
                && (q5.a(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == 0)) {
            od2.d.a(apiClient, locationRequest, this);
        }
    }

    @Override
    public void h(int i) {
        // Repeats the call made right after the client was built.
        apiClient.d();
    }

    @Override
    public void k(Bundle bundle)
    {
        if (startOnConnect)
        {
            startLocationUpdates();
        }
    }


    @Override
    public void onLocationChanged(Location location)
    {
        // Stored before the listener runs, so getters called inside the callback already see the
        // new location. listener must be non-null.
        lastLocation = location;
        listener.onLocationChanged(location);
        Log.e("onLocationChanged Loc", "" + location);
    }


    @Override
    public void u(@NonNull ConnectionResult connectionResult)
    {
        Log.e("CurrentLocation", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.T());

    }
}
