package app.flight.search;

/**
 * Continuation state of {@link FlightRouteViewModel#findAirportLabel}.
 */
public final class ServiceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FlightRouteViewModel savedViewModel;
    public String airportCode;
    public Object result;
    public int stateFlags;
    public final FlightRouteViewModel owner;

    public ServiceContinuation(FlightRouteViewModel flightRouteViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = flightRouteViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entering findAirportLabel with a null argument, so the airport
        // code comes from this field.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.findAirportLabel(null, this);
    }
}
