/*
 * Holds the price, price label, duration and airport-code views of a flight summary row, looked up
 * once when the holder is created.
 */
package app.flight.results;

import android.view.View;

import de.zalmebex.android.flight.R;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class FlightSummaryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    // the row views app.chart.ContentAdapter binds
    public final TextView departureIataView;
    public final TextView arrivalIataView;

    public final TextView durationView;
    public final TextView priceLabelView;
    public final TextView priceView;

    public FlightSummaryViewHolder(View view) {
        super(view);
        // The three ids checked here must be present as TextViews, or construction fails.
        View findViewById = view.findViewById(R.id.price_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.priceView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.price_label_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.priceLabelView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.duration_view);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.durationView = (TextView) findViewById3;
        // These two lookups are not checked, so either field is null when its id is missing from
        // this layout.
        this.departureIataView = view.findViewById(R.id.offer_departure_iata);
        this.arrivalIataView = view.findViewById(R.id.offer_arrival_iata);
    }
}
