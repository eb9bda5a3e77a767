// Stand-in for Facebook Audience Network's InterstitialAd: no ad server is reached. A load answers
// on the main thread, loaded when the device is online and an error otherwise; show displays a
// blank ad that is closed at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean cargado;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cargado = Ad.hayRed(context);
                Ad.responderCarga(InterstitialAd.this, listener, cargado);
            }
        });
    }

    public boolean isAdLoaded() {
        return cargado;
    }

    public void show() {
        if (!cargado) {
            return;
        }
        cargado = false;
        Log.i("FacebookAds", "intersticial mostrado: " + placementId);
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        cargado = false;
    }
}
