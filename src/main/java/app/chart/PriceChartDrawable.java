/*
 * Draws a price chart from a list of ChartContent items: light horizontal grid lines, a
 * translucent orange area under the price curve, the curve itself as thick orange segments and,
 * when enabled, a dark dot on the cheapest entry. On the first draw, the grid coordinates and the
 * curve geometry are computed from the current bounds and kept in fields. Later draws reuse those
 * cached fields. Each item gets an equal-width column and is plotted at the column centre, with
 * its percentage mapped so that 100 reaches the top and 0 sits on the bottom edge.
 */
package app.chart;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import de.zalmebex.android.flight.ui.content.models.ChartContent;

import java.util.ArrayList;
import java.util.List;

public final class PriceChartDrawable extends Drawable {

    public final Paint paint;
    /**
     * When true, the segment endpoints are stored in pointCoords for drawLines.
     */
    public final boolean collectPoints;
    /**
     * When true, the built path is stored in linePath so later draws skip rebuilding; when false
     * it is rebuilt on every draw and only the points are kept.
     */
    public final boolean cachePath;
    public final boolean highlightCheapest;
    public final List data;
    public float[] gridLines;
    public Path linePath;
    /**
     * Flat x0,y0,x1,y1 quadruples, one segment per item, in the layout canvas.drawLines expects.
     */
    public float[] pointCoords;
    public Pair cheapestPoint;

    public PriceChartDrawable(List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.collectPoints = true;
        this.cachePath = true;
        this.highlightCheapest = false;
        this.paint = new Paint();
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Grid coordinates are computed once from the bounds at the first draw and are not
        // recomputed if the bounds change later.
        if (this.gridLines == null) {
            float width = (float) getBounds().width();
            float height = (float) getBounds().height();
            float gridDivisions = 4;
            // horizontal grid lines at y = height, 3/4, 1/2 and 1/4 of the height, and 4 px below the top
            this.gridLines = new float[]{0.0f, height, width, height, 0.0f, (height * ((float) 3)) / gridDivisions, width, (height * ((float) 3)) / gridDivisions, 0.0f, height / ((float) 2), width, height / ((float) 2), 0.0f, height / gridDivisions, width, height / gridDivisions, 0.0f, (float) 4, width, (float) 4};
        }
        if (this.linePath == null) {
            Path path = new Path();
            float width = (float) getBounds().width();
            float height = (float) getBounds().height();
            // Column width per item; for example, a width of 400 with 4 items gives 100, putting
            // the centres at 50, 150, 250 and 350. With an empty list this divides by zero and
            // gives Infinity, but the loop then never runs.
            float size = width / ((float) this.data.size());
            ArrayList coords = new ArrayList();
            float prevX = -1.0f;
            float prevY = -1.0f;
            int index = 0;
            // Starting and ending the path on the bottom edge closes the area under the curve so
            // it can be filled.
            path.moveTo(0.0f, height);
            for (Object item : this.data) {
                int nextIndex = index + 1;
                // The index is only negative after int overflow, which is the condition this guard
                // checks.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ChartContent chartContent = (ChartContent) item;
                float centerX = ((((float) index) * size) + (size / ((float) 2))) - ((float) 0);
                // Percentages are measured up from the bottom; for example, with a height of 200
                // and a percentage of 75, y = 200 - 150 = 50.
                float percentage = (height - ((chartContent.getPercentage() * height) / ((float) 100))) - ((float) 0);
                path.lineTo(centerX, percentage);
                // each segment starts at the previous point; the first one starts at itself
                if (prevX > -1.0f && prevY > -1.0f) {
                    coords.add(Float.valueOf(prevX));
                    coords.add(Float.valueOf(prevY));
                } else {
                    coords.add(Float.valueOf(centerX));
                    coords.add(Float.valueOf(percentage));
                }
                coords.add(Float.valueOf(centerX));
                coords.add(Float.valueOf(percentage));
                if (chartContent.isCheapest() && this.highlightCheapest) {
                    this.cheapestPoint = new Pair(Float.valueOf(centerX), Float.valueOf(percentage));
                }
                index = nextIndex;
                prevY = percentage;
                prevX = centerX;
            }
            // With an empty list the path is just the bottom edge from (0,height) to
            // (width,height), and pointCoords becomes an empty array.
            path.lineTo(width, height);
            if (this.collectPoints) {
                this.pointCoords = new float[coords.size()];
                int pointIndex = 0;
                for (Object value : coords) {
                    int nextPointIndex = pointIndex + 1;
                    if (pointIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    float floatValue = ((Number) value).floatValue();
                    float[] points = this.pointCoords;
                    Intrinsics.checkNotNull(points);
                    points[pointIndex] = floatValue;
                    pointIndex = nextPointIndex;
                }
            }
            if (this.cachePath) {
                this.linePath = path;
            }
        }
        // Drawing order is grid, filled area, curve, then dot, so each layer paints over the one
        // before; the shared paint is given its colour and alpha before every layer.
        float[] grid = this.gridLines;
        Paint paint = this.paint;
        if (grid != null) {
            paint.setColor(Color.parseColor("#F0F0F0"));
            paint.setAlpha(255);
            paint.setStrokeWidth(4.0f);
            canvas.drawLines(grid, paint);
        }
        Path cachedPath = this.linePath;
        if (cachedPath != null) {
            paint.setColor(Color.parseColor("#FF6600"));
            // A low alpha keeps the filled area faint beneath the full-opacity curve drawn next.
            paint.setAlpha(25);
            canvas.drawPath(cachedPath, paint);
        }
        float[] lines = this.pointCoords;
        if (lines != null) {
            paint.setColor(Color.parseColor("#FF6600"));
            paint.setAlpha(255);
            paint.setStrokeWidth(8.0f);
            canvas.drawLines(lines, paint);
        }
        Pair pair = this.cheapestPoint;
        if (pair != null) {
            paint.setColor(Color.parseColor("#0C3961"));
            paint.setAlpha(255);
            canvas.drawCircle(((Number) pair.getFirst()).floatValue(), ((Number) pair.getSecond()).floatValue(), 10.0f, paint);
        }
    }

    public final int getOpacity() {
        // -1 is the value of PixelFormat.OPAQUE.
        return -1;
    }

    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        // The filter stays on the shared paint because draw never resets it, so it applies to
        // every layer.
        this.paint.setColorFilter(colorFilter);
    }
}
