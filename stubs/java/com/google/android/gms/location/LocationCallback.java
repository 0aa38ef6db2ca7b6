// Stand-in for Google Play services' LocationCallback (play-services-location), which needs
// Play services on the device. Apps subclass it; the FusedLocationProviderClient stand-in calls
// onLocationResult with each fix.
package com.google.android.gms.location;

public class LocationCallback {

    /** Called with new locations; does nothing unless overridden. */
    public void onLocationResult(LocationResult locationResult) {
    }
}
