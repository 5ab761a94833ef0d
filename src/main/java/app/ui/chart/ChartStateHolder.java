/*
 * Holds chart data in LiveData and moves it to and from ChartState. restoreState keeps the current
 * value when the state or its data is null, and throws ClassCastException for any other SavedState
 * type. getState wraps whatever value is current, which may be null.
 */
package app.ui.chart;

import androidx.lifecycle.MutableLiveData;

import app.state.SavedState;
import app.state.StateHolder;

import de.zalmebex.android.flight.ui.content.models.ChartViewData;

public final class ChartStateHolder implements StateHolder {
    public final MutableLiveData chartData = new MutableLiveData();

    @Override
    public final void restoreState(SavedState savedState) {
        ChartState chartState = (ChartState) savedState;
        if (chartState != null) {
            ChartViewData chartViewData = chartState.chartViewData;
            if (chartViewData != null) {
                this.chartData.setValue(chartViewData);
            }
        }
    }

    @Override
    public final SavedState getState() {
        return new ChartState((ChartViewData) this.chartData.getValue());
    }
}
