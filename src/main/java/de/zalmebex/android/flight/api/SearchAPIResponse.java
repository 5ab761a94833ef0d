/*
 * Reads the search id from a search response. Input that is not an object, lacks "sid" or holds
 * JSON null still yields a new SearchAPIResponse whose sid is the empty string. Callers therefore
 * always get an instance and must check the id themselves.
 */
package de.zalmebex.android.flight.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class SearchAPIResponse implements JsonDeserializer, Serializable {

    private String sid;

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json instanceof JsonObject) {
            JsonElement tmp = json.getAsJsonObject().get("sid");
            if (tmp != null && !(tmp instanceof JsonNull)) {
                SearchAPIResponse searchAPIResponse = new SearchAPIResponse();
                searchAPIResponse.sid = tmp.getAsString();
                return searchAPIResponse;
            }
        }
        SearchAPIResponse searchAPIResponse = new SearchAPIResponse();
        searchAPIResponse.sid = "";
        return searchAPIResponse;
    }
}
