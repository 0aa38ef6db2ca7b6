// Stand-in for Google Play services' FusedLocationProviderClient (play-services-location),
// which needs Play services on the device and so cannot run under Robolectric. Works on the
// platform LocationManager: last-known locations and location updates from its providers.
// Missing-permission SecurityExceptions from LocationManager propagate to the caller.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Completes with the newest last-known location among the LocationManager's providers, or
     * null when none has one.
     */
    public Task<Location> getLastLocation() {
        // Picks the newest fix by time from the providers, unlike Play services, which returns its
        // own fused estimate.
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        source.setResult(newest);
        return source.getTask();
    }

    /**
     * Listens on the GPS and network providers that exist, at the request's interval, and
     * hands each fix to the callback on the given looper.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationListener listener = location ->
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                // The request's priority and fastest interval are ignored here, while Play
                // services uses both.
                locationManager.requestLocationUpdates(provider, request.interval, 0f, listener, looper);
            }
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
