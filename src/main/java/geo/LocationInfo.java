package geo;

/** What a place that a hotel search can start from tells about itself. */
public interface LocationInfo {

    String getCity();

    Integer getCityId();

    String getCountry();

    String getCountryCode();

    int getDistrictId();

    int getId();

    float getLatitude();

    float getLongitude();

    String getName();

    String getRegion();
}
