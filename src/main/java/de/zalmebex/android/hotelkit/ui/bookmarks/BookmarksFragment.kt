/*
 * Shows the bookmarks of one bookmark list, chosen by the id in the navigation arguments, and
 * routes each row action to navigation, sharing, deletion or the hotel details screen.
 * onViewCreated builds an adapter with one callback per row action, then observes the list name,
 * the mapped bookmarks and the view model's bookmark LiveData, all tied to the view lifecycle.
 * Opening a bookmark checks connectivity and dates first. Bookmarks that pass go through
 * openHotelDetails, which writes search parameters and filter state into activity-scoped view
 * models before navigating, so the details screen can read them. Both row deletion and the
 * list-change fragment result pass each affected bookmark to onBookmarkDeleted and then post
 * BookmarksChanged.
 */
package de.zalmebex.android.hotelkit.ui.bookmarks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.AppPreferences
import de.zalmebex.android.hotelkit.app.utils.Util
import de.zalmebex.android.hotelkit.app.utils.createSearchParamsFromBookmark
import de.zalmebex.android.hotelkit.app.utils.childAgesToString
import bookmarks.BookmarkListsAdapter

import app.logging.Logger2 as Logger

import ge.Bookmark

import search.SearchViewModel

import util.isFuture
import util.parseDateTime

import hb.UiEvent

import filter.ResultFilterViewModel

import javax.inject.Inject

import nd.BookmarkListObserver

import network.NetworkActivityManager

import r3.BookmarkListMapper
import r3.MenuItemClickListener

import ui.fragment.NavControllerFinder
import ta.ToolbarNavigationListener
import dialogs.WarningDialogHelper

import base.BaseFragment

import we.BookmarkAdapter
import we.BookmarkChangeEvent
import we.BookmarksFragmentArgs
import we.BookmarksViewModel
import we.DeleteConfirmListener
import we.EditBookmarkAction
import we.OpenBookmarksAction
import we.OpenOutdatedListener

import ze.BundleBuilder

class BookmarksFragment : BaseFragment() {

    /**
     * Lateinit injected field: reading it before injection has run throws
     * UninitializedPropertyAccessException, so injection must happen before onViewCreated, where
     * the row callbacks use it.
     */
    @Inject
    lateinit var networkActivityManager: NetworkActivityManager

    @Inject
    lateinit var warningDialogHelper: WarningDialogHelper

    /**
     * The id here selects the bookmark list whose name and bookmarks are observed, and it is also
     * handed on to EditBookmarkAction.
     */
    private val navArgs: BookmarksFragmentArgs by navArgs<BookmarksFragmentArgs>()

    /**
     * Scoped to this fragment, so selection and bookmark state are dropped when the fragment is
     * destroyed, unlike the two activity-scoped view models below.
     */
    val bookmarksViewModel: BookmarksViewModel by viewModels<BookmarksViewModel> { viewModelFactory }

    /**
     * Activity-scoped, so other fragments in the same activity share this instance and see the
     * search parameters that openHotelDetails writes.
     */
    private val searchViewModel: SearchViewModel by activityViewModels<SearchViewModel> { viewModelFactory }

    private val detailsViewModel: ResultFilterViewModel by activityViewModels<ResultFilterViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_bookmarks, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val bookmarksCount = view.findViewById<TextView>(R.id.bookmarksCount)
        val toolbar = view.findViewById<Toolbar>(R.id.fragment_bookmarks_toolbar)
        toolbar.setNavigationOnClickListener(ToolbarNavigationListener(this))
        toolbar.setOnMenuItemClickListener(MenuItemClickListener { onBookmarksMenuClicked(view, it) })
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_bookmarks)

        // Navigates straight to the bookmark without the connectivity and date checks done by the
        // adapter's openBookmarks callback; a position with no bookmark does nothing.
        val openBookmarks: (Int) -> Unit = { position: Int ->
            bookmarksViewModel.getBookmark(position)?.let { bookmark -> OpenBookmarksAction(intArrayOf(bookmark.id)).run { findNavController().navigate(this) } }
        }

        // Each callback receives an adapter position, and most resolve it through getBookmark, so
        // a stale position that yields null silently does nothing.
        val adapter = BookmarkAdapter(context = view.context,
            openBookmarks = { position: Int ->
                if (networkActivityManager.isConnected) {
                    // Reached only while connected; offline taps fall through to the warning
                    // dialog below and never navigate.
                    bookmarksViewModel.getBookmark(position)?.let {
                        val bookmark = it

                        val context = view.context
                        val checkInDate = bookmark.checkIn.parseDateTime()
                        val checkOutDate = bookmark.checkOut.parseDateTime()

                        // A null date makes its comparison true, so a bookmark whose check-in or
                        // check-out fails to parse always gets the dialog. Details open directly
                        // only when both dates parse and isFuture() returns true for both.
                        when (checkInDate?.isFuture() != true || checkOutDate?.isFuture() != true) {
                            // Dialog branch: the positive button hands this fragment and the
                            // bookmark to DeleteConfirmListener, the negative one to
                            // OpenOutdatedListener.
                            true -> {
                                Logger.log("bookmark outdated: $bookmark")
                                val builder = AlertDialog.Builder(context, R.style.DialogThemeMaterial)
                                builder.setTitle(context.getString(R.string.bookmarks_fragment_2))
                                builder.setMessage(context.getString(R.string.price_text))
                                builder.setPositiveButton(R.string.bookmarks_fragment_3, DeleteConfirmListener(this, bookmark))
                                builder.setNegativeButton(R.string.bookmarks_fragment, OpenOutdatedListener(this, context, bookmark))
                                builder.create().show()
                            }
                            false -> openHotelDetails(context, bookmark)
                        }
                    }
                } else {
                    warningDialogHelper.show(requireActivity(), message = R.string.bookmarks_fragment_message)
                }
            },
            openSearch = { findNavController().navigate(ActionOnlyNavDirections(R.id.action_bookmarksFragment_to_SearchInfoFragment)) },
            deleteBookmark = { position: Int -> delete(position = position) },
            openBookmarkDetails = openBookmarks,
            shareBookmark = { position: Int ->
                bookmarksViewModel.getBookmark(position)?.let { bookmark ->
                    bookmarksViewModel.eventBus.post(BookmarkChangeEvent(2))
                    // BookmarkChangeEvent(2) is posted before the share is started.
                    Util.shareBookmark(view.context, bookmark)
                }
            },
            editBookmark = { position: Int ->
                bookmarksViewModel.getBookmark(position)?.also { bookmark -> EditBookmarkAction(bookmark.id, navArgs.id).run { findNavController().navigate(this) } }
            },
            openPackages = { position: Int ->
                bookmarksViewModel.dbHandler.database.accessDao.removeById(position)
                bookmarksViewModel.eventBus.also { eventBus ->
                    eventBus.post(BookmarkChangeEvent(0))
                    // Posts BookmarkChangeEvent(0) and then UiEvent(16, 0), in that order, after
                    // the removal call.
                    eventBus.post(UiEvent(16, 0))
                }
            },
        )
        recyclerView.adapter = adapter

        // Keeps the toolbar title in step with the list name; if the list is missing, the title is
        // set to null.
        bookmarksViewModel.dbHandler.database.accessDao.getBookmarkListById(navArgs.id).observe(viewLifecycleOwner) {
            toolbar.title = it?.listName
        }

        // Each emission of the list's bookmarks is converted by BookmarkListMapper and then handed
        // to BookmarkListObserver together with the RecyclerView and the count view.
        bookmarksViewModel.dbHandler.database.accessDao.getBookmarksByListId(navArgs.id).map(BookmarkListMapper(bookmarksViewModel, requireContext()))
            .observe(
                viewLifecycleOwner,
                BookmarkListObserver(recyclerView, bookmarksCount, this),
            )

        // Any emission rebinds every row, since notifyDataSetChanged gives no per-item change
        // information.
        bookmarksViewModel.bookmarks.observe(viewLifecycleOwner) { recyclerView.adapter?.notifyDataSetChanged() }

        // Selection is cleared before leaving; the host activity must implement
        // NavControllerFinder or the cast throws ClassCastException.
        setOnBackPressedAction {
            bookmarksViewModel.clearSelection()
            (requireActivity() as NavControllerFinder).navController.navigateUp()
        }

        // Registered with this fragment as lifecycle owner, so results are delivered only while it
        // is at least started.
        parentFragmentManager.setFragmentResultListener(BookmarkListsAdapter.BOOKMARK_LIST_CHANGED, this) { requestKey: String, result: Bundle ->
            result.getIntArray("bookmarkIds")?.toList()?.let {
                // A missing "bookmarkIds" array skips this step; ids with no stored bookmark are
                // dropped by filterNotNull, and each bookmark found is passed to
                // onBookmarkDeleted.
                bookmarksViewModel.dbHandler.database.accessDao.getBookmarksByIds(it)?.filterNotNull()?.forEach { bookmark -> bookmarksViewModel.onBookmarkDeleted(bookmark) }
            }

            // Posted even when no ids were delivered.
            bookmarksViewModel.eventBus.post(BookmarksChanged())
        }
    }

    private fun onBookmarksMenuClicked(
        view: View,
        menuItem: MenuItem,
    ): Boolean {
        // Returning true marks the click as consumed; any id not listed returns false so other
        // handlers may process it.
        return when (menuItem.itemId) {
            R.id.moveTo -> {
                 true
            }

            R.id.copyTo -> {
                 true
            }

            R.id.delete -> {
                 true
            }

            R.id.rename -> {
                 true
            }

            R.id.shareTo -> {
                 true
            }

            else -> false
        }
    }

    /**
     * Opens a hotel detail page from the related list element
     *
     * @param context  The context
     * @param bookmark The entry to load the details for
     */
    fun openHotelDetails(
        context: Context,
        bookmark: Bookmark,
    ) {
        // Steps run in order: build parameters from the bookmark, save them to preferences,
        // publish them to the shared search view model, apply any stored filter, set the package
        // flag, then navigate.
        val searchParametersFromBookmark = createSearchParamsFromBookmark(bookmark)
        AppPreferences(context).saveOrUpdatePreferences(searchParametersFromBookmark)
        searchViewModel.searchParameters.value = searchParametersFromBookmark
        bookmark.filterId?.let { filterId ->
            detailsViewModel.findFilter(filterId)?.let { filter ->
                with(detailsViewModel) {
                    // Set before filterResultEvent so that observers notified by the new value
                    // already see shouldFilter as true; with no filterId, or no matching filter,
                    // both values stay as they were.
                    shouldFilter = true
                    filterResultEvent.value = filter
                }
            }
        }
        val isPackage = bookmark.isPackage()
        detailsViewModel.isPackageSearch = isPackage
        // Read back from the shared LiveData just written, so it holds
        // searchParametersFromBookmark unless that value has been changed in the meantime.
        val args = searchViewModel.searchParameters.value
        val additionalParams =
            HashMap<String, Any?>().apply {
                put("hotelId", bookmark.hotelId)
                put("hotelName", bookmark.name)
                // Defaults apply when the location or counts are absent, for example cityId 0,
                // adults 1 and rooms 1; string fields such as the city name stay null.
                put("cityId", args?.location?.cityId ?: 0)
                put("cityName", args?.location?.city)
                put("countryName", args?.location?.country)
                put("countryCode", args?.location?.countryCode)
                put("adults", args?.numberAdults ?: 1)
                // Child data is read from the bookmark-derived parameters directly; with two
                // children, "children" is 2 and "childrenage" is the string built by
                // childAgesToString from those two entries.
                put("children", searchParametersFromBookmark.children.size)
                put("childrenage", childAgesToString(searchParametersFromBookmark.children))
                put("rooms", args?.numberRooms ?: 1)
                // Dates are formatted as yyyy-MM-dd, for example 2030-05-14; a missing date is
                // stored as null.
                put("checkIn", args?.checkIn?.toString("yyyy-MM-dd"))
                put("checkOut", args?.checkOut?.toString("yyyy-MM-dd"))
                put("isPackage", isPackage)
            }

        val bundle = BundleBuilder(additionalParams).build()
        findNavController().navigate(R.id.details, bundle)
    }

    private fun delete(position: Int) {
        // Deletes by the bookmark's id rather than by position, then calls onBookmarkDeleted and
        // posts BookmarksChanged; a position with no bookmark does nothing.
        bookmarksViewModel.getBookmark(position)?.let { bookmark ->
            bookmarksViewModel.deleteBookmark(bookmark.id)
            bookmarksViewModel.onBookmarkDeleted(bookmark)
            bookmarksViewModel.eventBus.post(BookmarksChanged())
        }
    }
}
