/*
 * Shows a bottom sheet of hotel deals in hotel or package mode, as set by its navigation
 * arguments. In onViewCreated it gets activity-scoped view models and tracks a screen event. It
 * then builds a horizontal deal list whose date and info texts come from the hotel background
 * search parameters, and observes the hotel result list through SearchResultObserver. Picking a
 * deal or pressing the secondary button both lead to openHotelSearch. That method sets the
 * activity loading flag, clears the saved hotel_search back stack and navigates there with a
 * startup page. Dismissing the sheet tracks a close event that matches the mode.
 */
package de.zalmebex.android.flight.ui.upsellpage

import analytics.Analytics
import analytics.TrackingEvent
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.BaseBottomSheetDialogFragment
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.getSearchDatesText
import de.zalmebex.android.hotelkit.app.utils.getSearchInfoText
import de.zalmebex.android.hotelkit.ui.HotelBackgroundSearchStartupPage
import decoration.SpacingItemDecoration
import hotelnav.BundleFromMap
import hotelresults.ResultListItem
import hotelresults.ResultListViewModel
import hotelsearch.HotelBackgroundSearchViewModel
import main.MainActivityViewModel
import observers.SearchResultObserver
import upsell.FragmentScopedViewModel
import upsell.UpsellAdapter
import upsell.UpsellBottomSheetDialogFragmentArgs

class UpsellBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Activity-scoped, so the loading flag that openHotelSearch sets is shared with the host
     * activity.
     */
    private lateinit var mainActivityViewModel: MainActivityViewModel

    /** Adapter for the upsell recyclerview **/
    private lateinit var adapter: UpsellAdapter

    /**
     * The header views and buttons are bound in onViewCreated; as lateinit fields, reading them
     * before that throws.
     */
    private lateinit var headerText: TextView

    private lateinit var subHeaderText: TextView

    private lateinit var hotelSearchButton: Button

    private lateinit var textDivider: View

    /**
     * Its click handler is set in onViewCreated and always opens the result list with no hotel
     * chosen.
     */
    private lateinit var secondarySearchButton: Button

    /** Whether the dialog was opened in package mode **/
    private var isPackageMode = false

    /** For analytics **/
    lateinit var analytics: Analytics

    /** The navigation arguments of this dialog **/
    private val upsellViewModel: UpsellBottomSheetDialogFragmentArgs by navArgs()

    /** The viewmodel for the Hotel app **/
    private lateinit var hotelBackgroundSearchViewModel: HotelBackgroundSearchViewModel

    /** Search view model of the hotel search **/
    private lateinit var searchViewModel: ResultListViewModel

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.upsell_bottom_sheet, container, false)
    }

    /**
     * isPackageMode is copied from the arguments only in onViewCreated, so a dismiss before that
     * tracks the hotel close event; analytics must already be set by then.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        analytics.track(if (isPackageMode) TrackingEvent("upsell_package_close") else TrackingEvent("upsell_hotel_close"))
    }

    /**
     * Order matters: view models and isPackageMode are set before the adapter callbacks and
     * observer that read them are created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentScopedViewModel = fragmentScopeViewModelProvider.get(FragmentScopedViewModel::class.java)
        hotelBackgroundSearchViewModel =
            activityScopeViewModelProvider.get(HotelBackgroundSearchViewModel::class.java)
        searchViewModel = activityScopeViewModelProvider.get(ResultListViewModel::class.java)
        mainActivityViewModel = activityScopeViewModelProvider.get(MainActivityViewModel::class.java)

        // Kept in a field so that onDismiss and the deal callback use the same mode as the screen
        // event below.
        isPackageMode = upsellViewModel.isPackage
        analytics.track(if (isPackageMode) TrackingEvent("upsell_package_screen") else TrackingEvent("upsell_hotel_screen"))

        headerText = view.findViewById(R.id.header)
        subHeaderText = view.findViewById(R.id.subHeader)
        hotelSearchButton = view.findViewById(R.id.hotelSearchButton)
        textDivider = view.findViewById(R.id.textDivider)
        secondarySearchButton = view.findViewById<Button>(R.id.hotelSearchButtonSecondary).apply {
            setOnClickListener {
                //Clicking the secondary button always opens the hotel app and the result list without pre-selecting anything
                openHotelSearch(null, false)
            }
        }
        val upsellRecyclerView: RecyclerView = view.findViewById(R.id.upsellList)

        // The texts are worked out once from the current parameters and passed to the adapter as
        // fixed strings.
        val searchParameters = hotelBackgroundSearchViewModel.searchParameters
        val searchDatesText = getSearchDatesText(searchParameters, requireContext())
        val searchInfoText = getSearchInfoText(searchParameters, requireContext(), ", ", false, true)

        // The info callback opens the hotel search info screen. A picked deal uses package mode
        // only when both the sheet and the item are in package mode, and a null item follows the
        // sheet. For example, with sheet package true and item isPackage false, usePackageMode is
        // false and upsell_hotel_deal is tracked.
        adapter = UpsellAdapter(
            upsellViewModel.isPackage, searchDatesText, searchInfoText,
            onHotelSearchInfo = {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_upsellBottomSheetDialogFragment_to_hotelSearchInfoFragment))
            },
            onDealSelected = { selectedUpsellItem ->
                val isPackage = selectedUpsellItem?.isPackage ?: isPackageMode
                //ensure packageMode is only true if from hotel package
                val usePackageMode = isPackageMode && isPackage
                analytics.track(if (usePackageMode) TrackingEvent("upsell_package_deal") else TrackingEvent("upsell_hotel_deal"))
                openHotelSearch(selectedUpsellItem, usePackageMode)
            }
        )

        upsellRecyclerView.adapter = adapter
        upsellRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val itemDecoration = SpacingItemDecoration(12, 0)
        upsellRecyclerView.addItemDecoration(itemDecoration)

        // Observing with viewLifecycleOwner stops updates once the sheet's view is destroyed, even
        // if the fragment object remains.
        searchViewModel.resultState().results.observe(viewLifecycleOwner, SearchResultObserver(this))
    }

    /**
     * A chosen item leads to its hotel details page by hotelId; null leads to the result list.
     * Both pages carry the package flag.
     */
    private fun openHotelSearch(
        selectedUpsellItem: ResultListItem?,
        isPackageVersion: Boolean
    ) {
        val hotelBackgroundSearchStartupPage = if (selectedUpsellItem != null) {
            HotelBackgroundSearchStartupPage.Details(
                selectedUpsellItem.hotelId,
                isPackageVersion
            )
        } else {
            HotelBackgroundSearchStartupPage.ResultList(isPackageVersion)
        }

        val navController = findNavController()
        // The pop-up goes to the graph's start destination, keeps that destination and saves the
        // state of what it pops; together with singleTop this avoids stacking duplicate
        // hotel_search entries.
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(navController.graph.findStartDestination().id, false, true)
            .build()

        // The startup page is passed in the bundle under the key hotelBackgroundSearchStartupPage.
        val args = BundleFromMap(
            hashMapOf<String, Any>("hotelBackgroundSearchStartupPage" to hotelBackgroundSearchStartupPage)
        ).toBundle()

        mainActivityViewModel.loading.value = true
        //Clear the saved back stack of the hotel search
        navController.clearBackStack(R.id.hotel_search)
        // Because restoreState is on, the saved hotel_search stack is cleared first, so this
        // navigation starts from the new startup page rather than bringing back an older saved
        // stack.
        navController.navigate(
            R.id.hotel_search,
            args,
            navOptions,
        )
    }


}
