/*
 * Checks for an active, connected network and shows the shared long no-connection toast. A true
 * result only means a network is connected, not that any server can be reached.
 */
package com.google.firebase.ml.md.java.Global_Method;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Network {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network returns null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static void networkNotPresent(Context context) {
        Toast.makeText(context, "ইন্টারনেট সংযোগ নেই। সংযোগ চালু করে আবার চেষ্টা করুন।", Toast.LENGTH_LONG).show();
    }
}
