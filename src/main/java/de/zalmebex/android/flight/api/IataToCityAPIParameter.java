/*
 * Builds a reiseIataConversion request URL: the shared query produced by buildUrl plus one iata
 * parameter carrying the code passed in.
 */
package de.zalmebex.android.flight.api;

public class IataToCityAPIParameter extends APIParameter {
    private final String iata;

    public IataToCityAPIParameter(String iata, APIServices service, Session session) {
        super(service.get("reiseIataConversion"), session);
        this.iata = iata;
    }

    @Override
    public String url() {
        final StringBuilder surl = new StringBuilder();
        buildUrl(surl);
        return surl
                .append("&iata=").append(iata)
                .toString();
    }
}
