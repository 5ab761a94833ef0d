/*
 * Shared contract for matrix cells and date headers: two text rows and a real-result flag.
 */
package de.zalmebex.android.flight.models;

import java.text.Format;

public interface PriceMatrixItem {

	boolean isRealSearchResult();
	String getTextRow1(Format format);
	String getTextRow2(Format format);
}
