/*
 * Runs once at process start to set up the app's outside services and to hold shared ad and config
 * objects in static fields. It starts OneSignal with a handler for notification taps, tags devices
 * that have no tags, appends the package name to the two market link constants, and configures a
 * Google Analytics tracker. It then builds three Facebook interstitials: the splash one gets its
 * listener from PresentacionActivity, while the list one falls back to a StartApp ad on error.
 * MenuActivity reads and updates mConfig, and PresentacionActivity loads and shows
 * interstitialSplashFacebook.
 */
package amazing.photoshop.images;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import org.json.JSONObject;

import wallpapers.datamodel.Config;
import wallpapers.utils.Constantes;
import wallpapers.utils.PreferencesManager;

public class Inicio extends Application {
    public static Tracker tracker;
    public static GoogleAnalytics analytics;
    /**
     * Starts with Config's default values; MenuActivity overwrites its list ad ID with the
     * resource string whenever the two differ.
     */
    public static Config mConfig = new Config();
    public static InterstitialAd interstitialSplashFacebook;
    public static InterstitialAd interstitialFacebook;
    public static InterstitialAd interstitialFacebookSalida;
    public static int contadorInersticial = 0;

    @Override
    public void onCreate() {
        Log.i("Iniciando la app", "¡¡¡atencion!!!!!!! se está iniciando la app");
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationHandler(this))
                .init();


        // The tag lookup is asynchronous, so the broadcast tag may be sent after onCreate has
        // already returned.
        OneSignal.getTags(new OneSignal.GetTagsHandler() {
            @Override
            public void tagsAvailable(JSONObject tags) {
                // Sin etiquetas: suscribir el dispositivo a los envíos generales
                if (tags == null || tags.length() == 0) {
                    OneSignal.sendTag("broadcast", "yes");
                }
            }
        });


        Constantes.PAQUETE_MANIFEST = getApplicationContext().getPackageName();
        // These lines append rather than assign, so they rely on onCreate running once per
        // process; a second run would add the package name twice.
        Constantes.ENLACE_MARKET_COMPARTIR_APP += Constantes.PAQUETE_MANIFEST;
        Constantes.ENLACE_MARKET_PUNTUAR_APP += Constantes.PAQUETE_MANIFEST;
        analytics = GoogleAnalytics.getInstance(this);
        // The period is in seconds, so stored hits are dispatched every 1800 seconds, that is
        // every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);
        tracker = analytics.newTracker(Constantes.ANALYTICS_ID);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);

        // Created without a listener; PresentacionActivity attaches its own before it loads this
        // ad.
        interstitialSplashFacebook = new InterstitialAd(Inicio.this, getString(R.string.facebook_interstitial_splash));

        interstitialFacebook = new InterstitialAd(Inicio.this, getString(R.string.facebook_interstitial_list));

        interstitialFacebook.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.i("onInterstitialDisplayed", "onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.i("onInterstitialDismissed", "onInterstitialDismissed");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load or show of the list interstitial is replaced by a StartApp ad,
                // which showAdStartApp loads and shows by itself.
                Log.i("onError", "onError");
                showAdStartApp();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i("onAdLoaded", "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.i("onAdClicked", "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.i("onLoggingImpression", "onLoggingImpression");
            }
        });


        interstitialFacebookSalida = new InterstitialAd(Inicio.this, getString(R.string.facebook_interstitial_list));

        StartAppSDK.init(this,getResources().getString(R.string.startapp_app_id), false);
        StartAppAd.disableSplash();
        super.onCreate();
    }

    /**
     * True only when a default network exists and reports itself connected; getActiveNetworkInfo
     * gives null when there is none, which counts as offline.
     */
    public boolean checkNetworkConnection() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * Acts only on the notification button whose action ID is id0: it sets the open-from-rate
     * preference, then opens the market_url page for this package; any other tap does nothing.
     */
    private class NotificationHandler implements OneSignal.NotificationOpenedHandler {
        // This fires when a notification is opened by tapping on it.
        private final Application application;

        public NotificationHandler(Application application) {
            this.application = application;
        }

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            try {
                // A null action or actionID throws here, as does a device with no app for market
                // links; the catch logs it and nothing opens.
                if (result.action.actionID.equals("id0")) {
                    PreferencesManager.getInstance(application).setOpenFromRate(true);

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(application.getString(R.string.market_url),
                            application.getPackageName())));
                    // The activity is started from the Application context, not from an Activity,
                    // and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(i);
                }
            } catch (NullPointerException | ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new StartAppAd on each call and shows it as soon as it loads; a failed load is
     * only logged, so nothing appears then.
     */
    protected void showAdStartApp() {
        final StartAppAd startAppAd = new StartAppAd(this);
        Log.e("ON BACK", "LOAD");
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("ON BACK", "SHOW");

                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("ON BACK", "ERROR");
            }
        });
    }
}
