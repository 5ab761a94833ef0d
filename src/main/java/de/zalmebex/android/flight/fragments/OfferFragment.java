/*
 * Shows one flight result's offer screen: outbound and, unless one-way, return leg details,
 * airline logos, the list of offers with its count, a payment filter button and the bookmark state
 * in the bottom navigation. onCreate reads the arguments and builds defaults for any collaborators
 * not set through the setters. onCreateView binds views and draws the bottom navigation.
 * onActivityCreated loads the flight, starts the search results display, runs one shared database
 * query whose row feeds both icon and text drawing, and fills the adapter. All subscriptions go
 * into one CompositeDisposable, which onDestroyView clears before the views are unbound.
 */
package de.zalmebex.android.flight.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.io.actions.ResultUpdate;
import de.zalmebex.android.flight.login.models.FlightUser;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;
import de.zalmebex.android.flight.search.DisplayConfig;
import de.zalmebex.android.flight.search.SearchLayer;
import de.zalmebex.android.flight.utils.FlightUtils;
import de.zalmebex.android.flight.utils.creators.DialogCreator;
import de.zalmebex.android.flight.views.adapters.OfferAdapter;
import de.zalmebex.android.reise.models.Site;
import de.zalmebex.android.reise.utils.Fragments;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Fragment displayed on offer details view.
 */
public class OfferFragment extends AbstractFragment {

    @BindView(R.id.offer_counter) TextView counter;
    @BindView(R.id.filter) Button filter;
    @BindView(R.id.filter_layout) LinearLayout filterLayout;
    @BindView(R.id.offer_list) RecyclerView recyclerView;
    @BindView(R.id.airlineIcon_out) ImageView outAirline;
    @BindViews({R.id.airlineIcon_out1, R.id.airlineIcon_out2, R.id.airlineIcon_out3, R.id.airlineIcon_out4}) List<ImageView> outAirlines;
    @BindView(R.id.depTime_out) TextView outDepTime;
    @BindView(R.id.depIata_out) TextView outDepIata;
    @BindView(R.id.arrTime_out) TextView outArrTime;
    @BindView(R.id.arrIata_out) TextView outArrIata;
    @BindView(R.id.duration_out) TextView outDuration;
    @BindView(R.id.stops_out) TextView outStops;
    @BindView(R.id.offer_return_data) LinearLayout returnData;
    @BindView(R.id.airlineIcon_ret) ImageView retAirline;
    @BindViews({R.id.airlineIcon_ret1, R.id.airlineIcon_ret2, R.id.airlineIcon_ret3, R.id.airlineIcon_ret4}) List<ImageView> retAirlines;
    @BindView(R.id.depTime_ret) TextView retDepTime;
    @BindView(R.id.depIata_ret) TextView retDepIata;
    @BindView(R.id.arrTime_ret) TextView retArrTime;
    @BindView(R.id.arrIata_ret) TextView retArrIata;
    @BindView(R.id.duration_ret) TextView retDuration;
    @BindView(R.id.stops_ret) TextView retStops;

    /**
     * Taken from the loaded flight; decides whether the return block and columns 7 to 13 of the
     * details row are used.
     */
    private boolean isOnewayFlight;
    private FlightViewModelFactory factory;
    private APIServices apiService;
    private Session session;
    private String cluster;
    private Unbinder unbinder;
    private DatabaseWrapper dbWrap;
    private Flight flight;
    private OfferAdapter adapter;
    /**
     * Also handed to SearchLayer and OfferAdapter. clear(), unlike dispose(), leaves it usable if
     * the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private APIWrapper apiWrap;
    /**
     * Read from the "k3" argument in onActivityCreated; the public drawOffers(Activity) reuses it.
     */
    private long resultId;
    /**
     * Set to true after any successful bookmark toggle and never reset in this class.
     */
    private boolean bookmarkStateChanged;

    /**
     * These setters only matter if called before onCreate, which builds a default for each
     * collaborator that is still null.
     */
    public void setDbWrap(DatabaseWrapper dbWrap) {
        this.dbWrap = dbWrap;
    }

    public void setFactory(FlightViewModelFactory factory) {
        this.factory = factory;
    }

    public void setApiWrap(APIWrapper apiWrap) {
        this.apiWrap = apiWrap;
    }

    /**
     * @return if a user bookmarked or unbookmarked the result before.
     */
    public boolean isStateChanged() {
        return this.bookmarkStateChanged;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            cluster = args.getString("k9");
            apiService = (APIServices) args.getSerializable("k15");
            session = (Session) args.get("k2");
        }
        // Defaults use the application context, so they do not hold a reference to the activity.
        if (apiWrap == null) {
            apiWrap = new APIWrapper(FlightApplication.get());
        }
        if (dbWrap == null) {
            dbWrap = new DatabaseWrapper(FlightApplication.get());
        }
        if (factory == null) {
            // Receives the dbWrap chosen just above, so an injected wrapper is shared with the
            // factory.
            factory = new FlightViewModelFactory.Builder(FlightApplication.get())
                .setAnalytics(analytics)
                .setDatabaseWrapper(dbWrap)
                .build();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_offer, container, false);
        unbinder = ButterKnife.bind(this, root);

        // The payment filter row is shown only when the default-locale site config enables it.
        Site site = Site.fromDefaultLocale();
        if (site.getConfig().usePaymentFilter) {
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLayout.setVisibility(View.GONE);
        }
        // Without arguments there is no result id, so the bottom navigation is not drawn.
        if (getArguments() == null) {
            return root;
        }
        long resultId = getArguments().getLong("k3");
        drawBottomNavigation(resultId);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The flight id comes from the intent extra "k19" when present, otherwise the last stored
        // flight is used; both reads block the calling thread.
        if (activity.getIntent().hasExtra("k19")) {
            flight = Database.selectFlight(FlightApplication.get(), activity.getIntent().getLongExtra("k19", -1)).blockingGet();
        } else {
            flight = Database.selectLastFlight(FlightApplication.get()).blockingGet();
        }
        // Everything below needs the flight, so nothing more is drawn without it.
        if (flight == null) {
            return;
        }
        isOnewayFlight = flight.isSingle();
        final DisplayConfig searchFormModel = new DisplayConfig(flight);
        // Another blocking read; its flag goes into the display config before the search results
        // are displayed.
        final boolean hasFiltersApplied = dbWrap.hasFiltersAppliedToResultSet(flight.getFlightId()).blockingGet();
        searchFormModel.setFiltersAppliedToResultSet(hasFiltersApplied);
        SearchLayer.displaySearchResults(activity, factory, dbWrap, disposables, searchFormModel);
        // Handle arguments
        if (getArguments() == null) {
            return;
        }
        resultId = getArguments().getLong("k3");
        // Local db query
        ConnectableObservable<String[]> infoPublisher = ObservablePublish.create(Database.selectOfferScreenDetails(FlightApplication.get(), resultId, isOnewayFlight)
            .toObservable()
            .subscribeOn(Schedulers.io()));
        // Populate airline images on main
        Disposable airlineIconsDisposable = infoPublisher
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                // Column 0 holds the outbound airline codes and column 7 the return ones.
                Disposable outIconsDisposable = loadAirlineIcons(this, result[0], outAirlines, outAirline);
                disposables.add(outIconsDisposable);
                if (isOnewayFlight) {
                    returnData.setVisibility(View.GONE);
                } else {
                    returnData.setVisibility(View.VISIBLE);
                    Disposable retIconsDisposable = loadAirlineIcons(this, result[7], retAirlines, retAirline);
                    disposables.add(retIconsDisposable);
                }
            });
        // Stored so the icon subscription is disposed with the view.
        disposables.add(airlineIconsDisposable);
        // Populate text on main
        Disposable connectableDisposable = infoPublisher
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> drawDetails(result, isOnewayFlight));
        disposables.add(connectableDisposable);
        // connect() comes after both subscribers are attached, so the one database query's row
        // reaches both the icon and the text drawing.
        infoPublisher.connect();
        // RecyclerView
        FlightUser user = Database.get(activity).user();
        // The adapter receives the shared disposables, so its subscriptions are cleared together
        // with the fragment's.
        adapter = new OfferAdapter(activity, user, session, flight, cluster, apiService, apiWrap, analytics, disposables, Site.fromDefaultLocale().getCurrency());
        recyclerView.setAdapter(adapter);
        // drawOffers only builds the Single; subscribing here starts the offer query.
        disposables.add(drawOffers(activity, resultId, counter, adapter)
            .subscribe());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending work is disposed first, so no callback writes to fields that unbind is about to
        // null.
        disposables.clear();
        unbinder.unbind();
    }

    /**
     * Reads a details row with indices 1 to 6 for the outbound departure millis, departure IATA,
     * duration, stop count, arrival millis and arrival IATA, and 8 to 13 for the same return
     * values. Long.valueOf and Integer.valueOf throw NumberFormatException if a column is not
     * numeric. Times print as HH:mm in the default time zone.
     */
    private void drawDetails(String[] result, boolean isOnewayFlight) {
        // Outbound flight
        outDepTime.setText(DateTimeFormat
            .forPattern("HH:mm")
            .print(Long.valueOf(result[1])));
        outDepIata.setText(result[2]);
        FlightUtils.drawDurationsView(getContext(), outDuration, result[3]);
        FlightUtils.drawStopsView(getContext(), outStops, Integer.valueOf(result[4]));
        outArrTime.setText(DateTimeFormat
            .forPattern("HH:mm")
            .print(Long.valueOf(result[5])));
        outArrIata.setText(result[6]);
        // Return flight
        if (isOnewayFlight) {
            return;
        }
        retDepTime.setText(DateTimeFormat
            .forPattern("HH:mm")
            .print(Long.valueOf(result[8])));
        retDepIata.setText(result[9]);
        FlightUtils.drawDurationsView(getContext(), retDuration, result[10]);
        FlightUtils.drawStopsView(getContext(), retStops, Integer.valueOf(result[11]));
        retArrTime.setText(DateTimeFormat
            .forPattern("HH:mm")
            .print(Long.valueOf(result[12])));
        retArrIata.setText(result[13]);
    }

    /**
     * Empties the adapter and shows a zero count at once. It starts the filter button label update
     * on its own. It returns an unsubscribed Single that collects every offer row into one list,
     * then, on the main thread, sets the count and hands the list to the adapter.
     */
    private Single<ArrayList<String[]>> drawOffers(Activity activity, final long resultId, TextView tvOfferCount, OfferAdapter adapter) {
        // Local db query
        adapter.clear();
        tvOfferCount.setText(getResources().getQuantityString(R.plurals.flightsOffersAvailable, 0, 0));
        // subscribeOn moves the lookup to the io scheduler wherever it appears in the chain, and
        // observeOn delivers the flag on the main thread.
        Disposable paymentFilterDisposable = Single.just(flight).map(Flight::getFlightId)
            .flatMap(flightId -> Database.isPaymentFilterActive(activity, flightId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(isActive -> {
                // filter is null once the views are unbound, so the label is not touched after
                // that.
                if (filter != null) {
                    filter.setText(activity.getString(isActive ? R.string.filterButtonActive : R.string.filterButton));
                }
            });
        disposables.add(paymentFilterDisposable);
        return Database.selectOfferScreenOffers(FlightApplication.get(), resultId)
            .collectInto(new ArrayList<String[]>(), List::add)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(list -> {
                // getResources needs an attached fragment; the adapter still receives the list
                // either way. With 3 rows, the plural gets quantity 3 and format argument 3.
                if (isAdded()) {
                    tvOfferCount.setText(getResources().getQuantityString(R.plurals.flightsOffersAvailable, list.size(), list.size()));
                }
                adapter.setTo(list);
            });
    }

    /**
     * Relies on resultId, counter and adapter, which onActivityCreated sets.
     */
    public void drawOffers(Activity activity) {
        disposables.add(drawOffers(activity, resultId, counter, adapter)
            .subscribe());
    }

    /**
     * Hides the single logo and every slot first, then fills the single view for one code, or one
     * slot per comma-separated code. For "AB,CD", the split gives two codes, range(0, 2) emits 0
     * and 1, and slots 0 and 1 are shown. Each index goes straight into imageViews, so codes may
     * not outnumber the views. Without schedulers, the chain runs synchronously.
     */
    public static Disposable loadAirlineIcons(final Fragment fragment, String codes, final List<ImageView> imageViews, final ImageView singleImageView) {
        singleImageView.setVisibility(View.GONE);
        for (ImageView view : imageViews) {
            view.setVisibility(View.GONE);
        }
        if (codes.indexOf(',') == -1) {
            return Observable.just(codes)
                .doOnNext(code -> loadAirlineIcon(fragment, code, singleImageView))
                .subscribe();
        } else {
            return Observable.just(codes.split(","))
                .flatMap(codes1 -> Observable.range(0, codes1.length)
                    .doOnNext(index -> loadAirlineIcon(fragment, codes1[index], imageViews.get(index))), false)
                .subscribe();
        }
    }

    public static void loadAirlineIcon(final Fragment fragment, final String code, final ImageView imageView) {
        // Made visible here because loadAirlineIcons hid it beforehand.
        imageView.setVisibility(View.VISIBLE);
        // Glide.with(fragment) ties the request to the fragment lifecycle; the URL is the
        // uriImageAirline format filled with 64 and the code, and the default icon shows until it
        // loads.
        Glide.with(fragment)
            .load(fragment.getString(R.string.uriImageAirline, 64, code))
            .apply(RequestOptions.placeholderOf(R.drawable.icon_flight_result_default_70))
            .into(imageView);
    }

    /**
     * Toggles the star button in the database.
     */
    public void persistStoredSearch(Context context, final long flightPlan) {
        // On the io scheduler, this reads the bookmark flag and writes the opposite: -1 clears the
        // watchlist date, the current millis set it. It then emits the new state. For a bookmarked
        // result, it writes -1 and emits false, so the toast uses offerSaveRemoved and the star is
        // redrawn as not saved.
        Disposable persistStoredSearchDisposable = Database.isResultBookmarked(FlightApplication.get(), flightPlan)
            .map(isBookmarked -> {
                new ResultUpdate(flightPlan, "setOnWatchlistDate", isBookmarked ? -1L : DateTime.now().getMillis())
                    .perform(Database.get(getContext()));
                return !isBookmarked;
            })
            .doOnSuccess(isCurrentlyBookmarked -> bookmarkStateChanged = true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(isCurrentlyBookmarked -> {
                String toastMessage = getString(isCurrentlyBookmarked ? R.string.offerSaved : R.string.offerSaveRemoved);
                Toast.makeText(getContext(), toastMessage, Toast.LENGTH_SHORT)
                    .show();
                drawBottomNavigation(flightPlan);
            });

        disposables.add(persistStoredSearchDisposable);
    }

    /**
     * Open fragment with flight details.
     */
    @OnClick(R.id.trip_details) public void openTripDetails() {
        // Without arguments there is no result id to pass on.
        if (getArguments() == null) {
            return;
        }
        analytics.trackEvent(EventIndex.OFFER_DETAILS);
        final long flightPlan = getArguments().getLong("k3");
        // Adds FlightDetailsFragment into R.id.route, with the result id as "k3" and the one-way
        // flag as "k20", on the back stack with a slide-in animation.
        Fragments.of(getActivity(), new FlightDetailsFragment(), R.id.route)
            .withArgument("k3", flightPlan)
            .withArgument("k20", isOnewayFlight)
            .animate(Fragments.Animation.SLIDE_IN_LEFT)
            .stack()
            .doAdd();
    }

    /**
     * Blocks on the bookmark lookup, then draws three items. The booking and alert items always
     * get false as their state, and only the star item gets the bookmark flag of this result.
     */
    private void drawBottomNavigation(final long flightPlan) {
        final FragmentActivity activity = getActivity();
        boolean isBookmarked = Database.isResultBookmarked(FlightApplication.get(), flightPlan).blockingGet();
        FlightUtils.bottomNavigationView(activity, false, R.id.action_flightmenu_book, R.id.action_flightmenu_book_done, R.drawable.book_cancelled_active_ic_36, R.string.bookingCancelledView, R.drawable.book_cancelled_active_ic_36, R.string.bookingCancelledView);
        FlightUtils.bottomNavigationView(activity, isBookmarked, R.id.action_flightmenu_star, R.id.action_flightmenu_star_done, R.drawable.new_save_inactive_ic_36, R.string.save, R.drawable.new_save_active_ic_36_fill, R.string.saved);
        FlightUtils.bottomNavigationView(activity, false, R.id.action_flightmenu_close, R.id.action_flightmenu_close_done, R.drawable.price_alert_inactive_ic_36, R.string.notificationAlertCreate, R.drawable.price_alert_inactive_ic_36, R.string.notificationAlertCreate);
    }

    @OnClick(R.id.filter) public void onClick() {
        // The dialog is built from the same view-model factory that the search results use and is
        // shown as a child fragment.
        DialogCreator.buildPaymentFilterDialog(factory).show(getChildFragmentManager(), "dialog");
    }
}
