package de.zalmebex.android.flight.models;

/**
 * The orders of the results list, in the order of the sort dialog's names (R.array.flightSortNames;
 * a one-way search offers the first four, R.array.flightSortNamesSingle).
 */
public enum Sort {
    PRICE,
    BEST_FLIGHT,
    OUTBOUND_FLIGHT,
    OUTBOUND_DURATION,
    RETURN_FLIGHT,
    RETURN_DURATION;

    /**
     * The order picked at the position of the dialog; a one-way search has no return orders, so a
     * position past them falls back to the price.
     */
    public static Sort from(int position, boolean oneway) {
        final int count = oneway ? RETURN_FLIGHT.ordinal() : values().length;
        return position >= 0 && position < count ? values()[position] : PRICE;
    }
}
