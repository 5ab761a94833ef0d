package de.zalmebex.android.flight.ui.pricealert

import android.os.Parcelable

/**
 * Where the price alert flow was started from; handed to the price alert screens as a
 * navigation argument.
 */
abstract class PriceAlertOrigin : Parcelable
