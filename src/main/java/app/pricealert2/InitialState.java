/*
 * A PriceAlertState with no fields, exposed as the single shared instance initial.
 */
package app.pricealert2;

public final class InitialState extends PriceAlertState {

    public static final InitialState initial = new InitialState();
}
