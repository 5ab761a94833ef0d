/*
 * Shows a bottom sheet for saving one hotel, described by the navigation arguments, into a
 * bookmark list. onViewCreated binds the views and builds a BookmarkListAdapter. Its three
 * callbacks send taps, long presses and the create-list entry to the view model, its database DAO
 * and its event bus. The view model is scoped to the details graph, so details, offerPair and the
 * event streams come from state that screen already holds. Every LiveData is observed with
 * viewLifecycleOwner, so the observers are removed when the sheet's view is destroyed.
 */
package de.zalmebex.android.hotelkit.ui.bookmarks.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.showCreateListDialog
import de.zalmebex.android.hotelkit.app.utils.Util
import de.zalmebex.android.hotelkit.models.SearchParameters
import de.zalmebex.android.hotelkit.ui.packagebooking.PackageFlightsCard
import javax.inject.Inject
import util.HtmlTextUtils
import dialogs.WarningDialogHelper
import base.BaseBottomSheet
import bookmarks.AddBookmarkArgs
import bookmarks.ListObserver
import viewmodels.AddBookmarkViewModel
import app.logging.Logger2 as Logger
import adapters.BookmarkListAdapter
import entities.BookmarkList
import listeners.CloseClickListener
import observers.BottomSheetObserver
import actions.ActionObserver
import actions.TextObserver
import events.NavigationEvent
import updates.ListEvent

class AddBookmarkBottomSheet : BaseBottomSheet() {

    lateinit var shopName: TextView
    lateinit var hotelPrice: TextView
    @Inject
    lateinit var warningDialogHelper: WarningDialogHelper
    /**
     * Read lazily from the fragment arguments, so it is first touched in onViewCreated, once the
     * arguments are attached.
     */
    val args: AddBookmarkArgs by navArgs()

    // Scoped to the details back stack entry, so the sheet shares its state.
    val viewModel: AddBookmarkViewModel by navGraphViewModels(R.id.details) { viewModelFactory() }
    lateinit var packageFlightsCard: PackageFlightsCard
    lateinit var shopIcon: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_add_bookmark, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values are read once here, so the adapter callbacks below use the same hotel id and
        // search parameters that the lists were loaded with.
        val hotelId = args.hotelId
        val searchParams = args.searchParams

        view.findViewById<View>(R.id.button_close).setOnClickListener(CloseClickListener(this, 23))

        hotelPrice = view.findViewById(R.id.price)
        shopName = view.findViewById(R.id.shopName)
        shopIcon = view.findViewById(R.id.shopIcon)
        packageFlightsCard = view.findViewById(R.id.packageFlightsCard)

        val hotelFeaturesView: TextView = view.findViewById(R.id.hotelFeatures)

        val addrView = view.findViewById<View>(R.id.address)
        val searchInfoView = view.findViewById<View>(R.id.searchInfoBottom)
        // These views are gathered into one list so that HtmlTextUtils.applyToAll can handle them
        // in a single call.
        val viewArray = arrayOf(searchInfoView,
                                addrView,
                                view.findViewById<View>(R.id.dividerBookmark),
                                hotelPrice,
                                shopName,
                                shopIcon,
                                packageFlightsCard,
                                hotelFeaturesView)
        HtmlTextUtils.applyToAll(viewArray.toList())

        val adapter = BookmarkListAdapter(context = view.context,
                                          onItemClick = { name: String ->
                                              if (!viewModel
                                                      .addToList(name, searchParams, refresh = true, startAnimation = false, isPackage = args.isPackage)) {
                                                  Util.showSimpleDialog(view.context, null, getString(R.string.err_entry_exists))
                                              }
                                          },
                                          onLongClick = { list: BookmarkList, result: Boolean ->
                                              Logger.info("result: $list and $result")
                                              val isPackage = args.isPackage
                                              val searchParamsLocal = searchParams
                                              viewModel.details?.run {
                                                  val eventBus = viewModel.eventBus
                                                  val dbHandler = viewModel.dbHandler
                                                  // result picks the write path. When it is false, a
                                                  // full bookmark is built from the offer pair: second
                                                  // for a package, first otherwise.
                                                  if (!result) {
                                                      val bookmark = viewModel.createBookmark(list.listName,
                                                                                              list.id,
                                                                                              if (isPackage) viewModel.offerPair.second else viewModel.offerPair.first,
                                                                                              searchParamsLocal,
                                                                                              isPackage)
                                                      // createBookmark may return null, and then nothing
                                                      // is inserted and no event is posted.
                                                      if (bookmark != null) {
                                                          dbHandler.database.accessDao.insert(bookmark)
                                                          // The list event is posted before the listUpdater
                                                          // event, so anything subscribed to both sees them in
                                                          // that order.
                                                          eventBus.post(ListEvent(17, false, false))
                                                          eventBus.post(viewModel.listUpdater.create())
                                                      }
                                                  } else {
                                                      // This path stores raw search fields instead of a
                                                      // built bookmark. The dates are passed as their
                                                      // toString form, and the start airport is passed
                                                      // only for a package, with null otherwise.
                                                      dbHandler.database.accessDao
                                                          .insertBookmark(list.listName,
                                                                          id,
                                                                          searchParamsLocal.checkIn.toString(),
                                                                          searchParamsLocal.checkOut.toString(),
                                                                          searchParamsLocal.numberAdults,
                                                                          searchParamsLocal.children,
                                                                          searchParamsLocal.numberRooms,
                                                                          if (isPackage) searchParamsLocal.startAirportIata else null)
                                                      // Only the insertBookmark path posts this navigation
                                                      // event. The createBookmark path posts list events
                                                      // instead.
                                                      eventBus.post(NavigationEvent(16))
                                                  }
                                              }
                                          },
                                          onCreateListClick = { showCreateList(searchParams) })
        val listRecyclerView: RecyclerView = view.findViewById(R.id.listRecyclerView)
        listRecyclerView.adapter = adapter

        // This observer watches every bookmark list in the database, while the loadLists result
        // below is specific to this hotel and search.
        viewModel
            .dbHandler.database.accessDao.allListsLiveData.observe(viewLifecycleOwner, BottomSheetObserver(5, listRecyclerView, this))

        viewModel.loadLists(hotelId, searchParams, args.isPackage).observe(viewLifecycleOwner, ListObserver(listRecyclerView, 0))

        viewModel.listEvents.observe(viewLifecycleOwner, BottomSheetObserver(6, this, view))

        // Package events are subscribed to only when the sheet was opened for a package, so for a
        // plain hotel they are never delivered here.
        if (args.isPackage)
            viewModel.packageEvents.observe(viewLifecycleOwner, ActionObserver(this, 13))

        // Error events are delivered into the hotel features text view.
        viewModel.errorEvents.observe(viewLifecycleOwner, TextObserver(hotelFeaturesView, 11))
    }

    /**
     * searchParams is handed to CreateListCallback, so a list created from the dialog can be tied
     * to the same search.
     */
    private fun showCreateList(searchParams: SearchParameters) {
        showCreateListDialog(warningDialogHelper, requireActivity(), callback = CreateListCallback(this, searchParams))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
