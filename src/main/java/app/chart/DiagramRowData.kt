package app.chart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A row of a route content table (direct flights, connections): three columns, the first row being the header. */
@Parcelize
data class DiagramRowData(
    val isHeader: Boolean,
    val firstColumn: String?,
    val secondColumn: String?,
    val thirdColumn: String?
) : Parcelable
