/*
 * Fills a trapezoid in one color: onResize rebuilds the stored path for the new bounds and draw
 * paints it, so nothing shows before the first resize.
 */
package app.shapes;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

public final class TrapezoidShape extends Shape {
    public final int color;
    public final Path path;

    public TrapezoidShape(int i) {
        this.color = i;
        this.path = new Path();
    }

    @Override // android.graphics.drawable.shapes.Shape
    public final void draw(Canvas canvas, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        // Sets the color on the caller's paint object itself.
        paint.setColor(this.color);
        canvas.drawPath(this.path, paint);
    }

    @Override // android.graphics.drawable.shapes.Shape
    public final void onResize(float f, float f3) {
        Path path = this.path;
        path.reset();
        path.moveTo(0.0f, 0.0f);
        path.lineTo(f, 0.0f);
        // Bottom-right corner at 90% of the width: width 200, height 50 gives (0,0), (200,0),
        // (180,50), (0,50).
        path.lineTo(0.9f * f, f3);
        path.lineTo(0.0f, f3);
        path.close();
    }
}
