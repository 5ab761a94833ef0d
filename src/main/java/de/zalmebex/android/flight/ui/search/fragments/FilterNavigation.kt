package de.zalmebex.android.flight.ui.search.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import app.search2.NavRoute
import app.shell.BaseActivity

/**
 * The filter screens' navigation, as FilterFragment calls it on its activity: a route goes back to the
 * screen it names (the main filter screen or the results list), a fragment class opens the graph's
 * destination of that class. A screen the graph doesn't hold is left alone.
 */
fun BaseActivity.navigateToPath(route: NavRoute) {
    val screen = if (route == NavRoute.FILTER_MAIN) FilterFragment::class.java else FlightResultListFragment::class.java
    destinationOf(screen)?.let { navController.popBackStack(it, false) }
}

inline fun <reified F : Fragment> BaseActivity.navigateToPath() {
    destinationOf(F::class.java)?.let { navController.navigate(it) }
}

fun BaseActivity.destinationOf(screen: Class<*>): Int? =
    navController.graph.firstOrNull { (it as? FragmentNavigator.Destination)?.className == screen.name }?.id
