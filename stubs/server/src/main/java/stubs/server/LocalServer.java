// Local stand-in for the app's servers: starts the HTTP server on loopback and routes each request to its service's handler.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP/1.1 server on 127.0.0.1 for every service that discovery names. Handlers are
 * registered per path, and on a shared path (the search request path) per value of its "method"
 * parameter. It reads request lines as the app sends them: query brackets such as fields[adults]
 * may come unencoded, which the JDK's own HTTP server refuses, so this one parses them itself.
 */
public final class LocalServer {

    /** What a handler sees of a request: query and form parameters merged, header names in lower case, the raw body. */
    public record Request(String httpMethod, String path, Map<String, String> params, String body, Map<String, String> headers) {
        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }
    }

    /** A reply other than a 200 JSON answer. */
    public record Reply(int status, String contentType, String body) {
    }

    /** Answers a request with a Reply, a String (sent as text) or an object sent as JSON. */
    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    final DataSet data = DataSet.load();
    final FlightSearchHandler searches = new FlightSearchHandler(this);
    /** The analytics collector: the events the app's tracker sent. */
    public final CollectorHandler collector = new CollectorHandler(this);

    private LocalServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new SettingsHandler(this).register();
        searches.register();
        new SsoHandler(this).register();
        new DealsHandler(this).register();
        new PriceAlertHandler(this).register();
        new SuggesterHandler(this).register();
        new PricePreviewHandler(this).register();
        new LeadoutHandler(this).register();
        new HotelShortInfoHandler(this).register();
        new RouteContentHandler(this).register();
        new AdBannerHandler(this).register();
        collector.register();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static LocalServer start(int port) throws IOException {
        LocalServer local = new LocalServer(port);
        local.workers.execute(local::accept);
        return local;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        workers.shutdownNow();
    }

    /** Registers an endpoint for a path, and when method is given, for that "method" parameter only. */
    public void route(String path, String method, Endpoint endpoint) {
        routes.put(method == null ? path : path + "#" + method, endpoint);
    }

    private Endpoint find(String path, String method) {
        // The longest registered prefix of the path wins, so an endpoint also serves its sub-paths.
        for (String p = path; !p.isEmpty(); p = p.substring(0, Math.max(0, p.lastIndexOf('/')))) {
            Endpoint endpoint = method == null ? null : routes.get(p + "#" + method);
            if (endpoint == null) endpoint = routes.get(p);
            if (endpoint != null) return endpoint;
        }
        return null;
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                // the socket was closed by stop()
            }
        }
    }

    private void serve(Socket client) {
        try (client) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            if (requestLine.length < 2) return;
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            Reply reply = answer(requestLine[0], requestLine[1], headers, new String(body, StandardCharsets.UTF_8));
            byte[] bytes = reply.body().getBytes(StandardCharsets.UTF_8);
            OutputStream out = client.getOutputStream();
            out.write(("HTTP/1.1 " + reply.status() + (reply.status() < 400 ? " OK" : " Error")
                    + "\r\nContent-Type: " + reply.contentType() + "; charset=utf-8\r\nContent-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no HTTP request
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private Reply answer(String httpMethod, String target, Map<String, String> headers, String body) {
        try {
            int question = target.indexOf('?');
            String path = question < 0 ? target : target.substring(0, question);
            String query = question < 0 ? "" : target.substring(question + 1);
            // Endpoints that end in their path get their parameters appended with '&' and no '?'.
            int amp = path.indexOf('&');
            if (amp >= 0) {
                query = path.substring(amp + 1) + "&" + query;
                path = path.substring(0, amp);
            }
            while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> params = new LinkedHashMap<>();
            parse(query, params);
            if (headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded")) parse(body, params);
            Request request = new Request(httpMethod, decode(path), params, body, headers);
            Endpoint endpoint = find(request.path(), params.get("method"));
            return endpoint == null
                    ? new Reply(404, "text/plain", "no endpoint for " + request.path())
                    : toReply(endpoint.answer(request));
        } catch (Exception e) {
            return new Reply(500, "text/plain", String.valueOf(e));
        }
    }

    private static Reply toReply(Object answer) {
        if (answer instanceof Reply reply) return reply;
        if (answer instanceof String text) return new Reply(200, "text/plain", text);
        return new Reply(200, "application/json", GSON.toJson(answer));
    }

    /** A JSON object with its keys in the given order: json("status", "200", "sid", sid). */
    public static Map<String, Object> json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static void parse(String query, Map<String, String> into) {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /** Runs the server until the process ends; the port comes from -Dstubs.port (8089). */
    public static void main(String[] args) throws IOException, InterruptedException {
        LocalServer local = start(Integer.getInteger("stubs.port", 8089));
        System.out.println("Local server listening on " + local.baseUrl());
        Thread.currentThread().join();
    }
}
