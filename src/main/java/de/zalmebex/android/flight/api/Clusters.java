/*
 * Turns a flight-search response into database writes instead of a returned object. deserialize
 * splits the "data" block (payment, shop and airline info) from the "offers" block and maps each
 * entry to an SQLiteAction tied to one flight id. Each block becomes an RxJava Single of an action
 * list. The lists are zipped so they join in a fixed order before anything is written, and all of
 * them go to a single Transaction. The Gson context deserializes the model classes, and any entry
 * it turns into null is dropped rather than written.
 */
package de.zalmebex.android.flight.api;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.SQLiteAction;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.AirlineInsertion;
import de.zalmebex.android.flight.io.actions.OfferInsertion;
import de.zalmebex.android.flight.io.actions.PaymentInsertion;
import de.zalmebex.android.flight.io.actions.ResultInsertion;
import de.zalmebex.android.flight.io.actions.ShopInsertion;
import de.zalmebex.android.flight.models.Airline;
import de.zalmebex.android.flight.models.Offer;
import de.zalmebex.android.flight.models.Payment;
import de.zalmebex.android.flight.models.Result;
import de.zalmebex.android.flight.models.Shop;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Gson deserializer whose declared result is Void: its work is the side effect of writing rows,
 * and the value it returns is always null.
 */
public class Clusters implements JsonDeserializer<Void> {
    private final Context context;
    /**
     * Flight id passed to every insertion action built here, so all rows written for one response
     * refer to the same flight.
     */
    private final long flightId;

    public Clusters(Context context, long flightId) {
        this.context = context;
        this.flightId = flightId;
    }

    @Override
    public Void deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext jdc) {
        // Both action lists are built before anything is written. The data block comes first, so
        // its payment, shop and airline actions precede offer and result actions in the
        // transaction.
        Single<ArrayList<SQLiteAction>> dataBlockAction = deserializeDataBlock(json, jdc, flightId);
        Single<ArrayList<SQLiteAction>> offersBlockAction = deserializeOffersBlock(json, jdc);

        // zip waits for both lists, appends the offer-block actions to the data-block list and
        // hands the combined array to one Transaction in a single perform call.
        Single<Long> transaction = Single.zip(dataBlockAction, offersBlockAction, (actions1, actions2) -> {
            actions1.addAll(actions2);
            SQLiteAction[] actions = actions1.toArray(new SQLiteAction[actions2.size()]);
            return new Transaction(Database.get(context)).perform(actions);
        });
        // Nothing runs until this subscribe. No scheduler is set in the chain, so parsing and
        // writing happen on the calling thread before deserialize returns.
        transaction.subscribe();
        return null;

    }

    /**
     * Builds two action lists from the same "offers" object. Each entry value is deserialized once
     * as an Offer and once as a Result, so one JSON entry can yield both an OfferInsertion and a
     * ResultInsertion.
     */
    private Single<ArrayList<SQLiteAction>> deserializeOffersBlock(JsonElement json, JsonDeserializationContext jdc) {

        if (!(json instanceof JsonObject)) {
            return Single.never();
        }
        Clusters.class.getSimpleName();
        new StringBuilder("json=").append(json);

        // Wrapping get("offers") in Optional keeps a missing key from reaching Observable.just as
        // null. Only a JSON object is expanded into its entries, and the entry keys are not used.
        Observable<SQLiteAction> offers = Observable.just(Optional.fromNullable(json.getAsJsonObject().get("offers")))
                .flatMap(json2 -> {
                    if (json2.isPresent() && json2.get() instanceof JsonObject) {
                        Clusters.class.getSimpleName();
                        new StringBuilder("BAHN_ offer entries.size=").append(json2.get().getAsJsonObject().entrySet().size());
                        return Observable.fromIterable(json2.get().getAsJsonObject().entrySet());
                    }
                    return Observable.empty();

                }, false).map(entry -> {
                    // A null from the Gson context becomes an absent Optional, which the next
                    // flatMap turns into an empty Observable, so that entry produces no action.
                    Optional<Offer> offer = Optional.fromNullable(jdc.deserialize(entry.getValue(), Offer.class));
                    if(offer.isPresent() && offer.get().getShopId() == 1388L) {
                        Clusters.class.getSimpleName();
                        new StringBuilder("BAHN_ offer=").append(offer);}
                    return offer;
                }).flatMap(optionalOffer -> {
                    if (optionalOffer.isPresent()) {
                        return Observable.just(new OfferInsertion(context, optionalOffer.get(), flightId));
                    } else {
                        return Observable.empty();
                    }
                }, false);

        // Same entries as above, now read as Result objects; the two pipelines walk the map
        // independently of each other.
        Observable<SQLiteAction> results =
                Observable.just(Optional.fromNullable(json.getAsJsonObject().get("offers")))
                        .flatMap(offersJson -> {
                            if (offersJson.isPresent() && offersJson.get() instanceof JsonObject) {
                                Clusters.class.getSimpleName();
                                new StringBuilder("BAHN_ result entries.size=").append(offersJson.get().getAsJsonObject().entrySet().size());
                                return Observable.fromIterable(offersJson.get().getAsJsonObject().entrySet());
                            }
                            return Observable.empty();
                        }, false)
                        .map(stringJsonElementEntry -> Optional.fromNullable(jdc.<Result>deserialize(stringJsonElementEntry.getValue(), Result.class)))
                        .flatMap(optionalResult -> {
                            if (optionalResult.isPresent()) {
                                Clusters.class.getSimpleName();
                                new StringBuilder("BAHN_ result=").append(optionalResult);
                                Clusters.class.getSimpleName();
                                new StringBuilder("BAHN_ result.offers=").append(optionalResult.get().getOffers());
                                return Observable.just(new ResultInsertion(context, optionalResult.get(), flightId));
                            } else {
                                return Observable.empty();
                            }
                        }, false);


        // Offer actions come before result actions in the returned list. For example, two entries
        // give [offer1, offer2, result1, result2].
        return Single.zip(offers.collectInto(new ArrayList<SQLiteAction>(), ArrayList::add),
                results.collectInto(new ArrayList<SQLiteAction>(), ArrayList::add), (snapshot1, snapshot2) -> {
            snapshot1.addAll(snapshot2);
            Clusters.class.getSimpleName();
            new StringBuilder("BAHN_ combined entries.size=").append(snapshot1.size());
            return snapshot1;
        });
    }

    /**
     * Returns an empty list when "data" is absent or not an object, so a response with only offers
     * still writes its offers.
     */
    private Single<ArrayList<SQLiteAction>> deserializeDataBlock(JsonElement json, final JsonDeserializationContext jdc, final long flightId) {
        JsonElement data = json.getAsJsonObject().get("data");
        if (data == null || !(data instanceof JsonObject)) {
            return Single.just(new ArrayList<SQLiteAction>());
        }

        Single<ArrayList<SQLiteAction>> payments =
                deserializePaymentInfos(jdc, data, flightId);

        Single<ArrayList<SQLiteAction>> shops = deserializeShopInfos(jdc, data, flightId);

        Single<ArrayList<SQLiteAction>> airlines = deserializeAirlineInfos(jdc, data, flightId);


        // Concatenates in the order payments, shops, airlines, reusing the payments list as the
        // accumulator.
        return Single.zip(payments, shops, airlines, (snapshot1, snapshot2, snapshot3) -> {
            snapshot1.addAll(snapshot2);
            snapshot1.addAll(snapshot3);
            return snapshot1;
        });
    }

    /**
     * "paymentInfo" is read as a JSON object whose values are Payment entries. Its keys are not
     * used, and a non-object JSON value yields no actions.
     */
    private Single<ArrayList<SQLiteAction>> deserializePaymentInfos(final JsonDeserializationContext jdc, JsonElement data, final long flightId) {
        return Observable.just(data.getAsJsonObject().get("paymentInfo"))
                .flatMap(json -> {
                    if (json instanceof JsonObject) {
                        return Observable.fromIterable(json.getAsJsonObject().entrySet());
                    }
                    return Observable.empty();
                }, false)
                .map(entry -> Optional.fromNullable(jdc.<Payment>deserialize(entry.getValue(), Payment.class)))
                .flatMap(json -> {
                    if (json.isPresent()) {
                        return Observable.just(new PaymentInsertion(context, json.get(), flightId));
                    } else {
                        return Observable.empty();
                    }
                }, false)
                .collectInto(new ArrayList<>(), ArrayList::add);
    }

    /**
     * Same shape as the payment helper, with "airlineInfo" values mapped to AirlineInsertion.
     */
    private Single<ArrayList<SQLiteAction>> deserializeAirlineInfos(final JsonDeserializationContext jdc, JsonElement data, final long flightId) {
        return Observable.just(data.getAsJsonObject().get("airlineInfo"))
                .flatMap(json -> {
                    if (json instanceof JsonObject) {
                        return Observable.fromIterable(json.getAsJsonObject().entrySet());
                    }
                    return Observable.empty();
                }, false)

                .map(entry -> Optional.fromNullable(jdc.<Airline>deserialize(entry.getValue(), Airline.class)))

                .flatMap(json -> {
                    if (json.isPresent()) {
                        return Observable.just(new AirlineInsertion(context, json.get(), flightId));
                    } else {
                        return Observable.empty();
                    }
                }, false)

                .collectInto(new ArrayList<>(), ArrayList::add);
    }

    /**
     * Unlike payment and airline info, "shopInfo" is read as a JSON array, and each element is
     * deserialized to a Shop; null results are skipped. ShopInsertion, unlike the other
     * insertions, is built without a Context.
     */
    private Single<ArrayList<SQLiteAction>> deserializeShopInfos(final JsonDeserializationContext jdc, JsonElement data, final long flightId) {

        return Observable.just(data.getAsJsonObject().get("shopInfo"))
                .flatMap(json -> {
                    if (json instanceof JsonArray) {
                        return Observable.fromIterable((json.getAsJsonArray()));
                    }
                    return Observable.empty();
                }, false)
                .map(jsonElement -> Pair.of(jdc.<Shop>deserialize(jsonElement, Shop.class), jsonElement))
                .flatMap(pair -> {
                    Shop shop = pair.getLeft();
                    if (shop != null) {
                        return Observable.just(new ShopInsertion(shop, flightId));
                    } else {
                        return Observable.empty();
                    }
                }, false)
                .collectInto(new ArrayList<>(), ArrayList::add);
    }

}
