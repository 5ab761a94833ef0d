/*
 * Declares an empty class with no fields or methods, so instances carry no state.
 */
package de.zalmebex.android.flight.models;

public class StoredOfferBookmark {
}
