/*
 * Lets tests give a Robolectric phone a working Play services location. at puts a GPS location
 * into the application's LocationManager shadow, and the fused-provider shadow passes that
 * manager's locations on to Play services listeners. The GoogleApiClient.Builder shadow collects
 * connection callbacks. It builds a Client that shares that list and, on connect, reports success
 * on the main looper. Connections and first locations are posted to the main looper, so a test
 * sees them only once that looper runs. The listener map is static and keyed by the listener, so
 * removal must pass the same listener that asked for updates.
 */
package com.torvirel.meconnect;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's Play services location (the device's, not the app's), over Robolectric's LocationManager
 * (robolectric.properties names these shadows): a GoogleApiClient connects, as it does where Play services run, and
 * the fused provider hands each LocationListener the phone's place from the system's LocationManager, where
 * {@link #at} puts it.
 */
public class PhoneLocation {

    /** The phone is at this place now: the system's location, which goes on to whoever listens. */
    public static void at(double latitude, double longitude) {
        // A GPS-provider location, the provider that the fused provider both reads and listens to,
        // so a place set here reaches getLastLocation and requested updates alike.
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setAccuracy(5);
        place.setTime(System.currentTimeMillis());
        // Robolectric's LocationManager shadow keeps this as the last known GPS location and hands
        // it to listeners registered through requestLocationUpdates, which is how the fused
        // provider's listeners get it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(place);
    }

    /** A client's connection callbacks are told that Play services connected it. */
    @Implements(GoogleApiClient.Builder.class)
    public static class Builder {
        @RealObject
        private GoogleApiClient.Builder builder;
        /**
         * One list per shadowed builder. The Client built from it keeps this very list, so
         * callbacks registered or unregistered on the client change it too.
         */
        private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();

        @Implementation
        protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks listener) {
            callbacks.add(listener);
            // Returns the real builder so that calls on it can still be chained.
            return builder;
        }

        @Implementation
        protected GoogleApiClient build() {
            // The Client is made from these callbacks alone; nothing else set on the builder
            // reaches it.
            return new Client(callbacks);
        }
    }

    /** The fused provider (LocationServices.FusedLocationApi): the system's place, now and as it moves. */
    @Implements(className = "com.google.android.gms.internal.location.zzq")
    public static class FusedLocationApi {
        /**
         * Maps each Play services listener to the platform listener that stands for it. Removal
         * must hand the LocationManager the same object it registered, and a new method reference
         * would be a different object.
         */
        private static final Map<LocationListener, android.location.LocationListener> listening = new HashMap<>();

        private static LocationManager system() {
            return RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        }

        @Implementation
        protected Location getLastLocation(GoogleApiClient client) {
            // Null until a place has been set through at or another GPS location has been
            // simulated.
            return system().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        @Implementation
        protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            // Adapts the Play services listener to the platform's interface by a method reference.
            android.location.LocationListener fused = listener::onLocationChanged;
            listening.put(listener, fused);
            // Minimum distance 0, so every simulated location is delivered, on the main looper,
            // whatever its distance from the last.
            system().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0, fused, Looper.getMainLooper());
            Location now = getLastLocation(client);
            // The current place is posted, not called, so the listener hears it after this call
            // returns, once the main looper runs. With no known place nothing is sent until the
            // next at.
            if (now != null) new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(now));
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Implementation
        protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener fused = listening.remove(listener);
            // A listener that never asked for updates is ignored, and the call still reports
            // success.
            if (fused != null) system().removeUpdates(fused);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }

    /**
     * A GoogleApiClient whose connect reports success and which never reports a failure.
     */
    private static class Client extends GoogleApiClient {
        private final List<ConnectionCallbacks> callbacks;
        private boolean connected;

        Client(List<ConnectionCallbacks> callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void connect() {
            // Connection is reported from a main-looper post, so isConnected stays false and no
            // onConnected runs until that looper is idled.
            new Handler(Looper.getMainLooper()).post(() -> {
                connected = true;
                // Iterates over a copy, so a callback may register or unregister callbacks while
                // it is being told, without a ConcurrentModificationException.
                for (ConnectionCallbacks c : new ArrayList<>(callbacks)) c.onConnected(new Bundle());
            });
        }

        @Override
        public void reconnect() {
            connect();
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            // Reports false even while a posted connect is still waiting.
            return false;
        }

        @Override
        public ConnectionResult blockingConnect() {
            // Connects at once, without telling the callbacks.
            connected = true;
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public ConnectionResult blockingConnect(long time, TimeUnit unit) {
            return blockingConnect();
        }

        @Override
        public boolean hasConnectedApi(Api<?> api) {
            // Every API counts as connected once the client is.
            return connected;
        }

        @Override
        public ConnectionResult getConnectionResult(Api<?> api) {
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public PendingResult<Status> clearDefaultAccountAndReconnect() {
            reconnect();
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public void stopAutoManage(FragmentActivity activity) {
        }

        @Override
        public void registerConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
        }

        @Override
        public boolean isConnectionCallbacksRegistered(ConnectionCallbacks listener) {
            return callbacks.contains(listener);
        }

        @Override
        public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.remove(listener);
        }

        /**
         * Failure listeners are neither kept nor told.
         */
        @Override
        public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
            return false;
        }

        @Override
        public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }
    }
}
