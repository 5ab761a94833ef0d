// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package app.subject;

import trackerconfig.ConfigPart;

/** What the tracker says about the user and the device; the user agent goes into each event as "ua". */
public final class SubjectConfiguration extends ConfigPart {
    public String userAgent;
}
