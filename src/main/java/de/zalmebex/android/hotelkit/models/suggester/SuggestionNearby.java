/*
 * A nearby suggestion that measures its distance from a "lat,lng" string through
 * Util.findDistance. The comparator uses that distance to sort suggestions, smallest first.
 */
package de.zalmebex.android.hotelkit.models.suggester;

import de.zalmebex.android.hotelkit.app.utils.Util;

import app.logging.Logger2;

import java.util.Comparator;

public class SuggestionNearby extends Suggestion {

    public static class NearbySuggestionComparator implements Comparator<SuggestionNearby> {

        String currentLocation;

        public NearbySuggestionComparator(String location) {
            currentLocation = location;
        }

        @Override
        public int compare(SuggestionNearby suggestion1, SuggestionNearby suggestion2) {

            float distance1, distance2;

            distance1 = suggestion1.getDistance(currentLocation);
            distance2 = suggestion2.getDistance(currentLocation);

            // Each comparison parses the location string again for both sides. Float.compare
            // places NaN after every number.
            return Float.compare(distance1, distance2);
        }
    }

    // currentLocation is "lat,lng"; coordinates that fail to parse fall back to the current ones
    public float getDistance(String currentLocation) {

        // The string needs a comma: "52.5" alone has no latlng[1] and throws
        // ArrayIndexOutOfBoundsException. Float.parseFloat trims spaces, so "52.5, 13.4" parses,
        // but a bad current value throws outside the try.
        String[] latlng = currentLocation.split(",");

        float currLat = Float.parseFloat(latlng[0]);
        float currLng = Float.parseFloat(latlng[1]);

        // These defaults make a failed parse measure from the current point itself. If only the
        // lon fails, the parsed lat is kept with the current lng.
        float suggLat = currLat;
        float suggLng = currLng;

        try {
            suggLat = Float.parseFloat(getLocation().getLat());
            suggLng = Float.parseFloat(getLocation().getLon());
        } catch (NumberFormatException nFE) {
            Logger2.log(nFE.toString());
        }

        return Util.findDistance(currLat, currLng, suggLat, suggLng);
    }
}
