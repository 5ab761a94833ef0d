package ge;

import de.zalmebex.android.hotelkit.models.packagebooking.PackageFlight;

/**
 * A hotel that the user put on one of the bookmark lists: a row of the Bookmarks table. The
 * column of a field is named beside it where it differs. isHistory rows are the hotels last seen.
 */
public class Bookmark {

    public int id;
    public String listName;
    public int listId;
    public long timestamp;
    public int hotelId;
    /** hotelName */
    public String name;
    public String typeName;
    /** arrivalDate, the text of a LocalDateTime */
    public String checkIn;
    /** departureDate, the text of a LocalDateTime */
    public String checkOut;
    public String thumbnailUrl;
    public int thumbnailShopId;
    public String thumbnailShopName;
    /** city */
    public String cityName;
    /** countryName */
    public String country;
    public String street;
    public String zipCode;
    public double price;
    /** currency */
    public String currencyCode;
    public String shopName;
    public String shopIconUrl;
    public int adults;
    public int rooms;
    /** children, stored as a JSON list */
    public int[] childrenAges;
    public int stars;
    public int rating;
    public int distanceToCityCenter;
    public String iconicFeatures;
    public boolean isHistory;
    public String catalogDescription;
    /** startAirportIata: set for a package */
    public String startAirport;
    /** stored as JSON */
    public PackageFlight packageFlight;

    /** Not stored. */
    public String countryCode;
    /** Not stored. */
    public Integer filterId;
    /** Not stored. */
    public String roomName;
    /** Not stored. */
    public String mealName;

    /** A package bookmark carries the airport that its flight starts from. */
    public boolean isPackage() {
        return startAirport != null;
    }

    @Override
    public String toString() {
        return "Bookmark{id=" + id + ", listId=" + listId + ", hotelId=" + hotelId + ", name='" + name + "', checkIn=" + checkIn + ", checkOut=" + checkOut + '}';
    }
}
