/*
 * Shared base Activity whose helpers subclasses call for ads, sharing, rating prompts, preferences
 * and a few device checks. The Facebook interstitials live in static fields on Inicio, so every
 * screen uses the same ad objects. Those fields must be assigned before the load, show and check
 * helpers run, since several of them dereference the fields without a null test. The generic ad
 * methods near the end (mostrarIntersticial, cargarIntersticial, mostrarBannerInferior and so on)
 * only forward to the Facebook versions, so callers can use those names without naming the ad
 * network. The rating prompt stores a call counter and a voted flag as SharedPreferences strings
 * and ints, written through the persistir helpers.
 */
package wallpapers.controllers;

import amazing.photoshop.images.Inicio;
import amazing.photoshop.images.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Debug;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.List;
import java.util.TimeZone;

import wallpapers.utils.Constantes;

public class BaseActivity extends Activity {

    /**
     * Set only by mostrarBannerInferiorFacebook; stays null until then, which is why
     * destruirBannerFacebook checks it before destroying.
     */
    private AdView adviewFacebook;
    /**
     * Kept as a field so the banner listener callbacks can show the layout or swap in the fallback
     * banner after loading finishes.
     */
    private LinearLayout bannerLayout;
    private boolean mostrarAdmob = true;

    /**
     * Converts the native heap allocation from bytes to whole megabytes by integer division, so
     * the fraction is dropped. For example, 52,428,800 bytes gives 50. The text goes to both the
     * window title and the activity title.
     */
    public void verMemoriaUsada() {
        int usedMegs = (int) (Debug.getNativeHeapAllocatedSize() / 1048576L);
        String usedMegsString = " - Memory Used: " + usedMegs + " MB";
        getWindow().setTitle(usedMegsString);
        setTitle(usedMegsString);
    }

    /**
     * The view's background resource must be an animation-list drawable, otherwise the cast to
     * AnimationDrawable throws ClassCastException.
     */
    public void mostrarAnimacion(View vista, int animacionId) {
        vista.setBackgroundResource(animacionId);
        AnimationDrawable animacion = (AnimationDrawable) vista.getBackground();
        animacion.start();
    }

    /**
     * Reads from this activity's private preferences file and returns textoDefault when the key is
     * absent.
     */
    public String obtenerStringAlmacenado(String nombreArchivo, String claveTextoEnArchivo, String textoDefault) {
        SharedPreferences prefs = getSharedPreferences(nombreArchivo, Context.MODE_PRIVATE);
        return prefs.getString(claveTextoEnArchivo, textoDefault);
    }

    /**
     * commit writes synchronously on the calling thread; its boolean result is not checked.
     */
    public void persistirInformacionInt(Context contexto, String nombreArchivo, String claveTexto, int valueInt) {
        SharedPreferences prefs = contexto.getSharedPreferences(nombreArchivo, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(claveTexto, valueInt);
        editor.commit();
        Log.i("Guardar en archivo", "El INT a guardar es: " + valueInt);
    }
    public void persistirInformacionString(Context contexto, String nombreArchivo, String claveTexto, String valueTexto) {
        SharedPreferences prefs = contexto.getSharedPreferences(nombreArchivo, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(claveTexto, valueTexto);
        editor.commit();
        Log.i("Guardar en archivo", "El texto a guardar es: " + valueTexto);
    }

    /**
     * Counts calls in the preferences file and prompts once the count reaches the threshold. With
     * numeroPartidasPermitidasSinVotar of 5, calls one to four only raise the counter. The fifth
     * call and every later one show the dialog for as long as the voted flag still reads "false".
     * A missing counter starts from 0, and a missing flag counts as "false".
     */
    public void mostrarParaVotarAplicacion(Context contexto, String nombreArchivo, String claveTextoEnArchivoNumPartidas, String claveTextoAppVotada, int numeroPartidasPermitidasSinVotar){
        
        SharedPreferences prefs = getSharedPreferences(nombreArchivo, Context.MODE_PRIVATE);
        int num_partidas = prefs.getInt(claveTextoEnArchivoNumPartidas, 0);
        // The incremented count is saved before the threshold test, so each call advances it even
        // when no dialog is shown.
        num_partidas++;
        persistirInformacionInt(contexto, nombreArchivo, claveTextoEnArchivoNumPartidas, num_partidas);
        if ( num_partidas >= numeroPartidasPermitidasSinVotar ) {  
            String appVotada = obtenerStringAlmacenado(nombreArchivo, claveTextoAppVotada, "false");
            if(  "false".equals(appVotada) ){
                creaDialogoParaVotarApp(contexto, nombreArchivo, claveTextoAppVotada );
            }   
        }

    }

    /**
     * Only the accept button changes stored state.
     */
    private void creaDialogoParaVotarApp(final Context contexto,final String nombreArchivo,final String claveTextoAppVotada ) {

        AlertDialog.Builder alertaInformativa = new AlertDialog.Builder(BaseActivity.this);
        alertaInformativa.setTitle(R.string.puntua_aplicacion);
        alertaInformativa.setMessage(R.string.alerta_puntua_aplicacion);
        alertaInformativa.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The flag is stored before the store app is launched, so it stays "true" even if
                // no app can open the market link; then the error toast is shown instead.
                persistirInformacionString(contexto, nombreArchivo, claveTextoAppVotada, "true");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Constantes.ENLACE_MARKET_PLAY));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(contexto, R.string.error_inesperado, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Cancel stores nothing, so the flag stays "false" and the prompt comes back on the next
        // call past the threshold.
        alertaInformativa.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertaInformativa.show();

    }

    /**
     * Builds the share dialog from a custom layout and wires its four icons. Each listener
     * launches its share path and then cancels the dialog. The four ImageView ids must exist in
     * that layout, or the setOnClickListener calls throw NullPointerException.
     */
    public void mostrarDialogoCompartir(Context contexto) {
        final Dialog dialogoCompartir = new Dialog(contexto);
        dialogoCompartir.setContentView(R.layout.share_custom_dialog);
        dialogoCompartir.setTitle(R.string.compartir);

        ImageView whatsapp = dialogoCompartir.findViewById(R.id.imagen_whatsapp_icon);

        ImageView facebook = dialogoCompartir.findViewById(R.id.imagen_facebook_icon);

        ImageView twitter = dialogoCompartir.findViewById(R.id.imagen_twitter_icon);

        ImageView generalShare = dialogoCompartir.findViewById(R.id.imagen_share_icon);

        dialogoCompartir.show();
        whatsapp.setOnClickListener(compartirViaWhatsapp(dialogoCompartir));
        facebook.setOnClickListener(compartirViaFacebook(dialogoCompartir));
        twitter.setOnClickListener(compartirViaTwitter(dialogoCompartir));
        generalShare.setOnClickListener(compartirViaGeneral(dialogoCompartir));
    }

    /**
     * Each of these factories closes over the dialog so the listener can dismiss it after handing
     * off to the matching share method.
     */
    public OnClickListener compartirViaWhatsapp(final Dialog dialogoCompartir) {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("Compartir", "Se va a compartir por Whatsapp");
                compartirPorWhatsapp(getResources().getString(R.string.texto_compartir_whatsapp), Constantes.ENLACE_MARKET_WEB);
                dialogoCompartir.cancel();
            }
        };
    }

    public OnClickListener compartirViaFacebook(final Dialog dialogoCompartir) {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("Compartir", "Se va a compartir por Facebook");
                compartirPorFacebook(Constantes.ENLACE_MARKET_WEB);
                dialogoCompartir.cancel();
            }
        };
    }

    public OnClickListener compartirViaTwitter(final Dialog dialogoCompartir) {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("Compartir", "Se va a compartir por Twitter");
                compartirPorTwitter(getResources().getString(R.string.texto_compartir_twitter), Constantes.ENLACE_MARKET_WEB);
                dialogoCompartir.cancel();
            }
        };
    }

    public OnClickListener compartirViaGeneral(final Dialog dialogoCompartir) {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("Compartir", "Se va a compartir por cualquier medio");
                compartirGeneral(getResources().getString(R.string.texto_compartir_general),Constantes.ENLACE_MARKET_WEB);
                dialogoCompartir.cancel();
            }
        };
    }

    /**
     * setPackage limits the chooser to the one package in Constantes.WHATSAPP. The text and link
     * are joined with no separator, so the resource text must supply any spacing itself.
     */
    public void compartirPorWhatsapp(String texto, String enlaceWebMarket) {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage(Constantes.WHATSAPP);
        // Add data to the intent, the receiving app will decide what to do with it.
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, texto + enlaceWebMarket);
        startActivity(Intent.createChooser(whatsappIntent, "Share with"));
    }

    /**
     * Sends only the store link, with no accompanying text.
     */
    public void compartirPorFacebook(String enlaceWebMarket) {
        Intent facebookIntent = new Intent(Intent.ACTION_SEND);
        facebookIntent.setType("text/plain");
        facebookIntent.setPackage(Constantes.FACEBOOK);
        // Add data to the intent, the receiving app will decide what to do with it.
        facebookIntent.putExtra(Intent.EXTRA_TEXT, enlaceWebMarket);
        startActivity(Intent.createChooser(facebookIntent, "Share with"));
    }

    /**
     * Relies on findTwitterClient to pick an installed client. When none matches, it shows a toast
     * instead of opening a chooser.
     */
    public void compartirPorTwitter(String texto, String enlaceWebMarket) {
        // Create the intent.
        Intent twitterIntent = findTwitterClient();
        if (twitterIntent != null) {
            twitterIntent.setType("text/plain");
            // Add data to the intent, the receiving app will decide what to do
            // with it.
            twitterIntent.putExtra(Intent.EXTRA_TEXT, texto + enlaceWebMarket);
            startActivity(Intent.createChooser(twitterIntent, "Share with"));
        } else {
            Toast.makeText(getApplicationContext(), R.string.no_se_encuentra_twitter, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the package manager for activities that accept a plain-text intent. The outer loop
     * follows the preference list, so the earliest listed package wins whatever order the system
     * returns. Matching uses startsWith, so any package whose name begins with a listed prefix is
     * accepted. The returned intent has its package set and no extra text; null means no listed
     * client is installed.
     */
    public Intent findTwitterClient() {
        // known Twitter client packages, in order of preference
        final String[] twitterApps = {
                "com.twitter.android",
                "com.twidroid",
                "com.handmark.tweetcaster",
                "com.thedeck.android"
        };
        Intent tweetIntent = new Intent();
        tweetIntent.setType("text/plain");
        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activityList = packageManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (int i = 0; i < twitterApps.length; i++) {
            for (ResolveInfo app : activityList) {
                String packageName = app.activityInfo.packageName;
                if (packageName != null && packageName.startsWith(twitterApps[i])) {
                    tweetIntent.setPackage(packageName);

                    return tweetIntent;
                }
            }
        }
        return null;
    }

    /**
     * Unlike the other share methods, sets no package, so the system chooser lists every app that
     * handles plain text.
     */
    public void compartirGeneral(String texto, String enlaceWebMarket) {

        Intent compartirIntent = new Intent(Intent.ACTION_SEND);
        compartirIntent.setType("text/plain");
        if (compartirIntent != null) {
            // Add data to the intent, the receiving app will decide what to do with it.
            compartirIntent.putExtra(Intent.EXTRA_TEXT, texto + enlaceWebMarket);
            startActivity(Intent.createChooser(compartirIntent, "Share with"));
        }
    }

    /**
     * Expects the content view to contain linearLayoutBanner. The layout is hidden until an ad
     * arrives, so an empty gap never shows while the Facebook banner loads.
     */
    public void mostrarBannerInferiorFacebook() {

        bannerLayout = findViewById(R.id.linearLayoutBanner);
        bannerLayout.setVisibility(View.GONE);

        //FACEBOOK ADS.
        adviewFacebook = new AdView(this,getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        bannerLayout.addView(adviewFacebook);

        // if the Facebook banner fails, fall back to a StartApp banner
        adviewFacebook.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // loadStartAppBanner clears the layout first, which also removes the failed
                // Facebook view.
                loadStartAppBanner(bannerLayout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only a successful Facebook load makes the layout visible.
                bannerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });

        // Loading starts after the listener is attached, so callbacks are not missed.
        adviewFacebook.loadAd();

    }

    public void destruirBannerFacebook(){
        if ( adviewFacebook != null ) {
            adviewFacebook.destroy();
        }
    }
    /**
     * These destroy helpers null-check the shared static ads because a screen may be torn down
     * before they were created.
     */
    public void destruirIntersticialFacebook(){
        if ( Inicio.interstitialFacebook != null ) {
            Inicio.interstitialFacebook.destroy();
        }
    }
    public void destruirIntersticialSplashFacebook(){
        if ( Inicio.interstitialSplashFacebook!= null ){
            Inicio.interstitialSplashFacebook.destroy();
        }
    }

    /**
     * No null check: the splash interstitial must already exist in Inicio.
     */
    public void cargarIntersticialSplashFacebook(){
          Inicio.interstitialSplashFacebook
                .loadAd();
    }

    /**
     * Any exception, including a null field, is swallowed, so a failed load is silent and the ad
     * simply stays unloaded.
     */
    public void cargarIntersticialFacebook(){
          try{Inicio.interstitialFacebook.loadAd();}catch(Exception e){}
    }

    /**
     * Used when leaving the app. The listener shows the exit interstitial as soon as it loads. The
     * handler receives message 200 after 300 ms when the ad is closed, or after 400 ms when
     * loading fails. Until one of these happens the caller should wait for the handler and not
     * exit on its own.
     */
    public void mostrarIntersticialFacebookSalida(final Handler exitHandler) {
        // the exit handler is notified once the ad is closed or fails to load
        InterstitialAdListener exitAdListener = new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("Saliendo...", "El intersticial no se ha cargado! saliendo...");
                exitHandler.sendEmptyMessageDelayed(200, 400);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (Inicio.interstitialFacebookSalida != null) {
                    Inicio.interstitialFacebookSalida.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.i("Saliendo...", "El intersticial se ha cerrado! saliendo...");
                exitHandler.sendEmptyMessageDelayed(200, 300);

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener must be set before loadAd so the load result reaches it; the field must
        // already be assigned.
        Inicio.interstitialFacebookSalida.setAdListener(exitAdListener);
        Inicio.interstitialFacebookSalida.loadAd();
    }

    /**
     * Returns true whenever the interstitial is not loaded yet. It dereferences the shared field
     * directly, so inicializarIntersticialFacebook must have run first.
     */
    public boolean necesitaCargarIntersticialFacebook(){

        return !Inicio.interstitialFacebook.isAdLoaded();

    }

    public void mostrarIntersticialFacebook(){

        // Show the interstitial ad
        Log.i("INTERSTICIAL Fcbok!", "Se va a intentar mostrar intersticial Main de FACEBOOK");
        // Both the null check and isAdLoaded must pass; otherwise nothing is shown and no load is
        // started here.
        if (Inicio.interstitialFacebook != null && Inicio.interstitialFacebook.isAdLoaded()) {
            try{Inicio.interstitialFacebook.show();}catch(Exception e){}
        }
    }

    /**
     * Replaces the shared interstitial with a new one built from the ad id in Inicio.mConfig. Any
     * earlier instance is not destroyed here.
     */
    public void inicializarIntersticialFacebook(){

        Inicio.interstitialFacebook = new InterstitialAd(this,Inicio.mConfig.getListAdId());

    }
    /**
     * Takes the layout as a parameter so the banner error callback can pass the field it captured.
     */
    public void loadStartAppBanner(LinearLayout bannerLayout) {

        bannerLayout.removeAllViews();

        Banner startAppBanner = new Banner(this);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        bannerLayout.addView(startAppBanner, bannerParameters);

    }

    public void cargarIntersticialSplash(){

        cargarIntersticialSplashFacebook();

    }
    public void mostrarIntersticialSalida(final Handler exitHandler){

        mostrarIntersticialFacebookSalida(exitHandler);

    }

    public void mostrarIntersticial(){

        mostrarIntersticialFacebook();

    }

    public void cargarIntersticial(){

        cargarIntersticialFacebook();

    }

    public void mostrarBannerInferior(){

        mostrarBannerInferiorFacebook();

    }


    public boolean necesitaCargarIntersticial(){

        return necesitaCargarIntersticialFacebook();

    }

    /**
     * Tears down both the main and the splash interstitial; the exit interstitial is not touched.
     */
    public void destruirIntersticial(){

        destruirIntersticialFacebook();
        destruirIntersticialSplashFacebook();

    }
    public void destruirBanner(){

        destruirBannerFacebook();

    }

    /**
     * getActiveNetworkInfo returns null when no network is active; that case and a connecting but
     * not yet connected network both give false.
     */
    public boolean checkNetworkConnection() {

        ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());

    }

    /**
     * Two-letter codes compared against SIM and network country ISO values.
     */
    private enum EUCountry {
        AT,BE,BG,HR,CY,CZ,DK,EE,FI,FR,DE,GR,HU,IE,IT,LV,LT,LU,MT,NL,PL,PT,RO,SK,SI,ES,SE,GB,GF,PF,TF,EL,UK,ME,IS,AL,RS,TR,MK;

        /**
         * Linear, case-insensitive scan of the constant names; null or unknown input returns
         * false.
         */
        public static boolean contains(String nombre){
            boolean encontrado= false;
            for (EUCountry pais: values()){
                if ( pais.name().equalsIgnoreCase(nombre) ){
                    encontrado= true;
                    break;
                }
            }
            return encontrado;
        }
    }
    /**
     * Combines three independent checks, and any one of them can set the result to true. No later
     * check resets it to false. The first reads the SIM country and the second the network
     * country, skipped on CDMA or no-radio phones. The third looks at the default time zone ID. An
     * exception in any check also counts as true, so the method leans toward treating the user as
     * in the list.
     */
    public boolean isEU(Activity activity){

        boolean result = false;
        try {

            TelephonyManager tm = (TelephonyManager) activity
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = tm.getSimCountryIso();
            // Country values that are null or not exactly two letters are ignored, not treated as
            // a match.
            if (simCountry != null && simCountry.length() == 2) {
                if (EUCountry.contains(simCountry.toUpperCase())) {
                    Log.i("Union Europea", "is EU User (sim)");
                    result = true;
                }
            }

        } catch (Exception e) {
            result = true;
        }

        try {

            TelephonyManager tm = (TelephonyManager) activity
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA
                    && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network
                    if (EUCountry.contains(networkCountry.toUpperCase())) {
                        Log.i("Union Europea", "is EU User (network)");
                        result = true;
                    }
                }
            }

        } catch (Exception e) {
            result = true;
        }

        try {

            // Example: "Europe/Madrid" lowercases to "europe/madrid", 13 characters containing
            // "euro", giving true. "America/New_York" has 16 characters without "euro" and leaves
            // the result unchanged. "UTC" is shorter than 10 characters and forces true.
            String tz = TimeZone.getDefault().getID().toLowerCase();
            if (tz.length() >= 10) {
                if (tz.contains("euro")) {
                    Log.i("Union Europea", "is EU User (time)");
                    result = true;
                }
            } else {
                result = true;
            }

        } catch (Exception e) {

            result = true;
        }

        if (!result) {

            Log.i("Union Europea", "NOT is EU User!!!!");
        }

        return result;

    }


    /**
     * requestWindowFeature only works before setContentView. A later call throws, and that
     * exception is caught and logged here, so call this early in onCreate.
     */
    public void quitaTituloYnotificationsBar(boolean titleBar, boolean notificationBar) {

        // quita barras de ventana
        if (titleBar) {
            try {
                requestWindowFeature(Window.FEATURE_NO_TITLE); // quita barra
            } catch (Exception e) {
                Log.e("Excepcion!!!", "ha ocurrido una exception en quitaTituloYnotificationsBar:" + e.toString());
            }
        }
        // Muestra la aplicacion a pantalla completa
        if (notificationBar) {
            // FLAG_FULLSCREEN hides the status bar for this window.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Inicio.tracker must be initialised before this is called; the value is sent as the event
     * label.
     */
    public void enviarEventoAnalytics(String categoria, String accion, String valor){
        Log.i("evento analytics","Se envia evento analytics: categoria:"+categoria+" accion:"+accion+ " valor:"+valor);
        Inicio.tracker.send(new HitBuilders.EventBuilder(categoria,accion).setLabel(valor).build());
    }

}
