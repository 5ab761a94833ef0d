/*
 * Defines a checked throwable with no members of its own beyond Throwable's.
 */
package app.flight.search;

public final class ViewStateError extends Throwable {
}
