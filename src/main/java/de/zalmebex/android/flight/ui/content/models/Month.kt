/*
 * Pairs a month number with an integer price in one immutable value.
 */
package de.zalmebex.android.flight.ui.content.models

data class Month(val month: Int, val price: Int)
