package recent;

import de.zalmebex.android.hotelkit.models.suggester.Suggester;

/**
 * A destination the user picked in the suggester, kept as a row of the SuggesterHistory table
 * (the column names are given beside each field) and offered again as a recent suggestion.
 */
public class RecentSuggestion implements Suggester {

    /** id */
    public int id;
    /** timestamp: when it was last picked, in milliseconds */
    public long timestamp;
    /** name */
    public String name;
    /** hotelName */
    public String hotelName;
    /** cityName */
    public String city;
    /** countryName */
    public String country;
    /** countryCode */
    public String countryCode;
    /** regionName */
    public String region;
    /** typeName: "hotel", "accommodation", "city", "district", "country" or a region type */
    public String type;
    /** numberOfHotels */
    public int numberHotels;
    /** latitude */
    public float latitude;
    /** longitude */
    public float longitude;
    /** cityId */
    public int cityId;
    /** districtId */
    public int districtId;

    @Override
    public int getId() {
        return id;
    }
}
