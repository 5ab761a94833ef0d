package app.events;

/**
 * One name and value pair of an analytics event.
 */
public final class AnalyticsParam {
    public final String key;
    public final String value;

    public AnalyticsParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
