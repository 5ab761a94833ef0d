/*
 * A toolbar that observes bookmark and filter state and updates three menu items: the notification
 * icon, a filter icon chosen by filter count, and the bookmark title and icon. The menu must
 * already hold the notify, filter and bookmark items when onChanged runs, since each one is looked
 * up by id on every update.
 */
package de.zalmebex.android.flight.ui.search.views

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.flight.results.BookmarkFilterData as BookmarkFilterData2
import de.zalmebex.android.flight.R

/**
 * Needed because MenuBuilder is restricted to the AndroidX library group.
 */
@SuppressLint("RestrictedApi")
class ResultListObserverToolbar(context: Context, val attrs: AttributeSet?) :
    Toolbar(context, attrs), Observer<BookmarkFilterData2> {
    init {
        // The cast to MenuBuilder lets menu items in the overflow show their icons, which are
        // otherwise hidden.
        val menu = menu

        (menu as MenuBuilder).setOptionalIconsVisible(true)
    }

    override fun onChanged(data: BookmarkFilterData2) {
        menu.findItem(R.id.notify).apply {
            setIcon(
                ContextCompat.getDrawable(
                    context,
                    if (data.notifyNewInfo) {
                        R.drawable.ic_notifications_active
                    } else {
                        R.drawable.ic_notifications_off
                    }
                )
            )
        }

        // Counts 0 through 15 each map to their own drawable; for example, 9 gives the 9_plus
        // icon. Any other value, negative or above 15, falls back to ic_filter_alt.
        menu.findItem(R.id.filter).setIcon(
            ContextCompat.getDrawable(
                context,
                when (data.countFilters) {
                    0 -> R.drawable.ic_filter_alt_1
                    1 -> R.drawable.ic_filter_alt_2
                    2 -> R.drawable.ic_filter_alt_3
                    3 -> R.drawable.ic_filter_alt_4
                    4 -> R.drawable.ic_filter_alt_5
                    5 -> R.drawable.ic_filter_alt_6
                    6 -> R.drawable.ic_filter_alt_7
                    7 -> R.drawable.ic_filter_alt_8
                    8 -> R.drawable.ic_filter_alt_9
                    9 -> R.drawable.ic_filter_alt_9_plus
                    10 -> R.drawable.ic_filter_alt_top_bottom
                    11 -> R.drawable.ic_filter_alt_top_left
                    12 -> R.drawable.ic_filter_alt_top_right
                    13 -> R.drawable.ic_filter_alt_bottom_left
                    14 -> R.drawable.ic_filter_alt_bottom_right
                    15 -> R.drawable.ic_filter_alt_left_side
                    else -> R.drawable.ic_filter_alt
                }
            )
        )

        menu.findItem(R.id.bookmark).apply {
            // One flag drives both the title and the icon, so the two never disagree.
            val isBookmarked = data.isBookmarked

            setTitle(
                context.getString(
                    if (isBookmarked)
                        R.string.action_remove_bookmark
                    else
                        R.string.action_bookmark_flights
                )
            )

            setIcon(
                ContextCompat.getDrawable(
                    context,
                    if (isBookmarked)
                        R.drawable.ic_bookmark
                    else
                        R.drawable.ic_bookmark_border
                )
            )
        }
    }
}
