/*
 * Singleton message list that pairs FilterPanelTarget.OFFER_WATCHLIST_CLICK with the shared
 * AddToWishlistEvent singleton, added in that order at class initialization.
 */
package app.search2;

import app.events.MessageList;

public final class WishlistEvents extends MessageList {

    public static final WishlistEvents INSTANCE = new WishlistEvents();

    static {
        WishlistEvents list = INSTANCE;
        list.addMessage(FilterPanelTarget.OFFER_WATCHLIST_CLICK);
        WishlistEvents eventList = INSTANCE;
        eventList.addMessage(AddToWishlistEvent.INSTANCE);
    }
}
