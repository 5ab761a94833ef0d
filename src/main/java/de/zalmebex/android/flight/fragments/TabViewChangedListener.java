/*
 * Callback for being told which TabLayout tab became active.
 */
package de.zalmebex.android.flight.fragments;

import com.google.android.material.tabs.TabLayout;

public interface TabViewChangedListener {
	void onActiveTabChanged(TabLayout.Tab tab);
}
