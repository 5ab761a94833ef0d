/*
 * Lombok-built suggestion holding a title and its position, ordered by that position.
 */
package de.zalmebex.android.flight.models;

import lombok.Data;

@Data
public class Subtitle implements TitleSuggestion {
    private final String subtitle;
    private final int subtitleIndex;

    @Override
    public String getTitle() {
        return subtitle;
    }

    @Override
    public int compareTo(Suggestion suggestion) {
        // Example: index 2 against 5 gives -3; any other suggestion type puts this one first.
        if (suggestion instanceof Subtitle)
            return subtitleIndex - ((Subtitle) suggestion).subtitleIndex;
        else return -1;
    }
}
