package price.preview

import java.util.Date

/** The price of one day of a price preview. */
class PriceEntry {
    lateinit var date: Date
    var price = 0.0
    var currency: String? = null
    var isCheapest = false
}
