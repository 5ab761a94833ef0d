/*
 * Wraps a FlightUpdateCoroutine; invoking this object calls block() once.
 */
package app.search2

class SearchSuspendLambda(val block: FlightUpdateCoroutine) {

    suspend operator fun invoke() {
        block()
    }
}
