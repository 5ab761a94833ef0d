/*
 * Wraps a list of SuggestionNearby entries.
 */
package de.zalmebex.android.hotelkit.models.suggester;

import java.util.ArrayList;

public class SuggesterNearby {

    private ArrayList<SuggestionNearby> suggestions;

    /**
     * Never returns null. An unset list is replaced by a stored empty one, and later calls return
     * that same list.
     */
    public ArrayList<SuggestionNearby> getSuggestions() {

        if (suggestions == null) {
            suggestions = new ArrayList<>();
        }

        return suggestions;
    }
}
