/*
 * Drives the splash activity. On start it fetches the config from the server that PruebaApp points
 * at, which replaces Inicio.mConfig from another thread. On a first run it shows a cookie dialog
 * that cannot be cancelled. After a timer it shows the splash interstitial and finishes into the
 * gallery. Timers are driven by advancing the main looper clock, while answers from other threads
 * are awaited with esperar.
 */
package amazing.photoshop.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import wallpapers.datamodel.Config;

public class PresentacionTest extends PruebaApp {

    private static PresentacionActivity abrirPresentacion() {
        return Robolectric.buildActivity(PresentacionActivity.class).setup().get();
    }

    private static void cerrarCookies() {
        ((AlertDialog) ultimoDialogo()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
    }

    private static void avanzar(long milisegundos) {
        ShadowLooper.idleMainLooper(milisegundos, TimeUnit.MILLISECONDS);
    }

    private static void abreLaGaleria(PresentacionActivity presentacion) {
        assertTrue(presentacion.isFinishing());
        assertEquals(MenuActivity.class.getName(), siguiente(presentacion).getComponent().getClassName());
    }

    @Test
    public void laPrimeraVezTraeLaConfigPideCookiesYTrasElAnuncioAbreLaGaleria() throws Exception {
        // Only two fields are served, so the assertions show that served values override the
        // defaults.
        Files.write(CONFIG, "{\"mostrarIntersticialAdmob\":2,\"mostrarAdSalida\":false}".getBytes(StandardCharsets.UTF_8));
        final Config inicial = Inicio.mConfig;
        PresentacionActivity presentacion = abrirPresentacion();
        // Compares references because the fetch installs a new Config object.
        esperar(() -> Inicio.mConfig != inicial);
        assertEquals(2, Inicio.mConfig.getMostrarIntersticialAdmob());
        assertFalse(Inicio.mConfig.isMostrarAdSalida());

        assertFalse(shadowOf(ultimoDialogo()).isCancelable());
        cerrarCookies();
        // Closing the cookie dialog records in localPreferences that the first run is over.
        assertFalse(presentacion.getSharedPreferences("localPreferences", 0).getBoolean("isFirstRun", true));
        avanzar(3500);
        assertEquals(1, veces("FacebookAds", presentacion.getString(R.string.facebook_interstitial_splash)));
        abreLaGaleria(presentacion);
    }

    @Test
    public void laPrimeraVezSigue3sYMedioTrasLasCookiesYLasDemas7s() {
        sinRed();
        PresentacionActivity primera = abrirPresentacion();
        cerrarCookies();
        // On a first run the gallery opens 3.5 s after the cookies close: nothing at 3.4 s, but it
        // has opened by 3.6 s.
        avanzar(3400);
        assertNull(siguiente(primera));
        avanzar(200);
        abreLaGaleria(primera);

        PresentacionActivity segunda = abrirPresentacion();
        // The shown-dialog list holds every dialog shown in the test, so a size of 1 means the
        // second run showed no cookie dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Later runs wait 7 s: nothing at 6.9 s, but the gallery has opened by 7.1 s.
        avanzar(6900);
        assertNull(siguiente(segunda));
        avanzar(200);
        abreLaGaleria(segunda);
    }

    @Test
    public void siFallaElAnuncioYStartAppTambienAbreLaGaleria() {
        // Only create runs here, and the network is removed afterwards. The test shows that a
        // failed ad still leads to the gallery.
        PresentacionActivity presentacion = Robolectric.buildActivity(PresentacionActivity.class).create().get();
        sinRed();
        idle();
        abreLaGaleria(presentacion);
    }

    @Test
    public void sinServidorDeConfigQuedanLosValoresPorDefecto() throws Exception {
        // Setting 9 beforehand means that seeing the default 5 afterwards proves a new Config
        // replaced the old one, even though the server answered 404.
        Inicio.mConfig.setMostrarIntersticialAdmob(9);
        final Config previa = Inicio.mConfig;
        abrirPresentacion();
        esperar(() -> Inicio.mConfig != previa);
        assertEquals(5, Inicio.mConfig.getMostrarIntersticialAdmob());
        assertTrue(Inicio.mConfig.isMostrarAdSalida());
        assertNull(Inicio.mConfig.getListAdId());
    }

    @Test
    public void elCambioTemporizadoCierraYAbreLaSiguiente() throws Exception {
        sinRed();
        final PresentacionActivity presentacion = abrirPresentacion();
        Intent destino = new Intent(presentacion, MenuActivity.class);
        // The switch happens after a 10 ms delay and is not run by looper idling alone, so esperar
        // polls for the started activity.
        presentacion.tiempoParaCambiarDeActivity(destino, 10);
        esperar(() -> shadowOf(presentacion).peekNextStartedActivity() != null);
        assertTrue(presentacion.isFinishing());
        // filterEquals compares action, data, type, component and categories but ignores extras.
        assertTrue(destino.filterEquals(siguiente(presentacion)));
    }
}
