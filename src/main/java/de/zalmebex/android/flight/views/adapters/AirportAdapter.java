/*
 * Keeps one ordered list of suggestion entries and shows each one as a RecyclerView row: section
 * titles, airports, inset airports, and saved flights that are either single or return, or
 * open-jaw. Callers append with addTitle and addSuggestions and remove by category with clear or
 * clearWithoutNotifyingView. addSuggestions, and a clear that names categories, re-sort with
 * Compare, which ranks mostly by category weight. getItemViewType turns each entry's category into
 * one of six type numbers, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills the row by checking the holder's class. A tap on an airport or flight row reaches the
 * abstract onClick with that row's entry.
 */
package de.zalmebex.android.flight.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.FixedTitle;
import de.zalmebex.android.flight.models.SuggestedFlight;
import de.zalmebex.android.flight.models.Subtitle;
import de.zalmebex.android.flight.models.SuggestionCategory;
import de.zalmebex.android.flight.models.TitleSuggestion;

import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A RecyclerView Adapter backing the airports list
 */
public abstract class AirportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = AirportAdapter.class.getName();

    /**
     * The positions RecyclerView passes in index straight into this list, so its order is the
     * on-screen order.
     */
    private final List<SuggestionCategory> suggestions;
    /**
     * Held weakly so the adapter does not keep the Context alive. The binding code calls methods
     * on the result directly, so the Context must still exist whenever rows are created or bound.
     */
    protected final WeakReference<Context> context;

    protected AirportAdapter(Context context) {
        this.context = new WeakReference<>(context);
        suggestions = new ArrayList<>();
    }

    /**
     * Clears all internal data if no parameters are provided
     * Otherwise only remove parts of the data that belong to the
     * types passed in and sorts the remaining data. In any case it
     * doesn't notify the view of the change. Use clear() to also
     * notify the view.
     *
     * @param types the item types to clear from the internal list
     */
    public void clearWithoutNotifyingView(SuggestionCategory.Category... types) {
        // An empty varargs array, as from clear() with no arguments, empties the list and skips
        // the sort.
        if (types.length == 0) {
            suggestions.clear();
            return;
        }
        // Matches are collected first and removed afterwards, because removing from suggestions
        // while the loop walks it would throw ConcurrentModificationException. List.remove(Object)
        // then drops the first element equal to each collected entry.
        Set<SuggestionCategory> toRemove = new HashSet<>();
        for (SuggestionCategory.Category type : types) {
            for (SuggestionCategory sugg : suggestions) {
                if (type == sugg.getCategory()) {
                    toRemove.add(sugg);
                }
            }
        }
        for (SuggestionCategory sugg : toRemove) {
            suggestions.remove(sugg);
        }
        // The list is re-sorted after a partial removal, which also puts entries appended by
        // addTitle in their ranked place.
        Collections.sort(suggestions, new Compare());
    }

    /**
     * Clears all internal data if no parameters are provided
     * Otherwise only remove parts of the data that belong to the
     * types passed in. Calling this method will notify the view of
     * the changed data.
     *
     * @param types the item types to clear from the internal list
     */
    public void clear(SuggestionCategory.Category... types) {
        clearWithoutNotifyingView(types);
        // notifyDataSetChanged redraws every row, so no per-item change is needed after a bulk
        // removal.
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context.get();
    }

    /**
     * Only categories whose isTitle() is true get a header entry; any other category is ignored.
     * The entry is appended to the end without sorting or notifying, so it appears in its place
     * only after the next addSuggestions or clear.
     */
    public void addTitle(SuggestionCategory.Category type) {
        if (type.isTitle()) {
            suggestions.add(SuggestionCategory.from(type, new FixedTitle()));
        }
    }

    public void addSuggestions(List<SuggestionCategory> newSuggestions) {
        suggestions.addAll(newSuggestions);
        // The whole list is re-sorted on each add, so the final order follows Compare and not the
        // order in which batches arrive.
        Collections.sort(suggestions, new Compare());
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a LAST_SEARCH entry returns 4, and onCreateViewHolder then builds a
        // FlightViewHolder. A category not listed, such as TEXT_SEARCH, falls to the plain airport
        // row.
        SuggestionCategory suggestionCategory = suggestions.get(position);
        switch (suggestionCategory.getCategory()) {
            case TITLE_LAST_SEARCH:
            case TITLE_NEARBY_AIRPORTS:
            case TITLE_TEXT_SEARCH:
            case TITLE_TOP_DEPARTURE_FROM_COUNTRY:
            case TITLE_TOP_DESTINATION_FROM_COUNTRY:
                return VIEWHOLDER_TITLE;
            // These get their own type number, although onCreateViewHolder builds the same title
            // layout and holder for them as for plain titles.
            case SUBTITLE_TEXT_SEARCH:
            case TITLE_TOP_DESTINATION_FROM_CITY:
            case TITLE_TOP_DEPARTURE_FROM_CITY:
                return VIEWHOLDER_TITLE_WITH_PARAMETER;
            case TEXT_SEARCH_METROPOLITAN_CLUSTER:
                return VIEWHOLDER_AIRPORT_INSET;
            case LAST_SEARCH:
                return VIEWHOLDER_FLIGHT;
            case LAST_SEARCH_OPENJAW:
                return VIEWHOLDER_FLIGHT_OPENJAW;
            default:
                return VIEWHOLDER_AIRPORT;
        }
    }

    /**
     * Type numbers shared by getItemViewType and onCreateViewHolder; each must stay distinct, or
     * two kinds of row would share recycled holders.
     */
    private static final int VIEWHOLDER_TITLE = 0;
    private static final int VIEWHOLDER_TITLE_WITH_PARAMETER = 1;
    private static final int VIEWHOLDER_AIRPORT = 2;
    private static final int VIEWHOLDER_AIRPORT_INSET = 3;
    private static final int VIEWHOLDER_FLIGHT = 4;
    private static final int VIEWHOLDER_FLIGHT_OPENJAW = 5;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Each layout is inflated against parent with attachToRoot false, so its layout params
        // come from parent while RecyclerView decides when to attach the row.
        final LayoutInflater inflater = LayoutInflater.from(context.get());
        switch (viewType) {
            case VIEWHOLDER_TITLE:
                final View strut = inflater.inflate(R.layout.list_item_airport_title, parent, false);
                viewHolder = new TitleViewHolder(strut);
                break;
            case VIEWHOLDER_TITLE_WITH_PARAMETER:
                final View strutp = inflater.inflate(R.layout.list_item_airport_title, parent, false);
                viewHolder = new TitleViewHolder(strutp);
                break;
            case VIEWHOLDER_AIRPORT:
                View airport = inflater.inflate(R.layout.list_item_airport, parent, false);
                AirportViewHolder avh = new AirportViewHolder(airport);
                // The airport holder has no binding annotations, so its three text views are
                // looked up here, once per holder and not on every bind.
                avh.name = airport.findViewById(R.id.airportname);
                avh.iata = airport.findViewById(R.id.airportcode);
                avh.country = airport.findViewById(R.id.country);
                viewHolder = avh;
                break;
            case VIEWHOLDER_AIRPORT_INSET:
                View inset = inflater.inflate(R.layout.list_item_airport_inset, parent, false);
                InsetAirportViewHolder iavh = new InsetAirportViewHolder(inset);
                iavh.name = inset.findViewById(R.id.airportname);
                iavh.iata = inset.findViewById(R.id.airportcode);
                iavh.country = inset.findViewById(R.id.country);
                viewHolder = iavh;
                break;
            case VIEWHOLDER_FLIGHT:
                View flight = inflater.inflate(R.layout.list_item_last_flight, parent, false);
                viewHolder = new FlightViewHolder(flight);
                break;
            case VIEWHOLDER_FLIGHT_OPENJAW:
            // A type number with no case of its own also gets the open-jaw layout.
            default:
                View openJawFlight = inflater.inflate(R.layout.list_item_last_flight_openjaw, parent, false);
                viewHolder = new FlightOpenJawViewHolder(openJawFlight);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        SuggestionCategory sc = suggestions.get(position);

        // The title layout's root is the TextView itself, so itemView is cast directly. A title
        // category with no case below sets no text, and the row keeps what the recycled holder
        // showed before.
        if (holder instanceof TitleViewHolder) {
            // The title layout's root is the TextView itself, which is why itemView is cast
            // directly.
            TitleViewHolder suggestionHolder = (TitleViewHolder) holder;

            switch (sc.getCategory()) {
                case TITLE_NEARBY_AIRPORTS:
                    ((TextView)suggestionHolder.itemView).setText(getContext().getString(R.string.title_nearby_airports_title));
                    break;
                case TITLE_LAST_SEARCH:
                    ((TextView)suggestionHolder.itemView).setText(getContext().getString(R.string.title_last_search_title));
                    break;
                case TITLE_TEXT_SEARCH:
                    ((TextView)suggestionHolder.itemView).setText(getContext().getString(R.string.title_text_search_title));
                    break;
                case TITLE_TOP_DESTINATION_FROM_CITY:
                case TITLE_TOP_DESTINATION_FROM_COUNTRY:
                    ((TextView)suggestionHolder.itemView).setText(getContext().getString(R.string.title_top_destination_from_title));
                    break;
                case TITLE_TOP_DEPARTURE_FROM_CITY:
                case TITLE_TOP_DEPARTURE_FROM_COUNTRY:
                    ((TextView)suggestionHolder.itemView).setText(getContext().getString(R.string.title_top_departure_from_title));
                    break;
                case SUBTITLE_TEXT_SEARCH:
                    TitleSuggestion suggestion = (TitleSuggestion)sc.getSuggestion();
                    ((TextView)suggestionHolder.itemView).setText(suggestion.getTitle());
                    break;
            }
        }

        // InsetAirportViewHolder extends AirportViewHolder, so this branch binds both airport
        // layouts. The entry's suggestion must be an Airport, or the cast throws.
        if (holder instanceof AirportViewHolder) {
            Airport airport = (Airport)sc.getSuggestion();
            AirportViewHolder avh = (AirportViewHolder) holder;
            avh.name.setText(airport.getName());
            avh.iata.setText(getContext().getString(R.string.full_iata, airport.getIata()));
            avh.country.setText(airport.getCountryName());

            // A new listener is set on every bind so that a tap reports the entry shown now, not
            // one from an earlier use of the recycled holder.
            avh.itemView.setOnClickListener(newOnClickListener(holder, sc));
        } else if (holder instanceof FlightViewHolder) {
            SuggestedFlight flight = (SuggestedFlight)sc.getSuggestion();
            FlightViewHolder fvh = (FlightViewHolder)holder;

            final String flightType;
            // A single flight shows only the outbound date, in the short format, and hides the
            // return date and the endash. The return branch sets both back to VISIBLE, which a
            // recycled holder needs after it has shown a single flight.
            if (flight.isSingle()) {
                flightType = getContext().getString(R.string.flight_type_single);
                final DateTimeFormatter fmt = DateTimeFormat.forPattern(context.get().getString(R.string.short_date_format));
                fvh.outboundDepartureDate.setText(fmt.print(flight.getOutboundDepartureDate()));
                fvh.returnDepartureDate.setVisibility(View.GONE);
                fvh.endash.setVisibility(View.GONE);
            } else {
                flightType = getContext().getString(R.string.flight_type_return);
                // A return trip prints the outbound date in the long format and the return date in
                // the short one, with the endash between them.
                final DateTimeFormatter fmt = DateTimeFormat.forPattern(context.get().getString(R.string.long_date_format));
                fvh.outboundDepartureDate.setText(fmt.print(flight.getOutboundDepartureDate()));
                final DateTimeFormatter rfmt = DateTimeFormat.forPattern(context.get().getString(R.string.short_date_format));
                fvh.endash.setVisibility(View.VISIBLE);
                fvh.returnDepartureDate.setVisibility(View.VISIBLE);
                fvh.returnDepartureDate.setText(rfmt.print(flight.getReturnDepartureDate()));
            }

            fvh.departureAirportName.setText(flight.getOutboundDepartureIata());
            fvh.arrivalAirportName.setText(flight.getOutboundArrivalIata());
            // The price and bookmark date come from Singles subscribed on the io scheduler, but
            // blockingGet waits for each result on the calling thread, so binding this row waits
            // until both have finished.
            fvh.flightPrice.setText(context.get().getString(R.string.offer_price, flight.getPriceSingle(context.get()).subscribeOn(Schedulers.io()).blockingGet()));
            fvh.flightType.setText(flightType);
            fvh.flightTimestamp.setText(flight.getBookmarkDateSingle(context.get()).subscribeOn(Schedulers.io()).blockingGet());
            fvh.itemView.setOnClickListener(newOnClickListener(holder, sc));
        } else if (holder instanceof FlightOpenJawViewHolder) {
            // Open-jaw rows always show both legs, so all four airports and both dates are set,
            // and no visibility is toggled.
            SuggestedFlight flight = (SuggestedFlight)sc.getSuggestion();
            FlightOpenJawViewHolder fvh = (FlightOpenJawViewHolder)holder;

            fvh.outboundDepartureAirportName.setText(flight.getOutboundDepartureIata());
            fvh.outboundArrivalAirportName.setText(flight.getOutboundArrivalIata());
            fvh.returnDepartureAirportName.setText(flight.getReturnDepartureIata());
            fvh.returnArrivalAirportName.setText(flight.getReturnArrivalIata());

            final DateTimeFormatter fmt = DateTimeFormat.forPattern(context.get().getString(R.string.long_date_format));
            fvh.outboundDepartureDate.setText(fmt.print(flight.getOutboundDepartureDate()));
            final DateTimeFormatter rfmt = DateTimeFormat.forPattern(context.get().getString(R.string.short_date_format));
            fvh.returnDepartureDate.setText(rfmt.print(flight.getReturnDepartureDate()));
            fvh.flightPrice.setText(context.get().getString(R.string.offer_price, flight.getPriceSingle(context.get()).subscribeOn(Schedulers.io()).blockingGet()));
            fvh.flightTimestamp.setText(flight.getBookmarkDateSingle(context.get()).subscribeOn(Schedulers.io()).blockingGet());
            // The open-jaw row's price and timestamp are fetched the same blocking way as the
            // single and return row's.
            fvh.itemView.setOnClickListener(newOnClickListener(holder, sc));
        }
    }

    private View.OnClickListener newOnClickListener(RecyclerView.ViewHolder holder, SuggestionCategory sc) {
        // The position is read at tap time. NO_POSITION, which the holder reports after it is
        // removed or after a full data change before the next layout, makes the tap do nothing.
        return view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onClick(view, sc);
            }
        };
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    /**
     * Subclasses decide what a tap on an airport or flight row does; title rows get no listener.
     */
    public abstract void onClick(View v, SuggestionCategory sc);

    /**
     * Orders suggestions by category weight; subtitles and text search results
     * are interleaved by their indices.
     */
    static final class Compare implements Comparator<SuggestionCategory> {
        @Override
        public final int compare(SuggestionCategory sc1, SuggestionCategory sc2) {
            // A subtitle against a text search result is ranked by index alone and ignores
            // category weight. Example: a subtitle with index 2 against an airport with order
            // index 5 gives 2 - 5 = -3, so the subtitle sorts first.
            final SuggestionCategory.Category category1 = sc1.getCategory();
            final SuggestionCategory.Category category2 = sc2.getCategory();

            if (category1 == SuggestionCategory.Category.SUBTITLE_TEXT_SEARCH && category2 == SuggestionCategory.Category.TEXT_SEARCH) {
                Subtitle st1 = (Subtitle)sc1.getSuggestion();
                Airport a2 = (Airport)sc2.getSuggestion();
                return st1.getSubtitleIndex() - a2.getOrderIndex();
            }

            if (category2 == SuggestionCategory.Category.SUBTITLE_TEXT_SEARCH && category1 == SuggestionCategory.Category.TEXT_SEARCH) {
                Subtitle st2 = (Subtitle)sc2.getSuggestion();
                Airport a1 = (Airport)sc1.getSuggestion();
                return a1.getOrderIndex() - st2.getSubtitleIndex();
            }

            // Every other pair is ranked by category weight first; weights 1 and 3 give -2, so the
            // first entry sorts earlier. Entries of equal weight fall back to the suggestions' own
            // compareTo, so each suggestion must be comparable with any other suggestion of the
            // same weight.
            final int comparison = category1.getComparisonWeight() - category2.getComparisonWeight();
            return comparison == 0 ? sc1.getSuggestion().compareTo(sc2.getSuggestion()) : comparison;
        }
    }

    /**
     * Holds the airport descriptions for the AirportAdapter
     */
    class AirportViewHolder extends RecyclerView.ViewHolder {
        /**
         * These are assigned in onCreateViewHolder and not in the constructor, so a holder built
         * any other way has null fields.
         */
        TextView country;
        TextView name;
        TextView iata;

        AirportViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the airport descriptions for the AirportAdapter
     */
    class InsetAirportViewHolder extends AirportViewHolder {
        /**
         * A separate class gives the inset layout its own holder. Because it is a subclass, it
         * passes the AirportViewHolder check in onBindViewHolder and is bound the same way.
         */
        InsetAirportViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds a section title for the AirportAdapter
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * No fields are kept, because the title layout's root view is the text itself.
         */
        TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the flight descriptions for the AirportAdapter
     */
    class FlightViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by ButterKnife.bind in the constructor, and unbind nulls them
         * again.
         */
        @BindView(R.id.airport_from_name) TextView departureAirportName;
        @BindView(R.id.airport_to_name) TextView arrivalAirportName;
        @BindView(R.id.outbound_departure_date) TextView outboundDepartureDate;
        @BindView(R.id.return_departure_date) TextView returnDepartureDate;
        @BindView(R.id.flight_price) TextView flightPrice;
        @BindView(R.id.flight_type) TextView flightType;
        @BindView(R.id.flight_timestamp) TextView flightTimestamp;
        @BindView(R.id.endash) View endash;

        FlightViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind resolves every annotated field at construction and throws if one of
            // the views is missing from the row.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the flight descriptions for the AirportAdapter
     */
    class FlightOpenJawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.outbound_airport_from_name) TextView outboundDepartureAirportName;
        @BindView(R.id.outbound_airport_to_name) TextView outboundArrivalAirportName;
        @BindView(R.id.return_airport_from_name) TextView returnDepartureAirportName;
        @BindView(R.id.return_airport_to_name) TextView returnArrivalAirportName;
        @BindView(R.id.outbound_departure_date) TextView outboundDepartureDate;
        @BindView(R.id.endash) View endash;
        @BindView(R.id.return_departure_date) TextView returnDepartureDate;
        @BindView(R.id.flight_price) TextView flightPrice;
        @BindView(R.id.flight_timestamp) TextView flightTimestamp;

        FlightOpenJawViewHolder(View itemView) {
            super(itemView);
            // Every open-jaw field is resolved here, so a layout missing any of them fails when
            // the holder is created, not when a row is bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
