package app.search2;

import filters.Predicate;
import javax.inject.Provider;

/**
 * Returns a new FilterChain on every call.
 */
public final class FilterChainProvider implements Provider {
    @Override
    public final Object get() {
        // Validators run in the order ROUND_TRIP_DATES, SAME_AIRPORTS, PAST_DATES.
        return new FilterChain(new Predicate[]{SearchFilter2.ROUND_TRIP_DATES, SearchFilter2.SAME_AIRPORTS, SearchFilter2.PAST_DATES});
    }
}
