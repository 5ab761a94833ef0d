/*
 * A PriceAlertState with no fields, exposed as the single shared instance empty.
 */
package app.pricealert2;

public final class EmptyState extends PriceAlertState {

    public static final EmptyState empty = new EmptyState();
}
