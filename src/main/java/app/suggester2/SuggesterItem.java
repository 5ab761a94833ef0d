/*
 * Base for suggester entries; each subclass supplies an integer label id.
 */
package app.suggester2;

public abstract class SuggesterItem {
    public abstract int getLabelResId();
}
