package de.zalmebex.android.flight.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The client of the CRM service: it creates or updates the user's contact with its attributes
 * and records that a push notification was opened. Blocking calls; the callers run them on their
 * own thread.
 */
public class ApiCRM {

    private static final MediaType MEDIA_TYPE_APPLICATION_JSON = MediaType.parse("application/json");

    private static ApiCRM instance;

    public String baseUrl = "https://api.travel-portal.example/reise/crm";

    public static synchronized ApiCRM get() {
        if (instance == null) {
            instance = new ApiCRM();
        }
        return instance;
    }

    /**
     * True when the service took the contact's attributes.
     */
    public boolean createOrUpdateContact(String accessToken, JsonArray attributes) {
        JsonObject body = new JsonObject();
        body.add("attributes", attributes);
        return post("/contacts", accessToken, body);
    }

    public boolean markNotificationAsOpen(String notificationIdentifier, String advertisingId) {
        JsonObject body = new JsonObject();
        body.addProperty("notificationId", notificationIdentifier);
        body.addProperty("advertisingId", advertisingId);
        return post("/notifications/opened", null, body);
    }

    private boolean post(String path, String accessToken, JsonObject body) {
        Request.Builder builder = new Request.Builder()
                .url(baseUrl + path)
                .post(RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, body.toString()));
        if (accessToken != null) {
            builder.addHeader("Authorization", "Bearer " + accessToken);
        }
        try (Response response = API.get().okHttpClient().newCall(builder.build()).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }
}
