/*
 * A price matrix header for one date. Row one shows the short weekday name and row two shows day
 * and month. It ignores the given format, never reports a real search result and shows empty text
 * for a null date.
 */
package de.zalmebex.android.flight.models;

import java.text.Format;

import org.joda.time.DateTime;

public class PriceMatrixItemDate implements PriceMatrixItem {

	private final DateTime date;

	public PriceMatrixItemDate(DateTime date) {
		this.date = date;
	}

	@Override
	public boolean isRealSearchResult() {
		return false;
	}

	@Override
	public String getTextRow1(Format format) {
		if (null != date) {
			// The "E" pattern gives the locale's abbreviated weekday, and any periods are removed,
			// so "Mo." becomes "Mo".
			return date.toString("E").replaceAll("[.]","");
		}
		return "";
	}

	@Override
	public String getTextRow2(Format format) {
		if (null != date) {
			// For 5 March this yields "05.03.".
			return date.toString("dd.MM.");
		}
		return "";
	}
}
