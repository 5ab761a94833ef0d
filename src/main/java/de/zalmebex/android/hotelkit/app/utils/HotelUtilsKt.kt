/*
 * Formats hotel search parameters into display text, builds the create and rename list dialogs,
 * picks the cheapest offer per accommodation, and converts between distances and filter seek-bar
 * steps. It also maps search parameters to and from history items and bookmarks, and adds or
 * removes values in sets, collections and filter maps. The LiveData helpers change the held set in
 * place and then post that same set. The filter-map helper keeps no empty filter entries.
 */
package de.zalmebex.android.hotelkit.app.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.models.Location
import de.zalmebex.android.hotelkit.models.SearchParameters
import de.zalmebex.android.hotelkit.models.search.Accommodation
import de.zalmebex.android.hotelkit.models.search.Offer
import de.zalmebex.android.hotelkit.models.search.isPackageOffer
import ge.Bookmark
import ge.SearchHistoryItem
import app.locale.LocaleHelper
import util.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.LocalDateTime
import app.navigation3.HashUtils as TextJoiner
import dialogs.WarningDialogHelper

fun SearchParameters?.getSearchInfoText(
    context: Context,
    delimiter: String = " | ",
    showDate: Boolean = true,
    showNumberNights: Boolean = false
): String {
    // A null receiver skips all of this and gives "". The text is also "" if it ends up null after
    // the joins through TextJoiner.join.
    if (this != null) {
        val adultsText = context.getString(R.string.search_adults, this.numberAdults)
        val childrenText = context.getString(R.string.search_children, this.children.size)
        val roomsText = context.getString(R.string.search_rooms, this.numberRooms)

        // With showDate false, text starts as "", so the nights or adults text below replaces it
        // rather than being joined to it.
        var text: String? = if (showDate) {
            this.getSearchDatesText(context)
        } else {
            ""
        }

        if (showNumberNights) {
            val nightsText =
                context.resources.getQuantityString(R.plurals.nights, this.numberNights, this.numberNights)
            // The nights text is only joined when a date is already in front of it; otherwise it
            // becomes the whole text.
            text = if (showDate) {
                TextJoiner.join(text, delimiter, nightsText)
            } else {
                nightsText
            }
        }

        if (this.numberAdults > 0) {
            // Adults are only joined when dates or nights may already be in text. When neither is
            // shown, adults start the text.
            text = if (showDate || showNumberNights) {
                TextJoiner.join(text, delimiter, adultsText)
            } else {
                adultsText
            }
        }

        if (this.children.isNotEmpty()) {
            text = TextJoiner.join(text, delimiter, childrenText)
        }
        if (this.numberRooms > 0) {
            text = TextJoiner.join(text, delimiter, roomsText)
        }

        if (text != null) {
            return text
        }
    }
    return ""
}

fun SearchParameters?.getSearchDatesText(context: Context): String {
    val locale = LocaleHelper.resolveLocale(context)
    // Check-in is formatted as day and month only, while check-out gets the full year, in the
    // locale from LocaleHelper.
    val dateFormat: DateFormat = SimpleDateFormat(context.getString(R.string.format_date_day_month), locale)
    val dateWithYearFormat: DateFormat = SimpleDateFormat(context.getString(R.string.format_date_day_month_full_year), locale)

    return this?.let {
        context.getString(
            R.string.search_date, dateFormat.format(it.checkIn.toDate()),
            dateWithYearFormat.format(it.checkOut.toDate())
        )
    } ?: ""
}

fun View.closeKeyboard() {
    val inputManager = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.showKeyboard() {
    val inputManager = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // toggleSoftInput toggles rather than forces: with HIDE_IMPLICIT_ONLY, a keyboard that was
    // shown implicitly is hidden by this call.
    inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

fun showCreateListDialog(
    warningDialogHelper: WarningDialogHelper,
    fragmentActivity: FragmentActivity,
    existingListNames: List<String> = emptyList(),
    onClickListener: (premiumListName: String) -> Unit
) {
    // The positive button's default handler only dismisses. The dialog callback below replaces
    // that click listener, so a failed check leaves the dialog open.
    warningDialogHelper.show(
        fragmentActivity, R.string.dialog_create_list_title, null,
        null, R.string.button_cancel, { }, R.string.dialog_create_list_button_create, { dialog -> dialog.dismiss() }, R.layout.list_dialog_view,
        null,
        { dialog ->
            val button: Button = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener { _ ->
                val alertDialog = dialog as AlertDialog
                val newListDialogEditText: EditText? = alertDialog.findViewById(R.id.new_list_dialog_edit_text)
                // The duplicate check is an exact, case-sensitive match against existingListNames.
                if (existingListNames.contains(newListDialogEditText?.text.toString())) {
                    newListDialogEditText?.error = alertDialog.context.getString(R.string.list_exists)
                } else {
                    // A name needs at least one letter or digit, so "  " or "--" is rejected with
                    // the empty-name hint.
                    val containsAlphanumeric = newListDialogEditText?.text.toString().any { it.isLetterOrDigit() }
                    if (containsAlphanumeric) {
                        onClickListener.invoke(newListDialogEditText?.text.toString())
                        dialog.dismiss()
                    } else {
                        newListDialogEditText?.error = alertDialog.context.getString(R.string.searchhistory_empty_name_hint)
                    }
                }
            }
        },
        { view: View ->

            val etInput = view.findViewById<EditText>(R.id.new_list_dialog_edit_text)
            etInput.requestFocus()
            // The keyboard request is posted 200 ms after focus is requested, so it runs after the
            // dialog view has been laid out.
            etInput.postDelayed({
                val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }
    )
}

/**
 * Returns null when the accommodation has no entry. For packages, only package offers count and
 * are ranked by priceTotal, so this is null if none are package offers. Otherwise every offer is
 * ranked by priceAverage.
 */
fun getCheapestOfferByAccommodation(accommodationOffers: Map<Accommodation, Set<Offer>>, accommodation: Accommodation, isPackage: Boolean): Offer? =
    accommodationOffers[accommodation]?.run {
        if (isPackage) {
            filter { it.isPackageOffer }.minByOrNull { offer -> offer.priceTotal }
        } else {
            minByOrNull { offer -> offer.priceAverage }
        }
    }

/**
 * distanceToCenter is in meters and the result uses a comma as the decimal mark. For example, 1234
 * gives 1.234, formatted as "1,2".
 */
fun getDistanceString(distanceToCenter: Int): String {
    var distance = distanceToCenter / 1_000f
    // Above 5 km the fraction is cut off, so 7800 gives 7.0, formatted as "7,0". Exactly 5000 is
    // not cut and gives "5,0".
    if (distanceToCenter > 5_000) {
        distance = distance.toInt().toFloat()
    }
    val formattedDistance = String.format(Locale.US, "%.1f", distance)
    return formattedDistance.replace(".", ",")
}

fun filterProgressToDistanceInMeters(progress: Int): Int {
    // Each step is half a kilometre: progress 0 gives 500, 1 gives 1000 and 3 gives 2000.
    return (progress + 1) * 1000 / 2
}

fun distanceInMetersToFilterSeekBar(distance: Int): Int {
    // The distance is rounded up to whole kilometres, then mapped to the odd step for that
    // kilometre. For example, 2000 gives ceil(2.0)*2-1 = 3, and 1200 gives ceil(1.2)*2-1 = 3. A
    // distance of 0 gives -1.
    val progress = Math.ceil(distance / 1_000.toDouble()) * 2 - 1
    return progress.toInt()
}

fun renameListDialog(context: Context, parent: ViewGroup?, onClickListener: (searchHistoryList: String) -> Unit) {
    val builder = AlertDialog.Builder(context, R.style.DialogThemeMaterial)
    builder.setTitle(R.string.dialog_create_list_title)
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.list_dialog_view, parent, false)
    builder.setView(view)
    val etInput = view.findViewById<EditText>(R.id.new_list_dialog_edit_text)
    builder.setPositiveButton(R.string.button_done) { dialog, _ -> dialog.dismiss() }
    builder.setNegativeButton(R.string.button_cancel) { _, _ -> }
    val dialog = builder.create()
    // show() has to come before getButton below, because AlertDialog only creates its buttons when
    // it is shown. Before that, getButton returns null.
    dialog.show()
    etInput.requestFocus()
    etInput.postDelayed({
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT)
    }, 200)
    // replaces the default positive handler so that an empty name keeps the dialog open
    val button: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    button.setOnClickListener {
        val listName = etInput.text.toString()
        // Only the exact empty string is rejected here. A name made of spaces is passed on, unlike
        // in showCreateListDialog.
        if ("" != listName) {
            onClickListener.invoke(listName)
            dialog.dismiss()
        } else {
            etInput.error = context.getString(R.string.searchhistory_empty_name_hint)
        }
    }
}

fun listNameExistsDialog(warningDialogHelper: WarningDialogHelper, fragmentActivity: FragmentActivity, listName: String) {
    warningDialogHelper.show(
        fragmentActivity, R.string.rename_search_history_list_title, null,
        fragmentActivity.getString(R.string.list_name_exists, listName),
        R.string.button_cancel, {}
    )
}

fun createHistoryItemFromSearchParams(searchParams: SearchParameters, isPackageEnabled: Boolean): SearchHistoryItem {
    val searchHistoryItem = SearchHistoryItem(0)
    val currentLocation = searchParams.location

    searchHistoryItem.numberAdults = searchParams.numberAdults
    searchHistoryItem.children = searchParams.children
    searchHistoryItem.numberRooms = searchParams.numberRooms
    // Check-in and check-out are stored as their toString() text, and price starts at 0.0.
    searchHistoryItem.checkIn = searchParams.checkIn.toString()
    searchHistoryItem.checkOut = searchParams.checkOut.toString()
    searchHistoryItem.latitude = currentLocation.latitude
    searchHistoryItem.longitude = currentLocation.longitude
    searchHistoryItem.numberHotels = currentLocation.numberHotels
    searchHistoryItem.id = currentLocation.id.toString()
    searchHistoryItem.type = currentLocation.type.name
    searchHistoryItem.timestamp = System.currentTimeMillis()
    searchHistoryItem.price = 0.0
    searchHistoryItem.countryCode = currentLocation.countryCode.orEmpty()
    searchHistoryItem.country = currentLocation.country
    searchHistoryItem.name = currentLocation.name
    searchHistoryItem.cityId = currentLocation.cityId
    // The start airport is only kept when packages are enabled; otherwise it is stored as null.
    searchHistoryItem.startAirportIata = if (isPackageEnabled) searchParams.startAirportIata else null
    return searchHistoryItem
}

fun <T, E> getKeyByValue(map: Map<T, E>, value: E): T? {
    // The map is scanned linearly with ==, and the first matching key in iteration order is
    // returned. If no value matches, the result is null.
    for ((key, value1) in map) {
        if (value == value1) {
            return key
        }
    }
    return null
}

fun createSearchParamsFromBookmark(bookmark: Bookmark): SearchParameters {
    // The bookmark becomes a HOTEL location keyed by the bookmark's hotelId.
    val location = Location(
        Location.Type.HOTEL, bookmark.hotelId, bookmark.name, null,
        bookmark.countryCode, bookmark.country, null, 1, 0f, 0f
    )
    return SearchParameters(bookmark.adults, bookmark.rooms, bookmark.childrenAges?.toList() ?: emptyList(),
        location,
        DateUtils.parseLocalDateTime(bookmark.checkIn) ?: LocalDateTime(),
        DateUtils.parseLocalDateTime(bookmark.checkOut) ?: LocalDateTime().plusDays(7))
}

fun MutableLiveData<MutableSet<Int>>.addIfNotExistsAndPost(value: Int) {
    // Nothing happens while the LiveData holds null. The same set instance is changed and posted,
    // so readers of value see the change before the posted update is delivered.
    this.value?.let {
        if (!it.contains(value)) {
            it.add(value)
            // Nothing is posted when the value is already in the set.
            this.postValue(it)
        }
    }
}

fun MutableLiveData<MutableSet<Int>>.addOrRemoveAndPost(value: Int) {
    this.value?.let {
        it.addOrRemove(value)
        this.postValue(it)
    }
}

/**
 * Returns true when the element was added and false when it was removed.
 */
fun <E> MutableCollection<E>.addOrRemove(element: E): Boolean =
    if (this.contains(element)) {
        this.remove(element)
        false
    } else {
        this.add(element)
        true
    }

/**
 * An absent filter gets a new list with the item, and the result is true. If removing the item
 * empties a filter's list, the filter key is removed too. For example, toggling "stars"/"4" twice
 * leaves no "stars" entry.
 */
fun MutableMap<String, MutableList<String>>.addOrRemove(filterName: String, filterItemName: String): Boolean =
    if (this[filterName] != null) {
        val anotherResult = this[filterName]!!.addOrRemove(filterItemName)
        if (this[filterName]?.isEmpty() == true) {
            this.remove(filterName)
        }
        anotherResult
    } else {
        this[filterName] = mutableListOf(filterItemName)
        true
    }

/** The children's ages as the hotel destinations take them ("childrenage"): comma-separated, e.g. "4,9". */
fun childAgesToString(children: List<Int>): String = children.joinToString(",")
