/*
 * Keeps the price finder fragment's tab strip, confirmation button and analytics in step with the
 * view pager's selected page. Only page selection does any work; the two scroll callbacks are
 * empty.
 */
package app.calendar2;

import android.widget.Button;

import com.google.android.material.tabs.TabLayout;

import de.zalmebex.android.flight.R;
import kotlin.jvm.internal.Intrinsics;

import app.calendar.CalendarPath;

import de.zalmebex.android.flight.ui.calendar.pricefinder.CalendarPricefinderFragment;

public final class PricefinderPageListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final CalendarPricefinderFragment fragment;

    public PricefinderPageListener(CalendarPricefinderFragment calendarPricefinderFragment) {
        this.fragment = calendarPricefinderFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        CalendarPricefinderFragment calendarPricefinderFragment = this.fragment;
        // Page 0 tracks CALENDAR_PATH and re-enables the button. Page 1 tracks PRICEFINDER_PATH,
        // disables the button and sets its colour. Any other index skips both and only syncs the
        // tab.
        if (i != 0) {
            if (i == 1) {
                // Tracking happens before the button check, so if the button is unset the path is
                // still recorded before the exception is thrown.
                calendarPricefinderFragment.getAnalytics().track(CalendarPath.PRICEFINDER_PATH);
                Button button = calendarPricefinderFragment.confirmationButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("confirmationButton");
                    throw null;
                }
                button.setEnabled(false);
                button.setBackgroundColor(androidx.core.content.ContextCompat.getColor(button.getContext(), R.color.button));
            }
        } else {
            calendarPricefinderFragment.getAnalytics().track(CalendarPath.CALENDAR_PATH);
            Button button2 = calendarPricefinderFragment.confirmationButton;
            if (button2 != null) {
                calendarPricefinderFragment.enableConfirmButton(button2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("confirmationButton");
                throw null;
            }
        }
        TabLayout tabLayout = calendarPricefinderFragment.tabLayout;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        // Selects the tab at the same index as the page that was just chosen; getTabAt returns
        // null for an index past the last tab.
        tabLayout.selectTab(tabLayout.getTabAt(i), true);
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }
}
