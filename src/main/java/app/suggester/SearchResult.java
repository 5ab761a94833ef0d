package app.suggester;

/**
 * Outcome of an airport search: Success with the items, or Failure with the error.
 */
public abstract sealed class SearchResult permits Success, Failure {
}
