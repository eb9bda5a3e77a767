// Stand-in for Facebook Audience Network's AdView: a grey strip of the banner's height. A load
// answers on the main thread, loaded when the device is online and an error otherwise.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private final int alturaPx;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        alturaPx = (int) (adSize.altura * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), alturaPx);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Ad.responderCarga(AdView.this, listener, Ad.hayRed(getContext()));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
