package de.zalmebex.android.flight.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResultsSearchAPIParameter extends APIParameter {

    private final String sid;
    private final long flightId;
    /**
     * The index of the entry from which on results should be transmitted.
     */
    private int last;

    /**
     * Creates an instance of a certain api parameter.
     *
     * @param sid The id of the search
     */
    public ResultsSearchAPIParameter(long flightId, String sid, APIServices service, Session session) {
        super(service.get("flightSearch"), session);
        this.sid = sid;
        this.flightId = flightId;
    }

    @Override
    public String url() {
        final StringBuilder rurl = new StringBuilder();
        buildUrl(rurl);
        return rurl
                .append("&method=results")
                .append("&sid=").append(sid)
                .append("&last=").append(last)
                .append("&num=500")
                .toString();
    }
}
