/*
 * Five meal plan constants; reordering them changes ordinal() and the results of compareTo.
 */
package de.zalmebex.android.hotelkit.models.websocket

enum class MealType {
    BREAKFAST,
    HALF_BOARD,
    THREE_QUARTER_BOARD,
    FULL_BOARD,
    ALL_INCLUSIVE
}
