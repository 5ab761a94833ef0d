/*
 * Finds, among chart highlights, the nearest vertical pixel distance to a point for one stack
 * index.
 */
package app.highlight;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;

public final class ChartHighlighter implements HighlightProvider {
    public ArrayList highlights;
    public LineChart chart;

    public static float findMinDistance(ArrayList arrayList, float f, int i) {
        // Stays Float.MAX_VALUE if no highlight has stack index i; yPixels 10 and 40 with f=25
        // give 15.
        float f2 = Float.MAX_VALUE;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            Highlight highlight = (Highlight) arrayList.get(i2);
            if (highlight.stackIndex == i && Math.abs(highlight.yPixel - f) < f2) {
                f2 = Math.abs(highlight.yPixel - f);
            }
        }
        return f2;
    }
}
