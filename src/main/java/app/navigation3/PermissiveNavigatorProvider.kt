package app.navigation3

class PermissiveNavigatorProvider : ResultsSorter() {

    // Use a dummy canonical navigator that implements the required type
    val navigator = SegmentDao()

    init {
        // Add our search state navigator
        addState(SearchState(this))
    }

    override fun getNavigator(name: String): CountryContinuation {
        // Any name the superclass rejects with IllegalStateException gets the one shared navigator
        // instead of failing.
        return try {
            super.getNavigator(name)
        } catch (e: IllegalStateException) {
            // Return the dummy navigator for any requested type
            navigator
        }
    }
}
