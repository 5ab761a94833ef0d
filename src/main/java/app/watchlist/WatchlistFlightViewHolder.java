/*
 * Binds the views of one watchlist flight row. The constructor finds the detail area by id, then
 * looks up the outbound and return time, duration, stops and airline icon views inside that area
 * and keeps them in final fields. Each lookup is checked right away, so a layout missing an id
 * fails when the holder is created rather than when the row is bound.
 */
package app.watchlist;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.AppUtils;

public final class WatchlistFlightViewHolder extends FlightViewHolder {
    public final TextView outDepTime;
    public final TextView outArrTime;
    public final TextView outDuration;
    public final TextView outStops;
    public final TextView retDepTime;
    public final TextView retArrTime;
    public final ImageView outAirlineIcon;
    public final TextView retDuration;

    public WatchlistFlightViewHolder(View itemView) {
        super(itemView);
        // Child views are searched only under this detail area, not across the whole row.
        View detailsView = itemView.findViewById(of.book.R.id.includeWatchlistDetailAreaOneToOne);
        View tmp1 = detailsView.findViewById(of.book.R.id.flightOutDepTime);
        Intrinsics.checkNotNullExpressionValue(tmp1, "findViewById(...)");
        // The cast requires the id to name a TextView in the layout; otherwise construction throws
        // ClassCastException.
        this.outDepTime = (TextView) tmp1;
        View tmp2 = detailsView.findViewById(of.book.R.id.flightOutArrTime);
        Intrinsics.checkNotNullExpressionValue(tmp2, "findViewById(...)");
        this.outArrTime = (TextView) tmp2;
        View tmp3 = detailsView.findViewById(of.book.R.id.outDuration);
        Intrinsics.checkNotNullExpressionValue(tmp3, "findViewById(...)");
        this.outDuration = (TextView) tmp3;
        View tmp4 = detailsView.findViewById(of.book.R.id.stops_out);
        Intrinsics.checkNotNullExpressionValue(tmp4, "findViewById(...)");
        this.outStops = (TextView) tmp4;
        View tmp5 = detailsView.findViewById(of.book.R.id.flightRetDepTime);
        Intrinsics.checkNotNullExpressionValue(tmp5, "findViewById(...)");
        this.retDepTime = (TextView) tmp5;
        View tmp6 = detailsView.findViewById(of.book.R.id.flightRetArrTime);
        Intrinsics.checkNotNullExpressionValue(tmp6, "findViewById(...)");
        this.retArrTime = (TextView) tmp6;
        View tmp7 = detailsView.findViewById(of.book.R.id.flightOutAirlineIcon);
        Intrinsics.checkNotNullExpressionValue(tmp7, "findViewById(...)");
        // The airline icon is the one ImageView among these fields.
        this.outAirlineIcon = (ImageView) tmp7;
        View tmp8 = detailsView.findViewById(of.book.R.id.duration_ret);
        Intrinsics.checkNotNullExpressionValue(tmp8, "findViewById(...)");
        this.retDuration = (TextView) tmp8;
        // The same detail area is looked up again, checked, and passed to AppUtils.showView for
        // every new holder.
        View cardView = itemView.findViewById(of.book.R.id.includeWatchlistDetailAreaOneToOne);
        Intrinsics.checkNotNullExpressionValue(cardView, "findViewById(...)");
        AppUtils.showView(cardView);
    }
}
