/*
 * Checks what the page buttons do with the image on the current page. Saving writes it as a PNG
 * named after the page, in a folder under external storage derived from the app name, and asks for
 * write permission first when it is missing. Sharing sends that file through a chooser and deletes
 * it when the activity resumes. Setting the wallpaper asks for confirmation, then starts an
 * ATTACH_DATA chooser with request code 1, and on RESULT_OK shows a toast and deletes the file.
 * pulsarEnPagina selects a page through its thumbnail before pressing, so each test knows which
 * file to expect.
 */
package amazing.photoshop.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;

public class ImagenTest extends PruebaApp {

    private static File archivo(int pagina) {
        // The folder is the app name with its spaces removed, so page 7 maps to that folder plus
        // "/7.png".
        String carpeta = app().getString(R.string.app_name).replaceAll(" ", "");
        return new File(Environment.getExternalStorageDirectory(), carpeta + "/" + pagina + ".png");
    }

    private static void conPermiso() {
        // Granting the permission on the shadow application makes the activity's permission checks
        // pass.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the gallery on the page and presses the bar button. */
    private static ActivityController<MenuActivity> pulsarEnPagina(int pagina, int boton) {
        ActivityController<MenuActivity> galeria = abrirGaleria();
        // Thumbnail ids are looked up by the name imageViewN, where N is the page index. The click
        // selects the page before the bar button acts on it.
        galeria.get().findViewById(app().getResources().getIdentifier("imageView" + pagina, "id", app().getPackageName())).performClick();
        galeria.get().findViewById(boton).performClick();
        idle();
        return galeria;
    }

    private static String texto(int id) {
        return app().getString(id);
    }

    @Test
    public void guardarEscribeLaImagenDeLaPaginaComoPng() throws Exception {
        conPermiso();
        pulsarEnPagina(7, R.id.imageView_guardarImagen);
        assertTrue(BitmapFactory.decodeResource(app().getResources(), R.drawable.imagen_7)
                .sameAs(BitmapFactory.decodeStream(new FileInputStream(archivo(7)))));
        assertEquals(texto(R.string.imagen_guardada), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sinPermisoLoPideYGuardaSoloCuandoSeConcede() {
        MenuActivity galeria = pulsarEnPagina(1, R.id.imageView_guardarImagen).get();
        ShadowActivity.PermissionsRequest pedido = shadowOf(galeria).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, pedido.requestedPermissions[0]);
        // The request is answered by calling the callback directly. A denial must leave no file
        // and no toast.
        galeria.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(archivo(1).exists());
        assertNull(ShadowToast.getTextOfLatestToast());

        conPermiso();
        // The same request, answered again once the permission is held, writes the file and
        // confirms with a toast.
        galeria.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(archivo(1).exists());
        assertEquals(texto(R.string.imagen_guardada), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void siNoSePuedeEscribirAvisaDelError() {
        conPermiso();
        // A directory created at the PNG's path makes writing the file fail, and that failure must
        // end in the error toast.
        assertTrue(archivo(2).mkdirs());
        pulsarEnPagina(2, R.id.imageView_guardarImagen);
        assertEquals(texto(R.string.error_inesperado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compartirImagenEnviaElArchivoYLoBorraAlVolver() {
        conPermiso();
        ActivityController<MenuActivity> galeria = pulsarEnPagina(4, R.id.imageView_compratirImagen);
        Intent selector = siguiente(galeria.get());
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = elegido(selector);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, envio.getAction());
        assertEquals("image/*", envio.getType());
        // The stream extra is a list with exactly one file URI, the PNG of page 4.
        assertEquals(Collections.singletonList(Uri.fromFile(archivo(4))), envio.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // The file stays in place while the share is in progress and is deleted on the next
        // resume.
        assertTrue(archivo(4).exists());
        galeria.pause().resume();
        assertFalse(archivo(4).exists());
    }

    @Test
    public void fondoConfirmadoAbreElSelectorYConOkAvisaYBorra() {
        conPermiso();
        MenuActivity galeria = pulsarEnPagina(3, R.id.imageView_establecerWallpaper).get();
        ((AlertDialog) ultimoDialogo()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(galeria).getNextStartedActivityForResult());

        galeria.findViewById(R.id.imageView_establecerWallpaper).performClick();
        ((AlertDialog) ultimoDialogo()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult selector = shadowOf(galeria).getNextStartedActivityForResult();
        // Request code 1 identifies the wallpaper chooser when its result comes back.
        assertEquals(1, selector.requestCode);
        Intent adjuntar = elegido(selector.intent);
        assertEquals(Intent.ACTION_ATTACH_DATA, adjuntar.getAction());
        assertEquals(Uri.fromFile(archivo(3)), adjuntar.getData());
        assertTrue(archivo(3).exists());
        // receiveResult delivers RESULT_OK to the activity's onActivityResult, as the real chooser
        // would.
        shadowOf(galeria).receiveResult(selector.intent, Activity.RESULT_OK, null);
        assertEquals(texto(R.string.fondo_cambiado), ShadowToast.getTextOfLatestToast());
        assertFalse(archivo(3).exists());
    }
}
