/*
 * Wraps a list of SuggestionByTerm entries.
 */
package de.zalmebex.android.hotelkit.models.suggester;

import java.util.ArrayList;

public class SuggesterV2 {

    private ArrayList<SuggestionByTerm> suggestions;

    /**
     * Creates and keeps an empty list on the first call if none is set, so edits made through the
     * returned list persist.
     */
    public ArrayList<SuggestionByTerm> getSuggestions() {

        if (suggestions == null) {
            suggestions = new ArrayList<>();
        }

        return suggestions;
    }
}
