/*
 * Fixed analytics events for the watchlist screen, covering clicks, shares and deletes of saved
 * flights and searches, and tab changes.
 */
package app.search.results;

import app.events.AnalyticsTrackingEvent;

public final class WatchlistTrackingEvent extends AnalyticsTrackingEvent {
   /**
    * Arguments are page, container, action and a value of 0. For example, DELETE_FLIGHT records
    * the Delete_Single_Flight action in the Single_Edit_Watchlist container on the My_Flights
    * page.
    */
   public static final WatchlistTrackingEvent DELETE_FLIGHT = new WatchlistTrackingEvent("My_Flights", "Single_Edit_Watchlist", "Delete_Single_Flight", 0);
   public static final WatchlistTrackingEvent CLICK_FLIGHT = new WatchlistTrackingEvent("Watchlist", "My_Flights", "Click_Flight", 0);
   public static final WatchlistTrackingEvent SHARE_FLIGHT = new WatchlistTrackingEvent("My_Flights", "Single_Edit_Watchlist", "Share_Single_Flight", 0);
   public static final WatchlistTrackingEvent DELETE_SEARCH = new WatchlistTrackingEvent("My_Searches", "Single_Edit_Watchlist", "Delete_Single_Search", 0);
   public static final WatchlistTrackingEvent CLICK_SEARCH = new WatchlistTrackingEvent("Watchlist", "My_Searches", "Click_Search", 0);
   public static final WatchlistTrackingEvent SHARE_SEARCH = new WatchlistTrackingEvent("My_Searches", "Single_Edit_Watchlist", "Share_Single_Search", 0);
   public static final WatchlistTrackingEvent CLICK_MY_FLIGHTS = new WatchlistTrackingEvent("Watchlist", "Change_Tabs", "Click_My_Flights", 0);
   public static final WatchlistTrackingEvent CLICK_MY_SEARCHES = new WatchlistTrackingEvent("Watchlist", "Change_Tabs", "Click_My_Searches", 0);

   /**
    * Public, so other events beyond these constants can be built with the same four fields.
    */
   public WatchlistTrackingEvent(String page, String container, String action, int value) {
      super(page, container, action, value);
   }
}
