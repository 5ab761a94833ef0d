/*
 * Marker interface with no members, so any class can implement it.
 */
package de.zalmebex.android.hotelkit.models

interface DetailsOfferItem
