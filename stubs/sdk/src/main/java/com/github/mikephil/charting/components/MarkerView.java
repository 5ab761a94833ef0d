// Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): only the members the app calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;

public class MarkerView extends RelativeLayout implements IMarker {
    private LineChart chartView;

    public MarkerView(Context context) {
        super(context);
    }

    public LineChart getChartView() { return chartView; }

    public void setChartView(LineChart chartView) { this.chartView = chartView; }
}
