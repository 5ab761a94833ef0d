/*
 * Adds nothing to Suggestion. It gives term suggestions their own type for SuggesterV2's list.
 */
package de.zalmebex.android.hotelkit.models.suggester;

public class SuggestionByTerm extends Suggestion {

}
