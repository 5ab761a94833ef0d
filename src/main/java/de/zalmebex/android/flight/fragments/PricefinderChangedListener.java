/*
 * Receives scroll progress and the selected date of a price finder list, identified by its adapter
 * type, on top of DateChangedListener.
 */
package de.zalmebex.android.flight.fragments;

import de.zalmebex.android.flight.views.adapters.PricefinderAdapter;

import org.joda.time.DateTime;

public interface PricefinderChangedListener extends DateChangedListener {
	void onScrollChanged(PricefinderAdapter.Type type, float spaceFilled, int itemPosition, int itemWidth);
	void onScrollDateChanged(PricefinderAdapter.Type type, DateTime date);
}
