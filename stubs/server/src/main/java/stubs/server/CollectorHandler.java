// Local stand-in for the app's servers: the analytics event collector (the tracker's tp2 POST), keeping each event it receives.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes the tracker's batches ({"schema": payload_data, "data": [event, ..]}) and keeps every event
 * as its key/value map, in the order received, so that a run can read what the app sent.
 */
public final class CollectorHandler {

    static final String PATH = "/com.snowplowanalytics.snowplow/tp2";

    private final LocalServer server;
    private final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();

    CollectorHandler(LocalServer server) {
        this.server = server;
    }

    void register() {
        server.route(PATH, null, request -> {
            if (!"POST".equals(request.httpMethod())) {
                return new LocalServer.Reply(405, "text/plain", "POST only");
            }
            JsonObject batch = JsonParser.parseString(request.body()).getAsJsonObject();
            for (JsonElement event : batch.getAsJsonArray("data")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> fields = LocalServer.GSON.fromJson(event, Map.class);
                events.add(fields);
            }
            return new LocalServer.Reply(200, "text/plain", "ok");
        });
    }

    /** The events received so far, oldest first. */
    public List<Map<String, Object>> events() {
        return new ArrayList<>(events);
    }
}
