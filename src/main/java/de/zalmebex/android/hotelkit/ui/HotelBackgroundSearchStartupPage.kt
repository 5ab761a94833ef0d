/*
 * Names the page a background hotel search opens on, either one hotel's details or the result
 * list, each marked as a package search or not, and parcelable so it can travel in a Bundle.
 */
package de.zalmebex.android.hotelkit.ui

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class HotelBackgroundSearchStartupPage(private val packageFlag: Boolean) : Parcelable {
    /**
     * Each subclass overrides this with its own constructor property and passes the same value up,
     * so both reads agree; only those constructor properties are parcelled.
     */
    open val isPackage: Boolean get() = packageFlag

    @Parcelize
    data class Details(val hotelId: Int, override val isPackage: Boolean) : HotelBackgroundSearchStartupPage(isPackage)

    @Parcelize
    data class ResultList(override val isPackage: Boolean) : HotelBackgroundSearchStartupPage(isPackage)
}
