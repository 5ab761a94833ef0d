/*
 * Abstract watchlist row holder that looks up every child view of a flight card once, in its
 * constructor, so binding code can reuse the references instead of searching the tree each time.
 * The first groups come from the row itself and from a nested route container and are
 * null-checked, so the layout must supply them; one view is found only to be handed to
 * AppUtils.hideView; the last group is assigned without checks and may be null when the layout
 * lacks those ids.
 */
package app.watchlist;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.search.results.WatchlistItemViewHolder;
import app.util2.AppUtils;
import de.zalmebex.android.flight.R;

public abstract class FlightViewHolder extends WatchlistItemViewHolder {
    public final View detailsView;
    public final TextView departureTimeView;
    public final TextView outArrTimeView;
    public final TextView outDepTimeView;
    public final TextView outDurationView;
    public final TextView outStopsView;
    public final TextView retArrTimeView;
    public final TextView retDepTimeView;
    /**
     * Return-leg airline icon and main airline icon; both are checked lookups and never null after
     * construction.
     */
    public final ImageView retIconView, airlineIconView;
    public final TextView retStopsView;
    public final TextView priceView;
    public final TextView durationView;
    public final TextView stopsView;
    public final TextView airlineView;
    public final View cardView;
    /**
     * Watchlist extras set without null checks; any of these is null if its id is absent from the
     * inflated layout.
     */
    public final TextView outSummaryView, retSummaryView, layoverCountView, priceNoteView, outDepIataView, outArrIataView, retDepIataView, retArrIataView;
    public final ImageView layoverIconView;
    public final View retAirlinesView;

    /**
     * super(view) runs first, then lookups proceed in order; the first missing checked id throws
     * from checkNotNullExpressionValue and aborts construction.
     */
    public FlightViewHolder(View view) {
        super(view);
        // One local is reused for every lookup; each result is checked and cast before the next
        // call overwrites it.
        View booleanRef = view.findViewById(R.id.departure_time_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.departureTimeView = (TextView) booleanRef;
        booleanRef = view.findViewById(R.id.card_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        // cardView and detailsView are kept as plain Views, so no cast is done and any view type
        // with these ids is accepted.
        this.cardView = booleanRef;
        booleanRef = view.findViewById(R.id.flight_view_holder_duration_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.durationView = (TextView) booleanRef;
        booleanRef = view.findViewById(R.id.stops_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.stopsView = (TextView) booleanRef;
        booleanRef = view.findViewById(R.id.flight_view_holder_price_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.priceView = (TextView) booleanRef;
        booleanRef = view.findViewById(R.id.airline_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.airlineView = (TextView) booleanRef;
        booleanRef = view.findViewById(R.id.airline_icon_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.airlineIconView = (ImageView) booleanRef;
        booleanRef = view.findViewById(R.id.details_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.detailsView = booleanRef;

        // the route views live inside their own container
        View routeContainer = view.findViewById(R.id.route_container);
        // routeContainer itself is unchecked, so a layout without route_container throws a
        // NullPointerException on this call rather than the check's message.
        booleanRef = routeContainer.findViewById(R.id.out_dep_time_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.outDepTimeView = (TextView) booleanRef;
        booleanRef = routeContainer.findViewById(R.id.out_arr_time_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.outArrTimeView = (TextView) booleanRef;
        booleanRef = routeContainer.findViewById(R.id.out_duration_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.outDurationView = (TextView) booleanRef;
        booleanRef = routeContainer.findViewById(R.id.out_stops_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.outStopsView = (TextView) booleanRef;
        booleanRef = routeContainer.findViewById(R.id.ret_dep_time_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.retDepTimeView = (TextView) booleanRef;
        booleanRef = routeContainer.findViewById(R.id.ret_arr_time_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.retArrTimeView = (TextView) booleanRef;
        booleanRef = routeContainer.findViewById(R.id.ret_icon_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.retIconView = (ImageView) booleanRef;
        booleanRef = routeContainer.findViewById(R.id.ret_stops_view);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        this.retStopsView = (TextView) booleanRef;
        // The flight_view_holder view is checked, passed to AppUtils.hideView and not kept, so
        // subclasses cannot reach it through a field.
        booleanRef = view.findViewById(R.id.flight_view_holder);
        Intrinsics.checkNotNullExpressionValue(booleanRef, "findViewById(...)");
        AppUtils.hideView(booleanRef);
        // the trip summaries, layover marks, price note and airport codes the adapter binds
        this.outSummaryView = view.findViewById(R.id.watchlist_out_summary);
        this.retSummaryView = view.findViewById(R.id.watchlist_ret_summary);
        this.layoverCountView = view.findViewById(R.id.watchlist_layover_count);
        this.layoverIconView = view.findViewById(R.id.watchlist_layover_icon);
        this.priceNoteView = view.findViewById(R.id.watchlist_price_note);
        this.outDepIataView = view.findViewById(R.id.watchlist_out_dep_iata);
        this.outArrIataView = view.findViewById(R.id.watchlist_out_arr_iata);
        this.retDepIataView = view.findViewById(R.id.watchlist_ret_dep_iata);
        this.retArrIataView = view.findViewById(R.id.watchlist_ret_arr_iata);
        this.retAirlinesView = view.findViewById(R.id.watchlist_ret_airlines);
    }
}
