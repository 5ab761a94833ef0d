package app.bookmark;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import library.version.MultiHolder;

/**
 * Row of the watchlist searches list (layout item_view): the texts WatchlistSearchesAdapter fills,
 * the menu button ClickRouter kind 0 anchors its popup on and the price alert button.
 */
public final class FlightItemContract extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView datesText;
    public final TextView travellersText;
    public final TextView priceText;
    public final TextView updatedText;
    public final View menuButton;
    public final View priceAlertButton;

    public FlightItemContract(View view) {
        super(view);
        this.titleText = view.findViewById(R.id.watchlist_search_title);
        this.datesText = view.findViewById(R.id.watchlist_search_dates);
        this.travellersText = view.findViewById(R.id.watchlist_search_travellers);
        this.priceText = view.findViewById(R.id.watchlist_search_price);
        this.updatedText = view.findViewById(R.id.watchlist_search_updated);
        this.menuButton = view.findViewById(R.id.watchlist_search_menu);
        this.priceAlertButton = view.findViewById(R.id.watchlist_search_price_alert);
    }

    /**
     * A tap on a saved search's row opens it as ClickDispatcher kind 0 does; without a listener (the
     * fragment's MultiHolder) or for another kind of item the row takes no click.
     */
    public void bind(FlightItemBase item, WatchlistListener listener) {
        if (listener != null && item instanceof WatchlistSearchItem) {
            BookmarkedSearchesFragment fragment = (BookmarkedSearchesFragment) ((MultiHolder) listener).payload;
            this.itemView.setOnClickListener(new ClickDispatcher(0, fragment.searchesView, item));
        } else {
            this.itemView.setOnClickListener(null);
        }
    }
}
