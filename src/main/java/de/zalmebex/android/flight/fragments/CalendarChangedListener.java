/*
 * Adds requests to flip or select a tab in a TabLayout to the date-change callbacks.
 */
package de.zalmebex.android.flight.fragments;

import com.google.android.material.tabs.TabLayout;

public interface CalendarChangedListener extends DateChangedListener {

    void onTabSwitch(TabLayout tablayout);

    void onTabSwitchTo(TabLayout tablayout, int position);

}
