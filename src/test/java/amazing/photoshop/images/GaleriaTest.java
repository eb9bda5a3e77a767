/*
 * Drives the gallery activity. The pager holds 66 image pages, and the banner slot holds one ad
 * view type with a network and another type without one. Thumbnails and arrow buttons move the
 * pager and wrap around at both ends. Interstitials are counted from log lines as pages change and
 * buttons are pressed. Back shows an exit ad before finishing only when there is a network. The
 * help dialog closes once the pager has left page 0 or when any activity result arrives. Tests
 * change Inicio.mConfig before opening the gallery, and the teardown restores a fresh Config.
 */
package amazing.photoshop.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import wallpapers.utils.CustomViewPager;

public class GaleriaTest extends PruebaApp {

    /**
     * The text searched for under the FacebookAds log tag to count interstitials that were
     * actually shown.
     */
    private static final String MOSTRADO = "intersticial mostrado";

    /**
     * Draining the looper after the click lets the pager change and any ad work it posts finish
     * before the assertions.
     */
    private static void pulsar(Activity actividad, int id) {
        actividad.findViewById(id).performClick();
        idle();
    }

    @Test
    public void laGaleriaMuestraLas66ImagenesYUnBanner() {
        MenuActivity galeria = abrirGaleria().get();
        CustomViewPager pager = galeria.findViewById(R.id.view_pager);
        assertEquals(66, pager.getAdapter().getCount());
        // The first child added to the pager is page 0, which is the page shown at start.
        ImageView pagina = (ImageView) pager.getChildAt(0);
        // Comparing real pixels works because PruebaApp runs in native graphics mode.
        assertTrue(BitmapFactory.decodeResource(galeria.getResources(), R.drawable.imagen_0)
                .sameAs(((BitmapDrawable) pagina.getDrawable()).getBitmap()));
        LinearLayout banner = galeria.findViewById(R.id.linearLayoutBanner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void sinRedLaGaleriaAbreConElBannerDeStartApp() {
        // Clears the active network so that the gallery sees no connection when it opens.
        sinRed();
        LinearLayout banner = abrirGaleria().get().findViewById(R.id.linearLayoutBanner);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof Banner);
    }

    @Test
    public void miniaturasYFlechasMuevenElPagerDandoLaVuelta() {
        MenuActivity galeria = abrirGaleria().get();
        CustomViewPager pager = galeria.findViewById(R.id.view_pager);
        pulsar(galeria, R.id.imageView7);
        // Thumbnail imageView7 jumps straight to page 7.
        assertEquals(7, pager.getCurrentItem());
        pulsar(galeria, R.id.imageView_goBack);
        assertEquals(6, pager.getCurrentItem());
        pulsar(galeria, R.id.imageView0);
        pulsar(galeria, R.id.imageView_goBack);
        // Going back from page 0 wraps to page 65, the last of the 66.
        assertEquals(65, pager.getCurrentItem());
        pulsar(galeria, R.id.imageView_goNext);
        // Going forward from page 65 wraps to page 0.
        assertEquals(0, pager.getCurrentItem());
        pulsar(galeria, R.id.imageView_goNext);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void elIntersticialSeCargaEnElPrimerCambioYSeMuestraEnElEnesimo() {
        // An interstitial is shown on every third page change.
        Inicio.mConfig.setMostrarIntersticialAdmob(3);
        MenuActivity galeria = abrirGaleria().get();
        CustomViewPager pager = galeria.findViewById(R.id.view_pager);
        for (int cambio = 1; cambio <= 6; cambio++) {
            pager.setCurrentItem(cambio);
            idle();
            // Integer division gives the expected count: changes 1 and 2 give 0, changes 3 to 5
            // give 1, and change 6 gives 2.
            assertEquals(cambio / 3, veces("FacebookAds", MOSTRADO));
        }
        // With ads on the menu buttons enabled, the next-arrow press and the share-app press
        // together raise the count from 2 to 3.
        Inicio.mConfig.setMostrarAdBotonesMenu(true);
        pulsar(galeria, R.id.imageView_goNext);
        pulsar(galeria, R.id.ImageView_compartirApp);
        assertEquals(3, veces("FacebookAds", MOSTRADO));
    }

    @Test
    public void atrasConRedMuestraElAnuncioDeSalidaYLuegoCierra() {
        MenuActivity galeria = abrirGaleria().get();
        galeria.onBackPressed();
        idle();
        // The exit ad is shown at once, but the activity has not started finishing yet.
        assertEquals(1, veces("FacebookAds", MOSTRADO));
        assertFalse(galeria.isFinishing());
        // Finishing follows after a delay of no more than 300 ms of looper time.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(galeria.isFinishing());
    }

    @Test
    public void atrasSinAnuncioDeSalidaOSinRedCierraEnElActo() {
        // With the exit ad turned off, back finishes the activity immediately, without draining
        // the looper.
        Inicio.mConfig.setMostrarAdSalida(false);
        MenuActivity sinAnuncio = abrirGaleria().get();
        sinAnuncio.onBackPressed();
        assertTrue(sinAnuncio.isFinishing());

        Inicio.mConfig.setMostrarAdSalida(true);
        sinRed();
        MenuActivity sinConexion = abrirGaleria().get();
        sinConexion.onBackPressed();
        assertTrue(sinConexion.isFinishing());
        // Neither of the two paths shows any interstitial.
        assertEquals(0, veces("FacebookAds", MOSTRADO));
    }

    @Test
    public void laAyudaSeCierraFueraDeLaPrimeraPaginaOConUnResultado() {
        ActivityController<MenuActivity> controlador = abrirGaleria();
        MenuActivity galeria = controlador.get();
        galeria.mostrarDialogoInicialAyuda();
        idle();
        AlertDialog ayuda = galeria.dialogoInicialAyuda;
        TextView titulo = ayuda.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals(galeria.getString(R.string.titulo_dialogo_inicial_ayuda), titulo.getText().toString());
        ViewGroup vista = ayuda.findViewById(android.support.v7.appcompat.R.id.custom);
        assertEquals(galeria.getString(R.string.texto_dialogo_inicial_ayuda), ((TextView) vista.getChildAt(0)).getText().toString());
        // A pause and resume while still on page 0 leaves the help dialog open.
        controlador.pause().resume();
        assertTrue(ayuda.isShowing());
        // After moving to page 3, the next resume closes the help dialog.
        pulsar(galeria, R.id.imageView3);
        controlador.pause().resume();
        assertFalse(ayuda.isShowing());

        galeria.mostrarDialogoInicialAyuda();
        idle();
        // Any result closes it, even a cancelled one with an arbitrary request code and no data.
        galeria.onActivityResult(5, Activity.RESULT_CANCELED, null);
        assertFalse(galeria.dialogoInicialAyuda.isShowing());
    }
}
