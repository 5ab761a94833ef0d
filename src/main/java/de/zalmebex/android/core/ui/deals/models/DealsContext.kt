/*
 * Two deal kinds, flight and hotel, as a plain enum.
 */
package de.zalmebex.android.core.ui.deals.models

enum class DealsContext {
    FLIGHT, HOTEL
}
