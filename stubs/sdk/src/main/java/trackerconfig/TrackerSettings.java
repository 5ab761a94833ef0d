// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package trackerconfig;

/** The tracker's own settings: the app id, payload encoding, the contexts and automatic tracking switches, the log level. */
public final class TrackerSettings extends ConfigPart {
    public String appId;
    public Boolean diagnosticAutotracking;
    public boolean base64Encoding;
    public Boolean applicationContext;
    public Boolean geoLocationContext;
    public Boolean deepLinkContext;
    public Boolean platformContext;
    public Boolean sessionContext;
    public Boolean screenViewAutotracking;
    public Boolean screenContext;
    public Boolean installAutotracking;
    public Boolean lifecycleAutotracking;
    public Boolean exceptionAutotracking;
    public int logLevel;
    /** Receives the tracker's own log lines. */
    public com.snowplowanalytics.snowplow.tracker.LoggerDelegate loggerDelegate;
}
