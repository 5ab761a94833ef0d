/*
 * Exposes the name of the file a watchlist bookmark is stored in.
 */
package de.zalmebex.android.flight.models;

public interface WatchlistSearchHistory {
	public String getBookmarkFileName();
}
