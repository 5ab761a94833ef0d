package state

/** A view's store whose state can be saved as a ViewState and restored from one. */
interface StateStore {
    fun restore(viewState: ViewState?)
    fun getState(): ViewState?
}
