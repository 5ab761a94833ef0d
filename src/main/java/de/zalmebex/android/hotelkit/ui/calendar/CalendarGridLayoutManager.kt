/*
 * Fixes every grid that uses it at seven columns, one per weekday.
 */
package de.zalmebex.android.hotelkit.ui.calendar

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class CalendarGridLayoutManager(context: Context) : GridLayoutManager(context, 7)
