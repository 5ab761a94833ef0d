// Stand-in for the Snowplow tracker's internals (the app builds its tracker from them by hand; the served 1.7.1 tracker has another API): only the members the app calls.
package app.cache;

import request.AppServices;

/** The controller of one namespace's tracker services. */
public final class TrackerCacheHandle {
    public final AppServices services;

    public TrackerCacheHandle(AppServices services) {
        this.services = services;
    }
}
