/*
 * Maps the active network from ConnectivityManager to a small integer code for callers to branch
 * on.
 */
package com.selsavio.u_attendance.Utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * 0 when offline, 1 on Wi-Fi, 2 on any other network.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A listed network that is not yet connected also counts as offline.
        if (network == null || !network.isConnected())
            return 0;
        return network.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
