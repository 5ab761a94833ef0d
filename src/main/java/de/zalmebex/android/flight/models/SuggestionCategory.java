/*
 * Pairs a suggestion with the category it is shown under. Lombok's @Data generates the accessors,
 * equals, hashCode and toString. Each category says whether it is a section title and carries a
 * comparison weight. Title weights open blocks of one hundred (0, 100, 200, 300, 400), and the
 * entries of each block follow their title.
 */
package de.zalmebex.android.flight.models;

import lombok.Data;

@Data
public class SuggestionCategory {
    private Category category;
    private Suggestion suggestion;


    public static SuggestionCategory from( Category cat, Suggestion suggestion ) {
        SuggestionCategory suggestionCategory = new SuggestionCategory();
        suggestionCategory.setCategory(cat);
        // setSuggestion assigns the category again along with the suggestion, so the setCategory
        // call before it only duplicates this.
        suggestionCategory.setSuggestion(cat, suggestion);
        return suggestionCategory;
    }

    /**
     * Sets both fields together, so a suggestion is always stored with its category.
     */
    public void setSuggestion( Category cat,Suggestion suggestion) {
        this.suggestion = suggestion;
        this.category = cat;
    }


    public enum Category {
        TITLE_TEXT_SEARCH(true,0),
        SUBTITLE_TEXT_SEARCH(false,1),
        TEXT_SEARCH(false,2),
        /**
         * Shares weight 2 with TEXT_SEARCH, just as LAST_SEARCH_OPENJAW shares 301 with
         * LAST_SEARCH, so weight alone cannot order these pairs.
         */
        TEXT_SEARCH_METROPOLITAN_CLUSTER(false,2),
        TITLE_TOP_DEPARTURE_FROM_COUNTRY(true,100),
        TOP_DEPARTURE_FROM_COUNTRY(false,101),
        TITLE_TOP_DESTINATION_FROM_COUNTRY(true,102),
        TOP_DESTINATION_FROM_COUNTRY(false,103),
        TITLE_TOP_DEPARTURE_FROM_CITY(true,200),
        TOP_DEPARTURE_FROM_CITY(false,201),
        TITLE_TOP_DESTINATION_FROM_CITY(true,202),
        TOP_DESTINATION_FROM_CITY(false,203),
        TITLE_LAST_SEARCH(true,300),
        LAST_SEARCH(false,301),
        LAST_SEARCH_OPENJAW(false,301),
        TITLE_NEARBY_AIRPORTS(true,400),
        NEARBY_AIRPORTS(false,401),;

        private boolean isTitle;
        private int comparisonWeight;

        private Category(boolean isTitle, int comparisonWeight) {
            this.isTitle = isTitle;
            this.comparisonWeight = comparisonWeight;
        }

        public final boolean isTitle() {
            return this.isTitle;
        }

        public final int getComparisonWeight() {
            return this.comparisonWeight;
        }
    }
}
