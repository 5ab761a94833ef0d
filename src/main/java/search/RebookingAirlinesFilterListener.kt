package search

/** FilterRebookingAirlinesView's switch: the rebooking-airlines filter was switched. */
fun interface RebookingAirlinesFilterListener {
    fun onRebookingAirlinesFilterStateChanged()
}
