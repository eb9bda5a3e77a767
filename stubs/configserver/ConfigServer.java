// Replacement for the app's config server (RequestClient.API_URL), which can't be reached here:
// GET /apps/app_189 answers the JSON of a config file, read at each request so an edit shows;
// POST /items/{id}/view and /items/{id}/share count an item's views and shares and answer the new
// count; anything else is 404. It listens on 127.0.0.1 only.
// Start: java stubs/configserver/ConfigServer.java <port> [config file]
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigServer {
    private static final Pattern ITEM = Pattern.compile("/items/([^/]+)/(view|share)");

    /** Starts the server on the port (0 takes a free one); getAddress().getPort() tells which. */
    public static HttpServer start(int port, final Path configFile) throws IOException {
        final Map<String, Integer> contadores = new ConcurrentHashMap<String, Integer>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String metodo = exchange.getRequestMethod();
                String ruta = exchange.getRequestURI().getPath();
                Matcher item = ITEM.matcher(ruta);
                if (metodo.equals("GET") && ruta.equals("/apps/app_189") && Files.isRegularFile(configFile)) {
                    responder(exchange, 200, new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8));
                } else if (metodo.equals("POST") && item.matches()) {
                    int cuenta = contadores.merge(item.group(1) + "/" + item.group(2), 1, Integer::sum);
                    responder(exchange, 200, "{\"id\":\"" + item.group(1) + "\",\"" + item.group(2) + "s\":" + cuenta + "}");
                } else {
                    responder(exchange, 404, "{}");
                }
            }
        });
        server.start();
        return server;
    }

    private static void responder(HttpExchange exchange, int estado, String cuerpo) throws IOException {
        byte[] bytes = cuerpo.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(estado, bytes.length);
        try (OutputStream salida = exchange.getResponseBody()) {
            salida.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        Path config = Paths.get(args.length > 1 ? args[1] : "stubs/configserver/config.json");
        HttpServer server = start(Integer.parseInt(args[0]), config);
        System.out.println("Config server on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + config);
    }
}
