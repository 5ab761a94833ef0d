/*
 * View data for one chart item: its ChartItemType, a drawable resource id, title and hint text,
 * and an optional ValueProvider that defaults to null.
 */
package de.zalmebex.android.flight.ui.content.models

import androidx.annotation.DrawableRes
import chart.ChartItemType
import app.locale.ValueProvider

data class ChartContentViewData(val type: ChartItemType,
                                @DrawableRes val drawableRes: Int,
                                val title: String,
                                val hint: String,
                                val wrappedContent: ValueProvider? = null)
