/*
 * Reports whether the device has a connected active network, asking the system connectivity
 * service.
 */
package com.belvovio.propro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the phone has a network connection. */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as no network.
        if (manager == null) {
            return false;
        }
        // No active network gives null, which also counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
