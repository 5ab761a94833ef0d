package de.zalmebex.android.flight.ui.leadout

import android.os.Parcelable

/**
 * Parcelable so it can travel as the "leadoutData" intent extra.
 */
sealed class LeadoutData(open val url: String) : Parcelable
