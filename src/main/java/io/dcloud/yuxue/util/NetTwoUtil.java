/*
 * Reports the active network as a number code, taken from ConnectivityManager's current network
 * info.
 */
package io.dcloud.yuxue.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetTwoUtil {

    /** 1 = no network, 0 = mobile, 2 = Wi-Fi (or another connected network). */
    public static int getNetWorkStart(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated the same as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not yet connected counts as none.
        if (info == null || !info.isConnected()) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 0 : 2;
    }
}
