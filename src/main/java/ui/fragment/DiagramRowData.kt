package ui.fragment

/** A toolbar's state: its title and the action of its button. */
class DiagramRowData(val title: String?, val onClick: (() -> Unit)? = null)
