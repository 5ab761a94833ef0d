/*
 * Shows a bottom sheet that moves the bookmarks of the hotel given by args.id into another list. A
 * BookmarkListSelectAdapter lists the targets. Picking a list calls viewModel.move and closes the
 * sheet at once, and its second callback opens the create-list dialog. The target lists come from
 * a DAO query for this hotel, and closeEvents from the view model are also observed. The view
 * model is scoped to this fragment, so its state ends when the sheet is removed.
 */
package de.zalmebex.android.hotelkit.ui.bookmarks.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.showCreateListDialog
import javax.inject.Inject
import listeners.CloseClickListener
import observers.BottomSheetObserver
import actions.ActionObserver
import bookmarks.BookmarkListSelectAdapter
import bookmarks.MoveAllArgs
import bookmarks.MoveAllViewModel
import dialogs.WarningDialogHelper
import base.BaseBottomSheet
import entities.BookmarkList

class MoveAllBookmarksBottomSheet : BaseBottomSheet() {

    lateinit var listNameView: TextView
    lateinit var thumbnailImageView: ImageView
    lateinit var hotelPriceView: TextView
    lateinit var numberOfBookmarksView: TextView
    lateinit var shopNameView: TextView
    @Inject
    lateinit var warningDialogHelper: WarningDialogHelper
    lateinit var listRecyclerView: RecyclerView
    private val args: MoveAllArgs by navArgs()
    /**
     * Scoped with viewModels to this fragment alone, unlike a navigation-graph scope, so it is not
     * shared with other screens.
     */
    val viewModel: MoveAllViewModel by viewModels { viewModelFactory() }

    /**
     * When this is null, the create-list dialog gets an empty list instead of a one-element list.
     */
    var selectedListName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_move_allbookmarks, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listNameView = view.findViewById(R.id.list_name)
        thumbnailImageView = view.findViewById(R.id.thumbnailImage)
        shopNameView = view.findViewById(R.id.thumbnailShopName)
        numberOfBookmarksView = view.findViewById(R.id.tv_number_of_bookmarks)
        hotelPriceView = view.findViewById(R.id.tv_hotel_price)
        listRecyclerView = view.findViewById(R.id.listRecyclerView)

        listRecyclerView.adapter = BookmarkListSelectAdapter(view.context,
                                                             { bookmarkList: BookmarkList ->
                                                                 val hotelId = args.id
                                                                 // The sheet is dismissed straight after move is
                                                                 // called, without waiting for it to finish. The move
                                                                 // uses the hotel id and the chosen list's id and
                                                                 // name.
                                                                 viewModel.move(hotelId, bookmarkList.id, bookmarkList.listName)
                                                                 dismiss()
                                                             },
                                                             {
                                                                 // For example, a selectedListName of "Summer" gives
                                                                 // ["Summer"], and null gives [].
                                                                 val uniqueStringCollection: List<String> = selectedListName?.let { listOf(it) } ?: emptyList()
                                                                 showCreateListDialog(warningDialogHelper,
                                                                                      requireActivity(),
                                                                                      uniqueStringCollection,
                                                                                      BookmarkListSelectHandler(this))
                                                             })
        // The header text is set from a string resource each time the view is created, instead of
        // keeping what the layout defines.
        view.findViewById<TextView>(R.id.tv_bookmark).text = getString(R.string.bookmark_update_details)
        view.findViewById<View>(R.id.button_close).setOnClickListener(CloseClickListener(this, 24))

        val hotelId = args.id
        // This query is keyed by the hotel id, so only lists tied to this hotel feed the observer,
        // and the observer is removed with the view.
        viewModel.dbHandler.database.accessDao.listsForHotel(hotelId)
            .observe(viewLifecycleOwner, BottomSheetObserver(7, this, view))

        // closeEvents from the view model are observed for the life of the view.
        viewModel.closeEvents.observe(viewLifecycleOwner, ActionObserver(this, 14))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
