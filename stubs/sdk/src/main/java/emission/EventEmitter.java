// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package emission;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each event to the collector on a background thread, as a POST of the payload_data JSON to
 * the collector's tp2 path. The system property "stubs.collector" (a base URL), read at each send,
 * points it at the local server instead of the configured endpoint.
 */
public final class EventEmitter {
    static final String PATH = "/com.snowplowanalytics.snowplow/tp2";
    static final String PAYLOAD_SCHEMA = "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4";

    public final String endpoint;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public EventEmitter(String endpoint) {
        this.endpoint = endpoint;
    }

    public void add(Map<String, Object> event) {
        if (sender.isShutdown()) {
            return;
        }
        sender.execute(() -> send(event));
    }

    private void send(Map<String, Object> event) {
        try {
            JSONObject body = new JSONObject().put("schema", PAYLOAD_SCHEMA).put("data", new JSONArray().put(new JSONObject(event)));
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("stubs.collector", endpoint) + PATH).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status != 200) {
                request.TrackerLogger.warn("Emitter", "collector answered " + status);
            }
        } catch (Exception e) {
            request.TrackerLogger.warn("Emitter", "sending failed: " + e);
        }
    }

    public void shutdown() {
        sender.shutdown();
    }
}
