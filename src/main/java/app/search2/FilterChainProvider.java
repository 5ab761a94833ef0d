package app.search2;

import filters.Predicate;
import supply.InstanceSource;

/**
 * Returns a new FilterChain on every call.
 */
public final class FilterChainProvider implements InstanceSource {
    @Override
    public final Object get() {
        // Validators run in the order ROUND_TRIP_DATES, SAME_AIRPORTS, PAST_DATES.
        return new FilterChain(new Predicate[]{SearchValidators.ROUND_TRIP_DATES, SearchValidators.SAME_AIRPORTS, SearchValidators.PAST_DATES});
    }
}
