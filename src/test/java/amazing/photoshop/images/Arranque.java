/*
 * Runs the full app start in Robolectric as a single test. It writes the stub config into the file
 * the config server answers with, then launches the launcher activity taken from the package
 * manager. It waits until the config arrives from the server thread, dismisses the first-run
 * dialog if it is open and lets the splash timer run. It then follows each started activity until
 * none is left, prints the activity it reached and the config in force as JSON, and renders that
 * activity's window into a PNG.
 */
package amazing.photoshop.images;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import wallpapers.datamodel.Config;

/**
 * The start command (see README): starts the app as Android does, the Application from the
 * manifest and then its launcher activity, against the stubs/ config server serving
 * stubs/configserver/config.json; walks the splash into the gallery and writes its screen to
 * target/galeria.png. Surefire runs it only when named with -Dtest=Arranque.
 */
public class Arranque extends PruebaApp {

    @Test
    public void arrancar() throws Exception {
        // CONFIG is deleted after every test so that the server answers 404. Copying the stub over
        // it makes the server serve the stub file.
        Files.copy(Paths.get("stubs/configserver/config.json"), CONFIG, StandardCopyOption.REPLACE_EXISTING);
        Intent lanzador = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The reference is kept so the wait below can see Inicio.mConfig being replaced by the
        // fetched object. The fetch swaps the whole object rather than changing its fields.
        final Config inicial = Inicio.mConfig;
        Activity actividad = iniciar(lanzador);
        esperar(() -> Inicio.mConfig != inicial);
        // The cookie dialog only appears on a first run, so a null or hidden dialog means there is
        // nothing to dismiss.
        Dialog cookies = ultimoDialogo();
        if (cookies != null && cookies.isShowing()) {
            ((AlertDialog) cookies).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        }
        // Advances the main looper clock by seven seconds, which covers both splash delays: 3.5 s
        // after the cookies and 7 s on later runs.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        // Each pass starts the activity that the previous one launched. The loop ends at the first
        // activity that starts nothing, normally the gallery.
        for (Intent siguiente = siguiente(actividad); siguiente != null; siguiente = siguiente(actividad)) {
            actividad = iniciar(siguiente);
        }
        System.out.println("Actividad alcanzada: " + actividad.getClass().getName());
        System.out.println("Configuración en vigor: " + new Gson().toJson(Inicio.mConfig));

        View pantalla = actividad.getWindow().getDecorView();
        // The decor view already has its size at this point, because iniciar ran setup, which lays
        // out the window.
        Bitmap captura = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(captura));
        try (OutputStream salida = new FileOutputStream("target/galeria.png")) {
            captura.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Pantalla guardada en target/galeria.png");
    }

    private static Activity iniciar(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the intent names a class that is not an
        // Activity.
        Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible. idle then drains the
        // work that these steps posted.
        Activity actividad = Robolectric.buildActivity(clase, intent).setup().get();
        idle();
        return actividad;
    }
}
