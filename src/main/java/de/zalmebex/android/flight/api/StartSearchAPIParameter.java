/*
 * Builds the flightSearch request with method=start for the given search id sid, appended after
 * the shared query produced by buildUrl.
 */
package de.zalmebex.android.flight.api;

public class StartSearchAPIParameter extends APIParameter {
    private final String sid;

    public StartSearchAPIParameter(String sid, APIServices service, Session session) {
        super(service.get("flightSearch"), session);
        this.sid = sid;
    }

    @Override
    public String url() {
        final StringBuilder rurl = new StringBuilder();
        buildUrl(rurl);
        return rurl
                .append("&method=start")
                .append("&sid=").append(sid)
                .toString();
    }
}
