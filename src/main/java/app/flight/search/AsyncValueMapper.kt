/*
 * Looks up an airport label for each key, keeping only labels that are present and non-blank.
 */
package app.flight.search

class AsyncValueMapper(
    private val keys: Set<String>,
    private val resolver: FlightRouteViewModel,
) {
    suspend fun mapAll(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        for (name in keys) {
            val value = resolver.findAirportLabel(name)
            // Null or blank labels drop the key.
            if (value != null && !value.isBlank()) {
                result[name] = value
            }
        }
        return result
    }
}
