/*
 * Specializes the generic range seek bar to Integer values. The constructors set the number type
 * to INTEGER, except in the layout editor preview, where isInEditMode() is true. The other methods
 * pass bounds and selections through to the base class and cast to int where needed.
 */
package de.zalmebex.android.flight.views.thirdparty;

import android.content.Context;
import android.util.AttributeSet;

public class IntegerRangeSeekBar extends RangeSeekBar<Integer> {

    public IntegerRangeSeekBar(Context context) {
        super(context);
        if (!isInEditMode()) {
            numberType = RangeSeekBar.NumberType.INTEGER;
        }
    }

    public IntegerRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            numberType = RangeSeekBar.NumberType.INTEGER;
        }
    }

    @Override
    public void updateMinMaxValues(Integer absoluteMinValue, Integer absoluteMaxValue) {
        setAbsoluteMinValuePrim(absoluteMinValue);
        setAbsoluteMaxValuePrim(absoluteMaxValue);
    }

    public int getMin() {
        // Narrows the base class's stored primitive bound to int, so any fractional part is
        // dropped.
        return (int) getAbsoluteMinValuePrim();
    }

    public int getMax() {
        return (int) getAbsoluteMaxValuePrim();
    }

    public Integer getSelectedMin() {
        return super.getSelectedMinValue();
    }

    @SuppressWarnings("unused")
    public Integer getSelectedMax() {
        return super.getSelectedMaxValue();
    }

    public void setSelectedMinMaxValues(Integer minValue, Integer maxValue) {
        // Resets both stored normalized positions to the full span, 0.0 and 1.0, before the
        // minimum and then the maximum are applied in that order.
        normalizedMinValue = 0.0;
        normalizedMaxValue = 1.0;
        setSelectedMinValue(minValue);
        setSelectedMaxValue(maxValue);
    }
}
