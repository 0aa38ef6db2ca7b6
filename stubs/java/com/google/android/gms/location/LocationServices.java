// Stand-in for Google Play services' LocationServices (play-services-location), which needs
// Play services on the device and so cannot run under Robolectric. Hands out a
// FusedLocationProviderClient stand-in built on the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
