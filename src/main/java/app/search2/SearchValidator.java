/*
 * Offers three shared predicates over a Search, with kind choosing the check. Kind 0 tests dates
 * against the start of today, while kinds 1 and 2 test that the departure and arrival airports of
 * each leg differ. Every check rejects a null search through checkNotNullParameter. A non-Search
 * argument fails with ClassCastException.
 */
package app.search2;

import filters.Predicate;
import app.locale.AppUtilsKt;

import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.Date;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

public final class SearchValidator implements Predicate {
    public static final SearchValidator PAST_DATES;
    public static final SearchValidator ROUND_TRIP_DATES;
    public static final SearchValidator SAME_AIRPORTS;
    public final int kind;
    
    static {
        PAST_DATES = new SearchValidator(0);
        ROUND_TRIP_DATES = new SearchValidator(1);
        SAME_AIRPORTS = new SearchValidator(2);
    }
    
    /**
     * Any kind other than 0 and 1 takes the default airport branch.
     */
    public SearchValidator(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final boolean matches(final Object o) {
        return switch (kind) {
            case 0 -> {
                final Search search = (Search)o;
                Intrinsics.checkNotNullParameter((Object)search, "data");
                // Compares epoch milliseconds against this cut-off with >=, so a date exactly at
                // the cut-off passes.
                final LocalDateTime startOfDay = AppUtilsKt.startOfDay(LocalDateTime.now());
                final int n = FlightTypeOrdinalMap.$SwitchMap$de$zalmebex$android$flight$ui$search$models$FlightType[search.flightType.ordinal()];
                boolean b = false;
                switch (n) {
                    case 1: {
                        // one-way trips only need the outbound date to lie today or later
                        b = (search.outboundStartDate.getTime() >= AppUtilsKt.toEpochMillis(startOfDay));
                        break;
                    }
                    default: {
                        final Date returnStartDate = search.returnStartDate;
                        // A non-one-way search needs a non-null return date and both dates at or
                        // after the cut-off; a missing return date fails.
                        if (returnStartDate != null && search.outboundStartDate.getTime() >= AppUtilsKt.toEpochMillis(startOfDay) && returnStartDate.getTime() >= AppUtilsKt.toEpochMillis(startOfDay)) {
                            b = true;
                        }
                        break;
                    }
                }
                yield b;
            }
            case 1 -> {
                final Search search2 = (Search)o;
                Intrinsics.checkNotNullParameter((Object)search2, "data");
                // Switches on the raw ordinal. Ordinal 2 passes outright, 1 needs different
                // endpoints on both legs, 0 checks only the outbound leg, and higher ordinals
                // throw NoWhenBranchMatchedException.
                yield switch (search2.flightType.ordinal()) {
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                    case 2: {
                        yield true;
                    }
                    case 1: {
                        yield !Intrinsics.areEqual((Object)search2.outboundAirportStartIata, (Object)search2.outboundAirportArrivalIata) && !Intrinsics.areEqual((Object)search2.returnAirportStartIata, (Object)search2.returnAirportArrivalIata);
                    }
                    case 0: {
                        yield !Intrinsics.areEqual((Object)search2.outboundAirportStartIata, (Object)search2.outboundAirportArrivalIata);
                    }
                };
            }
            default -> {
                final Search search3 = (Search)o;
                Intrinsics.checkNotNullParameter((Object)search3, "data");
                final int ordinal = search3.flightType.ordinal();
                // Ordinals 0 and 1 pass without looking at airports. Any other ordinal needs
                // different endpoints on both legs, and two null codes compare equal and so fail.
                yield ordinal == 0 || ordinal == 1 || (!Intrinsics.areEqual((Object)search3.outboundAirportStartIata, (Object)search3.outboundAirportArrivalIata) && !Intrinsics.areEqual((Object)search3.returnAirportStartIata, (Object)search3.returnAirportArrivalIata));
            }
        };
    }
}
