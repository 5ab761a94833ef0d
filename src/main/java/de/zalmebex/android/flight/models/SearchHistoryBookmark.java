/*
 * Declares an empty bookmark type with no fields or behaviour.
 */
package de.zalmebex.android.flight.models;

public class SearchHistoryBookmark {
}
