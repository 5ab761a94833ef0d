/*
 * One search suggestion with id, name, type, accommodation count, display name and a direct flag.
 * It also holds two inner parts: Location, with city, coordinates, address and region data, and
 * AdditionalData, with an IATA code and accommodation type. getCityName takes the city either from
 * the name or from Location, depending on the type. Location and AdditionalData are inner classes,
 * so each needs an enclosing Suggestion. SuggestionByTerm and SuggestionNearby extend this class.
 */
package de.zalmebex.android.hotelkit.models.suggester;

import java.util.ArrayList;

public class Suggestion implements Suggester {

    private int id;
    private String name;
    private String type;
    private int accommodationCount;
    private Location location;
    private AdditionalData additionalData;
    private String displayName;

    private boolean direct;

    public int getAccommodationCount() {
        return accommodationCount;
    }

    public AdditionalData getAdditionalData() {
        return additionalData;
    }

    /**
     * For type "city" the name is the city, so name "Berlin" gives "Berlin". For any other type,
     * including a null type (since "city".equals(null) is false), the method reads the location's
     * cityName, so location must then be non-null.
     */
    public String getCityName() {
        if ("city".equals(type)) {
            return name;
        } else {
            return location.getCityName();
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isDirect() {
        return direct;
    }

    @Override
    public String toString() {
        return "Suggestion{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", accommodationCount=" + accommodationCount +
                ", location=" + location +
                ", additionalData=" + additionalData +
                ", displayName='" + displayName + '\'' +
                ", direct=" + direct +
                '}';
    }

    public class Location {

        /**
         * Declared as Integer rather than int, so an absent id reads null, and unboxing that null
         * into an int throws.
         */
        private Integer cityId;
        private String cityName;
        /**
         * Coordinates are kept as strings. SuggestionNearby parses them with Float.parseFloat when
         * it measures distance.
         */
        private String lat;
        private String lon;
        private String street;
        private String zipcode;
        private String countryCode;
        private String countryName;
        private ArrayList<String> regionNames;
        private String regionType;

        public Integer getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        /**
         * Returns the stored list itself, which may be null.
         */
        public ArrayList<String> getRegionNames() {
            return regionNames;
        }

        public String getRegionType() {
            return regionType;
        }

        public String getStreet() {
            return street;
        }

        public String getZipcode() {
            return zipcode;
        }
    }

    public class AdditionalData {

        private String iataCode;
        private String accommodationType;

        public String getAccommodationType() {
            return accommodationType;
        }

        public String getIataCode() {
            return iataCode;
        }
    }
}
