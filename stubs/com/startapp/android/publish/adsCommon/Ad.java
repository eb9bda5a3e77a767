// Stand-in for StartApp's Ad (no registry serves the SDK): an ad that loads only when the device
// has a connected network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Ad {
    protected final Context context;

    protected Ad(Context context) {
        this.context = context;
    }

    protected boolean hayRed() {
        NetworkInfo red = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return red != null && red.isConnected();
    }
}
