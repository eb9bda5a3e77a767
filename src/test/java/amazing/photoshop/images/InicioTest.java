/*
 * Checks the work done when the Application starts. The store links gain the package name, the
 * tracker and three interstitials are created, the StartApp splash is turned off once, and the
 * push client carries the tag broadcast=yes. Opening a notification with action id0 starts the
 * store page in a new task and marks the app as opened from a rating request. Other ids, or none,
 * start nothing.
 */
package amazing.photoshop.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;

import wallpapers.utils.Constantes;
import wallpapers.utils.PreferencesManager;

public class InicioTest extends PruebaApp {

    @Test
    public void elArranquePreparaEnlacesAnaliticaAnunciosYPush() throws Exception {
        String paquete = app().getPackageName();
        assertEquals("https://play.google.com/store/apps/details?id=" + paquete, Constantes.ENLACE_MARKET_COMPARTIR_APP);
        assertEquals("market://details?id=" + paquete, Constantes.ENLACE_MARKET_PUNTUAR_APP);
        assertNotNull(Inicio.tracker);
        assertNotNull(Inicio.interstitialSplashFacebook);
        assertNotNull(Inicio.interstitialFacebook);
        assertNotNull(Inicio.interstitialFacebookSalida);
        assertEquals(1, veces("StartApp", "splash propio desactivado"));
        final JSONObject[] etiquetas = new JSONObject[1];
        // The callback has already run by the next line, since the assertion reads its result
        // without waiting.
        OneSignal.getTags(tags -> etiquetas[0] = tags);
        assertEquals("yes", etiquetas[0].getString("broadcast"));
    }

    @Test
    public void laNotificacionConAccionId0AbreLaFichaDeLaApp() {
        OneSignal.notificationOpened("id0");
        Intent ficha = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ficha.getAction());
        assertEquals("market://details?id=amazing.photoshop.images", ficha.getDataString());
        // The flag is needed because the activity is started from the application context rather
        // than from an activity.
        assertTrue((ficha.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(PreferencesManager.getInstance(app()).isOpenFromRate());

        // With the store page no longer resolvable, a second id0 opening starts nothing and does
        // not throw.
        shadowOf(app()).checkActivities(true);
        OneSignal.notificationOpened("id0");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void otraAccionONingunaNoAbreNada() {
        OneSignal.notificationOpened("id1");
        OneSignal.notificationOpened(null);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(PreferencesManager.getInstance(app()).isOpenFromRate());
    }
}
