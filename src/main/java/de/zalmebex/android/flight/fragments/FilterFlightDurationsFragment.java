/*
 * Shows the flight duration filter for one flight. onCreate tracks the screen, creates a
 * DatabaseWrapper and FlightViewModelFactory when none was injected, and while flightId still
 * holds -1 blocks on a query for the id of the last stored flight. onCreateView takes the
 * FilterDurationsViewModel scoped to the hosting activity, initializes it with that id, then binds
 * a FilterDurationsRenderer under LiveDataIndex.FILTER_FLIGHT_DURATION with this fragment passed
 * along.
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
import de.zalmebex.android.flight.databinding.FilterListDurationsBinding;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterDurationsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.LiveDataIndex;
import de.zalmebex.android.flight.mvvm.viewmodels.factories.FlightViewModelFactory;
import de.zalmebex.android.flight.mvvm.views.FilterDurationsRenderer;

import io.reactivex.schedulers.Schedulers;

/**
 * Filter flight durations.
 */
public class FilterFlightDurationsFragment extends AbstractFragment {

    /**
     * Set in onCreateView and unbound in onDestroyView.
     */
    private FilterListDurationsBinding binding;

    private DatabaseWrapper dbWrap;

    private FlightViewModelFactory viewModelFactory;

    /**
     * -1 means no flight id loaded yet; onCreate replaces it with the last flight's id when one
     * exists.
     */
    private long flightId = -1L;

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

    /* ----------------------------------------------------------------------------------------- */
    // Life cycle methods.
    /* ----------------------------------------------------------------------------------------- */

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics.trackScreen(ScreenIndex.FILTER_DURATION);

        // dbWrap has to exist before the factory below and before the flight lookup, since both
        // use it.
        if (dbWrap == null) {
            dbWrap = new DatabaseWrapper(FlightApplication.get());
        }

        if (viewModelFactory == null) {
            viewModelFactory = new FlightViewModelFactory.Builder(FlightApplication.get())
                    .setAnalytics(analytics)
                    .setDatabaseWrapper(dbWrap)
                    .build();
        }

        // When the database holds no flight the Maybe completes empty, blockingGet(-1L) returns
        // -1, and the next onCreate on this instance queries again.
        if (flightId == -1) {
            // subscribeOn moves the query to an IO thread, but blockingGet still makes the calling
            // thread wait for its result.
            this.flightId = dbWrap.selectLastFlight()
                .map(Flight::getFlightId)
                .subscribeOn(Schedulers.io())
                .blockingGet(-1L);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.binding = FilterListDurationsBinding.inflate(inflater);
        final View view = binding.getRoot();

        // The cast requires the inflater's context to be a FragmentActivity; any other context
        // throws ClassCastException here.
        final FilterDurationsViewModel viewModel = ViewModelProviders
                .of((FragmentActivity) view.getContext(), viewModelFactory)
                .get(FilterDurationsViewModel.class);

        // initialize returns the view model itself, so the renderer is bound only after it has
        // received the flight id.
        viewModel
            .initialize(flightId)
            .bindRenderer(new FilterDurationsRenderer(binding), LiveDataIndex.FILTER_FLIGHT_DURATION, this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding inflated in onCreateView.
        binding.unbind();
    }
}
