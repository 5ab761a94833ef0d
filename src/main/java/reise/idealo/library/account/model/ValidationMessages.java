/*
 * Turns the "passwordValidationMessages" object of a JSON document into a key-to-text map and
 * looks texts up by key. As a Gson deserializer it builds a fresh instance. set copies that result
 * into an existing one.
 */
package reise.idealo.library.account.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ValidationMessages implements JsonDeserializer<ValidationMessages> {
    private Map<String, String> messages = new HashMap();

    /**
     * Keys already present are overwritten by the incoming texts; other keys are kept.
     */
    public void set(ValidationMessages validationMessages) {
        this.messages.putAll(validationMessages.messages);
    }

    public String getMessage(String key) {
        return this.messages.get(key);
    }

    /**
     * Builds a new object and leaves this one unchanged. For
     * {"passwordValidationMessages":{"tooShort":"Too short"}}, getMessage("tooShort") returns "Too
     * short". Missing or non-object input gives an empty map. A nested object as a value makes
     * getAsString throw.
     */
    public ValidationMessages deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ValidationMessages validationMessages = new ValidationMessages();
        if (json instanceof JsonObject) {
            JsonElement passwordValidationMessages = json.getAsJsonObject().get("passwordValidationMessages");
            if (passwordValidationMessages instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> byName : passwordValidationMessages.getAsJsonObject().entrySet()) {
                    validationMessages.messages.put(byName.getKey(), byName.getValue().getAsString());
                }
            }
        }
        return validationMessages;
    }

    public String toString() {
        return "ValidationMessages{messages=" + this.messages + '}';
    }
}
