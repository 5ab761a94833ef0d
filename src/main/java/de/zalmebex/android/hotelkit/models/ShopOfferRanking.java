/*
 * Gson deserializer that turns a JSON object keyed by shop id into a map from shop id to its offer
 * ranking and aggregator flag. Any malformed entry ends the loop; the exception is logged and the
 * entries read so far are returned. The result may therefore be partial or empty, but it is never
 * null.
 */
package de.zalmebex.android.hotelkit.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.logging.Logger2;

public class ShopOfferRanking implements JsonDeserializer<HashMap<Integer, ShopRankingItem>>
{
    private static final String keyOfferRanking = "offerRanking";
    private static final String keyIsAggregator = "isAggregator";


    @Override
    public HashMap<Integer, ShopRankingItem> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        HashMap<Integer, ShopRankingItem> shopRanking = new HashMap<>();

        try {

            // This exact-class test means only a JsonObject is read, and arrays, primitives or
            // JsonNull give an empty map. Example: {"12":{"offerRanking":3,"isAggregator":false}}
            // becomes 12 mapped to (3, false). A key like "abc" or a missing field throws, and the
            // catch below handles it.
            if (json.getClass() == JsonObject.class) {

                JsonObject jsonObject = json.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entries = jsonObject.entrySet();

                for (Map.Entry<String, JsonElement> entry : entries) {

                    Integer shopId = Integer.parseInt(entry.getKey());
                    JsonObject jsonObjectRanking = entry.getValue().getAsJsonObject();

                    int offerRanking = jsonObjectRanking.get(keyOfferRanking).getAsInt();
                    boolean isAggregator = jsonObjectRanking.get(keyIsAggregator).getAsBoolean();

                    shopRanking.put(shopId, new ShopRankingItem(offerRanking, isAggregator));
                }
            }

        }
        catch (Exception e) {

            Logger2.log(e.toString());
        }

        return shopRanking;
    }
}
