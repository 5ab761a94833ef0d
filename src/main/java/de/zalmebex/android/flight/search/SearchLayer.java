/*
 * Runs flight searches against the API in the background and shows their results from the local
 * database. startSearch builds a deferred Observable for each flight but does not subscribe to it,
 * and stores it in a map keyed by flight id. displaySearchResults subscribes to that Observable
 * while it has not finished, which starts the API work; each progress event then redraws the
 * results and a fake progress bar runs alongside. After that, it always sorts and shows whatever
 * results are already stored. All state sits in one static instance, so startSearch has to run
 * before displaySearchResults for a search to be followed. Database and API work run on the io
 * scheduler, and view models are updated on the main thread.
 */
package de.zalmebex.android.flight.search;

import android.content.Context;
import android.util.LongSparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.perf.FirebasePerformance;

import de.zalmebex.android.flight.api.API;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.CompleteResultsSearchAPIParameter;
import de.zalmebex.android.flight.api.FlightSearchProgress;
import de.zalmebex.android.flight.api.InitSearchAPIParameter;
import de.zalmebex.android.flight.api.ResultsSearchAPIParameter;
import de.zalmebex.android.flight.api.SearchProgress;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.api.StartSearchAPIParameter;
import de.zalmebex.android.flight.api.TinyIdLookupAPIParameter;
import de.zalmebex.android.flight.io.DBUtils;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.ResultStorage;
import de.zalmebex.android.flight.models.SimpleResult;
import de.zalmebex.android.flight.models.Sort;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterDurationsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterFlightTimesViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterPaymentsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterStopoverViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterStopsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterTotalPriceViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.OpenFilterViewButtonViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchProgressBarViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsCounterViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsListViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsToolbarViewModel;
import de.zalmebex.android.flight.utils.BestFlightComparator$OnewayFlight;
import de.zalmebex.android.flight.utils.BestFlightComparator$ReturnFlight;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.observable.ObservableDoFinally;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.operators.observable.ObservableSwitchMap;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class SearchLayer {
    /**
     * The only instance; each static method reads and writes its fields, so this state outlives
     * any single activity.
     */
    private static final SearchLayer instance = new SearchLayer();

    /**
     * One search per flight id. A later startSearch for the same id overwrites the entry, and
     * nothing in this class removes entries.
     */
    private final LongSparseArray<SearchLayer$Search> searches = new LongSparseArray<>();
    /**
     * The flight whose results are on screen. _displaySearchResults compares each incoming
     * progress event against it when deciding whether to redraw.
     */
    private Flight currentDisplayedFlight;
    /**
     * Fake progress percentage shared by the progress bar callbacks. Each change in running state
     * resets it to 0 or 99, and each tick adds one, capped at 100.
     */
    private int progress;

    private SearchLayer() {
    }

    /**
     * Starts an async search for flights for the provided flight.
     * @param flight a flight with valid values
     */
    public static void startSearch(APIWrapper apiWrapper, DatabaseWrapper databaseWrapper,
                                   Flight flight, String marketCode, APIServices apiServices, Session session) {
        instance.currentDisplayedFlight = flight;

        // delete unnecessary results
        databaseWrapper.deleteAllResultDataFromSearchesOlderThanTenMinutes();

        databaseWrapper.updateFlightOnSearchStart(flight.getFlightId());

        // Starts IDLE and moves to RUNNING only when something subscribes to its observable.
        final SearchLayer$Search search = new SearchLayer$Search(flight.getFlightId());

        // Only builds the deferred chain; no API request is made until displaySearchResults
        // subscribes.
        final Observable<SearchProgress> observable = instance.requestAPI(apiWrapper, databaseWrapper,
                flight, marketCode, apiServices, session);

        final Observable<SearchProgress> requestAPIObservable = observable.doOnNext(
                searchProgress -> {
                    // Stops the first-results trace at the first progress event whose last is
                    // above 0. Setting it to null afterwards makes later events skip this block.
                    if (search.traceFirstResult != null &&
                            searchProgress.getLast() > 0) {

                        search.traceFirstResult.stop();
                        search.traceFirstResult = null;
                    }
                })
                .doOnLifecycle(
                (Consumer<Disposable>) disposable -> {
                    // Runs on each subscription: the state becomes RUNNING, both traces are
                    // created, and the overall trace is started.
                    search.state = SearchLayer$SearchState.RUNNING;
                    search.trace = FirebasePerformance.qa()
                            .bA("flight_search");
                    search.traceFirstResult = FirebasePerformance.qa()
                            .bA("flight_search_first_results");

                    search.trace.start();
                }, Functions.EMPTY_ACTION);

        // Runs after completion, after an error, or after disposal, so a display that is torn down
        // also marks the search FINISHED. trace was set by the subscribe hook above.
        Action onFinally = () -> {
            search.state = SearchLayer$SearchState.FINISHED;
            search.trace.stop();
        };
        ObjectHelper.requireNonNull(onFinally, "onFinally is null");
        // Has the same effect as requestAPIObservable.doFinally(onFinally), built from the
        // operator class and assembly hook that doFinally uses.
        search.requestAPIObservable = RxJavaPlugins.onAssembly(new ObservableDoFinally<>(requestAPIObservable, onFinally));

        // Replaces any earlier search for this flight id. Subscriptions already made to the old
        // observable keep running, because the disposables they were added to still hold them.
        instance.searches.put(flight.getFlightId(), search);
    }

    /**
     * if the search is currently running, listen to it and show a progress bar, then sort and display the search results
     * @param activity the activity to inject into the viewmodel factory
     */
    public static void displaySearchResults(
            FragmentActivity activity,
            ViewModelProvider.Factory factory,
            DatabaseWrapper databaseWrapper,
            CompositeDisposable disposables,
            DisplayConfig config) {

        // The config object is also handed to _displaySearchResults, whose callbacks read it again
        // on each later redraw.
        final Flight flight = config.getFlight();

        // get currently selected flight and save it
        instance.currentDisplayedFlight = flight;

        // get the async search
        final SearchLayer$Search search = instance.searches.get(flight.getFlightId());

        // check if there is a search
        if (search != null) {
            // if the search has already finished, no need to listen to it
            if(search.state != SearchLayer$SearchState.FINISHED) {

                // clear displayed searches if necessary
                if(config.isClearScreen()) {
                    // The flag is cleared right after clearing the screen, so the sort call below
                    // and later redraws do not clear the screen again.
                    instance.clearScreen(activity);
                    config.setClearScreen(false);
                }

                // Starts TRUE so the progress bar begins ticking at once. _displaySearchResults
                // pushes FALSE on status 250 or on an error.
                BehaviorSubject<Boolean> searchProgressSubject = BehaviorSubject.createDefault(Boolean.TRUE);

                // select active searches / results and listen for results from webservice
                instance._displaySearchResults(
                        activity, factory, search.requestAPIObservable, searchProgressSubject,
                        databaseWrapper, disposables, config);

                // Because the stream is deferred, calling this again while a search is RUNNING
                // subscribes a second time and repeats the API requests.
                instance._displayProgressBar(activity, disposables, searchProgressSubject);
            }
        }

        // Runs whether or not a search exists or is still running, so results already in the
        // database show at once. For a running search this is the first draw, and each later
        // progress event draws again.
        instance.sortAndDisplaySearchResults(activity, factory, databaseWrapper, disposables,
                config.isClearScreen(), config.isFiltersAppliedToResultSet(), config.getSortedResults(),
                flight);
    }

    /**
     * Loads the flight lazily while the field is null: the last flight from the database, or the
     * default flight if there is none. It blocks the calling thread for that lookup.
     */
    public static Flight getCurrentlyDisplayedFlight(DatabaseWrapper databaseWrapper, Context context) {
        if(instance.currentDisplayedFlight == null) {
            instance.currentDisplayedFlight = databaseWrapper.selectLastFlight()
                    .defaultIfEmpty(Flight.getDefault(context))
                    .blockingGet();
        }

        return instance.currentDisplayedFlight;
    }

    /**
     * Loads this flight's results and places a banner row at index 0 when banner data exists. The
     * results come sorted by the database, or ranked in memory when the sort is BEST_FLIGHT. It
     * then fills the toolbar, counter, list and filter view models on the main thread.
     */
    private void sortAndDisplaySearchResults(
            FragmentActivity activity, ViewModelProvider.Factory factory,
            DatabaseWrapper databaseWrapper, CompositeDisposable disposables,
            boolean clearScreen, boolean filtersAppliedToResultSet, Sort sortedResults,
            Flight flight){

        if (clearScreen) {
            // clear displayed search results
            clearScreen(activity);
        }

        SearchLayer.class.getSimpleName();
        new StringBuilder("SORT_BUG sort=").append(sortedResults);

        disposables.add(Single.zip(
                sortedResults == Sort.BEST_FLIGHT ?
                        getBestFlightSortedResultListSingle(flight.getFlightId(), databaseWrapper,
                                filtersAppliedToResultSet, flight.isSingle()) :
                        getSortedResultListSingle(flight.getFlightId(), databaseWrapper, sortedResults, filtersAppliedToResultSet, flight.isSingle()),
                Database.selectBahnBannerData(activity, flight.getFlightId())
                        .flatMap(data -> {
                            // Only a row with exactly five fields counts as banner data. Any other
                            // length gives an empty list, and so does an empty Maybe, through the
                            // default passed to toSingle.
                            if(data.length == 5) {
                                final ArrayList<String[]> dataList = new ArrayList<>();
                                dataList.add(data);

                                return Maybe.just(dataList);
                            } else {
                                return Maybe.just(new ArrayList<String[]>());
                            }
                        })
                        .toSingle(new ArrayList<String[]>()),
                (results, dataList) -> {
                    if (!dataList.isEmpty()) {
                        // The banner is counted along with the results: 12 results plus a banner
                        // set the counter to 13.
                        results.add(0, dataList.get(0));
                    }
                    return results;
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultList -> {
                    // Uses the factory passed in, so the view models come from the activity's
                    // store, shared with clearScreen and the progress bar.
                    final ViewModelProvider viewModelProvider = ViewModelProviders.of(activity, factory);

                    // prepare toolbar
                    final SearchResultsToolbarViewModel toolbarViewModel =
                            viewModelProvider.get(SearchResultsToolbarViewModel.class);
                    toolbarViewModel.update(flight);

                    // prepare result counter
                    final SearchResultsCounterViewModel searchResultsCounterViewModel =
                            viewModelProvider.get(SearchResultsCounterViewModel.class);
                    searchResultsCounterViewModel.setCounterTo(resultList.size());

                    // prepare result list
                    final SearchResultsListViewModel searchResultsListViewModel =
                            viewModelProvider.get(SearchResultsListViewModel.class);
                    searchResultsListViewModel.setResultList(resultList);

                    // init filter count button
                    viewModelProvider.get(OpenFilterViewButtonViewModel.class).countActiveFilters(flight.getFlightId());

                    // set results to filter view models
                    viewModelProvider.get(FilterViewModel.class)
                            .initialize(flight.getFlightId());
                    // Each filter view model is initialized from the flight id, not from the list
                    // loaded here.
                    viewModelProvider.get(FilterDurationsViewModel.class)
                            .initialize(flight.getFlightId());
                    viewModelProvider.get(FilterTotalPriceViewModel.class)
                            .initialize(flight.getFlightId());
                    viewModelProvider.get(FilterFlightTimesViewModel.class)
                            .initialize(flight.getFlightId());
                    viewModelProvider.get(FilterStopoverViewModel.class)
                            .initialize(flight.getFlightId());
                    viewModelProvider.get(FilterStopsViewModel.class)
                            .initialize(flight.getFlightId());
                    viewModelProvider.get(FilterPaymentsViewModel.class)
                            .initialize(flight.getFlightId());
                }));
    }

    /**
     * Empties the list and resets the counter. It uses the activity's default factory; view models
     * already in the activity's store are returned whatever factory is used.
     */
    private void clearScreen(FragmentActivity activity) {
        final ViewModelProvider viewModelProvider = ViewModelProviders.of(activity);

        final SearchResultsListViewModel searchResultsListViewModel =
                viewModelProvider.get(SearchResultsListViewModel.class);
        searchResultsListViewModel.clearData();

        final SearchResultsCounterViewModel searchResultsCounterViewModel =
                viewModelProvider.get(SearchResultsCounterViewModel.class);
        searchResultsCounterViewModel.resetCounter();
    }

    /**
     * When the flight has a tiny id, the server is asked about it first. If the server already
     * holds offers, the flight is matched locally by checksum, saved, and its finished results are
     * fetched by search id. Otherwise, and when there is no tiny id, a new search is started.
     */
    private Observable<SearchProgress> requestAPI(APIWrapper apiWrapper, DatabaseWrapper databaseWrapper,
                                                  Flight flight, String marketCode, APIServices apiServices, Session session) {
        if(flight.getTinyId() != null) {
            TinyIdLookupAPIParameter tinyIdLookupAPIParameter = new TinyIdLookupAPIParameter(flight.getTinyId(), apiServices, session);

            // defer keeps the blocking lookup from running until subscription, which happens on
            // the io scheduler.
            return Observable.defer(() ->
                    Observable.just(API.get().tinyIdLookup(tinyIdLookupAPIParameter))
            ).flatMap(pair -> {
                ResultStorage resultStorage = pair.getRight();

                if (resultStorage.hasOffers()) {
                    // The search is from the server.
                    Flight flightFromServer = pair.getLeft();

                    // Check if we already have this flight id
                    final Flight persistedFlight = databaseWrapper
                            .selectFlightWithChecksum(flightFromServer.createChecksum(),
                                    flightFromServer)
                            .blockingGet();

                    // Save new flight data
                    databaseWrapper.insertFlight(persistedFlight);

                    // A finished search is fetched with one call and is not polled like a new
                    // search.
                    return resultsSearchFromFormerCompletedSearch(apiWrapper,
                            persistedFlight, resultStorage.getSearchId(), apiServices, session);
                } else {
                    // new search
                    return resultsSearchFromNewSearch(apiWrapper, flight, marketCode, apiServices, session);
                }
            }, false);
        } else {
            // new search
            return resultsSearchFromNewSearch(apiWrapper, flight, marketCode, apiServices, session);
        }
    }

    /**
     * The database sorts by the requested key, and each row is collected in that order.
     */
    private Single<ArrayList<String[]>> getSortedResultListSingle(long flightId, DatabaseWrapper databaseWrapper,
                                                                  Sort sortedResults, boolean filtersAppliedToResultSet, boolean onewayFlight) {

        return databaseWrapper.selectResults(flightId, filtersAppliedToResultSet, sortedResults, onewayFlight)
                .collectInto(new ArrayList<String[]>(), ArrayList::add);
    }

    /**
     * Reads rows in price order and tracks the smallest price, total duration and number of stops,
     * plus the outbound and return durations for return flights. It then sorts the list in memory
     * with a comparator built from those minima and turns the list back into row arrays.
     */
    private Single<ArrayList<String[]>> getBestFlightSortedResultListSingle(
            long flightId, DatabaseWrapper databaseWrapper, boolean filtersAppliedToResultSet,
            boolean onewayFlight) {

        // Minima of this call only; they start at the largest value, so the first result read
        // always lowers them.
        final double[] minPrice = {Double.MAX_VALUE};
        // Single-element arrays are used because lambdas can capture only effectively final
        // locals: doOnNext writes these slots and doOnSuccess reads them.
        final int[] minOutboundDurationMinutes = {Integer.MAX_VALUE};
        final int[] minReturnDurationMinutes = {Integer.MAX_VALUE};
        final int[] minDurationMinutes = {Integer.MAX_VALUE};
        final int[] minStops = {Integer.MAX_VALUE};

        // Reading in price order matters, because Collections.sort is stable and keeps that order
        // for results the comparator ranks as equal.
        return databaseWrapper.selectResults(flightId, filtersAppliedToResultSet, Sort.PRICE, onewayFlight)
                .map(DBUtils::newSimpleResult)
                .doOnNext(result -> {
                    double price = result.getMinPrice();
                    if (price < minPrice[0]) {
                        minPrice[0] = price;
                    }
                    int minutes = result.getDurationMinutes();
                    if (minutes < minDurationMinutes[0]) {
                        minDurationMinutes[0] = minutes;
                    }
                    int stops = result.getStops();
                    if (stops < minStops[0]) {
                        minStops[0] = stops;
                    }

                    // One-way results leave the leg minima at Integer.MAX_VALUE; only the
                    // return-flight comparator receives them.
                    if (!onewayFlight) {
                        int outBoundDuration = result.getOutboundDurationMinutes();
                        if (outBoundDuration < minOutboundDurationMinutes[0]) {
                            minOutboundDurationMinutes[0] = outBoundDuration;
                        }
                        int returnDuration = result.getReturnDurationMinutes();
                        if (returnDuration < minReturnDurationMinutes[0]) {
                            minReturnDurationMinutes[0] = returnDuration;
                        }
                    }
                })
                .collectInto(new ArrayList<SimpleResult>(), ArrayList::add)
                .doOnSuccess(resultList -> {
                    // doOnSuccess runs only after collectInto has seen every row, so the minima
                    // are final here. An empty list keeps the starting values and sorting it does
                    // nothing.
                    if (onewayFlight) {
                        BestFlightComparator$OnewayFlight comparator =
                                new BestFlightComparator$OnewayFlight(minPrice[0],
                                        minDurationMinutes[0], minStops[0]);

                        Collections.sort(resultList, comparator);
                    } else {
                        BestFlightComparator$ReturnFlight comparator =
                                new BestFlightComparator$ReturnFlight(minPrice[0],
                                        minOutboundDurationMinutes[0], minReturnDurationMinutes[0], minDurationMinutes[0],
                                        minStops[0]);

                        Collections.sort(resultList, comparator);
                    }
                })
                .map(DBUtils::newSimpleResultRowList);
    }


    /**
     * Subscribing here starts the deferred API work on io. For each FlightSearchProgress it stores
     * the tiny id, stops the progress bar at status 250, and redraws if the event belongs to the
     * flight on screen. The redraw reads the current config each time.
     */
    private void _displaySearchResults(
            FragmentActivity activity, ViewModelProvider.Factory factory,
            Observable<SearchProgress> requestAPIObservable, BehaviorSubject<Boolean> searchProgressSubject,
            DatabaseWrapper databaseWrapper, CompositeDisposable disposables,
            DisplayConfig config) {

        disposables.add(
                requestAPIObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        // if the search results belong to the shown flight display them
                        .subscribe(searchProgress -> {
                            // Progress that is not a FlightSearchProgress is ignored.
                            if (searchProgress instanceof FlightSearchProgress) {
                                FlightSearchProgress flightSearchProgress =
                                        (FlightSearchProgress) searchProgress;

                                long flightId = flightSearchProgress.getFlightId();

                                databaseWrapper.updateFlightTinyId(flightId,
                                        flightSearchProgress.getTinyId());

                                // 250 is the completed status in resultsEmitter. Its event arrives
                                // before onComplete, so the bar stops before the final redraw.
                                if(flightSearchProgress.getStatus() == 250) {
                                    // hide progressbar once the request has completed
                                    if (searchProgressSubject != null) {
                                        searchProgressSubject.onNext(Boolean.FALSE);
                                    }
                                }

                                // Compared against the field at the moment of each event. For a
                                // flight the user has left, the tiny id is still stored but
                                // nothing is redrawn.
                                if (flightId == currentDisplayedFlight.getFlightId()) {
                                    // Reloads the flight so the redraw uses its stored state. This
                                    // is added to the same disposables, so clearing them also
                                    // cancels pending redraws.
                                    disposables.add(databaseWrapper.selectFlight(flightId)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(persistedFlight ->
                                    sortAndDisplaySearchResults(activity, factory, databaseWrapper,
                                            disposables, config.isClearScreen(),
                                            config.isFiltersAppliedToResultSet(), config.getSortedResults(), persistedFlight)));
                                }
                            }
                        }, throwable -> {
                            // On any error the bar jumps to its end; the error is not shown
                            // anywhere else.
                            if (searchProgressSubject != null) {
                                searchProgressSubject.onNext(Boolean.FALSE);
                            }
                        })
        );
    }

    /**
     * Turns the running flag into fake progress. While the flag is TRUE it ticks every 250 ms
     * starting from 0; when it turns FALSE it emits once starting from 99. Each tick adds one,
     * capped at 100. Example: a search that runs 10 seconds shows 40 until it ends, then 100.
     */
    private void _displayProgressBar(FragmentActivity activity, CompositeDisposable disposables,
                                     BehaviorSubject<Boolean> searchProgressSubject){

        // distinctUntilChanged drops repeated values, so a second FALSE does not restart the final
        // step.
        Observable<Boolean> runningObservable = searchProgressSubject
                .distinctUntilChanged(Functions.identity());

        // tick a fake progress while the search is running, jump near the end once it stops
        Function<Boolean, ObservableSource> toFakeProgress = isRunning -> {
            if (isRunning) {
                progress = 0;
                return Observable.interval(250L, TimeUnit.MILLISECONDS);
            } else {
                progress = 99;
                return Observable.just(1);
            }
        };

        // Together with the branch below, this is the same as
        // runningObservable.switchMap(toFakeProgress), written out with the checks and scalar
        // shortcut that switchMap itself performs. Switching drops the old ticker on each change.
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(toFakeProgress, "mapper is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");

        // switch to the latest fake progress source
        Observable fakeProgressObservable;
        // A constant source is mapped directly without switching. A null constant gives
        // Observable.empty().
        if (runningObservable instanceof ScalarCallable) {
            Object value = ((ScalarCallable) runningObservable).call();
            fakeProgressObservable = value == null
                    ? Observable.empty()
                    : ObservableScalarXMap.scalarXMap(value, (Function) toFakeProgress);
        } else {
            fakeProgressObservable = RxJavaPlugins.onAssembly(
                    new ObservableSwitchMap(runningObservable, toFakeProgress, bufferSize, false));
        }

        disposables.add(
                fakeProgressObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(tick -> {
                            // A search longer than 25 seconds reaches the cap while still running
                            // and stays at 100.
                            progress = Math.min(100, progress + 1);

                            // update the progress bar
                            final ViewModelProvider viewModelProvider = ViewModelProviders.of(activity);
                            final SearchProgressBarViewModel searchProgressBarViewModel =
                                    viewModelProvider.get(SearchProgressBarViewModel.class);
                            searchProgressBarViewModel.setProgress(progress);
                        })
        );
    }


    /**
     * Fetches every result of a search the server has already finished, with one deferred call
     * keyed by the persisted flight's id.
     */
    private Observable<SearchProgress> resultsSearchFromFormerCompletedSearch(
            APIWrapper apiWrapper, Flight persistedFlight, String searchId, APIServices apiServices,
            Session session) {

        CompleteResultsSearchAPIParameter flightResultsParameter =
                new CompleteResultsSearchAPIParameter(persistedFlight.getFlightId(), searchId,
                        apiServices, session);

        return Observable.defer(() -> Observable.just(apiWrapper.resultsSearch(persistedFlight.getFlightId(),
                flightResultsParameter)));
    }

    /**
     * On subscription it runs three blocking steps in order: initSearch returns a search id,
     * startSearch launches that search, and resultsEmitter polls its results. The start response
     * is not read.
     */
    private Observable<SearchProgress> resultsSearchFromNewSearch(
            APIWrapper apiWrapper, Flight flight, String marketCode, APIServices apiServices,
            Session session) {

        InitSearchAPIParameter initSearchAPIParameter =
                new InitSearchAPIParameter(flight, marketCode, apiServices, session);

        return Observable.defer(() ->
                        Observable.just(apiWrapper.initSearch(initSearchAPIParameter))
                                .flatMap(searchId -> Observable.just(new StartSearchAPIParameter(searchId, apiServices, session))
                                        .map(apiWrapper::startSearch)
                                        .flatMap(
                                                startSearchAPIResponse ->
                                                        Observable.create(resultsEmitter(apiWrapper, searchId, flight.getFlightId(), apiServices, session)),
                                                false
                                        ), false)
        );
    }

    /**
     * Polls results every two seconds while the status is 260. Each response's last is passed into
     * the next request. Status 250 completes the stream, -1 errors at once, and any other status
     * is emitted and then reported as an error. Disposal or an interrupt ends the loop without a
     * signal.
     */
    private ObservableOnSubscribe<SearchProgress> resultsEmitter(
            APIWrapper apiWrapper, String searchId, long flightId, APIServices apiServices,
            Session session) {

        return emitter -> {
            ResultsSearchAPIParameter resultsSearchAPIParameter = new ResultsSearchAPIParameter(
                    flightId, searchId, apiServices, session);

            // The first poll always sends last = 0.
            int last = 0;
            // Stays -1 if emitter.isDisposed() is already true before the first poll, which ends
            // without a signal below.
            int status = -1;

            while (!emitter.isDisposed()) {

                resultsSearchAPIParameter.setLast(last);

                final SearchProgress searchProgress = apiWrapper.resultsSearch(
                        flightId, resultsSearchAPIParameter);

                status = searchProgress.getStatus();
                last = searchProgress.getLast();

                // -1: API error
                if (status == -1) {
                    // A -1 response is never emitted as progress; the stream errors before onNext.
                    emitter.onError(new Exception("API call returns API_ERROR"));
                    return;
                }

                // Every other status, including 250 and unknown codes, is emitted before the loop
                // decides whether to stop, so subscribers always see the final progress.
                emitter.onNext(searchProgress);

                // 260: results are still coming in, poll again after 2 secs
                if (status != 260) {
                    // Example: statuses 260, 260, 250 give three events, with a 2-second sleep
                    // after each 260, and then onComplete.
                    break;
                }

                try {
                    TimeUnit.SECONDS.sleep(2);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends polling without completing or erroring
                    // the stream.
                    return;
                }
            }

            // 250: search complete
            if (status == 250) {
                emitter.onComplete();
            } else if (!emitter.isDisposed()) {
                // Reached for a status other than 250 and 260, after that progress was emitted; a
                // status of 500 ends with "API with status code = 500".
                emitter.onError(new Exception("API with status code = " + status));
            }
        };
    }
}
