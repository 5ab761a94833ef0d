/*
 * Narrows the generic range seek bar to Int values, with helpers that reset the selection to a
 * given pair and set the absolute bounds.
 */
package de.zalmebex.android.flight.ui.common

import android.content.Context
import android.util.AttributeSet
import de.zalmebex.android.flight.views.thirdparty.RangeSeekBar as RangeSeekbar

class IntRangeSeekbar(context: Context, attrs: AttributeSet) : RangeSeekbar<Int>(context, attrs) {

    init {
        // Skipped in the layout editor, so previews leave numberType unset.
        if (!isInEditMode) {
            numberType = RangeSeekbar.NumberType.INTEGER
        }
    }

    fun resetIntRange(min: Int, max: Int) {
        normalizedMinValue = 0.0
        normalizedMaxValue = 1.0
        selectedMinValue = min
        selectedMaxValue = max
    }

    fun setIntAbsoluteRange(absoluteMinValue: Int, absoluteMaxValue: Int) {
        // Bounds are passed as Double through the primitive setters, and every Int converts to
        // Double exactly.
        setAbsoluteMinValuePrim(absoluteMinValue.toDouble())
        setAbsoluteMaxValuePrim(absoluteMaxValue.toDouble())
    }

}
