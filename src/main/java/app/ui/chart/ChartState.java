package app.ui.chart;

import android.os.Parcel;
import android.os.Parcelable;

import app.lang.Intrinsics;
import app.state.SavedState;

import de.zalmebex.android.flight.ui.content.models.ChartViewData;

public final class ChartState implements SavedState {
    public static final Parcelable.Creator<ChartState> CREATOR = new com.auth0.android.jwt.c_2(22);
    public final ChartViewData chartViewData;

    public ChartState(ChartViewData chartViewData) {
        this.chartViewData = chartViewData;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        ChartViewData chartViewData = this.chartViewData;
        // A flag int comes first: 0 for null, or 1 followed by the chart data. The reading side
        // must use the same order.
        if (chartViewData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            chartViewData.writeToParcel(parcel, flags);
        }
    }
}
