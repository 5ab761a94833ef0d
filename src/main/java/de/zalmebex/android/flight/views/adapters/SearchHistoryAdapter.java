/*
 * Turns a list of saved flight searches into list rows, building each row's text from RxJava
 * Singles that the entry supplies. Each bind disposes the holder's earlier subscriptions and puts
 * a fresh CompositeDisposable inside the shared one passed in by the caller, so disposing that
 * shared container stops every pending row update. Outside edit mode, a tap reloads the flight
 * from the database, makes it visible or inserts it, starts a search and opens the results screen.
 * Each row's overflow menu shares or deletes the flight, and deletion then drops the row from the
 * caller's list in place.
 */
package de.zalmebex.android.flight.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.MyFlightsActivity;
import de.zalmebex.android.flight.activities.ResultsActivity;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.fragments.SearchHistoryFragment;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.io.Transaction;
import de.zalmebex.android.flight.io.actions.FlightDeletion;
import de.zalmebex.android.flight.io.actions.FlightInsertion;
import de.zalmebex.android.flight.io.actions.FlightUpdate;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.search.SearchLayer;
import de.zalmebex.android.flight.utils.Share;
import de.zalmebex.android.flight.utils.Util;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

import reise.idealo.library.account.account_util.AccountHelper;

public class SearchHistoryAdapter extends EditableAdapter {


    /**
     * This is the list object the constructor received, not a copy; setTo, remove and clear change
     * it in place, so the caller sees every change. onBindViewHolder casts each element to
     * SearchHistoryAdapterFlight, so only such entries may be stored here.
     */
    private List<SearchHistoryAdapterEntry> entries;
    /**
     * The screen this adapter serves: when it is SearchHistoryFragment, delete tries to remove the
     * flight row; otherwise it only clears the watchlist date and hides the flight.
     */
    final Class<?> type;
    /**
     * Owned by the caller; each holder's per-bind container is nested inside it.
     */
    private final CompositeDisposable disposables;
    private final APIWrapper apiWrap;
    private final DatabaseWrapper dbWrap;


    public SearchHistoryAdapter(MyFlightsActivity mActivity, APIServices apiService, APIWrapper apiWrapper, DatabaseWrapper dbWrapper, Session sesssion, List<SearchHistoryAdapterEntry> mListSearchHistory, Class<?> mClass, CompositeDisposable disposables) {
        super(mActivity, apiService, sesssion);
        this.entries = mListSearchHistory;
        this.type = mClass;
        this.disposables = disposables;
        this.apiWrap = apiWrapper;
        this.dbWrap = dbWrapper;
    }

    /**
     * Replaces the contents of the same list object and then redraws every row with
     * notifyDataSetChanged.
     */
    public void setTo(final List<SearchHistoryAdapterEntry> list) {
        entries.clear();
        entries.addAll(list);
        notifyDataSetChanged();
    }

    public List<SearchHistoryAdapterEntry> getEntries() {
        return entries;
    }

    @Override
    public SearchHistoryAdapter.FlightViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        // The holder keeps a reference to this adapter so its menu can read type and remove rows.
        return new FlightViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_flights, viewGroup, false), this);
    }


    @Override
    public void onBindViewHolder(EditableViewHolder viewHolder, int position) {
        final FlightViewHolder holder = (FlightViewHolder) viewHolder;


        final SearchHistoryAdapterFlight entry = (SearchHistoryAdapterFlight) entries.get(position);
        holder.flight = entry;

        // Drop the subscriptions left over from the previous bind of this holder.
        disposables.remove(holder.bindDisposables);
        // Removing the old container also disposes it, so a Single that finishes after the holder
        // is reused cannot write an earlier flight's text into it. The new container is added to
        // the shared one so the owner can still cancel it.
        holder.bindDisposables = new CompositeDisposable();
        disposables.add(holder.bindDisposables);

        // Show airports
        final Disposable singleAirportDisposableSub = Single.zip(
                entry.isOnewayFlightSingle(activity),
                entry.getOutboundDepartureIata(activity),
                entry.getOutboundArrivalIata(activity),
                entry.getReturnDepartureIata(activity),
                entry.getReturnArrivalIata(activity),
                (isOneway, outboundDeparture, outboundArrival, returnDeparture, returnArrival) -> {
                    // A one-way trip shows one leg. BER to MUC with a return from MUC to BER
                    // passes the second test and shows as one pair with the return label. BER to
                    // MUC with a return from FRA to BER falls through to the last case, which
                    // lists both legs separated by a bar.
                    if (isOneway) {
                        return outboundDeparture + " " + activity.getString(R.string.oneway) + " " + outboundArrival;
                    } else if (outboundDeparture.equals(returnArrival) && outboundArrival.equals(returnDeparture)) {
                        return outboundDeparture + " " + activity.getString(R.string.return_flight) + " " + outboundArrival;
                    } else {
                        return outboundDeparture + " " + activity.getString(R.string.oneway) + " " + outboundArrival + " | " + returnDeparture + " " + activity.getString(R.string.oneway) + " " + returnArrival;
                    }
                }
        )
                .subscribe(value -> holder.airports.setText(value));
        holder.bindDisposables.add(singleAirportDisposableSub);



        // Show Infos
        final Disposable singleInfoDisposableSub = Single.zip(
                entry.getComfortClassSingle(activity),
                entry.getTravellersSingle(activity),
                (comfortClass, travellers) -> comfortClass + ", " + travellers
        )
                .subscribe(value -> holder.info.setText(value));
        // The info text is comfort class and travellers joined by a comma; zip sets it only once
        // both Singles have emitted.
        holder.bindDisposables.add(singleInfoDisposableSub);


        // Show Dates
        final Disposable singleDateDisposableSub =
                Single.zip(
                        entry.isOnewayFlightSingle(activity),
                        entry.getOutboundDepartureDateSingle(activity),
                        entry.getReturnDepartureDateSingle(activity),
                        (isOneway, outboundDate, returnDate) -> isOneway ? outboundDate : outboundDate + " - " + returnDate
                )
                        .subscribe(value -> holder.dates.setText(value));
        // One-way rows show only the outbound date; other rows show outbound and return dates
        // joined by a dash. The return date Single is subscribed in both cases.
        holder.bindDisposables.add(singleDateDisposableSub);

        // Show Search date
        final Disposable singleDateSearchDisposableSub =
                entry.getBookmarkDateSingle(activity)
                        .subscribe(value -> holder.lastsearchdate.setText(value));
        holder.bindDisposables.add(singleDateSearchDisposableSub);


        // Show Price
        final Disposable singlePriceDisposableSub =
                entry.getPriceSingle(activity)
                        .subscribe(price -> holder.price.setText(activity.getString(R.string.search_history_price, activity.getString(R.string.from_day_price, price))));
        // The price is wrapped twice: first into from_day_price, then that result into
        // search_history_price.
        holder.bindDisposables.add(singlePriceDisposableSub);

        holder.userData = entry;
        super.onBindViewHolder(viewHolder, position);
    }

    /**
     * Builds the tap handler used outside edit mode. The handler calls blockingGet, so the tapping
     * thread waits for the flight id and the database lookup on the io scheduler to finish, and
     * the flight is loaded before any write or search.
     */
    @Override
    View.OnClickListener onClickNormalMode(final MyFlightsActivity mActivity, final Object object, final APIServices apiService, final Session session) {
        return view -> {

            //Get the flight object by unique id
            final Flight flight = ((SearchHistoryAdapterEntry) object).getFlightIdSingle(mActivity)
                    .flatMapMaybe((flightId) -> Database.selectFlight(FlightApplication.get(), flightId))
                    .subscribeOn(Schedulers.io())
                    .blockingGet();


            // A flight id of -1 means there is no stored row. An existing flight gets its tinyId
            // written again and visible set to 1; a new flight is inserted.
            if (flight.getFlightId() != -1) {

                new Transaction(Database.get(FlightApplication.get())).perform(new FlightUpdate(flight.getFlightId(), Pair.of("tinyId", flight.getTinyId()), Pair.of("visible", "1")));


            } else {
                //It doesn't exist in the database
                new Transaction(Database.get(FlightApplication.get())).perform(new FlightInsertion(flight));
            }

            // The same userId goes to both SearchLayer.startSearch and ResultsActivity.startFrom,
            // and the search starts before the results screen opens.
            final String userId = Util.installId(mActivity, Util.loadUser(mActivity,AccountHelper.getAuthToken(mActivity),apiWrap, dbWrap));
            SearchLayer.startSearch(apiWrap, dbWrap, flight, userId, apiService, session);
            ResultsActivity.startFrom(mActivity, userId, 5, apiService, session);

        };
    }


    /**
     * A position of -1 is ignored. Only the list changes here, so the caller must notify the
     * adapter, as onMenuItemClick does.
     */
    public void remove(final int position) {
        if (position != -1) {
            entries.remove(position);
        }
    }

    /**
     * Empties the shared list without notifying the adapter, so the caller must trigger the
     * redraw.
     */
    public void clear() {
        entries.clear();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @SuppressWarnings("WeakerAccess")
    public static class FlightViewHolder extends EditableViewHolder implements PopupMenu.OnMenuItemClickListener {

        @BindView(R.id.searchHistorySearchParams)
        TextView airports;

        @BindView(R.id.searchHistoryDates)
        TextView dates;

        @BindView(R.id.searchHistoryInfo)
        TextView info;

        @BindView(R.id.searchHistoryPrice)
        TextView price;

        @BindView(R.id.searchHistorySearchDate)
        TextView lastsearchdate;

        private final SearchHistoryAdapter adapter;
        SearchHistoryAdapterFlight flight;
        /**
         * Starts empty so that the first bind has a container to remove.
         */
        CompositeDisposable bindDisposables = new CompositeDisposable();

        FlightViewHolder(View v, SearchHistoryAdapter adapter) {
            super(v);
            this.adapter = adapter;
            ButterKnife.bind(this, v);

            // selectionCheckbox and more are inherited fields, found here by id rather than
            // through the field binding.
            selectionCheckbox = (CheckBox) v.findViewById(R.id.selector);

            more = v.findViewById(R.id.more);
            // Each tap builds a new popup from flight_list_single, with this holder as its item
            // listener.
            more.setOnClickListener(view -> {
                final PopupMenu popup = new PopupMenu(v.getContext(), view);
                popup.setOnMenuItemClickListener(FlightViewHolder.this);
                popup.getMenuInflater().inflate(R.menu.flight_list_single, popup.getMenu());
                popup.show();
            });
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            final Context context = itemView.getContext();

            switch (item.getItemId()) {
                case R.id.menu_shareFlight:
                    // The flight id and the share intent are both fetched with blockingGet, so the
                    // UI waits. A null intent starts nothing, but the click still counts as
                    // handled.
                    final Intent intent = Share.searchResult(context, flight.getFlightIdSingle(context).blockingGet())
                            .subscribeOn(Schedulers.io())
                            .blockingGet();

                    if (intent != null) {
                        context.startActivity(intent);
                    }
                    return true;
                case R.id.menu_delete:
                    final long flightId = flight.getFlightIdSingle(context).blockingGet();

                    // On the search history screen, the flight row is deleted only when canDelete
                    // finds no stored results for it.
                    if (SearchHistoryFragment.class.equals(adapter.type)) {
                        final long affectedRows = new FlightDeletion(flightId) {
                            @Override
                            public boolean canDelete() {
                                return !Database.hasStoredResults(FlightApplication.get(), flightId).blockingGet();
                            }
                        }.perform(Database.get(context));

                        // Zero affected rows means the deletion was refused or matched nothing. In
                        // that case the flight is hidden by setting visible to 0.
                        if (affectedRows == 0) {
                            new FlightUpdate(flightId, "visible", "0").perform(Database.get(FlightApplication.get()));
                        }
                    } else {
                        // On other screens the flight is kept. One Transaction sets
                        // setOnWatchlistDate to -1 and visible to 0.
                        new Transaction(Database.get(context)).perform(new FlightUpdate(flightId, "setOnWatchlistDate", "-1"), new FlightUpdate(flightId, "visible", "0"));
                    }

                    // The database changes above have already run even when the early return below
                    // is taken.
                    final int position = getAdapterPosition();
                    // -1 while the row is already being removed, as after a repeated tap.
                    if (position == -1) {
                        return true;
                    }
                    adapter.remove(position);
                    // The list is shortened before the notification so that getItemCount already
                    // matches the removed row.
                    adapter.notifyItemRemoved(position);
                    return true;
                default:
                    return false;
            }
        }
    }
}
