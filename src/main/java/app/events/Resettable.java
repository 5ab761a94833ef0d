/*
 * The base of every type MessageList holds; each subclass decides what reset clears.
 */
package app.events;

public abstract class Resettable {
    public abstract void reset();
}
