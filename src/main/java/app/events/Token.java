/*
 * Holds one final text; reset is a no-op that subclasses may override.
 */
package app.events;

public class Token extends Resettable {
    public final String text;

    public Token(String str) {
        this.text = str;
    }

    public void reset() {
    }
}
