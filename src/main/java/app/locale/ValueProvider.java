/*
 * A single-method interface that returns an untyped value on demand.
 */
package app.locale;

public interface ValueProvider {
    Object get();
}
