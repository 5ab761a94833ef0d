package de.zalmebex.android.flight.models;

/**
 * Subclass of WatchlistSearchHistoryItem for stored watchlist searches.
 */
@SuppressWarnings({"unused", "WeakerAccess", "SpellCheckingInspection"})
public class WatchlistStoredSearchesItem extends WatchlistSearchHistoryItem {
}
