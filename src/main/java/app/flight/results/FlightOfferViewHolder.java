/*
 * Holds the child views of one flight offer row, looked up once when the holder is created so that
 * binding does not search the view tree again. Time, duration and stop views for both legs come
 * from the nested route_container, and the remaining views come from the whole row. The first
 * sixteen fields are null-checked and cast to concrete types, so a layout without any of them
 * fails at construction. The last ten are assigned unchecked and are null when their ids are
 * absent.
 */
package app.flight.results;

import android.view.View;

import de.zalmebex.android.flight.R;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class FlightOfferViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    // the row views app.chart.ContentAdapter binds
    public final TextView departureIataView;
    public final TextView arrivalIataView;
    public final View multipleAirlinesView;
    public final TextView pricePerPersonView;
    public final MaterialButton bookmarkButton;
    public final View baggageIconView;
    public final View handLuggageIconView;
    public final View virtualInterliningView;
    public final View co2IconView;
    public final TextView co2TextView;

    public final TextView airlineView;
    public final ImageView airlineLogoView;
    public final TextView arrivalTimeView;
    public final TextView bookmarkCountView;
    public final ImageView bookmarkIcon;
    public final TextView departureTimeView;
    public final View dividerView;
    public final TextView durationView;
    public final TextView flightNumberView;
    public final ImageView infoIcon;
    public final MaterialButton selectButton;
    public final TextView priceView;
    public final ImageView shareIcon;
    public final TextView returnArrivalView;
    public final TextView returnDepartureView;
    public final TextView stopsView;

    /**
     * The passed view must be the inflated row; every lookup below searches its subtree.
     */
    public FlightOfferViewHolder(View view) {
        super(view);
        // route_container is used without a null check, so a row without it throws on the next
        // lookup.
        View flightHeader = view.findViewById(R.id.route_container);
        // The out_ and ret_ ids are searched only inside route_container, so copies of these ids
        // elsewhere in the row are not found.
        View findViewById = flightHeader.findViewById(R.id.out_dep_time_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.departureTimeView = (TextView) findViewById;
        View findViewById2 = flightHeader.findViewById(R.id.out_arr_time_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.arrivalTimeView = (TextView) findViewById2;
        View findViewById3 = flightHeader.findViewById(R.id.out_duration_view);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.durationView = (TextView) findViewById3;
        View findViewById4 = flightHeader.findViewById(R.id.out_stops_view);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.stopsView = (TextView) findViewById4;
        // Fields are assigned by id, and the field names do not always follow the id names.
        View findViewById5 = flightHeader.findViewById(R.id.ret_dep_time_view);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.airlineView = (TextView) findViewById5;
        View findViewById6 = flightHeader.findViewById(R.id.ret_arr_time_view);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.priceView = (TextView) findViewById6;
        View findViewById7 = flightHeader.findViewById(R.id.ret_icon_view);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.airlineLogoView = (ImageView) findViewById7;
        View findViewById8 = flightHeader.findViewById(R.id.ret_stops_view);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.flightNumberView = (TextView) findViewById8;
        // From here on, lookups search the whole row rather than route_container.
        View findViewById9 = view.findViewById(R.id.info_text);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.returnDepartureView = (TextView) findViewById9;
        View findViewById10 = view.findViewById(R.id.flight_offer_view_holder2_info_text);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.returnArrivalView = (TextView) findViewById10;
        View findViewById11 = view.findViewById(R.id.details_button);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        // details_button must be a MaterialButton in the layout, or this cast fails at
        // construction.
        this.selectButton = (MaterialButton) findViewById11;
        View findViewById12 = view.findViewById(R.id.airline_logo);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        this.bookmarkIcon = (ImageView) findViewById12;
        View findViewById13 = view.findViewById(R.id.airline_name);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
        this.bookmarkCountView = (TextView) findViewById13;
        View findViewById14 = view.findViewById(R.id.carrier_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
        this.shareIcon = (ImageView) findViewById14;
        View findViewById15 = view.findViewById(R.id.bag_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(...)");
        this.infoIcon = (ImageView) findViewById15;
        // The divider is kept as a plain View, so any view type is accepted for this id.
        View findViewById16 = view.findViewById(R.id.flight_offer_view_holder2_divider);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(...)");
        this.dividerView = findViewById16;
        // These ten lookups skip the null check. Any of these fields can be null, and code that
        // binds them has to allow for that.
        this.departureIataView = view.findViewById(R.id.offer_departure_iata);
        this.arrivalIataView = view.findViewById(R.id.offer_arrival_iata);
        this.multipleAirlinesView = view.findViewById(R.id.offer_multiple_airlines);
        this.pricePerPersonView = view.findViewById(R.id.offer_price_per_person);
        // The generic findViewById infers MaterialButton from the field, so a view of another type
        // fails here rather than during binding.
        this.bookmarkButton = view.findViewById(R.id.offer_bookmark_button);
        this.baggageIconView = view.findViewById(R.id.offer_baggage_icon);
        this.handLuggageIconView = view.findViewById(R.id.offer_hand_luggage_icon);
        this.virtualInterliningView = view.findViewById(R.id.offer_virtual_interlining);
        this.co2IconView = view.findViewById(R.id.offer_co2_icon);
        this.co2TextView = view.findViewById(R.id.offer_co2_text);
    }
}
