package app.bookmark;

import de.zalmebex.android.flight.ui.search.models.Search;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import app.pricealert2.PriceAlertFragment;

public final class BookmarkSearchListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public final BookmarkedSearchesFragment fragment;

    public BookmarkSearchListener(BookmarkedSearchesFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // The flag is only unboxed, so refresh runs for both true and false. A null value
                // throws NullPointerException.
                Boolean refreshing = (Boolean) value;
                refreshing.booleanValue();
                this.fragment.getWatchlistViewModel().refresh();
                return kotlin.Unit.INSTANCE;
            }

            default: {
                kotlin.Pair favorite = (kotlin.Pair) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favorite, "<name for destructuring parameter 0>");

                // first holds the flag and second the search. Only a true flag switches the search's
                // price alert off (deleted on the server, then taken off the stored search, as
                // FlightBookmarkAction 1 does for a flight); false returns without doing anything.
                Boolean active = (Boolean) favorite.getFirst();
                boolean isFavorite = active.booleanValue();
                Search search = (Search) favorite.getSecond();

                if (isFavorite) {
                    // This assignment compiles only because BookmarkedSearchesFragment is a
                    // PriceAlertFragment.
                    PriceAlertFragment fragment = this.fragment;
                    fragment.getViewModel().subscribeSearch(search, new FlightUiLambda(0, fragment, search));
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
