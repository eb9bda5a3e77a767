/*
 * Shows the splash screen and then hands over to MenuActivity by finishing itself and starting it.
 * When online it calls obtenerInformacionDeBBDD and loads the shared splash interstitial with a
 * listener built here; a Facebook error falls back to a StartApp ad. A dismissed Facebook ad, a
 * StartApp ad that is hidden, not displayed or not received, and a handler message without a
 * loaded ad all end in the same finish-and-start pair.
 */
package amazing.photoshop.images;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import wallpapers.controllers.PresentationControllerActivity;
import wallpapers.utils.Constantes;

public class PresentacionActivity extends PresentationControllerActivity implements Handler.Callback {

    public LinearLayout linearLayoutPresentacion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Hacemos que la actividad sea a pantalla completa
        quitaTituloYnotificationsBar(true, true);

        super.onCreate(savedInstanceState);
        setContextoPresentacionActivity(this);
        setContentView(R.layout.activity_presentacion);

        cambiarActivityHandler = new Handler(this);
        // Offline, no listener is set and nothing is loaded here, so unless an earlier run loaded
        // the shared ad, isAdLoaded is false and a 200 message goes straight to MenuActivity.
        if (checkNetworkConnection()) {
            obtenerInformacionDeBBDD();
            // The listener is attached before the load so that a load error reaches onError and
            // starts the StartApp fallback.
            Inicio.interstitialSplashFacebook.setAdListener(createSplashFacebookListener());
            cargarIntersticialSplash();
        }
        linearLayoutPresentacion = findViewById(R.id.LinearLayoutPresentacion);

        // Built before mostrarDialogoCookies receives it; the ad listeners read this same field
        // when they fire later.
        intentActividaPrincipal = new Intent(this, MenuActivity.class);

        mostrarDialogoCookies(intentActividaPrincipal, Constantes.TIEMPO_PRESENTACION);
    }

    /**
     * Only dismissal and error act: dismissal leaves for MenuActivity, and an error tries a
     * StartApp ad instead; the other four callbacks are empty.
     */
    public InterstitialAdListener createSplashFacebookListener() {
        return new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                finish();
                startActivity(intentActividaPrincipal);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                showSplashAdStartApp();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
    }

    /**
     * Each outcome that ends the StartApp attempt (ad hidden, ad not displayed, ad not received)
     * finishes this activity and opens MenuActivity; a display or click alone does nothing.
     */
    protected void showSplashAdStartApp() {
        final StartAppAd startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        finish();
                        startActivity(intentActividaPrincipal);
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        finish();
                        startActivity(intentActividaPrincipal);
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                finish();
                startActivity(intentActividaPrincipal);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Code 200 shows the splash interstitial if one has loaded and leaves the move to
        // MenuActivity to onInterstitialDismissed; any other code, or no loaded ad, moves on at
        // once.
        if (msg.what == 200) {
            if (Inicio.interstitialSplashFacebook != null && Inicio.interstitialSplashFacebook.isAdLoaded()) {
                Inicio.interstitialSplashFacebook.show();
            } else {
                finish();
                startActivity(intentActividaPrincipal);
            }
        } else {
            finish();
            startActivity(intentActividaPrincipal);
        }
        return false;
    }
}
