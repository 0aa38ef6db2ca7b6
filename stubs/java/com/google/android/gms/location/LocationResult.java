// Stand-in for Google Play services' LocationResult (play-services-location), which needs
// Play services on the device. Carries the locations handed to a LocationCallback.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /** The locations, oldest first. */
    public List<Location> getLocations() {
        return locations;
    }
}
