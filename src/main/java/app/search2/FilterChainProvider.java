/*
 * Provider whose get builds a new FilterChain on each call. The chain holds three SearchValidator
 * predicates in this order: round-trip dates, same airports, past dates.
 */
package app.search2;

import filters.Predicate;
import javax.inject.Provider;

public final class FilterChainProvider implements Provider {
    @Override
    public final Object get() {
        return new FilterChain(new Predicate[]{SearchValidator.ROUND_TRIP_DATES, SearchValidator.SAME_AIRPORTS, SearchValidator.PAST_DATES});
    }
}
