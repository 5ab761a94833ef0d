/*
 * Serves as the base class for the app's fragments. Injection runs in onAttach, before onCreate
 * builds view model providers over the activity and fragment stores with the injected factory.
 * Every resume updates the activity-shared screen view model's bottom-bar visibility and toolbar,
 * and it marks the bottom navigation item for the current screen. The screen view is then tracked.
 * The factory must be injected before screenViewModel or either provider is first used.
 */
package ui.fragment

import app.tracking2.AnalyticsTracker as Tracker
import app.tracking2.UserId
import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import de.zalmebex.android.core.ui.deals.fragments.DealsMainFragment
import de.zalmebex.android.core.ui.deals.models.DealsContext
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.MainActivity
import inject.FragmentInjection
import javax.inject.Inject
import app.navigation.BottomRowNavigation
import screenviews.trackScreenView
import app.consent.ConsentRequestHandler as ScopedViewModelProvider
import tracking.Tracker as Factory

public abstract class BaseFragment : Fragment() {

    @Inject
    lateinit public var factory: Factory
    @Inject
    lateinit public var snowplowTracker: Tracker
    lateinit public var activityScopeViewModelProvider: ScopedViewModelProvider
    lateinit public var fragmentScopeViewModelProvider: ScopedViewModelProvider
    public val viewModelProvider: ScopedViewModelProvider get() = activityScopeViewModelProvider
    lateinit public var bottomRowNavigation: BottomRowNavigation
    /**
     * This view model is scoped to the activity, so every fragment in the same activity shares one
     * instance, and its first access needs the injected factory.
     */
    public val screenViewModel: FragmentViewModel by activityViewModels { factory }

    /**
     * The callback is bound to the view lifecycle, so it is dropped when the view is destroyed,
     * and this may only be called once a view exists.
     */
    public fun addBackPressCallback(onBackPressedCallback: () -> Unit) = requireActivity()
            .onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override public fun handleOnBackPressed() = onBackPressedCallback.invoke()
                    })

    /** The injected factory also builds the view models asked for without one (by viewModels()). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory get() = factory

    /**
     * Marked final so subclasses cannot skip injection, which must happen before super.onAttach
     * and onCreate use the factory.
     */
    final override public fun onAttach(context: Context) {
        FragmentInjection.inject(this)
        super.onAttach(context)
    }

    override public fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Models from the activity store are shared across fragments, while the fragment store's
        // models are cleared along with this fragment.
        activityScopeViewModelProvider = ScopedViewModelProvider(requireActivity().viewModelStore, factory, 0)
        fragmentScopeViewModelProvider = ScopedViewModelProvider(this.viewModelStore, factory, 0)
    }

    override public fun onResume() {
        super.onResume()
        // Fragments that are ButtonViewHolder hide the bottom navigation, and every other fragment
        // shows it.
        screenViewModel.bottomNavVisible.value = (this !is ButtonViewHolder)

        (this as? DealsMainFragment)?.apply {
            dealsVM.currentScreen
            DealsContext.FLIGHT
            // Only DealsMainFragment gets a toolbar, with the filter label and its reload action,
            // and every other fragment resets the toolbar to null.
            this@BaseFragment.screenViewModel.toolbarState.value = DiagramRowData(getString(R.string.filter), reloadAction)
        } ?: run {
            screenViewModel.toolbarState.value = null
        }

        if (activity is BottomNavigationViewContainer)
            ((activity as BottomNavigationViewContainer) as MainActivity).let {
                val menu = it.bottomNavigationView.menu
                // Every item is unchecked first so that only the current screen's item stays
                // checked.
                for (m in menu) m.isChecked = false
                // As an expression, this when must cover every Screen value, and a menu without
                // the matching item is left with nothing checked.
                when (activityScopeViewModelProvider.get(FragmentViewModel::class.java).screen) {
                    FragmentViewModel.Screen.FLIGHT_DASHBOARD -> {
                        bottomRowNavigation // fails if not yet injected
                        R.id.navigation_search
                    }
                    FragmentViewModel.Screen.DEALS -> {
                        bottomRowNavigation // fails if not yet injected
                        R.id.navigation_flight_deals
                    }
                    FragmentViewModel.Screen.SAVED -> R.id.navigation_watchlist
                    FragmentViewModel.Screen.WALLET -> R.id.navigation_my_zalmebex
                }.let { id -> menu.findItem(id)?.isChecked = true }
            }

        // The fragment's class name is passed as the identifier for the screen view.
        snowplowTracker.trackScreenView(UserId(javaClass.name), this)
    }
}
