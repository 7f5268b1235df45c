// Stand-in for the app's own REST server (api/v1/..., oauth/token), which cannot be reached
// here: a small HTTP server on the JDK's com.sun.net.httpserver that keeps its data in memory
// (Store) and does the work of each endpoint the app calls. Endpoints are registered by the
// EndpointGroup classes listed in EndpointGroups.
package dat.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/** The stand-in server: start(port) in tests (0 = a free port), or main from the command line. */
public final class StandInServer {
    private final Store store;
    private final String basePath;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    /** A server with the given data and base path ("" or e.g. "/dat"); endpoints of all groups registered. */
    public StandInServer(Store store, String basePath) {
        this.store = store;
        this.basePath = basePath == null ? "" : basePath.replaceAll("/+$", "");
        for (EndpointGroup group : EndpointGroups.all()) {
            group.register(this);
        }
    }

    /** Starts a server seeded from the bundled data file on the port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        Store store = new Store();
        store.seedDefault();
        StandInServer server = new StandInServer(store, "");
        server.listen(port);
        return server;
    }

    /** Usage: StandInServer [port [data-file]]; default port 8080, default data the bundled seed.json. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Store store = new Store();
        if (args.length > 1) {
            store.seed(Paths.get(args[1]));
        } else {
            store.seedDefault();
        }
        StandInServer server = new StandInServer(store, "");
        server.listen(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port());
    }

    public synchronized void listen(int port) throws IOException {
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.http.createContext("/", this::dispatch);
        this.http.setExecutor(Executors.newCachedThreadPool());
        this.http.start();
    }

    public int port() {
        return this.http.getAddress().getPort();
    }

    public void stop() {
        if (this.http != null) {
            this.http.stop(0);
        }
    }

    public Store store() {
        return this.store;
    }

    /** Registers an endpoint; path is below the base path, e.g. "api/v1/particular/login"; a path ending in "*" takes every path it begins. */
    public void route(String method, String path, Handler handler) {
        this.routes.put(method.toUpperCase() + " /" + path.replaceAll("^/+", ""), handler);
    }

    public void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    public void delete(String path, Handler handler) {
        route("DELETE", path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(this.basePath)) {
                throw new ApiException(404, "Not found.");
            }
            path = path.substring(this.basePath.length());
            Handler handler = this.routes.get(exchange.getRequestMethod().toUpperCase() + " " + path);
            for (Map.Entry<String, Handler> route : this.routes.entrySet()) {
                String prefix = route.getKey().substring(0, route.getKey().length() - 1);
                if (handler == null && route.getKey().endsWith("*") && (exchange.getRequestMethod().toUpperCase() + " " + path).startsWith(prefix)) {
                    handler = route.getValue();
                }
            }
            if (handler == null) {
                throw new ApiException(404, "No endpoint " + exchange.getRequestMethod() + " " + path + ".");
            }
            response = handler.handle(new Request(exchange, path, this.store));
        } catch (ApiException e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            response = new Response(e.status, error);
        } catch (JsonSyntaxException | IllegalStateException e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Bad request: " + e.getMessage());
            response = new Response(400, error);
        } catch (Exception e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Server error: " + e);
            response = new Response(500, error);
        }
        byte[] body = response.bytes != null ? response.bytes
                : new GsonBuilder().serializeNulls().create().toJson(response.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.bytes != null ? response.contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
