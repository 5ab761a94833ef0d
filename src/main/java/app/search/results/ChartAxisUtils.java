package app.search.results;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Utility functions for chart axis calculations.
 */
public final class ChartAxisUtils {

    /**
     * Returns the baseline value for filling the area under a line data set.
     * <p>
     * A data set that crosses zero is filled to zero. A data set without negative values
     * is filled to the Y-axis minimum, or to zero if the chart data has negative values.
     * Otherwise it is filled to the Y-axis maximum, or to zero if the chart data has
     * positive values.
     *
     * @param entry the line data set
     * @param chart the line chart
     * @return the baseline Y-value for fill operation
     */
    public static float getFillBaseline(LineDataSet entry, LineChart chart) {
        float yAxisMax = chart.getYChartMax();
        float yAxisMin = chart.getYChartMin();

        LineData data = chart.getLineData();

        // If value crosses zero, use default baseline (zero line)
        if (entry.getYMax() > 0 && entry.getYMin() < 0) {
            return 0.0F;
        }

        // Determine baseline based on value sign
        float maxBaseline = data.getYMax() > 0.0F ? 0.0F : yAxisMax;
        float minBaseline = data.getYMin() < 0.0F ? 0.0F : yAxisMin;
        // An entry that touches 0 but has no negatives counts as non-negative.
        return entry.getYMin() >= 0.0F ? minBaseline : maxBaseline;
    }
}
