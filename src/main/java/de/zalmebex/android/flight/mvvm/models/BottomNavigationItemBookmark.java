/*
 * Bookmark tab entry. When selected it gets the pink icon and the saved-offers text, otherwise the
 * green icon and the watchlist text.
 */
package de.zalmebex.android.flight.mvvm.models;

import de.zalmebex.android.flight.R;

public class BottomNavigationItemBookmark extends BottomNavigationItem {

    public BottomNavigationItemBookmark(boolean selected, String watchlistTxt, String savedOffersTxt) {
        super(
                1,
                selected ? R.drawable.navigation_bookmark_pink : R.drawable.navigation_bookmark_green,
                selected ? savedOffersTxt : watchlistTxt,
                selected);
    }
}
