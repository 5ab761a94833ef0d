/*
 * Leaves the calendar screen by popping the navigation back stack, after packing the chosen dates
 * into a Bundle and attaching a FragmentLifecycleListener that receives it. The navigation work
 * runs on the main dispatcher.
 */
package app.calendar

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.storage.StorageHelper as LazyLiveData
import app.shell.FragmentLifecycleListener
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.MainActivity
import kotlinx.coroutines.withContext

internal class LoadSearchCoroutine(
    private val model: DateSelectionViewModel,
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        val search = model.searchRepository.buildSearch(activity)
        val args = Bundle()
        args.putSerializable("CALENDAR_SELECTED_OUTBOUND_DATE", search.outboundStartDate)
        val returnDate = search.returnStartDate
        // The return key is added only when a return date is set, so one-way searches carry just
        // the outbound key.
        returnDate?.let {
            args.putSerializable("CALENDAR_SELECTED_RETURN_DATE", returnDate)
        }
        withContext(model.stateHolder.main) {
            // The cast throws if the nav host fragment is missing or of another type.
            val navFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val fragmentManager = navFragment.childFragmentManager
            // The listener receives its own delegate so it can read itself back later
            val listenerDelegate = LazyLiveData(16, false)
            var listener: FragmentManager.OnBackStackChangedListener by listenerDelegate
            listener = FragmentLifecycleListener(fragmentManager, args, listenerDelegate)
            // Registered before popBackStack so the back-stack change from that pop reaches the
            // listener.
            fragmentManager.addOnBackStackChangedListener(listener)
            navFragment.navController.popBackStack()
        }
    }
}
