package app.state

/** Holds a view's data; getState() saves it and restoreState() puts a saved one back. */
interface StateHolder {
    fun restoreState(savedState: SavedState?)

    fun getState(): SavedState
}
