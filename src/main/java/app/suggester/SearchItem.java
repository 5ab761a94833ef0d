package app.suggester;

/**
 * One row of the airport suggester's answer: a group Title or an Airport.
 */
public abstract sealed class SearchItem permits Airport, Title {
}
