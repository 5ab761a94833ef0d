package ui.fragment

/**
 * A screen reached from the results list; the host activity takes it back to the results.
 */
interface FilterFragmentContract {

    fun backToResults() {
        (this as? NavControllerFinder)?.navController?.popBackStack()
    }
}
