/*
 * Describes a search location such as a city, hotel, district, region or country. It can be built
 * from app resources for the default, from explicit values, from another Location, from a
 * recent-search record or from a suggester result. The context-based constructors first load the
 * resource default and then overwrite fields from the item, so a null item yields the default
 * location. Source type strings are mapped onto the nested Type enum, with hotel and accommodation
 * both meaning HOTEL. equals and hashCode cover all twelve fields, so locations from different
 * sources match only when every value agrees.
 */
package de.zalmebex.android.hotelkit.models;

import android.content.Context;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.hotelkit.models.suggester.Suggestion;

import recent.RecentSuggestion;

import geo.LocationInfo;

import java.io.Serializable;
import java.util.Objects;

import app.logging.Logger2;

public class Location implements Serializable, LocationInfo
{
    private Type type;
    private int id;
    private String name;
    private String city;
    /**
     * Boxed so it can be null; the resource default sets it to null explicitly.
     */
    private Integer cityId;
    private String country;
    private String countryCode;
    private String region;
    private int numberHotels;
    private float latitude;
    private float longitude;
    /**
     * Set only for district items and stays 0 otherwise.
     */
    private int districtId;


    public Location()
    {
    }


    /**
     * Every default comes from resources, and region and districtId are left at null and 0.
     * parseInt and parseFloat throw NumberFormatException if those resource strings are not
     * numeric, and an unknown type string becomes CITY through Type.withName.
     */
    public Location(Context context)
    {
        this();

        setId(context.getResources().getInteger(R.integer.app_default_location_id));
        setName(context.getString(R.string.app_default_location));
        setCity(context.getString(R.string.app_default_location));
        setCityId(null);
        setCountry(context.getString(R.string.app_default_country_region));
        setCountryCode(context.getString(R.string.app_default_country_code));
        setType(Type.withName(context.getString(R.string.app_default_type)));
        setNumberHotels(Integer.parseInt(context.getString(R.string.app_default_number_hotels)));
        setLatitude(Float.parseFloat(context.getString(R.string.app_default_latitude)));
        setLongitude(Float.parseFloat(context.getString(R.string.app_default_longitude)));
    }


    /**
     * The count and coordinates are boxed so callers can pass null, and each null is stored as 0
     * or 0f. region and districtId are not set here, so they remain null and 0.
     */
    public Location(Type type, int id, String name, Integer cityId, String city, String country, String countryCode,
                    Integer numberHotels, Float latitude, Float longitude)
    {
        this();

        setId(id);
        setName(name);
        setCity(city);
        setCityId(cityId);
        setCountry(country);
        setCountryCode(countryCode);
        setType(type);

        if(numberHotels == null) {
            setNumberHotels(0);
        } else {
            setNumberHotels(numberHotels);
        }

        if(latitude == null) {
            setLatitude(0f);
        } else {
            setLatitude(latitude);
        }

        if(longitude == null) {
            setLongitude(0f);
        } else {
            setLongitude(longitude);
        }
    }


    /**
     * Copies ten fields. region and districtId are not copied, so they stay null and 0, and the
     * copy equals a source only if the source also has those values.
     */
    public Location(Location location)
    {
        this();
        setId(location.getId());
        setName(location.getName());
        setCity(location.getCity());
        setCityId(location.getCityId());
        setCountry(location.getCountry());
        setCountryCode(location.getCountryCode());
        setType(location.getType());
        setNumberHotels(location.getNumberHotels());
        setLatitude(location.getLatitude());
        setLongitude(location.getLongitude());
    }


    /**
     * Starts from the resource default, so a null item still gives a complete location. districtId
     * is taken only when the type is "district". region is overwritten only when it is non-null,
     * so otherwise it keeps the null from the default.
     */
    public Location(Context context, RecentSuggestion item)
    {
        this(context);

        if(item != null) {
            if("district".equals(item.type)) {
                setDistrictId(item.districtId);
            }
            setId(item.id);
            setName(item.name);
            setCity(item.city);
            setCityId(item.cityId);
            setCountry(item.country);
            setCountryCode(item.countryCode);
            setNumberHotels(item.numberHotels);
            setLatitude(item.latitude);
            setLongitude(item.longitude);

            // Unrecognised types, including null, map to REGION here, whereas Type.withName maps
            // them to CITY. Example: "area" gives REGION.
            if("hotel".equals(item.type) || "accommodation".equals(item.type)) {
                setType(Type.HOTEL);
            } else if("city".equals(item.type)) {
                setType(Type.CITY);
            } else if("district".equals(item.type)) {
                setType(Type.DISTRICT);
            } else if("country".equals(item.type)) {
                setType(Type.COUNTRY);
            } else {
                setType(Type.REGION);
            }

            if(item.region != null) {
                setRegion(item.region);
            }
        }
    }


    /**
     * Starts from the resource default. City id, country and country code are read from the
     * suggestion's nested location object. For a district, the suggestion's own id is also stored
     * as districtId.
     */
    public Location(Context context, Suggestion suggestion)
    {
        this(context);

        if(suggestion != null) {
            setId(suggestion.getId());

            if("district".equals(suggestion.getType())) {
                setDistrictId(suggestion.getId());
            }
            setName(suggestion.getName());
            setCity(suggestion.getCityName());
            setCityId(suggestion.getLocation()
                    .getCityId());
            setCountry(suggestion.getLocation()
                    .getCountryName());
            setCountryCode(suggestion.getLocation()
                    .getCountryCode());
            setNumberHotels(suggestion.getAccommodationCount());

            // Coordinates change only when both strings are present. The two parses run one after
            // the other, so if the latitude parses and the longitude does not, the new latitude is
            // kept and the longitude stays at the default. Example: "52.5" and "x" give latitude
            // 52.5 and the default longitude, and the exception is only logged.
            try {
                if(suggestion.getLocation().getLat() != null && suggestion.getLocation().getLon() != null) {
                    setLatitude(Float.parseFloat(suggestion.getLocation().getLat()));
                    setLongitude(Float.parseFloat(suggestion.getLocation().getLon()));
                }
            } catch(NumberFormatException e) {
                Logger2.log(e.toString());
            }

            // Uses the same mapping as the recent-search constructor, so any other type string
            // becomes REGION.
            if("hotel".equals(suggestion.getType()) || "accommodation".equals(suggestion.getType())) {
                setType(Type.HOTEL);
            } else if("city".equals(suggestion.getType())) {
                setType(Type.CITY);
            } else if("district".equals(suggestion.getType())) {
                setType(Type.DISTRICT);
            } else if("country".equals(suggestion.getType())) {
                setType(Type.COUNTRY);
            } else {
                setType(Type.REGION);
            }

            // Only the first region name is kept, and a null or empty list leaves region null.
            if(suggestion.getLocation().getRegionNames() != null && !suggestion.getLocation().getRegionNames()
                    .isEmpty()) {
                setRegion(suggestion.getLocation().getRegionNames().get(0));
            }
        }
    }


    @Override
    public String getCity()
    {
        return city;
    }


    @Override
    public Integer getCityId()
    {
        return cityId;
    }


    @Override
    public String getCountry()
    {
        return country;
    }


    @Override
    public String getCountryCode()
    {
        return countryCode;
    }


    @Override
    public int getDistrictId()
    {
        return districtId;
    }


    @Override
    public int getId()
    {
        return id;
    }


    @Override
    public float getLatitude()
    {
        return latitude;
    }


    @Override
    public float getLongitude()
    {
        return longitude;
    }


    @Override
    public String getName()
    {
        return name;
    }


    public int getNumberHotels()
    {
        return numberHotels;
    }


    @Override
    public String getRegion()
    {
        return region;
    }


    public Type getType()
    {
        return type;
    }


    /**
     * The getClass comparison means an instance of a subclass never equals a plain Location.
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches the
     * boxed floats hashed in hashCode.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        Location location = (Location)o;
        return id == location.id &&
                numberHotels == location.numberHotels &&
                Float.compare(location.latitude, latitude) == 0 &&
                Float.compare(location.longitude, longitude) == 0 &&
                districtId == location.districtId &&
                type == location.type &&
                Objects.equals(name, location.name) &&
                Objects.equals(city, location.city) &&
                Objects.equals(cityId, location.cityId) &&
                Objects.equals(country, location.country) &&
                Objects.equals(countryCode, location.countryCode) &&
                Objects.equals(region, location.region);
    }


    public void setCity(String city)
    {
        this.city = city;
    }


    public void setCityId(Integer cityId)
    {
        this.cityId = cityId;
    }


    public void setCountry(String country)
    {
        this.country = country;
    }


    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }


    public void setDistrictId(int districtId)
    {
        this.districtId = districtId;
    }


    public void setId(int id)
    {
        this.id = id;
    }


    public void setLatitude(float latitude)
    {
        this.latitude = latitude;
    }


    public void setLongitude(float longitude)
    {
        this.longitude = longitude;
    }


    public void setName(String name)
    {
        this.name = name;
    }


    public void setNumberHotels(int numberHotels)
    {
        this.numberHotels = numberHotels;
    }


    public void setRegion(String region)
    {
        this.region = region;
    }


    public void setType(Type type)
    {
        this.type = type;
    }


    /**
     * Hashes the same twelve fields as equals, so equal objects hash alike. Because every setter
     * changes the hash, a Location must not be modified while it is a HashMap key or in a HashSet.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(type, id, name, city, cityId, country, countryCode, region, numberHotels, latitude, longitude,
                districtId);
    }


    @Override
    public String toString()
    {
        return "Location{type=" + type +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", city='" + city + '\'' +
                ", cityId=" + cityId +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", region='" + region + '\'' +
                ", numberHotels=" + numberHotels +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", districtId=" + districtId +
                '}';
    }


    /**
     * Each constant carries a lowercase name string, readable through getName.
     */
    public enum Type
    {
        CITY("city"),
        HOTEL("hotel"),
        DISTRICT("district"),
        REGION("region"),
        AREA("area"),
        COUNTRY("country");

        String name;


        Type(String name)
        {
            this.name = name;
        }


        /**
         * Maps a type string to a constant, with "accommodation" also giving HOTEL. Anything else
         * falls back to CITY, including null and "area", so withName("area") returns CITY, never
         * AREA.
         */
        public static Type withName(String name)
        {
            if("city".equals(name)) {
                return CITY;
            } else if("hotel".equals(name) || "accommodation".equals(name)) {
                return HOTEL;
            } else if("district".equals(name)) {
                return DISTRICT;
            } else if("region".equals(name)) {
                return REGION;
            } else if("country".equals(name)) {
                return COUNTRY;
            } else {
                return CITY;
            }
        }


        public String getName()
        {
            return name;
        }
    }
}
