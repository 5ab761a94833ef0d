/*
 * Parses a successful response body as a JSON array and maps each object to a PriceEntry holding a
 * price, a parsed date, the request's currency and a cheapest flag. Objects without a usable price
 * or date are skipped. A body that does not parse to a JSON array yields an empty list.
 */
package price.preview

import app.network.ApiResponse
import app.network.Success
import com.beust.klaxon.JsonArray
import com.beust.klaxon.Parser
import com.beust.klaxon.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale

class PricePreviewMapper(
    private val owner: ChartRepository,
    private val settings: ChartRequest,
    private val result: ApiResponse,
) {
    fun map(): ArrayList<PriceEntry> {
        // Any response other than Success throws ClassCastException here, as does data that is not
        // a String.
        val success = result as Success

        val map = ArrayList<PriceEntry>()
        val jsonArray = Parser.default().parse(StringBuilder(success.data as String)) as? JsonArray<*>
        if (jsonArray != null) {
            for (element in jsonArray) {
                // A non-object element throws ClassCastException and aborts the whole mapping.
                val priceObject = element as JsonObject

                // The first key with a non-null value wins: {"price_outbound": 80, "price": "95"}
                // gives 80.0. A value of any other type skips the element, and a non-numeric
                // String throws.
                val price =
                    arrayOf("price_return", "price_outbound", "price", "fillPriceBegin", "totalPrice")
                        .firstNotNullOfOrNull { priceObject.get(it) }
                        ?.let { obj ->
                            when (obj) {
                                is String -> obj.toDouble()
                                is Int -> obj.toDouble()
                                is Float -> obj.toDouble()
                                is Double -> obj
                                else -> null
                            }
                        } ?: continue
                // Only keys holding a String are tried, in order; if none does, the element is
                // skipped.
                val dateString = priceObject.get(
                        arrayOf("date", "cheapestDayPerMonth", "beginDate", "returnDate")
                            .firstOrNull { obj -> priceObject.get(obj) is String } ?: continue
                    ) as? String ?: continue
                // The request's own format is used when set; otherwise yyyy-MM-dd in the US locale
                // applies.
                val formatter = settings.dateFormat ?: SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val date = formatter.parse(dateString)
                    ?: throw RuntimeException("PricePreviewService: '$dateString' cannot be parsed into Date")
                val obj = priceObject.get("isCheapest") as? String
                // Only the string "1" sets the flag; a numeric 1 or a missing key gives false.
                val isCheapest = obj == "1"
                val currency = settings.currency
                map.add(
                    PriceEntry().apply {
                        this.date = date
                        this.price = price
                        this.currency = currency
                        this.isCheapest = isCheapest
                    }
                )
            }
        }

        return map
    }
}
