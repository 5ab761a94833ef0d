/*
 * Builds the hotelDestinationDetails URL by appending the IATA code to a fixed path under the
 * endpoint, without the shared query that buildUrl produces.
 */
package de.zalmebex.android.flight.api;

public class HotelDestinationDetailsAPIParameter extends APIParameter {

    private final String iata;

    public HotelDestinationDetailsAPIParameter(String iata, APIServices service, Session session) {
        super(service.get("hotelDestinationDetails"), session);
        this.iata = iata;
    }

    @Override
    public String url() {
        return service.getEndpoint() + "/de/shortinfo/byiata/" + iata;
    }
}
