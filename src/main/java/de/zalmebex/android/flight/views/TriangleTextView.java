/*
 * A TextView that paints white over the top-right and bottom-right corners of its right padding
 * strip, so a right-pointing triangle of the background stays visible there.
 */
package de.zalmebex.android.flight.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TriangleTextView extends AppCompatTextView {

    /**
     * Static, so every instance shares one Paint and one Path, and onDraw resets the path before
     * each use.
     */
    private static final Paint paint = new Paint();
    private static final Path path = new Path();

    public TriangleTextView(final Context context) {
        super(context);
        init();
    }

    public TriangleTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TriangleTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Example: width 100, right padding 20 and height 40 give x 80. The triangles
        // (80,0)-(100,20)-(100,0) and (80,40)-(100,20)-(100,40) are filled, and
        // (80,0)-(100,20)-(80,40) stays uncovered.
        final int x = getWidth() - getPaddingRight();
        final int width = getWidth();
        final int halfHeight = getHeight() / 2;

        path.reset();

        path.moveTo(x, 0);
        path.lineTo(width, halfHeight);
        path.lineTo(width, 0);
        path.lineTo(x, 0);

        path.moveTo(x, getHeight());
        path.lineTo(width, halfHeight);
        path.lineTo(width, getHeight());
        path.lineTo(x, getHeight());

        path.close();

        canvas.drawPath(path, paint);
    }

}
