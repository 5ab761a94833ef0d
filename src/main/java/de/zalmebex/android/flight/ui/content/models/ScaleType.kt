/*
 * Lists two scale kinds, TICK and CATEGORY, with no attached data.
 */
package de.zalmebex.android.flight.ui.content.models

enum class ScaleType {
    TICK, CATEGORY
}
