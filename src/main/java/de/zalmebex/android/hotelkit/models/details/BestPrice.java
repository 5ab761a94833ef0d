/*
 * Read-only holder for one price entry: room type, shop name and id, price, booking id and
 * deeplink. Nothing in the class assigns its fields, so an unset number reads 0 and an unset
 * reference reads null.
 */
package de.zalmebex.android.hotelkit.models.details;

public class BestPrice {

    private String roomType;
    private String shopName;
    /**
     * Stored as a double, so toString prints it in Java's default double form, e.g. 89.0 rather
     * than 89.00.
     */
    private double price;
    private String bookingId;
    private int shopId;
    private String deeplink;

    public String getBookingId() {
        return bookingId;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public double getPrice() {
        return price;
    }

    public String getRoomType() {
        return roomType;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    @Override
    public String toString() {
        return "BestPrice{" +
                "roomType='" + roomType + '\'' +
                ", shopName='" + shopName + '\'' +
                ", price=" + price +
                ", bookingId='" + bookingId + '\'' +
                ", shopId=" + shopId +
                ", deeplink='" + deeplink + '\'' +
                '}';
    }
}
