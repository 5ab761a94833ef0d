package app.util

/**
 * Puts value under key in an event's parameters. A null value is left out; a text longer than
 * maxLength is cut to its first maxLength characters.
 */
fun MutableMap<String, Any?>.putTruncated(key: String, value: Any?, maxLength: Int = Int.MAX_VALUE) {
    if (value == null) return
    this[key] = if (value is String && value.length > maxLength) value.substring(0, maxLength) else value
}

/** Puts value (e.g. a nested map of parameters) under key as it is. */
fun MutableMap<String, Any?>.putEntry(key: String, value: Any?) {
    this[key] = value
}
