/*
 * Declares one method that returns a time in milliseconds and leaves the choice of clock to
 * implementations.
 */
package app.time;

public interface TimeSource {
    long getTimeMillis();
}
