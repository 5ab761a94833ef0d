package de.zalmebex.android.flight.mvvm.viewmodels;

import androidx.appcompat.widget.Toolbar;

import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.mvvm.models.ToolbarModel;
import de.zalmebex.android.flight.mvvm.views.ToolbarState;
import de.zalmebex.android.flight.mvvm.views.ToolbarStateReturnFlight;

import io.reactivex.schedulers.Schedulers;

/**
 * Provides the updates of {@link SearchResultsToolbarViewModel#update} for the flight mode state machine {@link ToolbarState}.
 */
public class SearchResultsToolbarViewModel extends BaseViewModel {
    private final DatabaseWrapper dbWrap;
    /**
     * Starts as the return-flight state. initialize() replaces it with the state for the given
     * flight.
     */
    private ToolbarState state = new ToolbarStateReturnFlight();
    private boolean isInitialized;

    public SearchResultsToolbarViewModel(DatabaseWrapper db) {
        super(LiveDataIndex.RESULTS_TOOLBAR);
        this.dbWrap = db;
    }

    /**
     * Must run before updateState(), which throws otherwise. Returns this for chaining.
     */
    public SearchResultsToolbarViewModel initialize(Flight flight) {
        // The state is switched before update() publishes, so subscribers render with the state
        // that matches this flight.
        state = state.changeState(flight);
        isInitialized = true;
        update(flight);

        return this;
    }

    /**
     * trigger an update to the subscribers of {@link ToolbarModel} being behind {@link LiveDataIndex#RESULTS_TOOLBAR}.
     */
    public void update(Flight flight) {
        // Looks up all four airports by IATA code, including the return pair for a single flight.
        // Only the return date depends on isSingle().
        Airport aOutboundDeparture = dbWrap.selectAirport(flight.getOutboundDepartureIata()).subscribeOn(Schedulers.io()).blockingGet();
        Airport aOutboundArrival = dbWrap.selectAirport(flight.getOutboundArrivalIata()).subscribeOn(Schedulers.io()).blockingGet();
        Airport aReturnDeparture = dbWrap.selectAirport(flight.getReturnDepartureIata()).subscribeOn(Schedulers.io()).blockingGet();
        Airport aReturnArrival = dbWrap.selectAirport(flight.getReturnArrivalIata()).subscribeOn(Schedulers.io()).blockingGet();

        ToolbarModel toolbarModel = new ToolbarModel();
        toolbarModel.setOutboundDepartureAirport(aOutboundDeparture);
        toolbarModel.setOutboundArrivalAirport(aOutboundArrival);
        toolbarModel.setReturnDepartureAirport(aReturnDeparture);
        toolbarModel.setReturnArrivalAirport(aReturnArrival);
        toolbarModel.setOutboundDepartureDate(flight.getOutboundDepartureDate());

        // only a return flight has a return date
        if (!flight.isSingle()) {
            toolbarModel.setReturnDepartureDate(flight.getReturnDepartureDate());
        }

        // Published only after every field of the model is set.
        update(LiveDataIndex.RESULTS_TOOLBAR, toolbarModel);
    }

    /**
     * applies the {@link ToolbarModel} to the toolbar through the current {@link ToolbarState}.
     */
    public void updateState(Toolbar toolbar, ToolbarModel model) {
        // grant that initialized Flag and the following code are in compliance.
        if (!isInitialized) {
            throw new IllegalStateException("SearchResultsToolbarViewModel.initialize() needs to be called");
        }
        state.update(toolbar, model);
    }

}
