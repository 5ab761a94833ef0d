package de.zalmebex.android.flight.api;

/**
 * Similar to {@link ResultsSearchAPIParameter} but requests the results with 'last=0'
 * and without 'num' to get ALL results and not only the ones that have changed.
 */
public class CompleteResultsSearchAPIParameter extends ResultsSearchAPIParameter {

    public CompleteResultsSearchAPIParameter(long flightId, String sid, APIServices service, Session session) {
        super(flightId, sid, service, session);
    }

    /**
     * The inherited last field has no effect here, and the num limit is left out, so the whole
     * result set is requested.
     */
    @Override
    public String url() {
        final StringBuilder rurl = new StringBuilder();
        buildUrl(rurl);
        return rurl
                .append("&method=results")
                .append("&sid=").append(getSid())
                .append("&last=0")
                .toString();
    }

}
