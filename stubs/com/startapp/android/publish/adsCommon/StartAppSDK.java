// Stand-in for StartApp's StartAppSDK: starting the SDK only records it in the log.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "iniciado con appId " + appId);
    }
}
