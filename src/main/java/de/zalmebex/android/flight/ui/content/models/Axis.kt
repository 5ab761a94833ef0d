/*
 * Parcelable chart axis that pairs a ScaleType with its ordered label strings.
 */
package de.zalmebex.android.flight.ui.content.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Axis(val type: ScaleType, val labels: List<String>) : Parcelable
