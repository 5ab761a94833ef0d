/*
 * Represents a shop that can be selected, sorted and shown with a logo, and doubles as its own
 * Gson deserializer. Parsing fills id, name, logo and weight, leaves minPrice at zero, and keeps
 * selected and enabled at their default of true. Shops sort by name through a Collator, and
 * getLogo rewrites the stored logo file name to a .jpg name.
 */
package de.zalmebex.android.flight.models;

import android.content.Context;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.Collator;

import lombok.Data;

@Data
public class Shop implements JsonDeserializer<Shop>, Selectable, Serializable, Comparable<Shop> {

    private long id;

    private String name;

    private String logo;

    private float weight;

    private double minPrice;

    private boolean selected = true;

    private boolean enabled = true;

    @Override
    public Shop deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Any input that is not a JSON object yields null instead of a Shop.
        if (json instanceof JsonObject) {
            Shop shop = new Shop();
            JsonObject object = json.getAsJsonObject();

            shop.setId(object.get("id").getAsLong());
            shop.setName(object.get("name").getAsString());
            shop.setLogo(object.get("logoName").getAsString());
            shop.setWeight(object.get("weight").getAsFloat());

            return shop;
        }
        return null;
    }

    @Override
    public void setSelected(boolean checked) {
        selected = checked;
    }

    @Override
    public String getName(Context context) {
        return name;
    }

    @Override
    public int compareTo(Shop another) {
        // Collator compares names by the rules of the default locale rather than by raw character
        // codes.
        Collator collator = Collator.getInstance();
        return collator.compare(this.name, another.name);
    }

    public String getLogo() {
        // The last extension is replaced with .jpg, so "a.b.png" becomes "a.b.jpg" and "logo"
        // becomes "logo.jpg"; a null or empty logo gives an empty string.
        return logo == null || logo.isEmpty() ? "" : (logo.lastIndexOf('.') < 0 ? logo : logo.substring(0, logo.lastIndexOf('.'))) + ".jpg";
    }
}
