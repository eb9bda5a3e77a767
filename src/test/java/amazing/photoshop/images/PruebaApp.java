package amazing.photoshop.images;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;
import wallpapers.datamodel.Config;
import wallpapers.utils.Constantes;
import wallpapers.utils.PreferencesManager;

/**
 * Shared ground of the tests: the app as Robolectric starts it from the manifest, real pixels, and
 * the stubs/ config server on this machine, to which RequestClient is pointed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PruebaApp {
    /** The file the config server answers with; a missing file makes it answer 404. */
    protected static final Path CONFIG;

    static {
        try {
            CONFIG = Files.createTempFile("config", ".json");
            Files.delete(CONFIG);
            HttpServer servidor = ConfigServer.start(0, CONFIG);
            System.setProperty("wallpapers.config.url", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Statics that a real process sets once, put back as a new process has them. */
    @After
    public void reiniciarProceso() throws Exception {
        Files.deleteIfExists(CONFIG);
        Inicio.mConfig = new Config();
        Inicio.contadorInersticial = 0;
        Constantes.ENLACE_MARKET_COMPARTIR_APP = "https://play.google.com/store/apps/details?id=";
        Constantes.ENLACE_MARKET_PUNTUAR_APP = "market://details?id=";
        Field instancia = PreferencesManager.class.getDeclaredField("instancia");
        instancia.setAccessible(true);
        instancia.set(null, null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for answers that come from other threads. */
    protected static void esperar(BooleanSupplier condicion) throws InterruptedException {
        for (int i = 0; i < 500 && !condicion.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        if (!condicion.getAsBoolean()) {
            throw new AssertionError("no llegó la respuesta");
        }
    }

    protected static void sinRed() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static ActivityController<MenuActivity> abrirGaleria() {
        ActivityController<MenuActivity> galeria = Robolectric.buildActivity(MenuActivity.class).setup();
        idle();
        return galeria;
    }

    protected static Dialog ultimoDialogo() {
        return ShadowDialog.getLatestDialog();
    }

    protected static Intent siguiente(Activity actividad) {
        return shadowOf(actividad).getNextStartedActivity();
    }

    /** How many messages logged under the tag contain the text. */
    protected static long veces(String etiqueta, String texto) {
        return ShadowLog.getLogsForTag(etiqueta).stream().filter(l -> l.msg.contains(texto)).count();
    }

    /** The intent inside a chooser. */
    protected static Intent elegido(Intent selector) {
        return selector.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
