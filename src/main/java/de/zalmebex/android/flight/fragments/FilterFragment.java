/*
 * Main filter screen that gathers several filter sections into one layout. onCreate tracks the
 * screen and creates a DatabaseWrapper if needed. When no id was set, it loads the last stored
 * flight, or Flight.getDefault when the database has none, to take the flight id and the one-way
 * flag, then builds a FlightViewModelFactory if none was injected. onCreateView collects a binder
 * for each included section, plus one for the whole filter and one for the reset button, into a
 * CompositeViewModelBinder and binds them all with one activity-scoped ViewModelProvider, the
 * flight id, the activity and this fragment.
 */
package de.zalmebex.android.flight.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.databinding.FragmentFilterBinding;
import de.zalmebex.android.flight.fragments.composites.CompositeViewModelBinder;
import de.zalmebex.android.flight.fragments.composites.FilterDurationsViewModelBinder;
import de.zalmebex.android.flight.fragments.composites.FilterFlightTimesViewModelBinder;
import de.zalmebex.android.flight.fragments.composites.FilterPaymentsViewModelBinder;
import de.zalmebex.android.flight.fragments.composites.FilterResetButtonBinder;
import de.zalmebex.android.flight.fragments.composites.FilterStopoverViewModelBinder;
import de.zalmebex.android.flight.fragments.composites.FilterStopsViewModelBinder;
import de.zalmebex.android.flight.fragments.composites.FilterTotalPriceViewModelBinder;
import de.zalmebex.android.flight.fragments.composites.FilterViewModelBinder;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Filter for flight query result.
 */
public class FilterFragment extends AbstractFragment {

    /** Flight id. */
    private long flightId = -1L;


    /**
     * Taken from Flight.isSingle only when onCreate loads the flight; when setFlightId supplied
     * the id, it keeps its default false.
     */
    private boolean isOnewayFlight;

    /**
     * Only replaced in onCreate when null, so an injected factory is kept.
     */
    private FlightViewModelFactory viewModelFactory;

    private DatabaseWrapper dbWrap;

    /**
     * Set in onCreateView and unbound in onDestroyView.
     */
    private FragmentFilterBinding binding;

    /**
     * Disposed in onDestroy, covering the whole fragment life rather than one view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Must be called before onCreate to replace the default factory.
     */
    public void setViewModelFactory(final FlightViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * Must be called before onCreate, since the flight lookup there already uses the wrapper.
     */
    public void setDbWrap(final DatabaseWrapper dbWrap) {
        this.dbWrap = dbWrap;
    }

    /**
     * Set flight id.
     *
     * @param flightId Flight id.
     */
    public void setFlightId(final long flightId) {
        // Any value other than -1 set before onCreate skips the database lookup for the last
        // flight.
        this.flightId = flightId;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every onCreate, so recreation tracks the screen again.
        analytics.trackScreen(ScreenIndex.FILTER_MAINSCREEN);

        if (dbWrap == null) {
            dbWrap = new DatabaseWrapper(FlightApplication.get());
        }

        // Get current search result query id from database
        if (flightId == -1L) {
            // defaultIfEmpty makes the Maybe always emit, so blockingGet returns a flight even on
            // an empty database, which the getters below rely on.
            final Flight flight = dbWrap
                    .selectLastFlight()
                    .defaultIfEmpty(Flight.getDefault(FlightApplication.get()))
                    .subscribeOn(Schedulers.io())
                    .blockingGet();
            // The default flight's id and one-way flag are used exactly like a stored flight's.
            flightId = flight.getFlightId();
            isOnewayFlight = flight.isSingle();
        }

        // Initialize ViewModel.
        if (viewModelFactory == null) {
            viewModelFactory = new FlightViewModelFactory.Builder(FlightApplication.get())
                    .setAnalytics(analytics)
                    .setDatabaseWrapper(dbWrap)
                    .build();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentFilterBinding.inflate(inflater);
        final View view = binding.getRoot();

        // The cast requires the inflater's context to be a FragmentActivity; the same activity
        // scopes every view model below.
        final FragmentActivity context = (FragmentActivity) view.getContext();
        // One provider is shared by all binders, so sections requesting the same view model class
        // get one instance.
        final ViewModelProvider provider = ViewModelProviders.of(context, viewModelFactory);

        // Each section binder gets its own included sub-binding, while the filter and reset
        // binders get the whole screen binding.
        final CompositeViewModelBinder binder = new CompositeViewModelBinder();
        binder.add(new FilterStopsViewModelBinder(binding.includedFilterStops));
        binder.add(new FilterDurationsViewModelBinder(binding.includedFilterDurations));
        binder.add(new FilterFlightTimesViewModelBinder(binding.includedFilterFlightTimes));
        binder.add(new FilterTotalPriceViewModelBinder(binding.includedFilterTotalPrice));
        binder.add(new FilterStopoverViewModelBinder(binding.includedFilterStopover));
        binder.add(new FilterPaymentsViewModelBinder(binding.includedFilterPayments));
        // Only this binder receives the one-way flag loaded in onCreate.
        binder.add(new FilterViewModelBinder(binding, isOnewayFlight));
        binder.add(new FilterResetButtonBinder(binding));
        // Binds every collected binder with the flight id resolved in onCreate and this fragment
        // passed along.
        binder.bind(provider, flightId, context, this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding inflated in onCreateView.
        binding.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends every subscription still held at the end of the fragment's life.
        disposables.dispose();
    }
}
