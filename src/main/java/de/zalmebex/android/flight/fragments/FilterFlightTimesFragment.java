/*
 * Lets the user narrow departure and arrival times, with a return-leg section only for round
 * trips. onCreate tracks the screen, creates a DatabaseWrapper and FlightViewModelFactory if none
 * was injected, and while flightId holds -1 loads the last stored flight to take its id and
 * one-way flag. onCreateView picks FilterFlightTimesOnewayRenderer or FilterFlightTimesRenderer by
 * that flag, hides or shows the four return-leg views to match, binds the renderer to the
 * activity-scoped FilterFlightTimesViewModel under LiveDataIndex.FILTER_FLIGHT_TIMES and only then
 * initializes it with the flight id.
 */
package de.zalmebex.android.flight.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.analytics.ScreenIndex;
import de.zalmebex.android.flight.databinding.FilterListFlightTimesBinding;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.mvvm.models.FilterFlightTime;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterFlightTimesViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;
import de.zalmebex.android.flight.mvvm.views.FilterFlightTimesOnewayRenderer;
import de.zalmebex.android.flight.mvvm.views.FilterFlightTimesRenderer;
import de.zalmebex.android.flight.mvvm.views.Renderer;

import io.reactivex.schedulers.Schedulers;

/**
 * Modify default flight start and end times.
 */
public class FilterFlightTimesFragment extends AbstractFragment {

    /**
     * Set in onCreateView and unbound in onDestroyView.
     */
    private FilterListFlightTimesBinding binding;

    private FlightViewModelFactory viewModelFactory;

    private DatabaseWrapper dbWrap;

    /**
     * -1 marks that the last flight has not been loaded yet.
     */
    private long flightId = -1;

    /**
     * Copied from Flight.isSingle together with flightId; false, the round-trip layout, until that
     * happens.
     */
    private boolean isOneway;

    /**
     * Only effective before onCreate, which keeps a non-null wrapper.
     */
    public void setDbWrap(final DatabaseWrapper dbWrap) {
        this.dbWrap = dbWrap;
    }

    /**
     * Only effective before onCreate, which keeps a non-null factory.
     */
    public void setViewModelFactory(final FlightViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every onCreate, including after recreation.
        analytics.trackScreen(ScreenIndex.FILTER_TIMES);

        if (dbWrap == null) {
            dbWrap = new DatabaseWrapper(FlightApplication.get());
        }

        if (viewModelFactory == null) {
            viewModelFactory = new FlightViewModelFactory.Builder(FlightApplication.get())
                    .setAnalytics(analytics)
                    .setDatabaseWrapper(dbWrap)
                    .build();
        }

        // The whole flight is read, not just its id, because the one-way flag is needed as well.
        if (flightId == -1) {
            // The IO scheduler runs the query while blockingGet makes the calling thread wait for
            // it.
            final Flight flight = dbWrap.selectLastFlight()
                    .subscribeOn(Schedulers.io())
                    .blockingGet();
            flightId = flight.getFlightId();
            isOneway = flight.isSingle();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FilterListFlightTimesBinding.inflate(inflater);
        final View root = binding.getRoot();
        // The cast requires the inflater's context to be a FragmentActivity.
        final FragmentActivity activity = (FragmentActivity) root.getContext();

        Renderer<FilterFlightTime, FilterFlightTimesViewModel> renderer;
        // Activity-scoped, so the same view model instance is shared with other fragments of that
        // activity using this provider.
        final FilterFlightTimesViewModel filterFlightTimesViewModel = ViewModelProviders.of(activity, viewModelFactory).get(FilterFlightTimesViewModel.class);

        // GONE rather than INVISIBLE, so the hidden return section takes no layout space in the
        // one-way case.
        if (isOneway) {
            binding.filterReturnTitle.setVisibility(View.GONE);
            binding.filterReturnLabelDeparture.setVisibility(View.GONE);
            binding.filterReturnLabelArrival.setVisibility(View.GONE);
            binding.filterReturnOptions.setVisibility(View.GONE);
            renderer = new FilterFlightTimesOnewayRenderer(binding);
        } else {
            // All four return views are made visible explicitly, so the layout's own default
            // visibility does not decide the round-trip case.
            binding.filterReturnTitle.setVisibility(View.VISIBLE);
            binding.filterReturnLabelDeparture.setVisibility(View.VISIBLE);
            binding.filterReturnLabelArrival.setVisibility(View.VISIBLE);
            binding.filterReturnOptions.setVisibility(View.VISIBLE);
            renderer = new FilterFlightTimesRenderer(binding);
        }

        // The renderer is bound before initialize here, so it is already registered when the view
        // model receives the flight id.
        filterFlightTimesViewModel.bindRenderer(renderer, LiveDataIndex.FILTER_FLIGHT_TIMES, this);
        filterFlightTimesViewModel.initialize(flightId);

        return root;
    }

    @Override
    public void onDestroyView() {
        // Unbinds before calling super, releasing the binding inflated in onCreateView.
        binding.unbind();
        super.onDestroyView();
    }
}
