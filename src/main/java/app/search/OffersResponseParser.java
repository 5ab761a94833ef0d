/*
 * Turns one JSON response string into SearchResults. Offers come from the top-level "offers"
 * object, airlines from data.airlineInfo keyed by their JSON keys, and shops from the
 * data.shopInfo array keyed by each decoded shop id. Each part parses the whole string again with
 * Klaxon, walks to its node, writes every entry back to JSON text and decodes it with a Moshi
 * adapter. moshi must be assigned before any call. A missing or wrongly typed node yields an empty
 * collection, while any exception, cancellation included, makes parseResults log it and return
 * null.
 */
package app.search;

import com.beust.klaxon.JsonArray;
import com.beust.klaxon.JsonObject;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import de.zalmebex.android.flight.services.searchflights.OffersParser$Airline;
import de.zalmebex.android.flight.services.searchflights.OffersParser$Offer;
import de.zalmebex.android.flight.services.searchflights.OffersParser$ShopInfo;

import app.locale.JsonUtils;
import app.logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

public final class OffersResponseParser {
    /**
     * Each parse method throws UninitializedPropertyAccessException while this is still null.
     */
    public Moshi moshi;

    /**
     * str may be null, in which case all three collections come back empty. scope must not be
     * null.
     */
    public final SearchResults parseResults(String str, CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        try {
            long timeMillis = System.currentTimeMillis();
            Logger2.debug("start parsing...");
            // Offers are parsed first, and only that step checks the scope, so cancellation can
            // stop the work before airlines and shops are read.
            ArrayList offers = parseOffers(str, coroutineScope);
            LinkedHashMap airlines = parseAirlines(str);
            LinkedHashMap shopInfo = parseShopInfo(str);
            Logger2.debug("end parsing, found #" + offers.size() + " offers, elapsed time: " + (System.currentTimeMillis() - timeMillis) + " ms.");
            SearchResults results = new SearchResults(offers, airlines, shopInfo);
            return results;
        } catch (Throwable t) {
            Logger2.error("error by parsing offers " + t);
            return null;
        }
    }

    public final LinkedHashMap<String, OffersParser$Airline> parseAirlines(String str) throws IOException {
        LinkedHashMap<String, OffersParser$Airline> airlines = new LinkedHashMap<>();
        Moshi moshi = this.moshi;
        if (moshi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moshi");
            // This statement is never reached, because the call before it always throws. It only
            // ends the branch for flow analysis.
            throw null;
        }
        JsonAdapter<OffersParser$Airline> adapter = moshi.adapter(OffersParser$Airline.class);
        // Every step tolerates absence: a null string, a missing "data" key, or a value that is
        // not an object all fall through to an empty map.
        JsonObject parseObject = str != null ? JsonUtils.parseObject(str) : null;
        Object data = parseObject != null ? parseObject.get((Object) "data") : null;
        JsonObject dataObject = data instanceof JsonObject ? (JsonObject) data : null;
        Object airlineInfo = dataObject != null ? dataObject.get((Object) "airlineInfo") : null;
        JsonObject airlineInfoObject = airlineInfo instanceof JsonObject ? (JsonObject) airlineInfo : null;
        if (airlineInfoObject != null) {
            for (Map.Entry<String, Object> entry : airlineInfoObject.getMap().entrySet()) {
                Object value = entry.getValue();
                JsonObject airlineObject = value instanceof JsonObject ? (JsonObject) value : null;
                if (airlineObject != null) {
                    // The entry is written back to JSON text so the typed Moshi adapter can decode
                    // it. Entries that are not objects, or that decode to null, are skipped.
                    String jsonString = JsonUtils.toJsonString(airlineObject);
                    if (jsonString != null) {
                        OffersParser$Airline airline = adapter.fromJson(jsonString);
                        if (airline != null) {
                            // The map is keyed by the airlineInfo entry key, and its order follows
                            // the iteration order of the parsed map.
                            airlines.put(entry.getKey(), airline);
                        }
                    }
                }
            }
        }
        return airlines;
    }

    public final ArrayList<OffersParser$Offer> parseOffers(String str, CoroutineScope coroutineScope) throws IOException {
        ArrayList<OffersParser$Offer> arrayList = new ArrayList<>();
        Moshi moshi = this.moshi;
        if (moshi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moshi");
            throw null;
        }
        JsonAdapter<OffersParser$Offer> adapter = moshi.adapter(OffersParser$Offer.class);
        JsonObject parseObject = str != null ? JsonUtils.parseObject(str) : null;
        // The offers node is an object whose entry keys are dropped; only the decoded values are
        // kept, in iteration order.
        Object offers = parseObject != null ? parseObject.get((Object) "offers") : null;
        JsonObject offersObject = offers instanceof JsonObject ? (JsonObject) offers : null;
        if (offersObject != null) {
            for (Map.Entry<String, Object> entry : offersObject.getMap().entrySet()) {
                // The scope is checked before each entry, so a cancelled scope stops a long parse
                // between offers by throwing CancellationException.
                if (!CoroutineScopeKt.isActive(coroutineScope)) {
                    throw new CancellationException("parsing was canceled");
                }
                Object value = entry.getValue();
                JsonObject jsonObject = value instanceof JsonObject ? (JsonObject) value : null;
                if (jsonObject != null) {
                    String jsonString = JsonUtils.toJsonString(jsonObject);
                    if (jsonString != null) {
                        OffersParser$Offer offer = adapter.fromJson(jsonString);
                        if (offer != null) {
                            arrayList.add(offer);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    public final LinkedHashMap<String, OffersParser$ShopInfo> parseShopInfo(String str) throws IOException {
        LinkedHashMap<String, OffersParser$ShopInfo> shops = new LinkedHashMap<>();
        Moshi moshi = this.moshi;
        if (moshi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moshi");
            throw null;
        }
        JsonAdapter<OffersParser$ShopInfo> adapter = moshi.adapter(OffersParser$ShopInfo.class);
        JsonObject parseObject = str != null ? JsonUtils.parseObject(str) : null;
        Object data = parseObject != null ? parseObject.get((Object) "data") : null;
        JsonObject dataObject = data instanceof JsonObject ? (JsonObject) data : null;
        Object shopInfoValue = dataObject != null ? dataObject.get((Object) "shopInfo") : null;
        Iterable iterable;
        // shopInfo must be a JSON array. An object or any other type in that place yields no
        // shops.
        if (shopInfoValue instanceof JsonArray) {
            iterable = (JsonArray) shopInfoValue;
        } else {
            iterable = null;
        }
        if (iterable != null) {
            for (Object next : iterable) {
                JsonObject jsonObject = next instanceof JsonObject ? (JsonObject) next : null;
                if (jsonObject != null) {
                    String jsonString = JsonUtils.toJsonString(jsonObject);
                    if (jsonString != null) {
                        OffersParser$ShopInfo shopInfo = adapter.fromJson(jsonString);
                        if (shopInfo != null) {
                            // Shops are keyed by their decoded id. A later shop with the same id
                            // replaces the earlier value but keeps the earlier position in the
                            // map.
                            shops.put(shopInfo.id, shopInfo);
                        }
                    }
                }
            }
        }
        return shops;
    }
}
