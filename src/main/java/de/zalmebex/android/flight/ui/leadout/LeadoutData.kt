package de.zalmebex.android.flight.ui.leadout

import android.os.Parcelable

/**
 * Parcelable so it can travel as the "leadoutData" intent extra. Abstract rather than sealed: its
 * subclasses (app/deals/leadout) are Java classes in another package.
 */
abstract class LeadoutData(open val url: String) : Parcelable
