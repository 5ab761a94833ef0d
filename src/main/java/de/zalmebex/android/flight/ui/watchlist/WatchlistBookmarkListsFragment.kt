/*
 * Shows the user's bookmark lists and lets them add, open, rename and select lists. All list
 * actions go through the activity-scoped BookmarkListViewModel. List data comes from the DAO's
 * allListsLiveData, which is observed twice: BookmarkListsObserver drives the count and the
 * recycler view, and a second observer caches the list names. The rename dialog checks those
 * cached names for duplicates. Opening a list navigates to hotel_watchlist, passing its id.
 */
package de.zalmebex.android.flight.ui.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import bookmarks.BookmarkListViewModel
import bookmarks.BookmarkListsAdapter
import bookmarks.HotelWatchlistArgs
import coreui.MainViewModel
import ui.fragment.NavControllerFinder
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.renameListDialog
import decoration.SpacingItemDecoration
import listeners.AddListClickListener
import main.BaseFragment
import watchlistui.BookmarkListsObserver

class WatchlistBookmarkListsFragment : BaseFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private var mainViewModel : MainViewModel? = null

    /**
     * Stored from onCreateView for use as the rename dialog's container; it is null when the
     * fragment has no parent view group.
     */
    private var container: ViewGroup? = null

    /**
     * Stays empty until the first database emission, so a rename before then finds no duplicate.
     */
    private var listNames: List<String> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.watchlists_overview, container, false)

        this.container = container
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bookmarkListViewModel = activityScopeViewModelProvider.get(BookmarkListViewModel::class.java)

        // A new AddListClickListener is created and shares the same view model as the adapter
        // callbacks.
        view.findViewById<ImageButton>(R.id.addListButton).setOnClickListener(
            AddListClickListener(
            this,
            bookmarkListViewModel
        ))

        val listsCount = view.findViewById<TextView>(R.id.listsCount)
        val recyclerView = view.findViewById<RecyclerView>(R.id.listsRecyclerView)
        // Opening a list casts the host activity to NavControllerFinder, so any other host
        // activity throws a ClassCastException. Renaming opens renameListDialog with an action
        // object, and selecting passes the list name to the view model.
        val adapter = BookmarkListsAdapter(
            context = recyclerView.context,
            onOpenList = { bookmarkList ->
                (activity as NavControllerFinder).navController.navigate(
                    R.id.hotel_watchlist,
                    HotelWatchlistArgs(
                        hashMapOf<String, Any>("bookmarkListId" to bookmarkList.id)
                    ).toBundle(),
                    null
                )
            },
            onRenameList = { bookmarkList ->
                renameListDialog(recyclerView.context, this.container, object :
                    IRenameListAction {
                    // Receives the old and new names from the dialog and hands both to the view
                    // model.
                    override fun renameExistingList(
                        oldListname: String,
                        newListName: String
                    ) {
                        bookmarkListViewModel.renameList(oldListname, newListName)
                    }

                    // Exact, case-sensitive match against the cached names, so a new name "trips"
                    // does not clash with an existing "Trips".
                    override fun checkListAlreadyExists(newListName: String): Boolean {
                        return listNames.contains(newListName)
                    }

                    // Read from the clicked list each time it is accessed, so the dialog starts
                    // from that list's current name.
                    override val selectedListName: String
                        get() = bookmarkList.listName

                    // The fragment's view lifecycle, so anything the dialog observes ends when
                    // this view is destroyed.
                    override fun getLifecycleOwner(): LifecycleOwner {
                        return this@WatchlistBookmarkListsFragment.viewLifecycleOwner
                    }

                })
            },
            onSelectList = { bookmarkList ->
                bookmarkListViewModel.selectList(bookmarkList.listName)
            }
        )

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration())

        // Observes with viewLifecycleOwner, so both observers are removed when the view is
        // destroyed and added again when it is recreated.
        bookmarkListViewModel.dbHandler.database.bookmarkListsDao().allListsLiveData.observe(viewLifecycleOwner, BookmarkListsObserver(
            this,
            listsCount,
            view,
            recyclerView,
            bookmarkListViewModel
        ))
        // Keeps the names for the duplicate check; a null emission clears the cache to an empty
        // list.
        bookmarkListViewModel.dbHandler.database.bookmarkListsDao().allListsLiveData.observe(viewLifecycleOwner) { lists ->
            listNames = lists?.map { it.listName } ?: emptyList()
        }
    }

}
