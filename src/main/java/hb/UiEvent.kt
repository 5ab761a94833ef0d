package hb

/** A request of a hotel screen to the user interface: its id and a value. */
data class UiEvent(val id: Int, val value: Int)
