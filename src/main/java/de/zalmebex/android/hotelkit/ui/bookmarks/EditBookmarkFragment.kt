/*
 * Shows a bottom sheet for editing one bookmark's dates, guests and rooms. On view creation it
 * loads the bookmarks named in the navigation arguments and keeps the first as the edit target in
 * an activity-scoped view model. It fills the date labels from dates already edited in that shared
 * model, or else from the bookmark, and seeds guest and room values into a fragment-scoped view
 * model once. New dates arrive through restoreSearchDates, which stores them in the shared model
 * and redraws the labels.
 */
package de.zalmebex.android.hotelkit.ui.bookmarks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.google.android.material.button.MaterialButton
import ui.fragment.NavControllerFinder
import de.zalmebex.android.core.ui.ToolbarDefaults
import de.zalmebex.android.core.ui.ToolbarNavigator
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.ui.search_form.EditSearchView
import extensions.setupToolbar
import injection.inject
import org.joda.time.LocalDateTime
import util.DateUtils
import viewmodel.BookmarkViewModel
import java.util.Locale

/**
 * Bookmark Edit Bottom Sheet Fragment.
 *
 * Allows users to modify dates, guests, and rooms for an existing bookmark.
 */
class EditBookmarkFragment : BaseFragment(), ToolbarNavigator {

    private lateinit var toolbar: Toolbar
    private lateinit var checkInDateView: TextView
    private lateinit var checkOutDateView: TextView
    private lateinit var editSearchView: EditSearchView
    private lateinit var searchFormDates: View
    private lateinit var confirmButton: MaterialButton

    /**
     * Scoped to the activity, so edited dates and the chosen bookmark outlive this fragment's view
     * and can be shared with other fragments in the same activity, such as the date screen.
     */
    private val editViewModel: EditViewModel by activityViewModels(
        factoryProducer = { viewModelFactory() },
    )
    /**
     * Scoped to this fragment and bound to editSearchView, so guest and room edits live here
     * rather than in editViewModel.
     */
    private val bookmarkViewModel: BookmarkViewModel by viewModels(factoryProducer = { viewModelFactory() })

    private val args: EditBookmarkFragmentArgs by navArgs()

    /**
     * Per-instance guard that, together with the null savedInstanceState check, lets the
     * bookmark's guest values be written only once, so a recreated view does not overwrite guests
     * the user already changed.
     */
    private var guestsSeeded = false

    override fun onAttach(context: Context) {
        inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.bottom_sheet_edit_bookmark, container, false).apply {
        // These lateinit views must be assigned here before onViewCreated uses them.
        toolbar = findViewById(R.id.edit_toolbar)
        checkInDateView = findViewById(R.id.dates_check_in)
        checkOutDateView = findViewById(R.id.dates_check_out)
        editSearchView = findViewById(R.id.editSearchView)
        searchFormDates = findViewById(R.id.view_search_form_dates)
        confirmButton = findViewById(R.id.button_confirm_changes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setupToolbar(
            activity as NavControllerFinder,
            ToolbarDefaults.DEFAULT,
        )

        // Bind EditSearchView to BookmarkViewModel
        editSearchView.bind(
            bookmarkViewModel,
            viewLifecycleOwner,
            childFragmentManager,
        )

        // The argument is an array of ids; an empty array closes the sheet by popping the back
        // stack instead of editing.
        val initialBookmarkId = args.bookmarkIds
        if (initialBookmarkId.isNotEmpty()) {
            // Null results and null entries are dropped, and only the first remaining bookmark is
            // used even if several ids were passed.
            val initialBookmark = editViewModel.bookmarkRepository.getByIds(initialBookmarkId.toList()).orEmpty().filterNotNull()
            if (initialBookmark.isNotEmpty()) {
                val bookmark = initialBookmark.first()
                // Only set the bookmark once - never update it when editing
                if (editViewModel.bookmark == null) {
                    editViewModel.bookmark = bookmark
                }
                // Use ViewModel values if available (user edits), otherwise use bookmark values (initial)
                val arrivalDate = editViewModel.arrivalDate ?: bookmark.checkIn
                val departureDate = editViewModel.departureDate ?: bookmark.checkOut
                // If either date is missing, the labels keep whatever text the layout gives them.
                if (arrivalDate != null && departureDate != null) {
                    updateDateLabels(arrivalDate, departureDate)
                }
                // Only restore from bookmark on first load
                if (savedInstanceState == null && !guestsSeeded) {
                    guestsSeeded = true
                    bookmarkViewModel.adults.value = bookmark.adults
                    // A null list of child ages becomes an empty mutable list rather than staying
                    // null.
                    bookmarkViewModel.childrenAges.value = bookmark.childrenAges?.toMutableList() ?: mutableListOf()
                    bookmarkViewModel.rooms.value = bookmark.rooms
                    // Reset change tracking flags after loading bookmark values
                    bookmarkViewModel.isChildrenChanged = false
                    bookmarkViewModel.isRoomsChanged = false
                    bookmarkViewModel.isDatesChanged = false
                }
            }
        } else {
            (activity as NavControllerFinder).getNavController().popBackStack()
        }
        // Navigation is delegated to the shared view model, which receives the target screen class
        // and the triggering event.
        searchFormDates.setOnClickListener { editViewModel.handleNavigate(findNavController(), ChangeDatesFragment::class, ActionEvent.EDIT_DATES_CLICKED) }
        // The whole id array is passed on under the key "bookmarkId", not just the id of the
        // bookmark shown.
        confirmButton.setOnClickListener { editViewModel.handleNavigate(findNavController(), TripListFragment::class, ActionEvent.CONFIRM_CLICKED, bundleOf("bookmarkId" to initialBookmarkId)) }
    }

    override fun restoreSearchDates(bundle: Bundle) {
        // Both keys must be present; if either is missing, neither the view model nor the labels
        // change.
        val arrivalRestored = bundle.getString("arrival")
        val departureRestored = bundle.getString("departure")
        if (arrivalRestored != null && departureRestored != null) {
            editViewModel.apply {
                arrivalDate = arrivalRestored
                departureDate = departureRestored
            }
            updateDateLabels(arrivalRestored, departureRestored)
        }
    }

    private fun updateDateLabels(arrivalDate: String, departureDate: String) {
        // An arrival date that cannot be parsed falls back to the current time, and a departure
        // date that cannot be parsed falls back to seven days later. The check-out is adjusted
        // against the already adjusted check-in.
        val checkInDate = editViewModel.adjustCheckIn(DateUtils.parseLocalDateTime(arrivalDate) ?: LocalDateTime())
        val checkOutDate = editViewModel.adjustCheckOut(DateUtils.parseLocalDateTime(departureDate) ?: LocalDateTime().plusDays(7), checkInDate)

        // Labels show a two-digit day, a dot and the abbreviated German month name.
        checkInDateView.text = checkInDate.toString("dd. MMM", Locale.GERMANY)
        checkOutDateView.text = checkOutDate.toString("dd. MMM", Locale.GERMANY)
    }
}
