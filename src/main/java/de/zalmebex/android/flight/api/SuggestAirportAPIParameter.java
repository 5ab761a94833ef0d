/*
 * Builds the URL for one of two airport lookups, a text search on "flightSuggester" or a nearby
 * search on "flightNearbyAirports". The constructor used picks the mode, because url() switches on
 * whether searchText is set.
 */
package de.zalmebex.android.flight.api;

public class SuggestAirportAPIParameter extends SuggesterAPIParameter {
    private int distance;

    private double latitude;

    private double longitude;

    public SuggestAirportAPIParameter(String $searchText, APIServices apiServices, Session $session) {
        super(apiServices.get("flightSuggester"), $session);
        // If $searchText is null, the object ends up in coordinate mode, and url() sends 0.0,0.0
        // with distance 0.
        this.clearParams();
        this.setSearchText($searchText);
    }

    public SuggestAirportAPIParameter(double $latitude, double $longitude, int $distance, APIServices apiServices, Session $session) {
        super(apiServices.get("flightNearbyAirports"), $session);
        this.clearParams();
        this.latitude = $latitude;
        this.longitude = $longitude;
        this.distance = $distance;
    }

    private void clearParams() {
        this.distance = 0;
        this.latitude = 0.0D;
        this.longitude = 0.0D;
        this.searchText = null;
    }

    @Override
    public String url() {
        // This is text mode. The nearby constructor leaves searchText null after clearParams, so
        // it falls through to the coordinate form below.
        if (this.searchText != null)
            return super.url();
        StringBuilder $builder = new StringBuilder();
        buildUrl($builder);
        // For example, latitude 52.5, longitude 13.4 and distance 50 append
        // "&pt=52.5,13.4&dist=50" after what buildUrl wrote.
        $builder.append("&pt=")
                .append(this.latitude)
                .append(",")
                .append(this.longitude)
                .append("&dist=")
                .append(this.distance);
        return $builder.toString();
    }
}
