/*
 * Opens the watchlist trend popup menu anchored to a flight row's card when clicked. Each click
 * stores the row's item as the adapter's selectedItem and wraps the row's context in the
 * WatchlistPopupMenu theme. ConsentRequestHandler then builds the menu and popup helper for the
 * card, watchlist_trend_menu is inflated into that menu, the adapter is handed to the handler, and
 * the popup is shown. The two variants differ only in the holder type they expect.
 */
package app.watchlist;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.consent.ConsentRequestHandler;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import de.zalmebex.android.flight.R;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.SupportMenuInflater;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

public final class WatchlistPopupClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int variant;
    public final WatchlistFlightsAdapter adapter;
    public final WatchlistFlightItem item;
    /**
     * This must be a CompactFlightViewHolder for variant 0 and a WatchlistFlightViewHolder for any
     * other variant, because onClick casts it to reach cardView.
     */
    public final ViewHolder holder;

    public WatchlistPopupClickListener(WatchlistFlightsAdapter watchlistFlightsAdapter, WatchlistFlightItem watchlistFlightItem, ViewHolder itemViewHolder, int variant) {
        this.variant = variant;
        this.adapter = watchlistFlightsAdapter;
        this.item = watchlistFlightItem;
        this.holder = itemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                WatchlistFlightsAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                WatchlistFlightItem item = this.item;
                ViewHolder holder = this.holder;
                // This is set before the menu is built, so adapter.selectedItem already names this
                // row's item when the popup appears.
                adapter.selectedItem = item;
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The card is the popup's anchor. A holder of the other type here throws
                // ClassCastException.
                View cardView = ((CompactFlightViewHolder) holder).cardView;
                Intrinsics.checkNotNullParameter(cardView, "anchor");
                // Menu inflation and the popup both use this themed context, so the style governs
                // how the menu looks.
                ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.WatchlistPopupMenu);
                ConsentRequestHandler consentRequestHandler = new ConsentRequestHandler(themedContext, cardView);
                MenuBuilder menuBuilder = (MenuBuilder) consentRequestHandler.target;
                if (menuBuilder != null) {
                    // Lets icons defined in the menu resource show in the popup, which MenuBuilder
                    // otherwise hides.
                    menuBuilder.setOptionalIconsVisible(true);
                }
                new SupportMenuInflater(themedContext).inflate(R.menu.watchlist_trend_menu, menuBuilder);
                MenuPopupHelper menuPopupHelper = (MenuPopupHelper) consentRequestHandler.secondary;
                // The adapter is stored on the handler after the menu is filled and before the
                // popup is shown.
                consentRequestHandler.extra = adapter;
                menuPopupHelper.show();
                return;
            default:
                WatchlistFlightsAdapter adapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                WatchlistFlightItem item2 = this.item;
                ViewHolder holder2 = this.holder;
                adapter2.selectedItem = item2;
                Context context2 = holder2.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                View cardView2 = ((WatchlistFlightViewHolder) holder2).cardView;
                Intrinsics.checkNotNullParameter(cardView2, "anchor");
                ContextThemeWrapper themedContext2 = new ContextThemeWrapper(context2, R.style.WatchlistPopupMenu);
                ConsentRequestHandler consentRequestHandler2 = new ConsentRequestHandler(themedContext2, cardView2);
                MenuBuilder menuBuilder2 = (MenuBuilder) consentRequestHandler2.target;
                if (menuBuilder2 != null) {
                    menuBuilder2.setOptionalIconsVisible(true);
                }
                new SupportMenuInflater(themedContext2).inflate(R.menu.watchlist_trend_menu, menuBuilder2);
                MenuPopupHelper menuPopupHelper2 = (MenuPopupHelper) consentRequestHandler2.secondary;
                consentRequestHandler2.extra = adapter2;
                menuPopupHelper2.show();
                return;
        }
    }
}
