/*
 * Lets a component report which price matrix cell is currently selected.
 */
package de.zalmebex.android.flight.models;

public interface PriceMatrixCellSelector {

	PriceMatrixCell getSelectedCell();
}
