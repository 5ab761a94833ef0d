/*
 * A TextView measured as a square whose side is the size given in its width spec.
 */
package de.zalmebex.android.flight.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {

    public SquareTextView(final Context context) {
        super(context);
    }

    public SquareTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // super.onMeasure is not called, so the spec mode is ignored and only its size counts: a
        // 120 px spec gives 120 by 120, however much room the text needs.
        setMeasuredDimension(width, width);
    }

}
