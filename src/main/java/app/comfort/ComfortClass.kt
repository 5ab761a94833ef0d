package app.comfort

/**
 * Cabin class of a search; value is the code stored and sent for it.
 */
enum class ComfortClass(@JvmField val value: Int) {
    ECONOMY(1),
    BUSINESS(2),
    FIRST_CLASS(3),
    PREMIUM_ECONOMY(4);

    companion object {
        // The stored codes: 0 and 1 economy, 2 business, 3 first, 4 premium economy.
        @JvmStatic
        fun fromInt(value: Int): ComfortClass = when (value) {
            0, 1 -> ECONOMY
            2 -> BUSINESS
            3 -> FIRST_CLASS
            4 -> PREMIUM_ECONOMY
            else -> throw IllegalArgumentException("ComfortClass type($value) is not known!")
        }
    }
}
