/*
 * A suggestion that also supplies a title string.
 */
package de.zalmebex.android.flight.models;

public interface TitleSuggestion extends Suggestion {
	String getTitle();
}
