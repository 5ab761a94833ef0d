package app.bookmark;

/**
 * The listener of the watchlist searches view. The adapter reads the fragment it acts for from the
 * MultiHolder that implements it; it declares no callbacks of its own.
 */
public interface WatchlistListener {
}
