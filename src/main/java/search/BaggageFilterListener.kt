package search

/** FilterBaggageView's switch: the baggage filter was switched. */
fun interface BaggageFilterListener {
    fun onBaggageFilterStateChanged()
}
