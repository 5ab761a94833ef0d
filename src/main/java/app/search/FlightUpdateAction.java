/*
 * Defers a write of one Flight until invoked, and returns Unit. Kinds 0 and 1 first set the
 * flight's isRefundable flag to true or false, then insert the flight through the flight DAO
 * reached via flightModel's database handler. Any other kind inserts the flight unchanged through
 * the SearchRepository dispatcher.
 */
package app.search;

import de.zalmebex.android.flight.ui.search.models.Flight;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.network.Utils2;

public final class FlightUpdateAction extends Lambda implements Function0 {
    public final int kind;
    public final FlightSearchViewModel owner;
    public final Flight flight;

    /**
     * Fixes kind at 2, so invoke takes the dispatcher insert path.
     */
    public FlightUpdateAction(FlightSearchViewModel flightSearchViewModel, Flight flight) {
        super(0);
        this.kind = 2;
        this.owner = flightSearchViewModel;
        this.flight = flight;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        FlightSearchViewModel flightSearchViewModel = this.owner;
        switch (i) {
            case 0:
                Flight flight = this.flight;
                // This changes the caller's Flight object itself before the insert, so anyone else
                // holding that object sees the new flag.
                flight.isRefundable = true;
                flightSearchViewModel.flightModel.getDbHandler().getDatabase().getFlightDao().insertFlight(flight);
                return Unit.INSTANCE;
            case 1:
                Flight flight2 = this.flight;
                flight2.isRefundable = false;
                flightSearchViewModel.flightModel.getDbHandler().getDatabase().getFlightDao().insertFlight(flight2);
                return Unit.INSTANCE;
            default:
                SearchRepository.getDispatcher(flightSearchViewModel.flightModel).insertFlight(this.flight);
                return Unit.INSTANCE;
        }
    }

    public FlightUpdateAction(Flight flight, FlightSearchViewModel flightSearchViewModel, int i) {
        super(0);
        this.kind = i;
        this.flight = flight;
        this.owner = flightSearchViewModel;
    }
}
