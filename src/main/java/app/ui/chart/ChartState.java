/*
 * Parcelable saved state carrying an optional ChartViewData. writeToParcel and CREATOR agree on
 * one layout: an int flag that is 0 for no data, or 1 followed by the data's own parcel form.
 */
package app.ui.chart;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.state.SavedState;

import de.zalmebex.android.flight.ui.content.models.ChartViewData;

public final class ChartState implements SavedState {
    public static final Parcelable.Creator<ChartState> CREATOR = new Parcelable.Creator<ChartState>() {
        // Reads what writeToParcel writes: the flag, then the chart data when the flag is 1.
        @Override
        public ChartState createFromParcel(Parcel parcel) {
            return new ChartState(parcel.readInt() == 0 ? null : ChartViewData.CREATOR.createFromParcel(parcel));
        }

        @Override
        public ChartState[] newArray(int size) {
            return new ChartState[size];
        }
    };
    public final ChartViewData chartViewData;

    public ChartState(ChartViewData chartViewData) {
        this.chartViewData = chartViewData;
    }

    @Override
    public final int describeContents() {
        // No file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        ChartViewData chartViewData = this.chartViewData;
        // The flag is what lets createFromParcel rebuild a null chartViewData as null.
        if (chartViewData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            chartViewData.writeToParcel(parcel, flags);
        }
    }
}
