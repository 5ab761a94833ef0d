// Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): only the members the app calls.
// It draws each data set as a polyline scaled to the view, or the no-data text; no axes, zoom or highlights.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private IMarker marker;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private boolean highlightPerTapEnabled = true;
    private boolean highlightPerDragEnabled = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public LineData getData() { return data; }

    public LineData getLineData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public float getYChartMax() { return data == null ? 0f : data.getYMax(); }

    public float getYChartMin() { return data == null ? 0f : data.getYMin(); }

    public IMarker getMarker() { return marker; }

    public void setMarker(IMarker marker) { this.marker = marker; }

    public void setNoDataText(String text) { noDataText = text; }

    public void setNoDataTextColor(int color) { noDataTextColor = color; }

    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }

    public boolean isHighlightPerDragEnabled() { return highlightPerDragEnabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDragEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { }

    public void setScaleEnabled(boolean enabled) { }

    public void setDragEnabled(boolean enabled) { }

    public void setTouchEnabled(boolean enabled) { }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(14 * getResources().getDisplayMetrics().density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : data.getDataSets()) {
            float xMin = set.getXMin(), xSpan = Math.max(1f, set.getXMax() - xMin);
            float yMin = data.getYMin(), ySpan = Math.max(1f, data.getYMax() - yMin);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            Entry previous = null;
            for (Entry entry : set.getEntries()) {
                if (previous != null) {
                    canvas.drawLine(x(previous, xMin, xSpan), y(previous, yMin, ySpan), x(entry, xMin, xSpan), y(entry, yMin, ySpan), paint);
                }
                previous = entry;
            }
        }
    }

    private float x(Entry entry, float min, float span) {
        return (entry.getX() - min) / span * getWidth();
    }

    private float y(Entry entry, float min, float span) {
        return getHeight() - (entry.getY() - min) / span * getHeight();
    }
}
