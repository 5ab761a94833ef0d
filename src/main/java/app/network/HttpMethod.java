package app.network;

/**
 * HTTP method of a RequestContext. GET (ordinal 0) is sent without a body; the others carry one.
 */
public enum HttpMethod {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE");

    public final String verb;

    HttpMethod(String verb) {
        this.verb = verb;
    }
}
