/*
 * A LinearLayout whose height follows its width.
 */
package de.zalmebex.android.flight.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(final Context context) {
        super(context);
    }

    public SquareLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
        // The width spec is passed as the height spec as well, so super measures the children and
        // the layout against a square box. An exact width of 300 px gives 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
