/*
 * Binds the calendar items list to RecyclerView rows: title items use a header view (type 0), and
 * every other item uses a day cell (type 1). onBindViewHolder casts the holder according to the
 * item's class, so it relies on getItemViewType and onCreateViewHolder giving the matching holder.
 * Every branch sets text, click listener and background again, because recycled holders still
 * carry the state of the item they showed before. Day cells take their text colour and background
 * from the item's highlight state, and from the past, present or future kind when there is no
 * highlight.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.ClickDispatcher
import app.util2.hideView
import app.util2.invisible
import app.util2.showView
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.calendar.CalendarGrid

internal class CalendarGridAdapter(

    private val grid: CalendarGrid,
    private val datePattern: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, and CalendarSpanSizeLookup reads it too; nothing here notifies the
     * adapter, so whoever edits the list must call the RecyclerView notify methods afterwards.
     */
    val items = arrayListOf<CalendarItem>()

    override fun getItemCount(): Int {

        return items.size
    }

    /**
     * These two codes must stay in step with the branches of onCreateViewHolder and with the casts
     * in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {

        return when (items[position]) {

            is TitleCalendarItem -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {

        return when (type) {

            0 -> LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_calendar_title, parent, false)
                .let { CalendarHeaderViewHolder(it) }

            else -> LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_calendar_day, parent, false)
                .let { CalendarItemViewHolder(it) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]

        when (item) {

            is EmptyCalendarItem -> {

                // An empty item is not a title, so it gets type 1 and this holder is always a
                // CalendarItemViewHolder.
                with(holder as CalendarItemViewHolder) {

                    dayBackground.hideView()
                    dayText.text = ""

                    // Clears any dispatcher left by a day item that used this recycled holder
                    // before, so blank cells do not respond to taps.
                    itemView.setOnClickListener(null)

                    itemView.background = ContextCompat
                        .getDrawable(itemView.context, R.drawable.calendar_item_background_normal)
                }
            }

            is TitleCalendarItem -> {

                // The header layout's root view must be a TextView, or this cast throws.
                with ((holder as CalendarHeaderViewHolder).itemView as TextView) {

                    text = item.title

                    setOnClickListener(null)

                    background = ContextCompat
                        .getDrawable(context, R.drawable.calendar_item_background_normal)
                }
            }

            is CalendarDayItem -> {

                with(holder as CalendarItemViewHolder) {

                    // Replaced on every bind so the dispatcher always refers to the item now
                    // shown, not to one the holder displayed earlier.
                    itemView.setOnClickListener(ClickDispatcher(3, grid, item))

                    // Any highlight shows the day background; with no highlight it is made
                    // invisible, which keeps its layout space.
                    if (item.state != DayHighlight.NONE) dayBackground.showView() else dayBackground.invisible()

                    dayText.text = item.dateTime.toString(datePattern)

                    when (item.state) {

                        DayHighlight.NONE -> {

                            // Only days without a highlight are coloured by kind: grey for past
                            // days, dark for future days, green for today.
                            when (item.kind) {

                                DayState.PAST -> {

                                    dayBackground.invisible()
                                    dayText.setTextColor(ContextCompat.getColor(grid.context, R.color.black_54))
                                }

                                DayState.FUTURE -> {

                                    dayText.setTextColor(ContextCompat.getColor(grid.context, R.color.black_83))
                                }

                                DayState.PRESENT -> {

                                    dayText.setTextColor(ContextCompat.getColor(grid.context, R.color.strike_green))
                                }
                            }

                            itemView.background = ContextCompat.getDrawable(grid.context, R.drawable.calendar_item_background_normal)
                        }

                        // OUTBOUND and BOTH share the start-of-range background, so a single
                        // selected day looks the same as the first day of a range.
                        DayHighlight.OUTBOUND, DayHighlight.BOTH -> {

                            dayText.setTextColor(ContextCompat.getColor(grid.context, R.color.white))
                            itemView.background = ContextCompat.getDrawable(grid.context, R.drawable.calendar_item_background_start)
                        }

                        // Days between the outbound and return dates use the middle-of-range
                        // background.
                        DayHighlight.SPAN -> {

                            dayText.setTextColor(ContextCompat.getColor(grid.context, R.color.white))
                            itemView.background = ContextCompat.getDrawable(grid.context, R.drawable.calendar_item_background_inter)
                        }

                        DayHighlight.RETURN -> {

                            dayText.setTextColor(ContextCompat.getColor(grid.context, R.color.white))
                            itemView.background = ContextCompat.getDrawable(grid.context, R.drawable.calendar_item_background_end)
                        }
                    }
                }
            }
        }
    }
}
