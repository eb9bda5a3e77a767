/*
 * Exercises small helpers on the gallery activity and on the preferences singleton. It covers
 * analytics logging, the memory readout in the title, starting a frame animation, int and string
 * preference round trips, and the EU check across SIM country, network country, phone type and
 * time zone. It also checks the separate counters and flags that PreferencesManager keeps.
 * PruebaApp's teardown clears the singleton, so counts start from zero in every test.
 */
package amazing.photoshop.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.TimeZone;

import wallpapers.utils.PreferencesManager;

public class AyudantesTest extends PruebaApp {

    @Test
    public void ayudantesDeAnaliticaMemoriaAnimacionYPreferencias() {
        MenuActivity galeria = abrirGaleria().get();
        galeria.enviarEventoAnalytics("galeria", "guardar", "7");
        // The event is counted by the message logged under the Analytics tag, which holds the
        // three values in map form.
        assertEquals(1, veces("Analytics", "{category=galeria, action=guardar, label=7}"));
        galeria.verMemoriaUsada();
        assertTrue(galeria.getTitle().toString().matches(" - Memory Used: \\d+ MB"));
        View vista = new View(galeria);
        galeria.mostrarAnimacion(vista, android.R.drawable.stat_sys_download);
        // The cast fails unless the helper set an AnimationDrawable as the view's background.
        assertTrue(((AnimationDrawable) vista.getBackground()).isRunning());

        galeria.persistirInformacionInt(galeria, "pruebas", "numero", 42);
        assertEquals(42, galeria.getSharedPreferences("pruebas", Context.MODE_PRIVATE).getInt("numero", 0));
        galeria.persistirInformacionString(galeria, "pruebas", "texto", "hola");
        assertEquals("hola", galeria.obtenerStringAlmacenado("pruebas", "texto", "nada"));
        // A key that was never stored returns the supplied default.
        assertEquals("nada", galeria.obtenerStringAlmacenado("pruebas", "otro", "nada"));
    }

    @Test
    public void isEUMiraLaSimLaRedYLaZonaHoraria() {
        MenuActivity galeria = abrirGaleria().get();
        ShadowTelephonyManager telefono = shadowOf((TelephonyManager) galeria.getSystemService(Context.TELEPHONY_SERVICE));
        // The JVM-wide default zone is saved so that the finally block restores it for later
        // tests.
        TimeZone zona = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            telefono.setSimCountryIso("us");
            telefono.setNetworkCountryIso("us");
            telefono.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
            // With a US SIM, a US network, a GSM phone and a New York zone, nothing points to the
            // EU.
            assertFalse(galeria.isEU(galeria));
            telefono.setSimCountryIso("es");
            // A Spanish SIM alone is enough to make the check true.
            assertTrue(galeria.isEU(galeria));
            telefono.setSimCountryIso("us");
            telefono.setNetworkCountryIso("fr");
            // For a GSM phone the network country counts even when the SIM is from the US.
            assertTrue(galeria.isEU(galeria));
            telefono.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
            // With a CDMA phone the French network is no longer taken into account.
            assertFalse(galeria.isEU(galeria));
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
            // A European default zone makes the check true even with a CDMA phone and a US SIM.
            assertTrue(galeria.isEU(galeria));
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // UTC is also counted as an EU zone.
            assertTrue(galeria.isEU(galeria));
        } finally {
            TimeZone.setDefault(zona);
        }
    }

    @Test
    public void preferencesManagerCuentaAperturasYLlevaSusMarcasPorSeparado() {
        PreferencesManager preferencias = PreferencesManager.getInstance(app());
        preferencias.incrementTimesOpened();
        preferencias.incrementTimesOpened();
        // No gallery is opened in this test, so these two calls are the only openings counted: 2.
        assertEquals(2, preferencias.getTimesOpened());
        preferencias.setNotFirstOpen();
        assertFalse(preferencias.isFirstOpen());
        // Marking the app as no longer first-open leaves the EU dialog flag untouched. Only
        // setIsFirstOpen(false) turns that flag off.
        assertTrue(preferencias.showEuDialog());
        preferencias.setIsFirstOpen(false);
        assertFalse(preferencias.showEuDialog());
    }
}
