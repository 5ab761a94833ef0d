package ui.fragment

/** The bottom navigation's tabs, in the order of the bar (app/shell/BottomNavListener). */
enum class MainTab { DEALS, MY_ZALMEBEX, SEARCH, WATCHLIST }
