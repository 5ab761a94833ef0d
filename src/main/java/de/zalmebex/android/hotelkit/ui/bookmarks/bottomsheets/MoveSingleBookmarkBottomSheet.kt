/*
 * Shows the bookmark lists in a bottom sheet and moves a bookmark to the list the user picks or to
 * a newly created one, always passing the navigation argument listId to the view model. Tapping a
 * list calls moveBookmark, tracks a RefreshEvent and dismisses the sheet. The create action opens
 * a dialog and hands the created list to moveToNewList. LiveData from the view model fills in the
 * header count and the adapter's items.
 */
package de.zalmebex.android.hotelkit.ui.bookmarks.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import bookmarks.BookmarkListAdapter
import bookmarks.MoveBookmarkArgs
import bookmarks.MoveBookmarkViewModel
import base.BaseBottomSheet
import dialogs.WarningDialogHelper
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.showCreateListDialog
import tracking.RefreshEvent
import javax.inject.Inject

class MoveSingleBookmarkBottomSheet : BaseBottomSheet() {
    @Inject
    lateinit var warningDialogHelper: WarningDialogHelper
    /**
     * Nothing in this class assigns it, so unless another class sets it the create-list dialog
     * gets an empty list.
     */
    var defaultListName: String? = null
    private val args by navArgs<MoveBookmarkArgs>()
    val viewModel: MoveBookmarkViewModel by viewModels { viewModelFactory() }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_add_bookmark, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val header: TextView = view.findViewById(R.id.tv_bookmark)
        // The header first shows the unformatted template and is replaced once getListCount emits.
        header.text = getString(R.string.move_to_list_header)
        val recyclerView: RecyclerView = view.findViewById(R.id.listRecyclerView)
        recyclerView.adapter = BookmarkListAdapter(
            view.context,
            {
                // The move is requested before tracking and dismiss, so the request is issued
                // while the sheet still exists.
                viewModel.moveBookmark(args.listId, it.id, it.listName)
                viewModel.tracker.track(RefreshEvent(1))
                dismiss()
            },
            {
                // Offer the current list name, if any, when creating a new list
                showCreateListDialog(
                    warningDialogHelper,
                    requireActivity(),
                    defaultListName?.let { listOf(it) } ?: emptyList()
                ) { createdList -> viewModel.moveToNewList(args.listId, createdList) }
            }
        )
        view.findViewById<View>(R.id.button_close).setOnClickListener {
            dismiss()
        }
        // Each emitted count is formatted into the header template, and the observer is bound to
        // the view lifecycle.
        viewModel.getListCount(requireContext(), args.listId).observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_bookmark).text = String.format(getString(R.string.move_to_list_header), it)
        }
        viewModel.bookmarkLists.observe(viewLifecycleOwner) { lists ->
            (recyclerView.adapter as BookmarkListAdapter).submitList(lists)
        }
    }

    companion object {
        const val NO_SELECTION = 0
    }
}
