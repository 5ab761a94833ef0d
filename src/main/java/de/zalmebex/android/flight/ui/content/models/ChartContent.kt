/*
 * Parcelable chart entry that holds an integer percentage and whether it is the cheapest.
 */
package de.zalmebex.android.flight.ui.content.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChartContent(val percentage: Int, val isCheapest: Boolean) : Parcelable
