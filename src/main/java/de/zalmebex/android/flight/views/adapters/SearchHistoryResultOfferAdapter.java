/*
 * Shows saved flight search results as rows of a RecyclerView: each row shows the outbound leg
 * and, for round trips, the return leg, plus dates, travellers, last search date and price.
 * Binding reads the leg details synchronously from the result object and fills the other texts
 * from asynchronous Singles. Those subscriptions live in a per-holder CompositeDisposable, which
 * is itself kept in the container the caller passes in. Tapping a row in normal mode opens the
 * offer screen for that result. Each row's overflow menu can clear the result's watchlist date in
 * the database and drop it from the list, or build a share intent.
 */
package de.zalmebex.android.flight.views.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.MyFlightsActivity;
import de.zalmebex.android.flight.activities.OfferActivity;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.actions.ResultUpdate;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.utils.Share;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.joda.time.format.DateTimeFormat;

public class SearchHistoryResultOfferAdapter extends EditableAdapter {
    /**
     * The caller's own list object, not a copy; the positions used by remove, onBindViewHolder and
     * getItemCount all index into it.
     */
    final List<SearchHistoryAdapterFlightResult> entries;
    /**
     * Owned by the caller. Each holder's per-bind CompositeDisposable is added here, so disposing
     * this container cancels every pending row update.
     */
    private final CompositeDisposable disposables;

    public SearchHistoryResultOfferAdapter(MyFlightsActivity activity, APIServices apiServices, Session session, CompositeDisposable disposables, final List<SearchHistoryAdapterFlightResult> entries) {
        super(activity, apiServices, session);
        this.entries = entries;
        this.disposables = disposables;
    }

    public List<SearchHistoryAdapterFlightResult> getEntries() {
        return entries;
    }

    /**
     * Removes the flightResult from the underlying datastructe. This method does not
     * change anything in the database.
     *
     * @param position the position of the {@link SearchHistoryAdapterFlightResult} to
     *                 remove
     */
    public void remove(int position) {
        // Removing shifts all later entries down by one, so the caller must follow with
        // notifyItemRemoved at the same position, as the remove menu action does.
        entries.remove(position);
    }

    @Override
    public FlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, and parent is passed
        // so the layout's size parameters apply. The adapter is handed to the holder so its menu
        // can remove entries.
        return new FlightViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_view_holder_offers_history, parent, false), this);
    }

    @Override
    public void onBindViewHolder(final EditableViewHolder holder, final int position) {
        final FlightViewHolder viewHolder = (FlightViewHolder) holder;

        viewHolder.flightResult = entries.get(position);

        // blockingGet waits on the calling thread for the detail array. Indices 0 to 6 describe
        // the outbound leg: airlines, departure time in milliseconds, departure IATA, duration,
        // stops, arrival time and arrival IATA. Indices 7 to 13 describe the return leg in the
        // same order and are read only for round trips.
        final String[] resultDetails = viewHolder.flightResult.getResultDetailsSingle(activity).blockingGet();

        //  drawing two rows for Outbound and Inbound flight
        final String[] outAirline = resultDetails[0].split("[,]");
        // The airline field is comma-separated. For example "AA,BB,CC" splits into three parts, so
        // only the first logo is drawn and the extra-airlines text gets 2. A value with no comma,
        // or an empty one, gives a single part and takes the else branch.
        if (outAirline.length > 1) {
            // show first airline and the number of additional airlines
            FlightUtils.drawAirlineIcon(activity, 64, viewHolder.outboundAirlineLogo, outAirline[0]);
            viewHolder.outboundAdditionalairlines.setVisibility(View.VISIBLE);
            viewHolder.outboundAdditionalairlines.setText(activity.getString(R.string.cell_additional_airlines, outAirline.length - 1));
        } else {
            // show logo and name of single airline and hide addition airlines info
            FlightUtils.drawAirlineIcon(activity, 64, viewHolder.outboundAirlineLogo, resultDetails[0]);
            viewHolder.outboundAdditionalairlines.setVisibility(View.GONE);
        }
        // Long.valueOf throws NumberFormatException unless the field is a plain number. The HH:mm
        // pattern prints only hour and minute, in the formatter's default time zone.
        viewHolder.outboundDepartureTime.setText(DateTimeFormat.forPattern("HH:mm").print(Long.valueOf(resultDetails[1])));
        viewHolder.outboundDepartureIata.setText(resultDetails[2]);
        FlightUtils.drawDurationsView(activity, viewHolder.outboundDuration, resultDetails[3]);
        // Integer.valueOf needs the stops field to be a whole number, or binding throws.
        FlightUtils.drawStopsView(activity, viewHolder.outboundStops, Integer.valueOf(resultDetails[4]));
        viewHolder.outboundArrivalTime.setText(DateTimeFormat.forPattern("HH:mm").print(Long.valueOf(resultDetails[5])));
        viewHolder.outboundArrivalIata.setText(resultDetails[6]);


        // if this is a round trip
        if (!viewHolder.flightResult.isOnewayFlightSingle(activity).blockingGet()) {
            viewHolder.returnData.setVisibility(View.VISIBLE);

            viewHolder.returnDepartureTime.setText(DateTimeFormat.forPattern("HH:mm").print(Long.valueOf(resultDetails[8])));
            viewHolder.returnDepartureIata.setText(resultDetails[9]);
            FlightUtils.drawDurationsView(activity, viewHolder.returnDuration, resultDetails[10]);
            FlightUtils.drawStopsView(activity, viewHolder.returnStops, Integer.valueOf(resultDetails[11]));
            viewHolder.returnArrivalTime.setText(DateTimeFormat.forPattern("HH:mm").print(Long.valueOf(resultDetails[12])));
            viewHolder.returnArrivalIata.setText(resultDetails[13]);

            final String[] retAirline = resultDetails[7].split("[,]");
            if (retAirline.length > 1) {
                // show first airline and the number of additional airlines
                FlightUtils.drawAirlineIcon(activity, 64, viewHolder.returnAirlineLogo, retAirline[0]);
                viewHolder.returnAdditionalairlines.setVisibility(View.VISIBLE);
                viewHolder.returnAdditionalairlines.setText(activity.getString(R.string.cell_additional_airlines, retAirline.length - 1));
            } else {
                // show logo and name of single airline and hide addition airlines info
                FlightUtils.drawAirlineIcon(activity, 64, viewHolder.returnAirlineLogo, resultDetails[7]);
                viewHolder.returnAdditionalairlines.setVisibility(View.GONE);
            }

        } else {
            // Hiding the whole return container matters because a recycled holder may still show a
            // previous round trip's values.
            viewHolder.returnData.setVisibility(View.GONE);
        }

        // Drop this holder's subscriptions from the previous bind before adding new ones.
        disposables.remove(viewHolder.bindDisposables);
        viewHolder.bindDisposables = new CompositeDisposable();
        disposables.add(viewHolder.bindDisposables);

        //// set textviews with additional excerpted information
        // info - comfortClass
        final Disposable infoDisposable = Single.zip(
                viewHolder.flightResult.getComfortClassSingle(activity),
                viewHolder.flightResult.getTravellersSingle(activity),
                (s, s2) -> s + ", " + s2
        ).subscribe(s -> viewHolder.info.setText(s));
        // Tracking each subscription in bindDisposables lets the next bind, or the caller's
        // container, cancel it.
        viewHolder.bindDisposables.add(infoDisposable);

        // dates - outbounddate and returndate
        final Disposable datesDisposable = Single.zip(
                viewHolder.flightResult.isOnewayFlightSingle(activity),
                viewHolder.flightResult.getOutboundDepartureDateSingle(activity),
                viewHolder.flightResult.getReturnDepartureDateSingle(activity),
                (aBoolean, s, s2) -> {
                    // For a one-way result only the outbound date is shown; otherwise both are
                    // joined, so "X" and "Y" give "X - Y".
                    if (aBoolean) {
                        return s;
                    } else {
                        return s + " - " + s2;
                    }
                }
        ).subscribe(s -> viewHolder.dates.setText(s));
        viewHolder.bindDisposables.add(datesDisposable);

        // dates - lastsearchdate
        final Disposable lastSearchDisposable = viewHolder.flightResult.getBookmarkDateSingle(activity)
                .subscribe(s -> {
                    viewHolder.lastsearchdate.setText(s);
                });
        viewHolder.bindDisposables.add(lastSearchDisposable);

        // bottom - price
        final Disposable priceDisposable = viewHolder.flightResult.getPriceSingle(activity)
                .subscribe(s -> {
                    // The price value is inserted into the cell_price string resource.
                    viewHolder.price.setText(activity.getString(R.string.cell_price, s));
                });
        viewHolder.bindDisposables.add(priceDisposable);

        // userData holds the same object as flightResult. It is set before handing over to the
        // base adapter, whose binding runs as the last step.
        viewHolder.userData = viewHolder.flightResult;
        super.onBindViewHolder(holder, position);
    }

    @Override
    View.OnClickListener onClickNormalMode(MyFlightsActivity activity, Object item, APIServices apiServices, Session session) {
        // The result id, cluster key and flight id are all fetched by blocking calls when this
        // method runs, not when the row is clicked.
        final SearchHistoryAdapterFlightResult currentSuperType = (SearchHistoryAdapterFlightResult) item;
        long resultId = currentSuperType.getResultIdSingle(activity).blockingGet();
        // The cluster key pair is joined left then right with no separator; for example
        // ("ab","cd") becomes "abcd".
        String NestedCid = Database.selectClusterKeys(FlightApplication.get(), resultId)
                .map(pair -> pair.getLeft().concat(pair.getRight())).blockingGet();
        long cid = currentSuperType.getFlightIdSingle(activity).blockingGet();
        // The returned listener only starts OfferActivity with the values captured above.
        return view -> OfferActivity.startFrom(activity, resultId, apiServices, session, NestedCid, cid);
    }

    @Override
    public int getItemCount() {
        // Follows the live list size, so it drops by one right after remove.
        return entries.size();
    }

    /**
     * Helpers ViewHolder members class used by {@link SearchHistoryResultOfferAdapter}
     */
    static class FlightViewHolder extends EditableViewHolder implements PopupMenu.OnMenuItemClickListener {

        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.lastsearchdate)
        TextView lastsearchdate;
        @BindView(R.id.dates)
        TextView dates;
        @BindView(R.id.info)
        TextView info;

        // outbound flight views
        @BindView(R.id.board_flight_airline_logo)
        ImageView outboundAirlineLogo;
        @BindView(R.id.board_flight_additional_airlines)
        TextView outboundAdditionalairlines;
        @BindView(R.id.board_flight_departure_time)
        TextView outboundDepartureTime;
        @BindView(R.id.board_flight_departure_iata)
        TextView outboundDepartureIata;
        @BindView(R.id.board_flight_duration)
        TextView outboundDuration;
        @BindView(R.id.board_flight_stops)
        TextView outboundStops;
        @BindView(R.id.board_flight_arrival_time)
        TextView outboundArrivalTime;
        @BindView(R.id.board_flight_arrival_iata)
        TextView outboundArrivalIata;

        // return flight views
        @BindView(R.id.flight_return_information)
        View returnData;

        @BindView(R.id.flight_return_airline_logo)
        ImageView returnAirlineLogo;
        @BindView(R.id.flight_return_additional_airlines)
        TextView returnAdditionalairlines;
        @BindView(R.id.flight_return_departure_time)
        TextView returnDepartureTime;
        @BindView(R.id.flight_return_departure_iata)
        TextView returnDepartureIata;
        @BindView(R.id.flight_return_duration)
        TextView returnDuration;
        @BindView(R.id.flight_return_stops)
        TextView returnStops;
        @BindView(R.id.flight_return_arrival_time)
        TextView returnArrivalTime;
        @BindView(R.id.flight_return_arrival_iata)
        TextView returnArrivalIata;

        /**
         * The current row's result, replaced on each bind; the menu actions read it to get the
         * result id.
         */
        SearchHistoryAdapterFlightResult flightResult;
        /**
         * Starts empty and is replaced on every bind; this initial instance is never added to the
         * adapter's container.
         */
        CompositeDisposable bindDisposables = new CompositeDisposable();
        private final SearchHistoryResultOfferAdapter adapter;

        //setup view holder
        FlightViewHolder(View view, SearchHistoryResultOfferAdapter adapter) {
            super(view);

            this.adapter = adapter;

            // Binding must come before the visibility calls below, since lastsearchdate is one of
            // the fields it fills.
            ButterKnife.bind(this, view);

            // setup list_view_holder_offers_history
            view.findViewById(R.id.price_caption).setVisibility(View.GONE);
            // These visibility settings do not change per item: the price caption, price status
            // and this section are hidden, and the last-price and last-search-date views are
            // shown. Each id must exist in the layout, or findViewById returns null and the call
            // throws.
            view.findViewById(R.id.search_history_result_offer_adapter).setVisibility(View.GONE);
            view.findViewById(R.id.priceStatus).setVisibility(View.GONE);
            view.findViewById(R.id.lastprice).setVisibility(View.VISIBLE);
            lastsearchdate.setVisibility(View.VISIBLE);
            // selectionCheckbox and more are declared outside this class and are looked up
            // directly rather than through the bindings.
            selectionCheckbox = view.findViewById(R.id.selection_checkbox);
            more = view.findViewById(R.id.more);

            // A new PopupMenu is built on every tap, with this holder handling the chosen item.
            more.setOnClickListener(view1 -> {
                // create menu
                PopupMenu menu = new PopupMenu(view.getContext(), view1);
                menu.setOnMenuItemClickListener(FlightViewHolder.this);
                MenuInflater inflater = menu.getMenuInflater();
                inflater.inflate(R.menu.search_history_context, menu.getMenu());
                menu.show();
            });
        }

        public boolean onMenuItemClick(MenuItem item) {
            Context context = itemView.getContext();
            switch (item.getItemId()) {
                case R.id.search_history_remove: {
                    // The database update writing -1 through setOnWatchlistDate runs first, so it
                    // happens even when the row no longer has an adapter position.
                    long resultId = flightResult.getResultIdSingle(context).blockingGet();
                    new ResultUpdate(resultId, "setOnWatchlistDate", "-1").perform(Database.get(context));
                    final int adapterPosition = getAdapterPosition();
                    // getAdapterPosition returns -1 when the holder no longer maps to a position.
                    // The list is then left alone, but the click still counts as handled.
                    if (adapterPosition < 0) {
                        return true;
                    }
                    // The list must change before notifyItemRemoved, so RecyclerView sees the new
                    // size when it asks.
                    adapter.remove(adapterPosition);
                    adapter.notifyItemRemoved(adapterPosition);
                    return true;
                }
                case R.id.search_history_share:
                    // subscribeOn runs intent building on the io scheduler wherever it is placed
                    // in the chain, and observeOn delivers the intent to the main thread for
                    // startActivity. A failure is only logged.
                    Share.offers(context, flightResult.getResultIdSingle(context).blockingGet())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(value -> context.startActivity(value),
                                error -> Log.e("SearchHistoryResultOffer", "Could not build share intent", error));
                    return true;
            }
            // Returning false marks the item as unhandled here.
            return false;
        }
    }


}
