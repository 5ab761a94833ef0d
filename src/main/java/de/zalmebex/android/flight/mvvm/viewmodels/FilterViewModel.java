/*
 * Drives the filter screens for the shops, airlines with alliances, and outbound and return
 * airports of one flight. initialize loads each of the four lists from DatabaseWrapper on an IO
 * thread and publishes it on the main thread through update. Before publishing, update rewrites
 * the selection flags according to that list's ClickedButtonState. The public select and click
 * methods need initialize to have run first. Each of them records the user's action as a state,
 * switches the matching database filter on or off through setFilterEnabled, and republishes the
 * list. The four click listeners and the four loads share one CompositeDisposable, which onCleared
 * disposes.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import static de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex.FILTER_AIRLINES;
import static de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex.FILTER_OUTBOUND_AIRPORTS;
import static de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex.FILTER_RETURN_AIRPORTS;
import static de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex.FILTER_SHOPS;

import android.util.Log;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.fragments.FilterAlliancesAirlinesFragment;
import de.zalmebex.android.flight.fragments.FilterListFragment;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.io.DatabaseWrapper.AirportType;
import de.zalmebex.android.flight.io.DatabaseWrapper.Filter;
import de.zalmebex.android.flight.models.Airline;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Selectable;
import de.zalmebex.android.flight.models.Shop;
import de.zalmebex.android.flight.mvvm.models.FilterAirlineClickListener;
import de.zalmebex.android.flight.mvvm.models.FilterAirportClickListener;
import de.zalmebex.android.flight.mvvm.models.FilterClickListener;
import de.zalmebex.android.flight.mvvm.models.FilterShopClickListener;
import de.zalmebex.android.reise.utils.Fragments;
import de.zalmebex.android.reise.utils.Fragments.Animation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FilterViewModel extends BaseViewModel {

    /**
     * 1. Wenn Screen neu geöffnet: "INIT"
     * 2. Methoden .selectAll...() aktivieren State "ALL" und setzen alle aktivierten Elemente in der Liste "selected = true"
     * 3. Methoden .selectNo...() aktivieren State "NONE" und setzen alle aktivierten Elemente in der Liste "selected = false"
     */
    enum ClickedButtonState {
        /**
         * SINGLE is set after an individual checkbox click or an alliance choice. In INIT and
         * SINGLE, update leaves the selection flags untouched. ALL and NONE make the enabled items
         * selected or unselected again each time the list is republished.
         */
        INIT, ALL, NONE, SINGLE
    }

    private static final String TAG = FilterViewModel.class.getName();

    private final DatabaseWrapper dbWrap;
    private final Analytics analytics;
    /**
     * Holds the four load subscriptions from initialize and is handed to all four click listeners.
     * It is disposed in onCleared, and after that RxJava disposes anything added to it
     * immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final FilterClickListener<Shop> shopClickListener;
    private final FilterClickListener<Airline> airlineClickListener;
    /**
     * Both airport listeners are the same class, built with true for the outbound list and false
     * for the return list.
     */
    private final FilterClickListener<Airport> airportOutboundClickListener;
    private final FilterClickListener<Airport> airportReturnClickListener;

    /**
     * One state per list, reset to INIT by each initialize(Flight) call and read by update to
     * decide whether to rewrite selection flags.
     */
    private ClickedButtonState airlineClickState = ClickedButtonState.INIT;
    private ClickedButtonState shopClickState = ClickedButtonState.INIT;
    private ClickedButtonState outboundAirportClickState = ClickedButtonState.INIT;
    private ClickedButtonState returnAirportClickState = ClickedButtonState.INIT;

    /**
     * Set only by initialize(Flight) and never cleared. The methods that check it throw
     * IllegalStateException while it is false.
     */
    private boolean isInitialized;
    /**
     * Its id keys every filter read and write made here. Its outbound departure and arrival IATA
     * codes also decide which airports a NONE pass leaves alone.
     */
    private Flight flight;

    /**
     * Registers with the base class the four LiveDataIndex slots this model publishes to. Builds
     * one click listener per list, each sharing dbWrap and the disposable container.
     */
    public FilterViewModel(DatabaseWrapper dbWrap, Analytics analytics) {
        super(
                LiveDataIndex.FILTER_OUTBOUND_AIRPORTS,
                LiveDataIndex.FILTER_RETURN_AIRPORTS,
                LiveDataIndex.FILTER_SHOPS,
                LiveDataIndex.FILTER_AIRLINES
        );
        this.shopClickListener = new FilterShopClickListener(dbWrap, disposables);
        this.airlineClickListener = new FilterAirlineClickListener(dbWrap, disposables);
        this.airportOutboundClickListener = new FilterAirportClickListener(true, dbWrap, disposables);
        this.airportReturnClickListener = new FilterAirportClickListener(false, dbWrap, disposables);
        this.dbWrap = dbWrap;
        this.analytics = analytics;
    }

    /**
     * Loads the flight synchronously. The query is subscribed on the IO scheduler, but blockingGet
     * makes the calling thread wait for it. If the query signals an error, blockingGet rethrows it
     * instead of reaching initialize(Flight).
     */
    public FilterViewModel initialize(long flightId) {
        return initialize(
                dbWrap.selectFlight(flightId)
                        .subscribeOn(Schedulers.io())
                        .blockingGet()
        );
    }

    /**
     * Resets all four states to INIT and starts four independent asynchronous loads. The method
     * returns before any list arrives, and the lists may reach update in any order. A second call
     * adds four more subscriptions alongside the earlier ones in the same container.
     */
    public FilterViewModel initialize(Flight flight) {
        this.flight = flight;
        this.isInitialized = true;
        this.airlineClickState = ClickedButtonState.INIT;
        this.shopClickState = ClickedButtonState.INIT;
        this.outboundAirportClickState = ClickedButtonState.INIT;
        this.returnAirportClickState = ClickedButtonState.INIT;

        // flight must not be null, since its id is read here after the fields have been assigned.
        long flightId = flight.getFlightId();

        // collectInto gathers all emitted airlines into one list, so the UI gets the whole list in
        // a single update. If nothing is emitted, an empty list is published.
        Disposable disposableAirline = dbWrap.selectFilterAirlines(flightId)
                .collectInto(new ArrayList<>(), (list, airline) -> {
                    list.add(airline);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((airlines) ->
                        FilterViewModel.this.update(FILTER_AIRLINES, airlines)
                );
        this.disposables.add(disposableAirline);

        // Same pattern for shops, published to FILTER_SHOPS.
        Disposable disposableShops = dbWrap.selectFilterShops(flightId)
                .collectInto(new ArrayList<>(), (list, shop) -> {
                    list.add(shop);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((shops) ->
                        FilterViewModel.this.update(FILTER_SHOPS, shops)
                );
        this.disposables.add(disposableShops);

        // Airports are loaded twice, once per AirportType, into separate slots so each direction
        // keeps its own list and state.
        Disposable disposableOutboundAirport = dbWrap.selectFilterAirports(flightId, AirportType.OUTBOUND)
                .collectInto(new ArrayList<>(), (list, airport) -> {
                    list.add(airport);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((airports) ->
                        FilterViewModel.this.update(FILTER_OUTBOUND_AIRPORTS, airports)
                );
        this.disposables.add(disposableOutboundAirport);

        Disposable disposableReturnAirport = dbWrap.selectFilterAirports(flightId, AirportType.RETURN)
                .collectInto(new ArrayList<>(), (list, airport) -> {
                    list.add(airport);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((airports) ->
                        FilterViewModel.this.update(FILTER_RETURN_AIRPORTS, airports)
                );
        this.disposables.add(disposableReturnAirport);

        return this;
    }

    @Override
    public void update(LiveDataIndex index, Object data) {
        // The unchecked casts rely on callers passing a list of the matching model type for each
        // index. A wrong element type fails with ClassCastException only when the loops read an
        // element.
        if (index == FILTER_AIRLINES) {
            update((List<Airline>) data, airlineClickState);

        } else if (index == FILTER_SHOPS) {
            update((List<Shop>) data, shopClickState);

        } else if (index == FILTER_OUTBOUND_AIRPORTS) {
            updateAirport((List<Airport>) data, outboundAirportClickState);

        } else if (index == FILTER_RETURN_AIRPORTS) {
            updateAirport((List<Airport>) data, returnAirportClickState);
        }
        // Publishes the same list instance with its flags already adjusted. Indexes not handled
        // above pass through unchanged.
        super.update(index, data);
    }

    /**
     * Works like the generic update, but in NONE it also skips any airport whose metro is a
     * three-character code equal to the flight's outbound departure or arrival IATA, so that
     * airport keeps its flag. Example: for a flight departing from ABC, an airport with metro ABC
     * stays as it was. The same outbound codes are checked for the return list. getMetro must not
     * return null, since length() is called on it.
     */
    private void updateAirport(List<Airport> airports, ClickedButtonState state) {
        if (state == ClickedButtonState.NONE) {
            for (Airport item : airports) {
                String metro = item.getMetro();
                if (metro.length() == 3 && (
                        metro.equals(this.flight.getOutboundDepartureIata())
                                || metro.equals(this.flight.getOutboundArrivalIata()))
                ) {
                    continue;
                }
                if (!item.isEnabled()) continue;

                item.setSelected(false);
            }

        } else if (state == ClickedButtonState.ALL) {
            for (Airport item : airports) {
                if (!item.isEnabled()) continue;

                item.setSelected(true);
            }
        }
    }

    /**
     * In ALL or NONE, sets selected to true or false on each enabled item and leaves disabled
     * items as they are. INIT and SINGLE change nothing.
     */
    private <TYPE extends Selectable> void update(List<TYPE> data, ClickedButtonState state) {
        if (state == ClickedButtonState.NONE) {
            for (TYPE item : data) {
                if (!item.isEnabled()) continue;

                item.setSelected(false);
            }

        } else if (state == ClickedButtonState.ALL) {
            for (TYPE item : data) {
                if (!item.isEnabled()) continue;

                item.setSelected(true);
            }
        }
    }

    // region API
    public void selectAllAirports(boolean isOutbound, List<Airport> airports) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        // The state is set to ALL before update, so update selects every enabled airport of this
        // direction. The direction's airport filter is marked disabled in the database.
        if (isOutbound) {
            this.outboundAirportClickState = ClickedButtonState.ALL;
            disableFilter(flight.getFlightId(), Filter.OUTBOUND_AIRPORTS);
            update(FILTER_OUTBOUND_AIRPORTS, airports);

        } else {
            this.returnAirportClickState = ClickedButtonState.ALL;
            disableFilter(flight.getFlightId(), Filter.RETURN_AIRPORTS);
            update(FILTER_RETURN_AIRPORTS, airports);
        }
    }

    public void selectNoAirports(boolean isOutbound, List<Airport> airports) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        // Before deselecting, writes a filter row for each airport the NONE pass will not touch:
        // those matching the flight's outbound departure or arrival code, and disabled ones. Their
        // IATA codes are collected and passed to deleteFilterAirports together with the flight id
        // and direction.
        List<String> iatas = new ArrayList<>();
        for (Airport item : airports) {
            String metro = item.getMetro();
            if (metro.length() == 3 && (
                    metro.equals(this.flight.getOutboundDepartureIata())
                            || metro.equals(this.flight.getOutboundArrivalIata()))
            ) {
                iatas.add(item.getIata());
                dbWrap.insertFilterAirport(
                        flight.getFlightId(),
                        item.getIata(),
                        isOutbound
                );
                // Skips the disabled check below, so a matching airport that is also disabled is
                // not inserted a second time.
                continue;
            }

            if (!item.isEnabled()) {
                iatas.add(item.getIata());
                dbWrap.insertFilterAirport(
                        flight.getFlightId(),
                        item.getIata(),
                        isOutbound
                );
            }
        }
        dbWrap.deleteFilterAirports(
                flight.getFlightId(),
                isOutbound,
                iatas
        );

        // NONE must be set before update runs so the list is deselected. This direction's airport
        // filter is switched on.
        if (isOutbound) {
            this.outboundAirportClickState = ClickedButtonState.NONE;
            enableFilter(flight.getFlightId(), Filter.OUTBOUND_AIRPORTS);
            update(FILTER_OUTBOUND_AIRPORTS, airports);

        } else {
            this.returnAirportClickState = ClickedButtonState.NONE;
            enableFilter(flight.getFlightId(), Filter.RETURN_AIRPORTS);
            update(FILTER_RETURN_AIRPORTS, airports);
        }
    }

    public void onAirportClick(boolean isOutbound, List<Airport> airports, Airport airport, CheckBox checkBox) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        // Turns true as soon as any airport, enabled or not, is unselected, and then the
        // direction's filter is switched on. Only a fully selected list switches it off. Example:
        // three airports with one unchecked enable the filter.
        boolean isNotAllSelected = false;
        if (isOutbound) {
            // In INIT the listener receives the whole list through onClickAtINIT; afterwards it
            // receives only the clicked airport. Either way the state becomes SINGLE, so the later
            // update keeps the flags the listener set.
            if (outboundAirportClickState == ClickedButtonState.INIT) {
                airportOutboundClickListener.onClickAtINIT(airports, airport, checkBox);

            } else {
                airportOutboundClickListener.onClick(airport, checkBox);
            }
            this.outboundAirportClickState = ClickedButtonState.SINGLE;

            for (Airport it : airports) {
                if (!it.isSelected()) {
                    isNotAllSelected = true;
                }
            }
            if (isNotAllSelected)
                enableFilter(flight.getFlightId(), Filter.OUTBOUND_AIRPORTS);
            else
                disableFilter(flight.getFlightId(), Filter.OUTBOUND_AIRPORTS);

            update(FILTER_OUTBOUND_AIRPORTS, airports);

        } else {
            if (returnAirportClickState == ClickedButtonState.INIT) {
                airportReturnClickListener.onClickAtINIT(airports, airport, checkBox);

            } else {
                airportReturnClickListener.onClick(airport, checkBox);
            }
            this.returnAirportClickState = ClickedButtonState.SINGLE;

            for (Airport it : airports) {
                if (!it.isSelected()) {
                    isNotAllSelected = true;
                }
            }
            if (isNotAllSelected)
                enableFilter(flight.getFlightId(), Filter.RETURN_AIRPORTS);
            else
                disableFilter(flight.getFlightId(), Filter.RETURN_AIRPORTS);

            update(FILTER_RETURN_AIRPORTS, airports);
        }
    }

    public void selectAllAirlines(List<Airline> data) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        // ALL makes update select every enabled airline. Both the airline filter and the alliance
        // filter are marked disabled.
        this.airlineClickState = ClickedButtonState.ALL;

        disableFilter(this.flight.getFlightId(), Filter.AIRLINES);
        disableFilter(this.flight.getFlightId(), Filter.ALLIANCES);

        update(LiveDataIndex.FILTER_AIRLINES, data);
    }

    public void selectNoAirlines(List<Airline> data) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        // Unlike selectNoAirports, this writes no rows. It switches both the airline and alliance
        // filters on and calls deleteFilterAirlines with only the flight id.
        this.airlineClickState = ClickedButtonState.NONE;

        enableFilter(this.flight.getFlightId(), Filter.AIRLINES);
        enableFilter(this.flight.getFlightId(), Filter.ALLIANCES);
        this.dbWrap.deleteFilterAirlines(this.flight.getFlightId());

        update(LiveDataIndex.FILTER_AIRLINES, data);
    }

    public void selectStarAlliance(List<Airline> data, boolean starAlliance, boolean oneworld, boolean skyteam, boolean notSet) {
        // All four alliance entry points forward the same four flags unchanged to selectAlliance;
        // which button was pressed is not passed on. They do not check isInitialized, so flight
        // must already be set.
        selectAlliance(data, starAlliance, oneworld, skyteam, notSet);
    }

    public void selectOneworld(List<Airline> data, boolean starAlliance, boolean oneworld, boolean skyteam, boolean notSet) {
        selectAlliance(data, starAlliance, oneworld, skyteam, notSet);
    }

    public void selectSkyteam(List<Airline> data, boolean starAlliance, boolean oneworld, boolean skyteam, boolean notSet) {
        selectAlliance(data, starAlliance, oneworld, skyteam, notSet);
    }

    public void selectUndefinedAlliances(List<Airline> data, boolean starAlliance, boolean oneworld, boolean skyteam, boolean notSet) {
        selectAlliance(data, starAlliance, oneworld, skyteam, notSet);
    }

    private void selectAlliance(List<Airline> data, boolean starAlliance, boolean oneworld, boolean skyteam, boolean notSet) {
        // The alliance filter is switched off only when all four flags are true; any false flag
        // switches it on.
        boolean isAllAlliances = starAlliance && oneworld && skyteam && notSet;
        if (!isAllAlliances)
            enableFilter(this.flight.getFlightId(), Filter.ALLIANCES);
        else
            disableFilter(this.flight.getFlightId(), Filter.ALLIANCES);

        // First writes a filter row for each airline that is already selected, before the alliance
        // flags are applied below.
        for (Airline item : data) {
            if (!item.isSelected()) continue;

            this.dbWrap.insertFilterAirline(this.flight.getFlightId(), item.getId());
        }

        // update
        for (Airline item : data) {
            // Alliance id 1 pairs with starAlliance, 2 with oneworld, 3 with skyteam and 4 with
            // notSet. Any other id is deselected and its row deleted. Example: with only oneworld
            // true, an airline with alliance id 2 is selected and inserted, while one with id 1 is
            // deselected and deleted. getAlliance must not return null.
            if (
                    (item.getAlliance().getId() == 1 && starAlliance)
                            || (item.getAlliance().getId() == 2 && oneworld)
                            || (item.getAlliance().getId() == 3 && skyteam)
                            || (item.getAlliance().getId() == 4 && notSet)
            ) {
                item.setSelected(true);

                this.dbWrap.insertFilterAirline(this.flight.getFlightId(), item.getId());

            } else {
                item.setSelected(false);

                this.dbWrap.deleteFilterAirline(this.flight.getFlightId(), item.getId());
            }
            // Assigned on each pass, so the state becomes SINGLE whenever data is non-empty. An
            // empty list leaves the previous state in place.
            this.airlineClickState = ClickedButtonState.SINGLE;
        }

        // Becomes true if any airline is unselected, which keeps the airline filter on. Only a
        // fully selected list switches it off.
        boolean isAllUnchecked = false;
        for (Airline it : data) {
            Log.v(TAG, "FILTER_AIRLINES onAirlineClick " + it.getCode() + " :: " + it.isSelected());
            if (!it.isSelected()) {
                isAllUnchecked = true;
            }
        }
        if (isAllUnchecked) {
            enableFilter(this.flight.getFlightId(), Filter.AIRLINES);
        } else {
            disableFilter(this.flight.getFlightId(), Filter.AIRLINES);
        }

        // With the state now SINGLE (for a non-empty list), update keeps the flags set above.
        update(LiveDataIndex.FILTER_AIRLINES, data);
    }

    public void onAirlineClick(List<Airline> airlines, Airline airline, CheckBox checkBox) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        Log.v(TAG, "FILTER_AIRLINES onAirlineClick state=" + this.airlineClickState);
        // Same flow as onAirportClick: in INIT the whole list goes to onClickAtINIT, later clicks
        // pass only the clicked airline to onClick, and then the state becomes SINGLE.
        if (this.airlineClickState == ClickedButtonState.INIT) {
            this.airlineClickListener.onClickAtINIT(airlines, airline, checkBox);

        } else {
            this.airlineClickListener.onClick(airline, checkBox);
        }
        this.airlineClickState = ClickedButtonState.SINGLE;

        // True if any airline is left unselected, which switches the airline filter on. The
        // alliance filter is not touched here.
        boolean isAllUnchecked = false;
        for (Airline it : airlines) {
            Log.v(TAG, "FILTER_AIRLINES onAirlineClick " + it.getCode() + " :: " + it.isSelected());
            if (!it.isSelected()) {
                isAllUnchecked = true;
            }
        }
        if (isAllUnchecked) {
            enableFilter(this.flight.getFlightId(), Filter.AIRLINES);
        } else {
            disableFilter(this.flight.getFlightId(), Filter.AIRLINES);
        }

        update(LiveDataIndex.FILTER_AIRLINES, airlines);
    }

    public void selectAllShops(List<Shop> data) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        // ALL makes update select every enabled shop, and the shop filter is marked disabled.
        this.shopClickState = ClickedButtonState.ALL;

        disableFilter(this.flight.getFlightId(), Filter.SHOPS);

        update(LiveDataIndex.FILTER_SHOPS, data);
    }

    public void selectNoShops(List<Shop> data) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        // Switches the shop filter on and calls deleteFilterShops with only the flight id before
        // update deselects the enabled shops.
        this.shopClickState = ClickedButtonState.NONE;

        enableFilter(this.flight.getFlightId(), Filter.SHOPS);
        this.dbWrap.deleteFilterShops(this.flight.getFlightId());

        update(LiveDataIndex.FILTER_SHOPS, data);
    }

    public void onShopClick(List<Shop> shops, Shop shop, CheckBox checkBox) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        // In INIT the whole list goes to onClickAtINIT, later clicks pass only the clicked shop.
        // The filter is switched on if any shop stays unselected.
        if (this.shopClickState == ClickedButtonState.INIT) {
            this.shopClickListener.onClickAtINIT(shops, shop, checkBox);

        } else {
            this.shopClickListener.onClick(shop, checkBox);
        }
        this.shopClickState = ClickedButtonState.SINGLE;

        boolean isAllUnchecked = false;
        for (Shop it : shops) {
            if (!it.isSelected()) {
                isAllUnchecked = true;
            }
        }
        if (isAllUnchecked) {
            enableFilter(this.flight.getFlightId(), Filter.SHOPS);
        } else {
            disableFilter(this.flight.getFlightId(), Filter.SHOPS);
        }

        update(LiveDataIndex.FILTER_SHOPS, shops);
    }
    // endregion

    // region private helper
    private void enableFilter(long flightId, Filter filter) {
        // The two helpers differ only in the flag they pass. setFilterEnabled takes the filter
        // first and the flight id second, the reverse of the helpers' own parameter order.
        this.dbWrap.setFilterEnabled(filter, flightId, true);
    }

    private void disableFilter(long flightId, Filter filter) {
        this.dbWrap.setFilterEnabled(filter, flightId, false);
    }

    @Override
    public void onCleared() {
        // Disposes the loads from initialize and anything the click listeners added to the shared
        // container.
        this.disposables.dispose();
    }
    // endregion

    // region click listener
    public void openFilterAirportsOutbound(FragmentActivity activity) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        // Each opener adds a fragment into R.id.left_root on the back stack. The opener passes
        // analytics under k7 and a different integer under k18 (3 here).
        Fragments.of(activity, new FilterListFragment(), R.id.left_root)
                .withName("t6")
                .withArgument("k18", Integer.valueOf(3))
                .withArgument("k7", this.analytics)
                .animate(Animation.SLIDE_IN_LEFT)
                .stack()
                .doAdd();
    }

    public void openFilterAirportsReturn(FragmentActivity activity) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        // Same as the outbound opener except that k18 is 4.
        Fragments.of(activity, new FilterListFragment(), R.id.left_root)
                .withName("t6")
                .withArgument("k18", Integer.valueOf(4))
                .withArgument("k7", this.analytics)
                .animate(Animation.SLIDE_IN_LEFT)
                .stack()
                .doAdd();
    }

    public void openFilterAirlines(FragmentActivity activity) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        // Only the airline screen uses FilterAlliancesAirlinesFragment, and only it also receives
        // the flight id, under k19.
        Fragments.of(activity, new FilterAlliancesAirlinesFragment(), R.id.left_root)
                .withName("t6")
                .withArgument("k18", Integer.valueOf(0))
                .withArgument("k7", this.analytics)
                .withArgument("k19", Long.valueOf(this.flight.getFlightId()))
                .animate(Animation.SLIDE_IN_LEFT)
                .stack()
                .doAdd();
    }

    public void openFilterShops(FragmentActivity activity) {
        if (!this.isInitialized)
            throw new IllegalStateException("FilterViewModel.initialize() needs to be called");

        // Same as the airport openers except that k18 is 1.
        Fragments.of(activity, new FilterListFragment(), R.id.left_root)
                .withName("t6")
                .withArgument("k18", Integer.valueOf(1))
                .withArgument("k7", this.analytics)
                .animate(Animation.SLIDE_IN_LEFT)
                .stack()
                .doAdd();
    }
    // endregion
}
