/*
 * Narrows the generic range seek bar to Long values, with helpers that reset the selection to a
 * given pair and set the absolute bounds.
 */
package de.zalmebex.android.flight.ui.common

import android.content.Context
import android.util.AttributeSet
import de.zalmebex.android.flight.views.thirdparty.RangeSeekBar as RangeSeekbar

class LongRangeSeekbar(context: Context, attrs: AttributeSet) : RangeSeekbar<Long>(context, attrs) {

    init {
        // Skipped in the layout editor, so previews leave numberType unset.
        if (!isInEditMode) {
            numberType = RangeSeekbar.NumberType.LONG
        }
    }

    fun resetLongRange(min: Long, max: Long) {
        normalizedMinValue = 0.0
        normalizedMaxValue = 1.0
        selectedMinValue = min
        selectedMaxValue = max
    }

    fun setLongAbsoluteRange(absoluteMinValue: Long, absoluteMaxValue: Long) {
        // Bounds are passed as Double, so a Long whose magnitude exceeds 2^53 may be rounded by
        // this conversion.
        setAbsoluteMinValuePrim(absoluteMinValue.toDouble())
        setAbsoluteMaxValuePrim(absoluteMaxValue.toDouble())
    }

}
