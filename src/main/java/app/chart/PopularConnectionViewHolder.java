/*
 * Holds the stops, duration and price text views of one connection row, each looked up by id once
 * when the holder is built so that binding code can reuse the fields on every bind.
 */
package app.chart;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

public final class PopularConnectionViewHolder extends ViewHolder {

    public final TextView stopsView;
    public final TextView durationView;
    public final TextView priceView;

    public PopularConnectionViewHolder(View view) {
        super(view);
        // Each lookup is checked for null before the cast, so a row layout lacking one of these
        // ids fails at construction rather than at bind time.
        View foundStops = view.findViewById(R.id.found_stops);
        Intrinsics.checkNotNullExpressionValue(foundStops, "findViewById(...)");
        this.stopsView = (TextView) foundStops;
        View foundDuration = view.findViewById(R.id.found_duration);
        Intrinsics.checkNotNullExpressionValue(foundDuration, "findViewById(...)");
        this.durationView = (TextView) foundDuration;
        View foundPrice = view.findViewById(R.id.found_price);
        Intrinsics.checkNotNullExpressionValue(foundPrice, "findViewById(...)");
        this.priceView = (TextView) foundPrice;
    }
}
