/*
 * Carries a deep link and an error text read from a JSON object; the instance is its own Gson
 * deserializer, filling in its fields and returning itself.
 */
package de.zalmebex.android.flight.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class Deeplink implements JsonDeserializer<Deeplink> {

    private static final String keyError            = "error";
    private static final String keyDeepLink         = "deepLink";

    private String error;
    private String deepLink;

    /**
     * Both fields default to empty strings instead of null.
     */
    public Deeplink () {
        this("", "");
    }

    public Deeplink (final String deepLink) {
        this("", deepLink);
    }

    public Deeplink (final String error, final String deepLink) {
        this.error      = error;
        this.deepLink   = deepLink;
    }

    public String getError () {
        return this.error;
    }

    public void setError (final String error) {
        this.error = error;
    }

    public String getDeepLink () {
        return this.deepLink;
    }

    public void setDeepLink (final String deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public Deeplink deserialize (final JsonElement element, final Type type, final JsonDeserializationContext context) {
        // Input that is not an object, such as a string or an array, leaves the fields as they are
        // and still returns this instance.
        if (element instanceof JsonObject) {
            final JsonObject object = element.getAsJsonObject();

            // Missing keys and JSON null are both skipped and keep the earlier value; getAsString
            // throws if the value is an object or an array.
            if (object.get(keyError) != null && !object.get(keyError).isJsonNull())
                this.setError(object.get(keyError).getAsString());

            if (object.get(keyDeepLink) != null && !object.get(keyDeepLink).isJsonNull())
                this.setDeepLink(object.get(keyDeepLink).getAsString());
        }
        // Returns the receiver, not a new object, so each parse through one registered instance
        // writes into that same object.
        return this;
    }

    @Override
    public String toString() {
        return "Deeplink{" +
                "error=" + error +
                ", deepLink='" + deepLink + '\'' +
                '}';
    }

}
