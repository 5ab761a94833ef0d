/*
 * Defers a flight lookup by id until it is invoked. invoke gets the dispatcher for the view
 * model's flightModel from SearchRepository, calls findFlight with the stored id and returns
 * whatever that call returns.
 */
package app.search;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import app.network.Utils2;

public final class FlightLookupTask extends Lambda implements Function0 {

    public final FlightSearchViewModel holder;
    /**
     * Boxed id, passed unchanged to findFlight; nothing here checks it for null.
     */
    public final Long flightId;
    /**
     * Selects a branch in invoke; kinds 0 and 1 and any other value all run the same findFlight
     * lookup.
     */
    public final int kind;

    public FlightLookupTask(FlightSearchViewModel flightSearchViewModel, Long l, int i) {
        super(0);
        this.kind = i;
        this.holder = flightSearchViewModel;
        this.flightId = l;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        FlightSearchViewModel flightSearchViewModel = this.holder;
        switch (i) {
            case 0:
                return SearchRepository.getDispatcher(flightSearchViewModel.flightModel).findFlight(this.flightId);
            case 1:
                return SearchRepository.getDispatcher(flightSearchViewModel.flightModel).findFlight(this.flightId);
            default:
                return SearchRepository.getDispatcher(flightSearchViewModel.flightModel).findFlight(this.flightId);
        }
    }
}
