/*
 * Collects hotel search details through setters (dates, traveller counts, destination, price) and
 * turns them into banner text and two link targets: an app URI wrapped as an encoded deep_link
 * parameter of a tracking URL, and a web URL with query parameters.
 */
package de.zalmebex.android.flight.models;

import android.content.Context;

import de.zalmebex.android.flight.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@RequiredArgsConstructor
public class CrosssaleBannerDataProvider {

    public static final String ADJUST_URI = "https://app.adjust.com/ADJUST_TRACKER_TOKEN";
    public static final String HOTEL_URI  = "https://hotel.example";

    private String  urlEndpoint;
    private String  arrivalUnixDatePattern;
    private String  departureUnixDatePattern;
    private String  arrivalGermanDatePattern;
    private String  departureGermanDatePattern;
    private int     numAdults;
    private int     numChildren;
    private int     numInfants;
    private String  location;
    private Float   price;
    private int     cityId;
    private double  latitude;
    private double  longitude;
    private String  cityName;
    private String  countryName;

    /**
     * Used only to resolve the localized location text and set by the generated constructor; every
     * other field keeps its default until set.
     */
    private final Context context;

    public String provideAppUrl() {
        // Values are joined without encoding, so a null name or date appears as the text null;
        // children and infants merge into one count, e.g. 1 child and 1 infant give children=2.
        final String unencodedUri = "zalmebexHotel://home"
                + "?cityId="      + this.cityId
                + "&cityName="    + this.cityName
                + "&countryName=" + this.countryName
                + "&latitude="    + this.latitude
                + "&longitude="   + this.longitude
                + "&adults="      + this.numAdults
                + "&children="    + (this.numChildren + this.numInfants)
                + "&arrival="     + this.arrivalUnixDatePattern
                + "&departure="   + this.departureUnixDatePattern;

        String appUrl;
        try {
            // The whole app URI is percent-encoded as one parameter value; UTF-8 is a charset that
            // Java always supports, so the fallback to the bare tracking URL is not expected to
            // run.
            appUrl = ADJUST_URI + "?deep_link=" + URLEncoder.encode(unencodedUri, "utf-8");
        } catch (UnsupportedEncodingException e) {
            appUrl = ADJUST_URI;
        }
        return appUrl;
    }

    public String provideWebUrl() {
        // Without an endpoint, the plain hotel URL is returned and every search detail is dropped.
        if (this.urlEndpoint == null)
            return HOTEL_URI;

        // Unlike the app link, this uses the German-format dates and keeps infants separate.
        return this.urlEndpoint
                + "?arrival="   + this.arrivalGermanDatePattern
                + "&departure=" + this.departureGermanDatePattern
                + "&adults="    + this.numAdults
                + "&children="  + this.numChildren
                + "&infants="   + this.numInfants
                + "&pid=crosssell&idcamp=160&utm_source=de.Flugidealo.Android&utm_campaign=crosssell_Flug_Hotel&utm_content=TopBanner";
    }

    public String provideLocation() {
        return this.location == null
                ? ""
                : this.context.getString(R.string.crosssale_banner_location, this.location);
    }

    /**
     * Rounds up to a whole number, e.g. 79.2 becomes 80.
     */
    public String providePrice() {
        return this.price == null
                ? "-"
                : String.valueOf((int) Math.ceil(this.price));
    }
}
