package de.zalmebex.android.hotelkit.models.websocket

import c8.l_2
import c8.m_2
import c8.n_2
import c8.o_2
import c8.p_2
import c8.q_2

import ei.a_2

import java.lang.reflect.Type

/**
 * Turns a websocket payload into offers; it never throws and returns whatever was parsed before
 * the first error.
 */
class OfferWebSocketDeserializer : n_2<ArrayList<OfferWebSocket>> {

    override fun deserialize(json: o_2?, typeOfT: Type?, context: m_2?): ArrayList<OfferWebSocket> {
        val result: ArrayList<OfferWebSocket> = ArrayList()
        // One malformed offer ends the whole loop, so offers added before it are kept and all
        // later ones are dropped.
        try {

            // A null payload yields an empty list.
            json?.let {
                val offers: l_2 = it as l_2

                for (offer in offers) {

                    // Elements that are not q_2 are skipped without notice.
                    if (offer is q_2) {

                        // Information
                        val offerData = offer.j()
                        val id = offerData.m("id").l()
                        val locale = offerData.m("locale").l()
                        val searchId = offerData.m("searchId").f()
                        val shopId = offerData.m("shopId").f()
                        val hotelId = offerData.m("hotelId").f()
                        val created = offerData.m("created").l()
                        val numberOfPersons = offerData.m("numberOfPersons").f()
                        val numberOfNights = offerData.m("numberOfNights").f()
                        // The payload's "arrival" and "departure" keys become checkIn and
                        // checkOut.
                        val checkIn = offerData.m("arrival").l()
                        val checkOut = offerData.m("departure").l()
                        val directlyBookable = offerData.m("directlyBookable")?.b() ?: false
                        val deepLink = offerData.m("directlyBookable").l()
                        // Matching is case-sensitive on the enum names; any other value falls back
                        // to STANDARD.
                        val type =
                            when (offerData.m("type").l()) {
                                OfferType.DIRECT.name -> OfferType.DIRECT
                                OfferType.STANDARD.name -> OfferType.STANDARD
                                else -> OfferType.STANDARD
                            }

                        // Total price
                        val originTP = offerData.m("totalGross").j().m("origin").c()
                        val destinationTP = offerData.m("totalGross").j().m("destination").c()

                        // Currency code
                        val originCC = offerData.m("currencyCode").j().m("origin").l()
                        val destinationCC = offerData.m("currencyCode").j().m("destination").l()

                        // Items
                        var mealIncluded = false
                        var mealType: MealType? = null
                        val roomInfo = RoomInfo()
                        // Items are read in order, so a later BOARD or HOTEL_ROOM item overwrites
                        // an earlier one.
                        for (item in offerData.m("items").g()) {
                            if (item is q_2) {
                                val itemData = item.j()
                                val itemType = itemData.m("type").l()

                                if (itemType == "BOARD") {
                                    mealIncluded = true
                                    // An unknown boardType still counts as a meal and is reported
                                    // as BREAKFAST.
                                    mealType =
                                        when (itemData.m("boardType").l()) {
                                            MealType.BREAKFAST.name -> MealType.BREAKFAST
                                            MealType.HALF_BOARD.name -> MealType.HALF_BOARD
                                            MealType.THREE_QUARTER_BOARD.name -> MealType.THREE_QUARTER_BOARD
                                            MealType.FULL_BOARD.name -> MealType.FULL_BOARD
                                            MealType.ALL_INCLUSIVE.name -> MealType.ALL_INCLUSIVE
                                            else -> MealType.BREAKFAST
                                        }
                                } else if (itemType == "HOTEL_ROOM") {
                                    roomInfo.name = itemData.m("name")?.l()
                                    roomInfo.description = itemData.m("description")?.l()
                                }

                            }
                        }

                        // Policies
                        var refundable = false
                        var refundableUntil: String? = null
                        // Policies are optional; without a REFUND policy the offer stays
                        // non-refundable with no deadline, and a later REFUND policy overrides an
                        // earlier one.
                        offerData.m("policies")?.g()?.forEach { policy: o_2 ->
                            if (policy is q_2) {
                                val policyData = policy.j()
                                val policyName = policyData.m("name")?.l()

                                if ("REFUND" == policyName) {
                                    // A missing refundable flag is treated as not refundable.
                                    refundable = policyData.m("refundable")?.b() ?: false
                                    val refundableUntilValue = policyData.m("refundableUntil")
                                    refundableUntil =
                                        if (refundableUntilValue !is p_2) {
                                            policyData.m("refundableUntil").l()
                                        } else {
                                            null
                                        }
                                }

                            }
                        }

                        // Arguments are positional, so their order must match OfferWebSocket's
                        // constructor, where type comes between searchId and shopId.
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
            // The error is not rethrown, so callers cannot tell a partial list from a complete
            // one.
            a_2.a(e.toString())
        }

        return result
    }
}
