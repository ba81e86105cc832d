/*
 * Wraps a Google Play services location client. The constructor builds and connects the client and
 * prepares a high-accuracy request. When the connection succeeds, onConnected starts periodic
 * updates if both location permissions are granted. Each fix lands in onLocationChanged, which
 * stores it as lastLocation and forwards it to the caller's listener, and the getters read
 * coordinates from that fix. stopLocationUpdates ends both the updates and the connection.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationTracker implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener
{
    public LocationListener listener;
    public final Context context;
    public GoogleApiClient apiClient;
    /**
     * The desired interval is 50000 ms (50 s) and the fastest accepted is 5000 ms (5 s). Both are
     * static, so a change affects every tracker whose request is created afterwards.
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
        // Set before the client is built, so onConnected() starts updates whenever it is called.
        startOnConnect = true;

        buildApiClient();
        createLocationRequest();
        // lastLocation is still null here, so this call returns null and leaves latitude and
        // longitude at 0.0.
        getLastLocation();
    }

    public synchronized void buildApiClient()
    {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();
        apiClient.connect();
    }


    public void createLocationRequest()
    {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(intervalMillis);
        locationRequest.setFastestInterval(fastestIntervalMillis);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Refreshes the cached latitude from the latest fix when one exists; before any fix it returns
     * 0.0.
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
        // A result of 0 is PackageManager.PERMISSION_GRANTED. If either permission is missing, no
        // updates are requested and no error is raised.
        if ((ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == 0)
                && (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == 0)) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    // Ends the updates and the client's connection when the screen that made the tracker goes
    public void stopLocationUpdates() {
        // Updates are removed only while connected, but disconnect runs in every case.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
        apiClient.disconnect();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A successful reconnect calls onConnected again, which requests updates again because
        // startOnConnect is true.
        apiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        if (startOnConnect)
        {
            startLocationUpdates();
        }
    }


    @Override
    public void onLocationChanged(Location location)
    {
        lastLocation = location;
        // The listener is called on every fix, so the one given to the constructor must not be
        // null.
        listener.onLocationChanged(location);
        Log.e("onLocationChanged Loc", "" + location);
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
        // A failure is only logged and no reconnect is attempted here.
        Log.e("CurrentLocation", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());

    }
}
