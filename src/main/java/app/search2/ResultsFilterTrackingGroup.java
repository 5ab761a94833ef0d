/*
 * Builds one shared message list from three constants, added in this order: the results watchlist
 * save click, the add-to-wishlist action and TrackingKey.FIRST_KEY.
 */
package app.search2;

import app.events.MessageList;

public final class ResultsFilterTrackingGroup extends MessageList {

    public static final ResultsFilterTrackingGroup INSTANCE = new ResultsFilterTrackingGroup();

    static {
        INSTANCE.addMessage(FlightSearchEvents.RESULTS_SAVE_WATCHLIST_CLICK);
        INSTANCE.addMessage(AddToWishlistAction.ADD_TO_WISHLIST);
        INSTANCE.addMessage(TrackingKey.FIRST_KEY);
    }
}
