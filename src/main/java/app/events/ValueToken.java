/*
 * A token that also carries an amount and currency; reset leaves both unchanged.
 */
package app.events;

public final class ValueToken extends Token {
    public double amount;
    public String currency;

    public ValueToken(String str) {
        super(str);
    }

    public final void reset() {
    }
}
