/*
 * Singleton analytics event named add_to_wishlist. Its static block tags it with an item_category
 * parameter of value flight once, when the class is first initialized.
 */
package app.search2;

import app.search.labels.AnalyticsEvent;
import app.events.AnalyticsParam;
import app.search.labels.AnalyticsEvent;

public final class AddToWishlistEvent extends AnalyticsEvent {

    public static final AddToWishlistEvent INSTANCE = new AddToWishlistEvent("add_to_wishlist");

    public AddToWishlistEvent(String name) {
        super(name);
    }

    static {
        AddToWishlistEvent event = INSTANCE;
        event.getParameters().add(new AnalyticsParam("item_category", "flight"));
    }
}
