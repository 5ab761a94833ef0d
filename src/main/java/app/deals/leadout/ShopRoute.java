/*
 * Declares a single shared tag for the "/Shop" path.
 */
package app.deals.leadout;

import app.events.Tag;

public final class ShopRoute extends Tag {
    public static final ShopRoute SHOP = new ShopRoute("/Shop");

    public ShopRoute(String path) {
        super(path);
    }
}
