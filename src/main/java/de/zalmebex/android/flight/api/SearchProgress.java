/*
 * Holds a search's status code, last index, sid and tinyId and parses them from JSON. Status, sid
 * and tinyId must be present, while a missing last stays 0; the numbers are read through their
 * string form. Two shared instances carry only a preset status, 250 or -2.
 */
package de.zalmebex.android.flight.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import lombok.Data;

@Data
public class SearchProgress implements JsonDeserializer<SearchProgress> {

	private int status;
    private int last;
    private String sid = "";
    private String tinyId = "";

	/**
	 * The default Success Object, if search is complete.
	 */
	public static final SearchProgress COMPLETE = new SearchProgress();
	static {
		COMPLETE.status = 250;
	}

    public static final SearchProgress NO_API = new SearchProgress();
    static {
        NO_API.status = -2;
    }

	@Override
	public SearchProgress deserialize(JsonElement json, Type t, JsonDeserializationContext jdc) {

		SearchProgress progress = new SearchProgress();

		progress.status = Integer.valueOf(json.getAsJsonObject().get("status").getAsString());
		progress.sid = json.getAsJsonObject().get("sid").getAsString();
		progress.tinyId = json.getAsJsonObject().get("tinyId").getAsString();
        JsonElement l = json.getAsJsonObject().get("last");
        if (l != null) {
            progress.last = Integer.valueOf(l.getAsString());
        }

		return progress;
	}
}
