/*
 * Turns one JSON offer object into an Offer through Gson, and also serves as the plain value type
 * that Offers stores. Lombok's @Data generates equals and hashCode over every field, so Offers
 * treats two offers as duplicates only when all fields match. deserialize reads the cluster key,
 * booking id, currency, deeplink, total price, mobile flag, shop id and name, and the per-payment
 * prices into a fresh instance.
 */
package de.zalmebex.android.flight.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.Data;

@Data
public class Offer implements JsonDeserializer<Offer>, Serializable, Comparable<Offer> {

    private String outboundTripClusterKey;
    /**
     * deserialize never sets this field, so every deserialized offer keeps the default value "0".
     */
    private String returnTripClusterKey = "0";
    private long shopId;
    private double price;
    private String shopName;
    private String bookingId;
    private String currency;
    private String deeplink;
    private boolean mobileOptimized;
    /**
     * Maps payment ids to prices; stays null unless the JSON carries a "prices_payment" object.
     */
    private Map<String, Double> payments;

    @Override
    public int compareTo(Offer another) {
        return 0;
    }

    @Override
    public Offer deserialize(JsonElement serializedElement, Type type, JsonDeserializationContext context) {

        JsonObject serializedOffer = serializedElement.getAsJsonObject();

        Offer offer = new Offer();

        offer.outboundTripClusterKey = serializedOffer.get("clusterKey").getAsString();
        JsonElement bookingIdElement = serializedOffer.get("bookingId");
        if (bookingIdElement != null) {
            offer.bookingId = bookingIdElement.getAsString();
        }

        JsonElement currencyElement = serializedOffer.get("currency");
        if (currencyElement != null) {
            offer.currency = currencyElement.getAsString();
        }

        JsonElement deeplinkOfferElement = serializedOffer.get("deeplinkOffer");
        if (deeplinkOfferElement != null) {
            offer.deeplink = deeplinkOfferElement.getAsString();
        }

        JsonElement priceElement = serializedOffer.get("totalPrice");
        // The JsonPrimitive check rejects objects, arrays and JSON null, which leaves price at
        // 0.0.
        if (priceElement != null && priceElement instanceof JsonPrimitive) {
            offer.price = priceElement.getAsDouble();
        }

        JsonElement mobileViewElement = serializedOffer.get("mobileView");
        if (mobileViewElement != null && mobileViewElement instanceof JsonPrimitive) {
            offer.mobileOptimized = mobileViewElement.getAsBoolean();
        }

        // The shop's id is read as an int and widened into the long field.
        offer.shopId = serializedOffer.get("shop").getAsJsonObject().get("id").getAsInt();

        JsonElement shopNameElement = serializedOffer.get("shop").getAsJsonObject().get("name");
        if (shopNameElement != null) {
            offer.shopName = shopNameElement.getAsString();
        }

        JsonElement paymentsElement = serializedOffer.get("prices_payment");
        if (paymentsElement != null && paymentsElement instanceof JsonObject) {
            // Entries whose value is not a primitive are skipped, so {"12": 99.5, "13": null}
            // becomes a map holding only 12 → 99.5.
            offer.payments = new HashMap<>();
            Set<Map.Entry<String, JsonElement>> paymentsMap = paymentsElement.getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : paymentsMap) {
                String paymentId = entry.getKey();
                JsonElement paymentPriceElement = entry.getValue();
                if (paymentPriceElement != null && paymentPriceElement instanceof JsonPrimitive) {
                    Double price = paymentPriceElement.getAsDouble();
                    offer.payments.put(paymentId, price);
                }
            }
        }

        return offer;
    }
}
