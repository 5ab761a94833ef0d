/*
 * Holds one final text, so reset has nothing to clear.
 */
package app.events;

public class Tag extends Resettable {
    public final String text;

    public Tag(String str) {
        this.text = str;
    }

    public final void reset() {
    }
}
