/*
 * Defines two fixed Token constants, each built from its own key string.
 */
package app.search2;

import app.events.Token;

public final class TrackingKey extends Token {
    public static final TrackingKey FIRST_KEY = new TrackingKey("5lm6u6");
    public static final TrackingKey SECOND_KEY = new TrackingKey("ja9vei");

    public TrackingKey(String str) {
        super(str);
    }
}
