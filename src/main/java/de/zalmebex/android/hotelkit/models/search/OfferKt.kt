/*
 * Marks an offer as a package offer whenever it carries a package flight.
 */
@file:JvmName("OfferKt")

package de.zalmebex.android.hotelkit.models.search

val Offer.isPackageOffer: Boolean
    get() = packageFlight != null
