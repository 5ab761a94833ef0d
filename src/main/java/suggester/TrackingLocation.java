/*
 * Two shared tags that pass the screen paths /Location and /Suggester to Tag. The public
 * constructor accepts any other path.
 */
package suggester;

import app.events.Tag;

/**
 * Analytics screen locations of the suggester
 */
public final class TrackingLocation extends Tag {
    public static final TrackingLocation LOCATION = new TrackingLocation("/Location");
    public static final TrackingLocation SUGGESTER = new TrackingLocation("/Suggester");

    public TrackingLocation(String value) {
        super(value);
    }
}
