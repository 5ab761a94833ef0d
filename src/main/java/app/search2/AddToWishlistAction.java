/*
 * Provides one shared add_to_wishlist descriptor whose parameters map item_category to
 * flight_search.
 */
package app.search2;

import app.events.FunctionDescriptor2;
import app.network.Utils2;

public final class AddToWishlistAction extends FunctionDescriptor2 {
    public static final AddToWishlistAction ADD_TO_WISHLIST = new AddToWishlistAction("add_to_wishlist");

    static {
        // Runs after the field initializer above, so ADD_TO_WISHLIST already exists here.
        Utils2.putParameter("item_category", "flight_search", ADD_TO_WISHLIST.getParameters());
    }

    public AddToWishlistAction(String str) {
        super(str);
    }
}
