/*
 * Checks the gallery's share and rate flows. The share dialog, opened from the button or the menu,
 * starts a SEND intent for one package carrying a localized text followed by the store link. When
 * no client for that package is installed, a toast is shown and nothing starts. On the third
 * opening of the gallery a rate dialog appears. Its positive button stores appVotada and opens the
 * store page, and it is not asked again. Its negative button lets it come back on the next
 * opening.
 */
package amazing.photoshop.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class CompartirTest extends PruebaApp {

    private static final String ENLACE = "https://play.google.com/store/apps/details?id=amazing.photoshop.images";

    @Test
    public void compartirAppPorWhatsappEnviaElTextoYElEnlace() {
        MenuActivity galeria = abrirGaleria().get();
        galeria.findViewById(R.id.ImageView_compartirApp).performClick();
        Dialog dialogo = ultimoDialogo();
        dialogo.findViewById(R.id.imagen_whatsapp_icon).performClick();
        // The started intent is a chooser, and elegido takes the send intent out of its
        // EXTRA_INTENT.
        Intent envio = elegido(siguiente(galeria));
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("com.whatsapp", envio.getPackage());
        assertEquals(galeria.getString(R.string.texto_compartir_whatsapp) + ENLACE, envio.getStringExtra(Intent.EXTRA_TEXT));
        // Choosing a target also closes the share dialog.
        assertFalse(dialogo.isShowing());
    }

    @Test
    public void twitterSinClienteAvisaYConClienteLoUsa() throws Exception {
        MenuActivity galeria = abrirGaleria().get();
        galeria.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        // The package manager has no activity in com.twitter.android yet, so the click must end in
        // a toast and start nothing.
        ultimoDialogo().findViewById(R.id.imagen_twitter_icon).performClick();
        assertEquals(galeria.getString(R.string.no_se_encuentra_twitter), ShadowToast.getTextOfLatestToast());
        assertNull(siguiente(galeria));

        ComponentName cliente = new ComponentName("com.twitter.android", "com.twitter.android.Compartir");
        ShadowPackageManager paquetes = shadowOf(galeria.getPackageManager());
        // Registers a fake client with a DEFAULT category and text/plain filter. This lets a
        // plain-text send to that package resolve on the second attempt.
        paquetes.addActivityIfNotPresent(cliente);
        IntentFilter filtro = new IntentFilter();
        filtro.addCategory(Intent.CATEGORY_DEFAULT);
        filtro.addDataType("text/plain");
        paquetes.addIntentFilterForActivity(cliente, filtro);
        galeria.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        ultimoDialogo().findViewById(R.id.imagen_twitter_icon).performClick();
        Intent envio = elegido(siguiente(galeria));
        assertEquals("com.twitter.android", envio.getPackage());
        assertEquals(galeria.getString(R.string.texto_compartir_twitter) + ENLACE, envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Clicks a button of the most recent AlertDialog, then drains the looper so that work posted
     * by the click runs before the assertions.
     */
    private static void pulsar(int boton) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
        idle();
    }

    @Test
    public void alTercerInicioPidePuntuarYAceptarAbreLaTiendaUnaVez() {
        abrirGaleria();
        abrirGaleria();
        // Every abrirGaleria call counts as one opening, and the rate dialog only appears at the
        // third.
        MenuActivity tercera = abrirGaleria().get();
        AlertDialog voto = ShadowAlertDialog.getLatestAlertDialog();
        pulsar(DialogInterface.BUTTON_POSITIVE);
        // The vote is stored as the string "true" in archivoPreferencias, not as a boolean.
        assertEquals("true", tercera.getSharedPreferences("archivoPreferencias", 0).getString("appVotada", null));
        assertEquals("market://details?id=amazing.photoshop.images", siguiente(tercera).getDataString());
        abrirGaleria();
        // The fourth opening shows no new dialog, because the latest one is still the one already
        // answered.
        assertSame(voto, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void sinAppDeTiendaAceptarAvisaDelErrorSinCaerse() {
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, as
        // happens here with no store app.
        shadowOf(app()).checkActivities(true);
        abrirGaleria();
        abrirGaleria();
        MenuActivity tercera = abrirGaleria().get();
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertEquals(tercera.getString(R.string.error_inesperado), ShadowToast.getTextOfLatestToast());
        // The vote is recorded even though opening the store failed.
        assertEquals("true", tercera.getSharedPreferences("archivoPreferencias", 0).getString("appVotada", null));
    }

    @Test
    public void antesDelTercerInicioNoPideYCancelarVuelveAPedir() {
        abrirGaleria();
        abrirGaleria();
        // Null means no AlertDialog at all was shown during the first two openings.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        abrirGaleria();
        AlertDialog cancelado = ShadowAlertDialog.getLatestAlertDialog();
        pulsar(DialogInterface.BUTTON_NEGATIVE);
        abrirGaleria();
        // A cancelled request is asked again on the next opening, with a new dialog instance.
        assertNotSame(cancelado, ShadowAlertDialog.getLatestAlertDialog());
    }
}
