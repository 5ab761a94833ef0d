package bf

import de.zalmebex.android.hotelkit.models.websocket.MealType

/** What the user filters a hotel's offers by: the board types wanted and free cancellation first. */
data class OfferFilter(
    val boardTags: List<MealType> = emptyList(),
    val sortFreeCancellationFirst: Boolean = false
)
