/*
 * A RecyclerView that widens its own left and right bounds before laying out its children, but
 * only when scaleType is TICK and it has children. In every other case, including a null
 * scaleType, layout runs unchanged.
 */
package de.zalmebex.android.flight.ui.content.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.ui.content.models.ScaleType

class XAxisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {
    var scaleType: ScaleType? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        scaleType?.let {
            if (it == ScaleType.TICK && childCount > 0) {
                // Extends the bounds by half an item width on each side
                val layoutWidth = r - l
                // For example, a width of 300 with 3 children gives (300 + 100) / 3 = 133 in
                // integer math, so max is 66.5. The bounds then become -66 and 366 when l is 0.
                val itemWidth = (layoutWidth + (layoutWidth / childCount)) / childCount
                val max = itemWidth / 2f
                setLeft((l - max).toInt())
                setRight((r + max).toInt())
                super.onLayout(true, left, top, right, bottom)
            } else {
                super.onLayout(changed, l, t, r, b)
            }
        }
        ?: super.onLayout(changed, l, t, r, b)
    }
}
