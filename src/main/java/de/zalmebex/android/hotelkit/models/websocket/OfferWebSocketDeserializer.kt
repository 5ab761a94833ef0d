/*
 * Converts a JSON array of offer objects, as received over a websocket, into a list of
 * OfferWebSocket values. Each object's top-level fields are read directly. Its totalGross and
 * currencyCode sub-objects become TotalPrice and CurrencyCode pairs. Its items array supplies the
 * meal and room details, and its policies array supplies the refund terms. Any exception stops
 * parsing and is logged, so the caller receives only the offers built before the failure.
 */
package de.zalmebex.android.hotelkit.models.websocket

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import app.logging.Logger2

import java.lang.reflect.Type

/**
 * Produces an ArrayList<OfferWebSocket>, so the root element must be a JSON array; a single offer
 * object fails the cast below and yields an empty list.
 */
class OfferWebSocketDeserializer : JsonDeserializer<ArrayList<OfferWebSocket>> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ArrayList<OfferWebSocket> {
        // Filled in place as offers are parsed and returned even when parsing stops early, so it
        // may hold only the leading offers of the input.
        val result: ArrayList<OfferWebSocket> = ArrayList()
        try {

            // A null root skips parsing entirely and returns an empty list.
            json?.let {
                val offers: JsonArray = it as JsonArray

                for (offer in offers) {

                    // Elements that are not JSON objects are skipped without notice.
                    if (offer is JsonObject) {

                        // Information
                        val offerData = offer.asJsonObject
                        // Required fields are read without null checks. A missing key gives a null
                        // element and the access throws, which ends the whole parse at the catch
                        // below and drops this offer and every later one.
                        val id = offerData.get("id").asString
                        val locale = offerData.get("locale").asString
                        val searchId = offerData.get("searchId").asInt
                        val shopId = offerData.get("shopId").asInt
                        val hotelId = offerData.get("hotelId").asInt
                        // created is optional: a missing key and an explicit JSON null both become
                        // null.
                        val created = offerData.get("created")?.takeIf { it !is JsonNull }?.asString
                        val numberOfPersons = offerData.get("numberOfPersons").asInt
                        val numberOfNights = offerData.get("numberOfNights").asInt
                        // The JSON keys arrival and departure map onto checkIn and checkOut.
                        val checkIn = offerData.get("arrival").asString
                        val checkOut = offerData.get("departure").asString
                        // A missing directlyBookable key defaults to false.
                        val directlyBookable = offerData.get("directlyBookable")?.asBoolean ?: false
                        val deepLink = offerData.get("deepLink").asString
                        val type =
                            when (offerData.get("type").asString) {
                                // Matching is by exact enum name; any other string, for example
                                // "PROMO", falls back to STANDARD.
                                OfferType.DIRECT.name -> OfferType.DIRECT
                                OfferType.STANDARD.name -> OfferType.STANDARD
                                else -> OfferType.STANDARD
                            }

                        // Total price
                        val originTP = offerData.get("totalGross").asJsonObject.get("origin").asFloat
                        val destinationTP = offerData.get("totalGross").asJsonObject.get("destination").asFloat

                        // Currency code
                        val originCC = offerData.get("currencyCode").asJsonObject.get("origin").asString
                        val destinationCC = offerData.get("currencyCode").asJsonObject.get("destination").asString

                        // Items
                        var mealIncluded = false
                        var mealType: MealType? = null
                        val roomInfo = RoomInfo()
                        // Items are scanned in order with no early exit, so a later BOARD item
                        // overwrites an earlier mealType and a later HOTEL_ROOM item overwrites
                        // the room name and description; mealIncluded stays true once any BOARD
                        // item is seen.
                        for (item in offerData.get("items").asJsonArray) {
                            if (item is JsonObject) {
                                val itemData = item.asJsonObject
                                val itemType = itemData.get("type").asString

                                if (itemType == "BOARD") {
                                    mealIncluded = true
                                    mealType =
                                        when (itemData.get("boardType").asString) {
                                            MealType.BREAKFAST.name -> MealType.BREAKFAST
                                            MealType.HALF_BOARD.name -> MealType.HALF_BOARD
                                            MealType.THREE_QUARTER_BOARD.name -> MealType.THREE_QUARTER_BOARD
                                            MealType.FULL_BOARD.name -> MealType.FULL_BOARD
                                            MealType.ALL_INCLUSIVE.name -> MealType.ALL_INCLUSIVE
                                            else -> MealType.BREAKFAST
                                        }
                                } else if (itemType == "HOTEL_ROOM") {
                                    // A missing name or description leaves that RoomInfo field
                                    // null.
                                    roomInfo.name = itemData.get("name")?.asString
                                    roomInfo.description = itemData.get("description")?.asString
                                }

                            }
                        }

                        // Policies
                        var refundable = false
                        var refundableUntil: String? = null
                        // A missing policies key leaves refundable false and refundableUntil null.
                        // Only entries named REFUND are used, and the last such entry decides both
                        // values.
                        offerData.get("policies")?.asJsonArray?.forEach { policy: JsonElement ->
                            if (policy is JsonObject) {
                                val policyData = policy.asJsonObject
                                val policyName = policyData.get("name")?.asString

                                if ("REFUND" == policyName) {
                                    refundable = policyData.get("refundable")?.asBoolean ?: false
                                    val refundableUntilValue = policyData.get("refundableUntil")
                                    // A missing key and a JSON null both give null, so asString is
                                    // called only on a present value.
                                    refundableUntil =
                                        if (refundableUntilValue != null && refundableUntilValue !is JsonNull) {
                                            policyData.get("refundableUntil").asString
                                        } else {
                                            null
                                        }
                                }

                            }
                        }

                        val offer = OfferWebSocket(
                            id,
                            locale,
                            searchId,
                            type,
                            shopId,
                            hotelId,
                            created,
                            numberOfPersons,
                            numberOfNights,
                            checkIn,
                            checkOut,
                            directlyBookable,
                            deepLink,
                            TotalPrice(originTP, destinationTP),
                            CurrencyCode(originCC, destinationCC),
                            mealIncluded,
                            mealType,
                            roomInfo,
                            refundable,
                            refundableUntil
                        )
                        result.add(offer)
                    }
                }
            }
        } catch (e: Exception) {
            // Only the exception text is logged and the partial result is still returned, so
            // callers cannot tell a failed parse from a short array.
            Logger2.log(e.toString())
        }

        return result
    }
}
