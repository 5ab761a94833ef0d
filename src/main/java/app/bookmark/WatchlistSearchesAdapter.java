/*
 * Binds a flat list of watchlist entries to RecyclerView rows and handles the row popup menu. Each
 * entry's section key picks its view type, header or item; item rows are filled from the entry
 * through the date and traveller formatters, with text colors set by whether the entry is
 * notifiable. Menu clicks act on selectedItem and forward to the fragment carried by the view's
 * listener, which either navigates or requests an alert depending on whether the search has a
 * price alert, or launches a bookmark-add coroutine.
 */
package app.bookmark;

import app.locale.AppUtilsKt;
import app.pricealert2.WatchlistSearchOrigin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.models.Search;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;
import de.zalmebex.android.flight.ui.watchlist.searches.WatchlistSearchesView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import library.version.MultiHolder;

import org.joda.time.Duration;
import org.joda.time.LocalDateTime;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

/**
 * RecyclerView adapter for the "Watchlist Searches" screen.
 * <p>
 * Displays search rows grouped by section, supports popup menu actions,
 * and highlights notifiable entries.
 */
public final class WatchlistSearchesAdapter extends RecyclerView.Adapter implements PopupMenu.OnMenuItemClickListener {
    public final WatchlistSearchesView searchesView;
    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder.
     */
    public final int itemViewType = 1;
    public final int headerViewType = 2;
    /**
     * Colors resolved once from the view's context: colorAccent highlights the price of notifiable
     * rows, colorDefault the rest of their text, and colorDisabled all text of rows that are not
     * notifiable.
     */
    public final int colorDefault;
    public final int colorAccent;
    public final int colorDisabled;
    public final ArrayList items;
    /**
     * Read once here and used by WatchlistCallback kind 0 for the outbound and return dates.
     */
    public final String outboundDatePattern;
    public final String returnDatePattern;
    /**
     * The entry onMenuItemClick acts on; a null value makes the menu click a no-op that still
     * reports handled.
     */
    public FlightItemBase selectedItem;

    public WatchlistSearchesAdapter(WatchlistSearchesView view) {
        super();
        this.searchesView = view;
        this.colorDefault = ContextCompat.getColor(this.searchesView.getContext(), R.color.available_text_color);
        this.colorAccent = ContextCompat.getColor(this.searchesView.getContext(), R.color.color_accent);
        this.colorDisabled = ContextCompat.getColor(this.searchesView.getContext(), R.color.default_text_color);
        this.items = new ArrayList();
        String outboundPattern = this.searchesView.getContext().getString(R.string.outbound_pattern);
        Intrinsics.checkNotNullExpressionValue(outboundPattern, "getString(...)");
        this.outboundDatePattern = outboundPattern;
        String returnPattern = this.searchesView.getContext().getString(R.string.return_pattern);
        Intrinsics.checkNotNullExpressionValue(returnPattern, "getString(...)");
        this.returnDatePattern = returnPattern;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // An entry whose section key is an empty string is shown as a header; every other entry is
        // an item row.
        return Intrinsics.areEqual(((FlightItemBase) this.items.get(i)).getSectionKey(), "") ? this.headerViewType : this.itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows hold nothing to bind.
        if (getItemViewType(position) != this.itemViewType) {
            return;
        }
        FlightItemContract contract = (FlightItemContract) holder;
        FlightItemBase item = (FlightItemBase) this.items.get(position);
        contract.titleText.setText(item.getSectionKey());
        applyPriceColor(item, contract.titleText, false);
        contract.datesText.setText(item.formatDateRange(new WatchlistCallback(0, this.searchesView, this)));
        applyPriceColor(item, contract.datesText, false);
        contract.travellersText.setText(item.getTravellerSummary(new SearchSummaryFormatter(this, 0)));
        TextView priceText = contract.priceText;
        // With a minimum price the accent color marks it; without one, a placeholder text takes
        // the non-highlighted color.
        if (item.getMinPrice() != null) {
            priceText.setText(this.searchesView.getContext().getString(R.string.watchlist_searches_adapter_price_text_2, item.getMinPrice()));
            applyPriceColor(item, priceText, true);
        } else {
            priceText.setText(this.searchesView.getContext().getString(R.string.watchlist_searches_adapter_price_text));
            applyPriceColor(item, priceText, false);
        }
        String statusText;
        // The difference between AppUtilsKt.toEpochMillis(now) and getCreatedTime is shown in
        // whole minutes: 150000 ms gives Duration 150000, toStandardMinutes gives 2, and the
        // minutes-only formatter prints "2" into status_text. A blank period falls back to the
        // generic status string, as does an entry without a minimum price.
        if (item.getMinPrice() != null) {
            long createdTime = item.getCreatedTime();
            PeriodFormatter durationFormatter = new PeriodFormatterBuilder().appendMinutes().toFormatter();
            LocalDateTime now = LocalDateTime.now();
            Intrinsics.checkNotNullExpressionValue(now, "now(...)");
            long timeDifference = AppUtilsKt.toEpochMillis(now) - createdTime;
            String periodStr = new Duration(timeDifference).toStandardMinutes().toPeriod().toString(durationFormatter);
            Intrinsics.checkNotNullExpressionValue(periodStr, "toString(...)");
            if (!kotlin.text.StringsKt.isBlank(periodStr)) {
                statusText = this.searchesView.getContext().getString(R.string.status_text, periodStr);
            } else {
                statusText = this.searchesView.getContext().getString(R.string.watchlist_searches_adapter_status_text);
            }
        } else {
            statusText = this.searchesView.getContext().getString(R.string.watchlist_searches_adapter_status_text);
        }
        contract.updatedText.setText(statusText);
        View.OnClickListener clickRouter = new ClickRouter(this, item, contract, 0);
        contract.menuButton.setOnClickListener(clickRouter);
        // The listener is cleared for entries that are not notifiable because RecyclerView reuses
        // holders, and a reused holder would otherwise keep the listener of the entry it showed
        // before.
        if (item.isNotifiable()) {
            contract.priceAlertButton.setOnClickListener(new ClickDispatcher(0, this.searchesView, item));
        } else {
            contract.priceAlertButton.setOnClickListener(null);
        }
        contract.bind(item, this.searchesView.getWatchlistSearchesViewListener());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Any view type other than the header type gets the item layout and a FlightItemContract;
        // false keeps the inflater from attaching the row, which RecyclerView does itself.
        if (viewType == this.headerViewType) {
            View headerView = LayoutInflater.from(this.searchesView.getContext()).inflate(R.layout.header_view, viewGroup, false);
            Intrinsics.checkNotNull(headerView);
            return new HeaderViewHolder(headerView);
        } else {
            View itemView = LayoutInflater.from(this.searchesView.getContext()).inflate(R.layout.item_view, viewGroup, false);
            Intrinsics.checkNotNull(itemView);
            return new FlightItemContract(itemView);
        }
    }

    public final void applyPriceColor(FlightItemBase item, TextView textView, boolean highlight) {
        // A null TextView is skipped. For a notifiable entry, highlight true gives colorAccent and
        // false gives colorDefault; an entry that is not notifiable gets colorDisabled whatever
        // highlight is.
        if (textView == null) return;
        if (item.isNotifiable()) {
            textView.setTextColor(highlight ? this.colorAccent : this.colorDefault);
        } else {
            textView.setTextColor(this.colorDisabled);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled;
        Intrinsics.checkNotNullParameter(menuItem, "item");
        switch (menuItem.getItemId()) {
            // Both menu ids return true even when no entry is selected or no listener is set; any
            // other id returns false, leaving the click unconsumed.
            case R.id.watchlist_searches_adapter:
            case R.id.watchlist_searches_adapter_2:
                FlightItemBase current = this.selectedItem;
                if (current != null) {
                    WatchlistListener listener = this.searchesView.getWatchlistSearchesViewListener();
                    if (listener != null) {
                        // Assumes the selected entry is a WatchlistSearchItem and the listener a
                        // MultiHolder whose payload is the BookmarkedSearchesFragment; other types
                        // throw ClassCastException.
                        WatchlistSearchItem searchItem = (WatchlistSearchItem) current;
                        int actionId = menuItem.getItemId();
                        BookmarkedSearchesFragment bookmarkedFragment = (BookmarkedSearchesFragment) ((MultiHolder) listener).payload;
                        switch (actionId) {
                            case R.id.watchlist_searches_adapter: {
                                Search search = searchItem.originalSearch;
                                // A search that already has a price alert is passed to navigateTo
                                // as a WatchlistSearchOrigin; otherwise an alert is requested with
                                // a BookmarkSearchListener as the result callback.
                                if (search.hasPriceAlert()) {
                                    bookmarkedFragment.navigateTo(new WatchlistSearchOrigin(search));
                                } else {
                                    PriceAlertViewModel vm = bookmarkedFragment.getWatchlistViewModel();
                                    Context context = bookmarkedFragment.requireContext();
                                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                                    bookmarkedFragment.requestAlert(new WatchlistSearchOrigin(search), (kotlin.jvm.functions.Function1) new BookmarkSearchListener(bookmarkedFragment, 0));
                                }
                                break;
                            }
                            case R.id.watchlist_searches_adapter_2: {
                                PriceAlertViewModel vm = bookmarkedFragment.getWatchlistViewModel();
                                FragmentActivity activity = bookmarkedFragment.requireActivity();
                                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                                // Launched in the view model scope with an empty context, so it
                                // runs on that scope's dispatcher and is cancelled with the view
                                // model.
                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> BookmarkAddCoroutineKt.BookmarkAddCoroutine(vm, activity, searchItem, continuation));
                                break;
                            }
                        }
                    }
                }
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
