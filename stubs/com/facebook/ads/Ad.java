// Stand-in for Facebook Audience Network's Ad (no registry serves the SDK): what every ad is, and
// the answer to a load, which here depends only on whether the device has a connected network.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public interface Ad {

    static boolean hayRed(Context context) {
        NetworkInfo red = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return red != null && red.isConnected();
    }

    /** Tells the listener, if any, how a load of the ad went. */
    static void responderCarga(Ad ad, AdListener listener, boolean online) {
        if (listener == null) {
            return;
        }
        if (online) {
            listener.onAdLoaded(ad);
        } else {
            listener.onError(ad, new AdError());
        }
    }
}
