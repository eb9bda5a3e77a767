/*
 * Checks that the API service from RequestClient reads the config JSON written to CONFIG into a
 * Config and that repeated view and share posts come back with rising counts. Each call hands a
 * Respuesta callback to the service, then blocks on esperar until that callback holds a value.
 */
package amazing.photoshop.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BiConsumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import wallpapers.datamodel.Config;
import wallpapers.restclient.RequestClient;
import wallpapers.restclient.RequestInterface;

public class RequestClientTest extends PruebaApp {

    /**
     * Keeps the value a call delivered; valor stays null until success runs, which is the
     * condition the test waits on.
     */
    private static class Respuesta<T> implements Callback<T> {
        T valor;

        @Override
        public void success(T valor, Response response) {
            this.valor = valor;
        }

        @Override
        public void failure(RetrofitError error) {
            // Rethrows the error, so a failed call raises an exception instead of leaving valor
            // null.
            throw error;
        }
    }

    /**
     * Makes one counting call for the id and returns the named field of the JSON body, for example
     * "views" from {"id":"x","views":2} gives 2.
     */
    private static int cuenta(BiConsumer<String, Callback<Response>> llamada, String id, String campo) throws Exception {
        final Respuesta<Response> respuesta = new Respuesta<Response>();
        llamada.accept(id, respuesta);
        esperar(() -> respuesta.valor != null);
        // Expects the body to be a TypedByteArray; any other body type fails the cast.
        byte[] cuerpo = ((TypedByteArray) respuesta.valor.getBody()).getBytes();
        return new JSONObject(new String(cuerpo, StandardCharsets.UTF_8)).getInt(campo);
    }

    @Test
    public void leeLaConfigDelServidorYCuentaVistasYComparticiones() throws Exception {
        // The config is written before the request, so the values asserted below are the ones just
        // written.
        Files.write(CONFIG, ("{\"mostrarIntersticialAdmob\":4,\"mostrarAdBotonesMenu\":true,\"mostrarAdSalida\":false,"
                + "\"listAdId\":\"lista\",\"splashAdId\":\"splash\"}").getBytes(StandardCharsets.UTF_8));
        RequestInterface api = RequestClient.getApiService();
        final Respuesta<Config> config = new Respuesta<Config>();
        api.getConfig(config);
        esperar(() -> config.valor != null);
        assertEquals(4, config.valor.getMostrarIntersticialAdmob());
        assertTrue(config.valor.isMostrarAdBotonesMenu());
        assertFalse(config.valor.isMostrarAdSalida());
        assertEquals("lista", config.valor.getListAdId());
        assertEquals("splash", config.valor.getSplashAdId());

        // A fresh id per run means the expected counts start from 1.
        String id = "item" + System.nanoTime();
        assertEquals(1, cuenta(api::viewVideo, id, "views"));
        assertEquals(2, cuenta(api::viewVideo, id, "views"));
        // Shares are expected to be counted apart from views, so the same id starts again at 1.
        assertEquals(1, cuenta(api::shareVideo, id, "shares"));
    }
}
