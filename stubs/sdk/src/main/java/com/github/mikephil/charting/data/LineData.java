// Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() { return dataSets; }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets) max = Math.max(max, set.getYMax());
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : dataSets) min = Math.min(min, set.getYMin());
        return min;
    }
}
