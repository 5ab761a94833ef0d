package app.comfort

import heartbeat.SharedUtils

/**
 * Cabin class of a search; value is the code stored and sent for it.
 */
enum class ComfortClass(@JvmField val value: Int) {
    ECONOMY(1),
    BUSINESS(2),
    FIRST_CLASS(3),
    PREMIUM_ECONOMY(4);

    companion object {
        fun fromInt(value: Int): ComfortClass = SharedUtils.toComfortClass(value)
    }
}
