package app.tabs

/** What a two-tab view shows: whether it is visible, whether there are two tabs, and the active one. */
data class TabsData(val visible: Boolean, val hasTabs: Boolean, val tab: TabSide)
