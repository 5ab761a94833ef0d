/*
 * Holds every view of a two-leg flight offer row, each found once by id when the holder is created
 * so every bind can reuse them. Two route blocks, route_container and flight_view_holder, contain
 * the same child ids. Searching inside each container separately keeps their views apart and fills
 * the outbound* and return* fields. Further lookups take the shared row controls from the whole
 * row: info texts, details and bookmark buttons, airline logo and name, icons, the divider, and
 * the offer_* views for times, codes, prices, baggage and CO2.
 */
package app.flight.results;

import android.view.View;

import de.zalmebex.android.flight.R;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class TwoLegFlightOfferViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    // the row views app.chart.ContentAdapter binds
    public final View detailsView;
    /**
     * The offer_* fields below are assigned through the generic findViewById. Its inferred cast
     * throws ClassCastException on a type mismatch, and the field is null for an id the layout
     * lacks.
     */
    public final TextView outDepartureIataView;
    public final TextView outDepartureTimeView;
    public final TextView outArrivalIataView;
    public final TextView outArrivalTimeView;
    public final TextView outDurationView;
    public final TextView outStopsView;
    public final ImageView outAirlineLogoView;
    public final View outMultipleAirlinesView;
    public final TextView retDepartureIataView;
    public final TextView retDepartureTimeView;
    public final TextView retArrivalIataView;
    public final TextView retArrivalTimeView;
    public final TextView retDurationView;
    public final TextView retStopsView;
    public final ImageView retAirlineLogoView;
    public final View retMultipleAirlinesView;
    public final TextView priceView;
    public final TextView pricePerPersonView;
    public final View baggageIconView;
    public final View handLuggageIconView;
    public final View virtualInterliningView;
    public final View co2IconView;
    public final TextView co2TextView;
    public final MaterialButton bookmarkButton;
    /**
     * Both info texts are looked up on the whole row, not inside a route block.
     */
    public final TextView infoText1;
    public final TextView infoText2;
    /**
     * Outbound block views from route_container: texts 1 to 7 hold its departure time, arrival
     * time, duration, stops, return departure time, return arrival time and return stops views, in
     * that order, and the icon holds its ret_icon_view.
     */
    public final ImageView outboundIcon;
    public final TextView outboundText1;
    public final TextView outboundText2;
    public final TextView outboundText3;
    public final TextView outboundText4;
    public final TextView outboundText5;
    public final TextView outboundText6;
    public final TextView outboundText7;
    /**
     * Same mapping as the outbound block, read from flight_view_holder instead.
     */
    public final ImageView returnIcon;
    public final TextView returnText1;
    public final TextView returnText2;
    public final TextView returnText3;
    public final TextView returnText4;
    public final TextView returnText5;
    public final TextView returnText6;
    public final TextView returnText7;
    public final MaterialButton detailsButton;
    public final ImageView airlineLogo;
    public final TextView airlineName;
    public final ImageView carrierIcon;
    public final ImageView bagIcon;
    public final View divider;

    /**
     * The container lookups must come before their child lookups. If the layout lacks either
     * container, findViewById returns null and the next child lookup throws NullPointerException.
     */
    public TwoLegFlightOfferViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.route_container);
        // out_dep_time_view exists in both blocks, so it is searched here only inside
        // route_container; a lookup on the whole row would find just one of the two.
        View viewFindViewById2 = viewFindViewById.findViewById(R.id.out_dep_time_view);
        this.outboundText1 = (TextView) viewFindViewById2;
        View viewFindViewById3 = viewFindViewById.findViewById(R.id.out_arr_time_view);
        this.outboundText2 = (TextView) viewFindViewById3;
        View viewFindViewById4 = viewFindViewById.findViewById(R.id.out_duration_view);
        this.outboundText3 = (TextView) viewFindViewById4;
        View viewFindViewById5 = viewFindViewById.findViewById(R.id.out_stops_view);
        this.outboundText4 = (TextView) viewFindViewById5;
        // The ret_* children of this block also go into outboundText and outboundIcon fields.
        View viewFindViewById6 = viewFindViewById.findViewById(R.id.ret_dep_time_view);
        this.outboundText5 = (TextView) viewFindViewById6;
        View viewFindViewById7 = viewFindViewById.findViewById(R.id.ret_arr_time_view);
        this.outboundText6 = (TextView) viewFindViewById7;
        View viewFindViewById8 = viewFindViewById.findViewById(R.id.ret_icon_view);
        this.outboundIcon = (ImageView) viewFindViewById8;
        View viewFindViewById9 = viewFindViewById.findViewById(R.id.ret_stops_view);
        this.outboundText7 = (TextView) viewFindViewById9;
        // Second route block; the same child ids are searched inside it to fill the return*
        // fields.
        View viewFindViewById10 = view.findViewById(R.id.flight_view_holder);
        View viewFindViewById11 = viewFindViewById10.findViewById(R.id.out_dep_time_view);
        this.returnText1 = (TextView) viewFindViewById11;
        View viewFindViewById12 = viewFindViewById10.findViewById(R.id.out_arr_time_view);
        this.returnText2 = (TextView) viewFindViewById12;
        View viewFindViewById13 = viewFindViewById10.findViewById(R.id.out_duration_view);
        this.returnText3 = (TextView) viewFindViewById13;
        View viewFindViewById14 = viewFindViewById10.findViewById(R.id.out_stops_view);
        this.returnText4 = (TextView) viewFindViewById14;
        View viewFindViewById15 = viewFindViewById10.findViewById(R.id.ret_dep_time_view);
        this.returnText5 = (TextView) viewFindViewById15;
        View viewFindViewById16 = viewFindViewById10.findViewById(R.id.ret_arr_time_view);
        this.returnText6 = (TextView) viewFindViewById16;
        View viewFindViewById17 = viewFindViewById10.findViewById(R.id.ret_icon_view);
        this.returnIcon = (ImageView) viewFindViewById17;
        View viewFindViewById18 = viewFindViewById10.findViewById(R.id.ret_stops_view);
        this.returnText7 = (TextView) viewFindViewById18;
        // Shared row controls are searched on the whole row, and the explicit casts throw
        // ClassCastException if a view has another widget type.
        View viewFindViewById19 = view.findViewById(R.id.info_text);
        this.infoText1 = (TextView) viewFindViewById19;
        View viewFindViewById20 = view.findViewById(R.id.flight_offer_view_holder2_info_text);
        this.infoText2 = (TextView) viewFindViewById20;
        View viewFindViewById21 = view.findViewById(R.id.details_button);
        this.detailsButton = (MaterialButton) viewFindViewById21;
        View viewFindViewById22 = view.findViewById(R.id.airline_logo);
        this.airlineLogo = (ImageView) viewFindViewById22;
        View viewFindViewById23 = view.findViewById(R.id.airline_name);
        this.airlineName = (TextView) viewFindViewById23;
        View viewFindViewById24 = view.findViewById(R.id.carrier_icon);
        this.carrierIcon = (ImageView) viewFindViewById24;
        View viewFindViewById25 = view.findViewById(R.id.bag_icon);
        this.bagIcon = (ImageView) viewFindViewById25;
        // divider is kept as a plain View, so any view type is accepted.
        View viewFindViewById26 = view.findViewById(R.id.flight_offer_view_holder2_divider);
        this.divider = viewFindViewById26;
        View viewFindViewById27 = view.findViewById(R.id.bookmark_button);
        this.bookmarkButton = (MaterialButton) viewFindViewById27;
        // detailsView and the other plain View fields accept any widget, while the typed fields
        // rely on the inferred cast.
        this.detailsView = view.findViewById(R.id.offer_details);
        this.outDepartureIataView = view.findViewById(R.id.offer_out_dep_iata);
        this.outDepartureTimeView = view.findViewById(R.id.offer_out_dep_time);
        this.outArrivalIataView = view.findViewById(R.id.offer_out_arr_iata);
        this.outArrivalTimeView = view.findViewById(R.id.offer_out_arr_time);
        this.outDurationView = view.findViewById(R.id.offer_out_duration);
        this.outStopsView = view.findViewById(R.id.offer_out_stops);
        this.outAirlineLogoView = view.findViewById(R.id.offer_out_airline_logo);
        this.outMultipleAirlinesView = view.findViewById(R.id.offer_out_multiple_airlines);
        this.retDepartureIataView = view.findViewById(R.id.offer_ret_dep_iata);
        this.retDepartureTimeView = view.findViewById(R.id.offer_ret_dep_time);
        this.retArrivalIataView = view.findViewById(R.id.offer_ret_arr_iata);
        this.retArrivalTimeView = view.findViewById(R.id.offer_ret_arr_time);
        this.retDurationView = view.findViewById(R.id.offer_ret_duration);
        this.retStopsView = view.findViewById(R.id.offer_ret_stops);
        this.retAirlineLogoView = view.findViewById(R.id.offer_ret_airline_logo);
        this.retMultipleAirlinesView = view.findViewById(R.id.offer_ret_multiple_airlines);
        this.priceView = view.findViewById(R.id.offer_price);
        this.pricePerPersonView = view.findViewById(R.id.offer_price_per_person);
        // The baggage, hand luggage, virtual interlining and CO2 icons are plain views, and the
        // CO2 text is a TextView.
        this.baggageIconView = view.findViewById(R.id.offer_baggage_icon);
        this.handLuggageIconView = view.findViewById(R.id.offer_hand_luggage_icon);
        this.virtualInterliningView = view.findViewById(R.id.offer_virtual_interlining);
        this.co2IconView = view.findViewById(R.id.offer_co2_icon);
        this.co2TextView = view.findViewById(R.id.offer_co2_text);
    }
}
