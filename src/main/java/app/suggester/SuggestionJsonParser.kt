/*
 * Turns a successful response's JSON string into one flat list: for each group item, a Title is
 * added if the item has string "input" and "country" fields, followed by an Airport for each
 * subitem that has a string "id". An item without "subitems" becomes a single Airport itself if it
 * has an "id". Entries of the wrong type or without an id are skipped instead of failing. The
 * getter has no backing field, so the list is rebuilt on every access.
 */
package app.suggester

import app.locale.JsonUtils
import app.network.ApiResponse
import app.network.Success
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject

/**
 * Klasse analysiert das Json-Objekt.
 */
class SuggestionJsonParser(
    application: AirportRepository,
    private val response: ApiResponse
) {

    val objectFromJson: MutableList<SearchItem>
        /**
         * Erzeugt aus einem Json-Objekt eine Liste aus einer Mischung aus Einträgen
         * vom Typ Title (Gruppentitel) und Airport (Einträge).
         */
        get() {
            // Precondition: response must be a Success whose data is a String, otherwise these
            // casts throw.
            val json = (this.response as Success).data as String
            val rs: MutableList<SearchItem> = ArrayList<SearchItem>()
            // Unparseable JSON, or a missing or non-array "groups", yields an empty list.
            val root = JsonUtils.parseObject(json) ?: return rs

            val groups: JsonArray<Any>? = root.get("groups") as? JsonArray<Any>
            if (null == groups) {
                return rs
            }
            for (g in groups) {
                val line = g as? JsonObject ?: continue
                val items: JsonArray<Any> = line.get("items") as? JsonArray<Any> ?: continue
                for (itemObj in items) {
                    val item = itemObj as? JsonObject ?: continue
                    // The counter restarts for every item, so numbers repeat across items. With a
                    // title and two subitems, the Airports get 27001 and 27002; without a title
                    // they get 27000 and 27001.
                    var counter = 27000

                    val country: String? = item.get("country") as? String
                    val airport: String? = item.get("input") as? String
                    val value: String? = item.get("value") as? String
                    if (null != airport && null != country) {
                        counter++
                        rs.add(Title(country, value, airport))
                    }

                    val subItems: JsonArray<Any>? = item.get("subitems") as? JsonArray<Any>
                    if (null != subItems) {
                        for (subItemObj in subItems) {
                            val subItem = subItemObj as? JsonObject ?: continue
                            val code: String = subItem.get("id") as? String ?: continue
                            val valueSubItem: String? = subItem.get("value") as? String
                            val countrySubItem: String? = subItem.get("country") as? String
                            val airportSubItem: String? = subItem.get("input") as? String
                            val airportShortSubItem: String? = subItem.get("inputShort") as? String
                            val distanceSubItem: String? = subItem.get("distance") as? String
                            val distanceString: String? = subItem.get("description") as? String

                            rs.add(
                                Airport(counter, code, valueSubItem, countrySubItem, distanceString, airportSubItem, airportShortSubItem, distanceSubItem)
                            )
                            counter++
                        }
                        // Once "subitems" is present, even as an empty array, the item's own "id"
                        // is ignored and no Airport is added for it.
                        continue
                    }

                    val code: String? = item.get("id") as? String
                    if (code == null) continue

                    val airportSubItem: String? = item.get("value") as? String
                    val airportShortSubItem: String? = item.get("input") as? String
                    val distanceSubItem: String? = item.get("inputShort") as? String
                    val distance: String? = item.get("distance") as? String
                    // Falls back to the item's country when "description" is missing.
                    val distanceString: String? = (item.get("description") as? String)
                        ?: (item.get("country") as? String)

                    // Uses the same argument positions as the subitem branch, so both branches map
                    // each JSON key to the same Airport field.
                    rs.add(
                        Airport(counter, code, airportSubItem, country, distanceString, airportShortSubItem, distanceSubItem, distance)
                    )
                }
            }

            // Keeps only the Airport and Title entries in insertion order and returns them as a
            // new mutable list.
            return rs.mapNotNull {
                when (it) {
                    is Airport -> it
                    is Title -> it
                }
            }.toMutableList()
        }
}
