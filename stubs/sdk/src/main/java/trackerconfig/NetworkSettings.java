// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package trackerconfig;

/** Where the events go: the collector's endpoint, the HTTP method (1 GET, 2 POST) and the protocol (1 http, 2 https). */
public final class NetworkSettings extends ConfigPart {
    public int method;
    public int protocol;
    public String endpoint;
}
