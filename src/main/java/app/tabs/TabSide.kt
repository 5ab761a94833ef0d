package app.tabs

/** The tab of a two-tab view: the left (first) one or the right one. */
enum class TabSide {
    LEFT,
    RIGHT,
}
