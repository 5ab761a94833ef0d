/*
 * Supplies the two pages of the calendar and pricefinder pager. Each fragment is created at most
 * once and then cached, so the activity's update and page listener always reach the instance first
 * handed out. The calendar gets the date field id under "k12". The pricefinder gets the services
 * under "k15" and the session under "k2". Both get the activity's analytics under "k7".
 */
package de.zalmebex.android.flight.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.fragments.CalendarFragment;
import de.zalmebex.android.flight.fragments.PricefinderFragment;

class MenuPagerAdapter extends FragmentPagerAdapter {

    final CalendarAndPricefinderActivity activity;
    private final APIServices services;
    private final Session session;
    private Fragment calendarFragment;
    private Fragment pricefinderFragment;
    private final int dateFieldId;

    MenuPagerAdapter(final CalendarAndPricefinderActivity activity, final FragmentManager supportFragmentManager, final APIServices casey, final Session session, final int dateFieldId) {
        super(supportFragmentManager);
        this.activity = activity;
        this.services = casey;
        this.dateFieldId = dateFieldId;
        this.session = session;
    }

    public int getCount() {
        // Fixed at two pages, matching positions CALENDAR (0) and PRICEFINDER (1).
        return 2;
    }

    @Override
    public Fragment getItem(final int position) {
        // Every position other than CALENDAR falls to the else branch and yields the pricefinder.
        if (position == CalendarAndPricefinderActivity.CALENDAR) {
            if (calendarFragment != null) {
                return calendarFragment;
            }

            Bundle args = new Bundle();
            args.putInt("k12", dateFieldId);
            args.putSerializable("k7", activity.analytics);

            calendarFragment = new CalendarFragment();
            calendarFragment.setArguments(args);

            return calendarFragment;
        } else {
            if (pricefinderFragment != null) {
                return pricefinderFragment;
            }
            // Unlike the calendar branch, this creates the fragment before building its arguments;
            // both orders set the arguments before the fragment is returned.
            pricefinderFragment = new PricefinderFragment();
            Bundle args = new Bundle();
            args.putSerializable("k15", services);
            args.putSerializable("k2", session);
            args.putSerializable("k7", activity.analytics);
            pricefinderFragment.setArguments(args);
            return pricefinderFragment;
        }
    }
}
