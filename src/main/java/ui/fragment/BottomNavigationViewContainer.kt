package ui.fragment

/** Marks the activity that holds the bottom navigation whose items BaseFragment checks. */
interface BottomNavigationViewContainer
