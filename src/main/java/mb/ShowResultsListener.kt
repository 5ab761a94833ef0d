package mb

/** Told when the user asks to see the results of the filters set. */
fun interface ShowResultsListener {
    fun showResults()
}
