/*
 * Models one search result as an outbound trip, an optional return trip and their cluster keys,
 * and also acts as the Gson deserializer that builds such results. The "type" field decides
 * whether both legs are read as TripBahn or as plain Trip, and returning null lets a broken rail
 * result be dropped. Lombok's @Data supplies accessors, equality and toString.
 */
package de.zalmebex.android.flight.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;

import lombok.Data;

@Data
public class Result implements JsonDeserializer<Result>, Serializable {

    private boolean filtered;

    private Trip outboundTrip;

    private String outboundTripClusterKey;
    private Trip returnTrip;
    private String returnTripClusterKey = "0";

    public String getClusterKey() {
        return outboundTripClusterKey;
    }

    public Offers getOffers() {
        return null;
    }

    @Override
    public Result deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject data = json.getAsJsonObject();
        // A new instance is filled in, and the receiver only serves as the deserializer.
        Result result = new Result();

        String type = data.get("type").getAsString();

        if ("bahn".equals(type)) {
            result.outboundTrip = context.deserialize(data.get("outbound"), TripBahn.class);
            result.outboundTripClusterKey = data.get("clusterKey").getAsString();
            // An absent or JSON-null "return" keeps the result as one-way with returnTrip null;
            // only a return object that fails to build drops it.
            result.returnTrip = context.deserialize(data.get("return"), TripBahn.class);
            // A rail trip whose legs could not be built comes back null; its result is left out.
            if (result.outboundTrip == null || (data.get("return") instanceof JsonObject && result.returnTrip == null)) {
                return null;
            }
        } else {
            result.outboundTrip = context.deserialize(data.get("outbound"), Trip.class);
            result.outboundTripClusterKey = data.get("clusterKey").getAsString();
            result.returnTrip = context.deserialize(data.get("return"), Trip.class);
        }

        return result;
    }
}
