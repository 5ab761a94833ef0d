/*
 * Holds the saved locals and resume value of a suspended resolveConfig call; invokeSuspend stores
 * the value, sets the sign bit of stateFlags and re-enters the static resolveConfig with null
 * arguments and itself.
 */
package app.flight.search;

/**
 * Continuation state of {@link FlightSearchFormViewModel#resolveConfig}.
 */
public final class ConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object firstLocal;
    public Object secondLocal;
    public Object data;
    public int stateFlags;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return FlightSearchFormViewModel.resolveConfig(null, null, this);
    }

    public ConfigContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
