/*
 * Drives an airport picker screen with a departure field, an arrival field and a list of
 * suggestions. onCreate reads the fragment arguments to choose the active field and the open-jaw
 * mode. onActivityCreated fills the opposite field from the last stored flight and lists recent
 * searches. Gaining focus loads the top airports for the device locale's country. Typing two or
 * more characters runs a local suggestion query, which falls back to a remote lookup grouped by
 * country. The static lookupLocation adds airports near the device position to this fragment once
 * it finds it in the activity. AirportAdapterImpl reads and writes the package-private fields, and
 * every subscription sits in one CompositeDisposable that is disposed in onDestroy.
 */
package de.zalmebex.android.flight.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.FixedTitle;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.LocationListenerAdapter;
import de.zalmebex.android.flight.models.Subtitle;
import de.zalmebex.android.flight.models.SuggestedAirports;
import de.zalmebex.android.flight.models.SuggestedFlight;
import de.zalmebex.android.flight.models.SuggestionCategory;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.flight.views.Divider;
import de.zalmebex.android.flight.views.adapters.AirportAdapter;
import de.zalmebex.android.reise.models.Site;
import de.zalmebex.android.reise.utils.Fragments;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AirportFragment extends AbstractFragment implements TextWatcher, View.OnFocusChangeListener {

    /**
     * These are the two values of activeSearchView; AirportAdapterImpl compares against the
     * literal 0 for departure.
     */
    private final static int SEARCHVIEW_DEPARTURE = 0;

    private final static int SEARCHVIEW_ARRIVAL = 1;

    /**
     * Caps the history list (through selectHistory's limit) and each top-airport list (through
     * take).
     */
    private static final int MAX_RESULTS_PER_CATEGORY = 5;

    private static final String TAG = AirportFragment.class.getName();

    /**
     * The int default 0 means departure is active unless the arguments say otherwise.
     */
    int activeSearchView;

    @Nullable
    private APIWrapper apiWrap;

    @Nullable
    private DatabaseWrapper dbWrap;

    /**
     * Holds the latest text search so that a newer term can dispose it before its results arrive.
     */
    @Nullable
    private Disposable search;

    final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.tv_fragment_airport_departure)
    EditText departureSearchView;

    @BindView(R.id.tv_fragment_airport_arrival)
    EditText arrivalSearchView;

    @BindView(R.id.rv_fragment_airport_suggestions)
    RecyclerView suggestionsList;

    @Nullable
    private AirportAdapter adapter;

    @Nullable
    private Session session;

    @Nullable
    private APIServices services;

    /**
     * A one-shot switch: while it is true, the next onTextChanged skips the search and clears it.
     */
    boolean isOnUpdate;

    /**
     * This and isOpenJawReturn are derived from the argument view id and decide which flight field
     * the adapter overwrites.
     */
    boolean isOpenJawOutbound;

    boolean isOpenJawReturn;

    public boolean isOpenJawOutbound() {
        return this.isOpenJawOutbound;
    }

    public boolean isOpenJawReturn() {
        return this.isOpenJawReturn;
    }

    public int getActiveSearchView() {
        return this.activeSearchView;
    }

    public EditText getDepartureSearchView() {
        return this.departureSearchView;
    }

    public EditText getArrivalSearchView() {
        return this.arrivalSearchView;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The wrappers are built only when still absent, so a second onCreate on the same instance
        // keeps the existing ones.
        if (this.dbWrap == null) {
            this.dbWrap = new DatabaseWrapper(FlightApplication.get());
        }

        if (this.apiWrap == null) {
            this.apiWrap = new APIWrapper(this.getActivity());
        }

        final Bundle args = this.getArguments();
        if (args != null) {
            this.services = (APIServices) args.getSerializable("k15");
            this.session = (Session) args.getSerializable("k2");
            final int viewId = args.getInt("k1", -1);
            // For the regular form ids both open-jaw flags end up false.
            this.isOpenJawOutbound = viewId == R.id.tv_openjaw_outbound_departure || viewId == R.id.tv_openjaw_outbound_arrival;
            this.isOpenJawReturn = viewId == R.id.tv_openjaw_return_departure || viewId == R.id.tv_openjaw_return_arrival;
            // Maps the calling view id to a field; an unknown id, or -1 when the key is missing,
            // hits default and leaves departure active.
            switch (args.getInt("k1", -1)) {
                case R.id.formular_field_airport_departure_iata:
                case R.id.tv_searchview_departure:
                case R.id.tv_openjaw_outbound_departure:
                case R.id.tv_openjaw_return_departure:
                    this.activeSearchView = SEARCHVIEW_DEPARTURE;
                    break;
                case R.id.formular_field_airport_arrival_iata:
                case R.id.tv_searchview_arrival:
                case R.id.tv_openjaw_outbound_arrival:
                case R.id.tv_openjaw_return_arrival:
                    this.activeSearchView = SEARCHVIEW_ARRIVAL;
                    break;
                default:
            }
        }
    }

    /**
     * Gives focus to exactly one field; with the listener set in onCreateView, this focus change
     * leads to onFocusChange loading that field's suggestions.
     */
    private void focusSearchView(final int searchView) {
        if (searchView == SEARCHVIEW_DEPARTURE) {
            this.departureSearchView.requestFocus();
            this.arrivalSearchView.clearFocus();
        }
        else {
            this.departureSearchView.clearFocus();
            this.arrivalSearchView.requestFocus();
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View subject = inflater.inflate(R.layout.fragment_airport, container, false);
        // Binding fills the @BindView fields, which must happen before any line below touches
        // them.
        ButterKnife.bind(this, subject);

        this.departureSearchView.setHint(
            new SpannedString(subject.getContext().getString(R.string.fragment_formular_airport_departure))
        );
        this.departureSearchView.setOnFocusChangeListener(this);
        this.arrivalSearchView.setHint(
            new SpannedString(subject.getContext().getString(R.string.fragment_formular_airport_arrival))
        );
        this.arrivalSearchView.setOnFocusChangeListener(this);
        // The adapter gets the dbWrap created in onCreate, which runs before onCreateView.
        this.adapter = new AirportAdapterImpl(this, this.dbWrap);
        this.suggestionsList.addItemDecoration(new Divider(this.getContext(), R.drawable.divider));
        this.suggestionsList.setAdapter(this.adapter);
        
        // Any scroll state change hides the keyboard and clears focus from both fields, so the
        // list stays visible while scrolling.
        this.suggestionsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, int newState) {
                final Context ctx = AirportFragment.this.getContext();
                if (ctx == null) {
                    return;
                }
                final InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                }
                AirportFragment.this.departureSearchView.clearFocus();
                AirportFragment.this.arrivalSearchView.clearFocus();
            }

        });

        return subject;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Context ctx = this.getContext();
        if (ctx == null) {
            return;
        }

        if (this.adapter != null) {
            this.adapter.clear();
        }

        // The stored active field is focused before the data loads start.
        this.focusSearchView(this.activeSearchView);

        // the goal is to get the last seen flight and set it to the view (either departure or arrival)
        final Disposable maybe = Maybe.defer(
            () -> Database.selectLastFlight(this.getContext())
        ).defaultIfEmpty(Flight.getDefault(ctx)).subscribeOn(Schedulers.io()).subscribe(
            flight -> {
                new StringBuilder("onActivityCreated Thread ").append(Thread.currentThread());
                if (this.activeSearchView == SEARCHVIEW_DEPARTURE) {
                    final Disposable single = Database.selectAirport(
                        FlightApplication.get(), flight.getOutboundArrivalIata()
                    ).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribe(
                        airport -> this.arrivalSearchView.setText(new SpannedString(airport.getCityName()))
                    );
                    this.disposables.add(single);
                }
                else {
                    final Disposable single = Database.selectAirport(
                        this.getContext(), flight.getOutboundDepartureIata()
                    ).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribe(
                        airport -> this.departureSearchView.setText(new SpannedString(airport.getCityName()))
                    );
                    this.disposables.add(single);
                }
            }
        );
        this.disposables.add(maybe);

        // Recent searches, up to MAX_RESULTS_PER_CATEGORY, are wrapped as LAST_SEARCH or
        // LAST_SEARCH_OPENJAW depending on isOpenJaw. They are the categories that
        // AirportAdapterImpl.onClick handles first, and they go into the adapter below a title as
        // one batch on the main thread.
        final Disposable result = Observable.defer(
            () -> Database.selectHistory(this.getContext(), MAX_RESULTS_PER_CATEGORY)
        ).map(
            flight -> flight.isOpenJaw() ?
                SuggestionCategory.from(SuggestionCategory.Category.LAST_SEARCH_OPENJAW, SuggestedFlight.wrap(flight))
                : SuggestionCategory.from(SuggestionCategory.Category.LAST_SEARCH, SuggestedFlight.wrap(flight))
        ).collectInto(
            new ArrayList(), ArrayList::add
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeOn(
            Schedulers.io()
        ).subscribe(
            categories -> {
                this.adapter.addTitle(SuggestionCategory.Category.TITLE_LAST_SEARCH);
                this.adapter.addSuggestions(categories);
            }
        );
        this.disposables.add(result);
    }

    /**
     * Blocks until the query finishes, so it is only called from the io-scheduled chain in
     * onFocusChange. The country comes from Site.fallback of the default locale.
     */
    private List<SuggestionCategory> loadDataForDeparture(@NonNull final Context ctx) {
        new StringBuilder("Thread ").append(Thread.currentThread());
        return Database.selectTopDepartureAirportsFromCountry(
            ctx, Site.fallback(Locale.getDefault()).getCountry()
        ).take(MAX_RESULTS_PER_CATEGORY).map(
            airport -> SuggestionCategory.from(SuggestionCategory.Category.TOP_DEPARTURE_FROM_COUNTRY, airport)
        ).collectInto(new ArrayList(), ArrayList::add).blockingGet();

    }

    private List<SuggestionCategory> loadDataForArrival(@NonNull final Context ctx) {
        new StringBuilder("Thread ").append(Thread.currentThread());
        return Database.selectTopArrivalAirportsFromCountry(
            ctx, Site.fallback(Locale.getDefault()).getCountry()
        ).take(MAX_RESULTS_PER_CATEGORY).map(
            airport -> SuggestionCategory.from(SuggestionCategory.Category.TOP_DESTINATION_FROM_COUNTRY, airport)
        ).collectInto(new ArrayList(), ArrayList::add).blockingGet();
    }

    /**
     * The watcher is removed from both fields before the focused one is cleared, so clearing does
     * not start a search. It is then added back to the focused field only, which leaves that field
     * with a single registration.
     */
    private void updateSearchViews(@NonNull final EditText toBeFocused, @NonNull final EditText toBeUnfocused) {
        toBeFocused.removeTextChangedListener(this);
        toBeUnfocused.removeTextChangedListener(this);
        toBeFocused.setBackgroundResource(R.drawable.searchview_background_active);
        toBeUnfocused.setBackgroundResource(R.color.fragment_airport_gray);
        toBeFocused.setText(StringUtils.EMPTY);
        new StringBuilder("Thread updateSearchViews addTextChangedListener ").append(Thread.currentThread());
        toBeFocused.addTextChangedListener(this);
    }

    /**
     * Drops every top-airport and text-search category before adding the new title and values; the
     * history categories stay in the list.
     */
    private void updateSuggestionsView(final SuggestionCategory.Category replace, final List<SuggestionCategory> values) {
        this.adapter.clearWithoutNotifyingView(
            SuggestionCategory.Category.TITLE_TOP_DEPARTURE_FROM_COUNTRY,
            SuggestionCategory.Category.TOP_DEPARTURE_FROM_COUNTRY,
            SuggestionCategory.Category.TITLE_TOP_DESTINATION_FROM_COUNTRY,
            SuggestionCategory.Category.TOP_DESTINATION_FROM_COUNTRY,
            SuggestionCategory.Category.TITLE_TOP_DESTINATION_FROM_CITY,
            SuggestionCategory.Category.TOP_DESTINATION_FROM_CITY,
            SuggestionCategory.Category.TITLE_TEXT_SEARCH,
            SuggestionCategory.Category.SUBTITLE_TEXT_SEARCH,
            SuggestionCategory.Category.TEXT_SEARCH_METROPOLITAN_CLUSTER,
            SuggestionCategory.Category.TEXT_SEARCH
        );
        this.adapter.addTitle(replace);
        this.adapter.addSuggestions(values);
    }

    @Override
    public void onFocusChange(@NonNull final View view, final boolean hasFocus) {
        final Context ctx = view.getContext();
        if (ctx == null) {
            return;
        }
        // Only gaining focus acts; losing focus changes nothing.
        if (hasFocus) {
            switch (view.getId()) {
                case R.id.tv_fragment_airport_departure: {
                    // activeSearchView is set at once, and the result handler checks it again, so
                    // results that arrive after the user has switched fields are discarded. For
                    // example, departure gets focus, then arrival gets focus before the departure
                    // query returns, and the departure list is dropped.
                    this.activeSearchView = SEARCHVIEW_DEPARTURE;

                    final Disposable d = Single.defer(
                        () -> Single.just(this.loadDataForDeparture(ctx))
                    ).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribeOn(
                        Schedulers.io()
                    ).subscribe(
                        values -> {
                            if (this.activeSearchView != SEARCHVIEW_DEPARTURE) {
                                return;
                            }
                            this.updateSearchViews(this.departureSearchView, this.arrivalSearchView);
                            this.updateSuggestionsView(SuggestionCategory.Category.TITLE_TOP_DEPARTURE_FROM_COUNTRY, values);
                        }
                    );
                    this.disposables.add(d);
                }
                break;

                case R.id.tv_fragment_airport_arrival: {
                    this.activeSearchView = SEARCHVIEW_ARRIVAL;

                    final Disposable d = Single.defer(
                        () -> Single.just(this.loadDataForArrival(ctx))
                    ).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribeOn(
                        Schedulers.io()
                    ).subscribe(
                        values -> {
                            if (this.activeSearchView != SEARCHVIEW_ARRIVAL) {
                                return;
                            }
                            this.updateSearchViews(this.arrivalSearchView, this.departureSearchView);
                            this.updateSuggestionsView(SuggestionCategory.Category.TITLE_TOP_DESTINATION_FROM_COUNTRY, values);
                        }
                    );
                    this.disposables.add(d);
                }
                break;

                default:
                    // Only the two search fields register this listener, so any other id is logged
                    // as unexpected.
                    Log.wtf(TAG, "something strange occurred, this path should never happen");
            }
        }
    }

    @Override
    public void afterTextChanged(@NonNull final Editable editable) {
    }

    @Override
    public void beforeTextChanged(@NonNull final CharSequence charSequence, final int i, final int i1, final int i2) {
    }

    /**
     * Runs the search on every text change unless isOnUpdate marks the change as programmatic.
     */
    @Override
    public void onTextChanged(@NonNull final CharSequence charSequence, final int start, final int before, final int count) {
        if (!this.isOnUpdate) {
            this.suggestAirports(String.valueOf(charSequence), this.services, this.session);
        }
        else {
            this.isOnUpdate = false;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void suggestAirports(@NonNull final String term, @Nullable final APIServices services, @Nullable final Session session) {
        // requirement: at least 2 characters in searchview
        if (term.length() <= 1) {
            this.adapter.clear(
                SuggestionCategory.Category.TITLE_TEXT_SEARCH,
                SuggestionCategory.Category.SUBTITLE_TEXT_SEARCH,
                SuggestionCategory.Category.TEXT_SEARCH_METROPOLITAN_CLUSTER,
                SuggestionCategory.Category.TEXT_SEARCH
            );
            return;
        }

        new StringBuilder("suggestAirports A Thread ").append(Thread.currentThread());
        // A newer term disposes the running search, so older results cannot overwrite newer ones.
        if (this.search != null) {
            this.search.dispose();
        }

        Disposable created;
        Trace trace = null;
        // the response time is only measured when exactly 2 characters are entered
        if (term.length() == 2) {
            // create and start a trace
            final FirebasePerformance performance = FirebasePerformance.qa();
            trace = performance.bA("suggester_response");
            trace.start();
        }

        // some definition needed for lambda expression
        final Database database = Database.get(FlightApplication.get());
        final Trace innerTrace = trace;

        this.search = created = Observable.defer(
            () -> database.selectSuggestedAirports(FlightApplication.get(), term)
        ).map(
            airport -> airport.getMetro().length() == 3 ?
                SuggestionCategory.from(SuggestionCategory.Category.TEXT_SEARCH_METROPOLITAN_CLUSTER, airport)
                : SuggestionCategory.from(SuggestionCategory.Category.TEXT_SEARCH, airport)
        ).collectInto(new ArrayList(), (list, category) -> {
                    ((Airport) category.getSuggestion()).setOrderIndex(list.size());
                    list.add(category);
                }
        ).doOnSuccess(
            list -> {
                new StringBuilder("suggestAirports B Thread ").append(Thread.currentThread());
                // Only an empty local result triggers the remote lookup, which runs blocking
                // inside this io-scheduled step.
                if (list.isEmpty()) {
                    final SuggestedAirports results = Single.defer(
                        () -> Single.just(SuggestedAirports.load(term, services, session))
                    ).subscribeOn(Schedulers.io()).blockingGet();

                    int counter = 0;
                    for (final Map.Entry<String, ArrayList<Airport>> entry : results.getMap().entrySet()) {
                        final String country = entry.getKey();

                        // Each country group is numbered from counter times 10: the second
                        // country's subtitle gets 10, and its airports get 11, 12 and so on. Null
                        // airports are skipped and use up no index.
                        final int offset = counter * 10;
                        final Subtitle subtitle = new Subtitle(country, offset);
                        list.add(
                            SuggestionCategory.from(SuggestionCategory.Category.SUBTITLE_TEXT_SEARCH, subtitle)
                        );

                        final ArrayList<Airport> result = entry.getValue();
                        if (result.size() > 0) {
                            int suboffset = 1;
                            for (final Airport airport : result) {
                                if (airport != null) {
                                    airport.setOrderIndex(offset + suboffset++);
                                    list.add(
                                        SuggestionCategory.from(SuggestionCategory.Category.TEXT_SEARCH, airport)
                                    );
                                }
                            }
                        }
                        counter++;
                    }
                }
            }
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeOn(
            Schedulers.io()
        ).subscribe(
            list -> {
                new StringBuilder("suggestAirports C Thread ").append(Thread.currentThread());

                // Old text-search categories are replaced in one step together with the new title.
                this.adapter.clearWithoutNotifyingView(
                    SuggestionCategory.Category.TITLE_TEXT_SEARCH,
                    SuggestionCategory.Category.SUBTITLE_TEXT_SEARCH,
                    SuggestionCategory.Category.TEXT_SEARCH_METROPOLITAN_CLUSTER,
                    SuggestionCategory.Category.TEXT_SEARCH
                );
                this.adapter.addTitle(SuggestionCategory.Category.TITLE_TEXT_SEARCH);
                this.adapter.addSuggestions(list);
                // stop the trace because the autocomplete view is showing the results
                if (innerTrace != null && list.size() > 0) {
                    innerTrace.stop();
                }
            },
            throwable -> Log.e(TAG, "Airport suggestions could not be loaded", throwable)
        );

        // The search is also added to the fragment-wide composite, so onDestroy disposes it as
        // well.
        this.disposables.add(created);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static void lookupLocation(
        final FragmentActivity activity, final APIServices services, final Session session, final boolean showBubble
    ) {
        // Without coarse location permission, the permission is requested with request code 1 and
        // no lookup happens on this call.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1
            );
            return;
        }

        // An absent location means that either no position is known or an update listener was
        // registered, which calls this method again later.
        final Optional<Location> location = lookupLocationWithGrantedPermission(activity, services, session, showBubble);
        if (location.isPresent() ) {
            // The nearby-airport request runs on the io scheduler, and the adapter is updated on
            // the main thread.
            Single.defer(
                () -> Single.just(fillSuggestionCategories(activity, services, session, location.get()))
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(results -> {

            if (results.size() > 0) {
                // add the very last position as title item
                final SuggestionCategory title = new SuggestionCategory();
                title.setCategory(SuggestionCategory.Category.TITLE_TEXT_SEARCH);
                title.setSuggestion(new FixedTitle());
                results.add(title);

                // The fragment is looked up by container id and the name "t0"; if it is missing or
                // has no adapter, the results are dropped.
                final AirportFragment fragment = (AirportFragment) Fragments.of(activity, R.id.airport_fragment_fragment).withName("t0").find();
                if (fragment == null) {
                    return;
                }

                if (fragment.adapter == null) {
                    return;
                }

                // Previous text-search results are removed before the nearby airports are added.
                fragment.adapter.clearWithoutNotifyingView(
                    SuggestionCategory.Category.TITLE_TEXT_SEARCH,
                    SuggestionCategory.Category.SUBTITLE_TEXT_SEARCH,
                    SuggestionCategory.Category.TEXT_SEARCH,
                    SuggestionCategory.Category.TEXT_SEARCH_METROPOLITAN_CLUSTER
                );

                fragment.adapter.addSuggestions(results);
            }
            }, throwable -> Log.e(TAG, "Location suggestions could not be loaded", throwable));
        }
    }

    @NonNull
    private static ArrayList<SuggestionCategory> fillSuggestionCategories(
        @NonNull final FragmentActivity activity, @NonNull final APIServices services, @NonNull final Session session,
        @NonNull final Location location
    ) {

        // load the geospatial range from the shared preferences
        final int range = activity.getSharedPreferences(
            "flight_visit", Context.MODE_PRIVATE
        ).getInt("geospatial", 100);

        // execute the call
        final SuggestedAirports result = SuggestedAirports.load(location.getLatitude(), location.getLongitude(), range, services, session);

        // wrap each airport as a text search suggestion
        final ArrayList<SuggestionCategory> categories = new ArrayList<>();
        // A null response yields an empty list, which lookupLocation ignores.
        if (result == null) {
            return categories;
        }

        // Every returned airport is wrapped as a plain TEXT_SEARCH suggestion.
        for (final Airport airport : result) {
            SuggestionCategory category = SuggestionCategory.from(
                SuggestionCategory.Category.TEXT_SEARCH, airport
            );
            categories.add(category);
        }
        return categories;
    }

    private static Optional<Location> lookupLocationWithGrantedPermission(
        @NonNull final FragmentActivity activity, @NonNull final APIServices services, @NonNull final Session session,
        boolean showBubble
    ) {
        final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return Optional.absent();
        }

        // A cached network position is used at once; otherwise a live update is awaited only when
        // showBubble is true.
        final Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            return Optional.of(location);
        }
        else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            if (showBubble) {
                // The first non-null update unregisters the listener and repeats the lookup with
                // showBubble false, so no second listener is registered.
                final LocationListenerAdapter listener = new LocationListenerAdapter() {

                    @Override
                    public final void onLocationChanged(@Nullable final Location location) {
                        if (location == null) {
                            return;
                        }

                        locationManager.removeUpdates(this);
                        lookupLocation(activity, services, session, false);
                    }

                };
                // A minimum time and distance of 0 let the first available fix arrive without
                // delay.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
                // If the activity is destroyed before any fix arrives, the listener is
                // unregistered here.
                activity.getLifecycle().addObserver(new LifecycleObserver() {

                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    void onDestroy() {
                        locationManager.removeUpdates(listener);
                    }

                });
            }
        }
        else {
            // A disabled network provider shows an error message and returns no location.
            Util.gpsErrorMessage(activity);
        }
        return Optional.absent();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every subscription of this fragment, including those added by
        // AirportAdapterImpl.
        this.disposables.dispose();
    }

}
