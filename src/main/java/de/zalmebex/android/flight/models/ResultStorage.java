/*
 * Turns a search response into its search id and a flag for whether any offers exist. "sid" is
 * read from the top level and "offerCount" from the nested "resultStorage" object, and a count
 * above zero means offers are present. If the input or that nested element is not a JSON object,
 * an empty instance with hasOffers false and searchId null is returned.
 */
package de.zalmebex.android.flight.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Check if there are some offers in the result page and then get the search id
 */
@EqualsAndHashCode
@ToString
public class ResultStorage implements JsonDeserializer {
    private boolean hasOffers;
    @Getter
    private String searchId;

    public boolean hasOffers() {
        return hasOffers;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json instanceof JsonObject) {
            // "sid" is read before the nested check, so any object input must carry it.
            String searchId = json.getAsJsonObject().get("sid").getAsString();
            JsonElement resultStorage = json.getAsJsonObject().get("resultStorage");
            if (resultStorage instanceof JsonObject) {
                int offers = resultStorage.getAsJsonObject().get("offerCount").getAsInt();
                ResultStorage storage = new ResultStorage();
                storage.hasOffers = offers > 0;
                storage.searchId = searchId;
                return storage;
            }
        }
        return new ResultStorage();
    }
}
