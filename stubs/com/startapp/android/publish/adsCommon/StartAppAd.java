// Stand-in for StartApp's StartAppAd: no ad server is reached. A load answers on the main thread,
// received when the device is online and failed otherwise; a shown ad is blank and hidden at once.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean cargado;

    public StartAppAd(Context context) {
        super(context);
    }

    public static void disableSplash() {
        Log.i("StartApp", "splash propio desactivado");
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean online = hayRed();
                cargado = online;
                if (online) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(AdDisplayListener listener) {
        if (!cargado) {
            if (listener != null) {
                listener.adNotDisplayed(this);
            }
            return;
        }
        cargado = false;
        Log.i("StartApp", "anuncio mostrado");
        if (listener != null) {
            listener.adDisplayed(this);
            listener.adHidden(this);
        }
    }
}
