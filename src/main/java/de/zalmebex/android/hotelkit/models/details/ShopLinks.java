/*
 * Holds one shop link with its URL, shop id and review count, read through getters. Unset ints
 * read 0 and an unset URL reads null.
 */
package de.zalmebex.android.hotelkit.models.details;

public class ShopLinks {

    private String url;
    private int reviewCount;
    private int shopId;

    public int getReviewCount() {
        return reviewCount;
    }

    public int getShopId() {
        return shopId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ShopLinks{" +
                "url='" + url + '\'' +
                ", reviewCount=" + reviewCount +
                ", shopId=" + shopId +
                '}';
    }
}
