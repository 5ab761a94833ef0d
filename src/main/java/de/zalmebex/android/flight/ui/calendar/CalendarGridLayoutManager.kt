/*
 * A grid layout manager with the given column count, built without a context.
 */
package de.zalmebex.android.flight.ui.calendar

import androidx.recyclerview.widget.GridLayoutManager

class CalendarGridLayoutManager(spanCount: Int) : GridLayoutManager(null, spanCount)
