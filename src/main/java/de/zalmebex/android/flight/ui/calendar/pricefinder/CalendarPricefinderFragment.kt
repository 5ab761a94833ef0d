/*
 * Shows the price finder screen: a toolbar, a two-tab pager built from the search in the fragment
 * arguments, and a confirm button whose enabled state follows the visible page. onCreate fetches
 * three view models. onCreateView inflates the layout and looks up the views. onViewCreated wires
 * the tabs, pager, clicks and LiveData observers, so each step relies on fields the step before it
 * set. onResume shows a snackbar and then sets the button from the pager's current item.
 */
package de.zalmebex.android.flight.ui.calendar.pricefinder

import androidx.core.content.ContextCompat as ContextColors
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.analytics.TrackerDispatcher
import app.transport.CallbackDispatcher
import ui.fragment.FilterFragmentContract
import app.ui.click.ClickDispatcher
import ui.fragment.BaseFragment
import app.shell.FunctionObserverAdapter
import app.calendar.DateSelectionViewModel
import app.calendar2.CalendarViewModel
import app.calendar2.PricefinderClickAction
import app.calendar2.PricefinderFragmentArgs
import app.calendar2.PriceFinderPagerAdapter
import app.calendar2.PricefinderPageListener
import app.viewmodel.StateViewModel
import de.zalmebex.android.flight.R
import javax.inject.Inject

class CalendarPricefinderFragment : BaseFragment(), FilterFragmentContract {

    /**
     * Not private; onResume passes it the confirm button and the snackbar model so it can show a
     * snackbar.
     */
    lateinit var calendarViewModel: DateSelectionViewModel
    private lateinit var priceFinderViewModel: CalendarViewModel
    private lateinit var snackbarViewModel: StateViewModel

    private lateinit var toolbar: Toolbar
    lateinit var confirmationButton: Button
    lateinit var viewpager: ViewPager
    lateinit var tabLayout: TabLayout

    @Inject
    lateinit var analytics: TrackerDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view models are fetched before any view exists, so onViewCreated and onResume can
        // use them.
        calendarViewModel =
            viewModelProvider.get(DateSelectionViewModel::class.java)
        priceFinderViewModel =
            viewModelProvider.get(CalendarViewModel::class.java)
        snackbarViewModel =
            viewModelProvider.get(StateViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_calendar_pricefinder, container, false)

        // These lateinit views are assigned only here; onViewCreated and onResume read them and
        // would throw if this had not run first.
        toolbar = view.findViewById(R.id.toolbar)
        confirmationButton = view.findViewById(R.id.confirm_button)
        viewpager = view.findViewById(R.id.gridpager)
        tabLayout = view.findViewById(R.id.tabs)

        // Tab order fixes the pager index each tab selects: the grid tab is 0 and the line tab is
        // 1, the same positions onResume checks.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.PriceFinder_PriceGrid))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.PriceFinder_PriceLine))

        return view
    }

    fun Button.enableConfirmButton() {
        isEnabled = true
        setBackgroundColor(
            ContextColors.getColor(
                context, R.color.primary
            )
        )
    }

    override fun onResume() {
        super.onResume()
        calendarViewModel.showSnackbar(confirmationButton, snackbarViewModel)
        val pos = viewpager.currentItem

        // Page 0 enables the button in the primary color, page 1 disables it and greys it, and any
        // other index leaves the button as it was.
        when (pos) {
            0 -> confirmationButton.enableConfirmButton()
            1 -> {
                confirmationButton.isEnabled = false
                confirmationButton.setBackgroundColor(
                    ContextColors.getColor(
                        confirmationButton.context, R.color.ivory_dark_3
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setOnMenuItemClickListener(CallbackDispatcher(this, 18))

        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewpager))
        viewpager.addOnPageChangeListener(PricefinderPageListener(this))

        // requireArguments throws if the fragment was created without arguments; the search they
        // carry builds the pager's pages under the child fragment manager.
        val args = PricefinderFragmentArgs.fromBundle(requireArguments())
        val adapter = PriceFinderPagerAdapter(args.search, childFragmentManager)
        viewpager.setAdapter(adapter)

        confirmationButton.setOnClickListener(ClickDispatcher(this, 3))

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again with the next view.
        priceFinderViewModel.returnLiveData.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(1, PricefinderClickAction(this, 0))
        )

        snackbarViewModel.events.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(1, PricefinderClickAction(this, 1))
        )
    }
}
