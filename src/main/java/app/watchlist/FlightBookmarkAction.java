/*
 * Single-argument callback whose behaviour is picked by kind: kind 0 refreshes the watchlist's
 * price history, and any other kind subscribes a flight for price alerts when the incoming flag
 * allows it.
 */
package app.watchlist;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.nav.DispatchLambda;
import app.pricealert2.PriceAlertFragment;

import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment;

public final class FlightBookmarkAction extends Lambda implements Function1 {
    public final int kind;
    public final BookmarkedFlightsFragment owner;

    public FlightBookmarkAction(BookmarkedFlightsFragment owner, int v) {
        super(1);
        kind = v;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object bools) {
        Pair pair;
        Flight flight;
        boolean canNotify;
        switch (kind) {
            case 0:
                ((Boolean) bools).booleanValue();
                owner.getWatchlistViewModel().refreshPriceHistory();
                return Unit.INSTANCE;
            default:
                // Other kinds expect a Pair of a Boolean flag and the Flight;
                // checkNotNullParameter throws on a null pair.
                pair = (Pair) bools;
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                canNotify = ((Boolean) pair.getFirst()).booleanValue();
                flight = (Flight) pair.getSecond();
                if (canNotify) {
                    PriceAlertFragment fragment = owner;
                    // Runs only when the flag is true; a DispatchLambda built from code 12, the
                    // fragment and the flight is passed as the second argument.
                    fragment.getViewModel().subscribeFlight(flight,
                            new DispatchLambda(12, fragment, flight));
                }
                return Unit.INSTANCE;
        }
    }
}
