/*
 * A PriceAlertState with no fields, exposed as the single shared instance loading.
 */
package app.pricealert2;

public final class LoadingState extends PriceAlertState {

    public static final LoadingState loading = new LoadingState();
}
