/*
 * Page-change listener for the legal screen's pager. When a page becomes selected, it records
 * analytics for that page and then marks the matching tab selected in the TabLayout. The scroll
 * callbacks do nothing. Each tracking branch reads the fragment's analytics field afresh and
 * throws if the field has not been set.
 */
package app.selretra.handlers;

import com.google.android.material.tabs.TabLayout;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLegalFragment;

import app.analytics.TrackerDispatcher;
import app.account.AuthEvent;
import app.account.ScreenPath;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public final class LegalTabPageListener implements OnPageChangeListener {
    public final SelreTraLegalFragment fragment;
    public final TabLayout tabLayout;

    public LegalTabPageListener(SelreTraLegalFragment selreTraLegalFragment, TabLayout tabLayout) {
        this.fragment = selreTraLegalFragment;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        SelreTraLegalFragment selreTraLegalFragment = this.fragment;
        // Page 0 sends an AuthEvent and the privacy-policy screen path, and page 1 sends only the
        // terms-of-use screen path. Any other index tracks nothing but still syncs the tab.
        if (i == 0) {
            TrackerDispatcher trackerDispatcher = selreTraLegalFragment.analytics;
            if (trackerDispatcher != null) {
                trackerDispatcher.track(new AuthEvent(4));
                // The field is read again rather than reused, so the null check repeats. A null
                // here throws after the first event has already been tracked.
                TrackerDispatcher trackerDispatcher2 = selreTraLegalFragment.analytics;
                if (trackerDispatcher2 != null) {
                    trackerDispatcher2.track(ScreenPath.PRIVACY_POLICY);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
        } else if (i == 1) {
            TrackerDispatcher trackerDispatcher3 = selreTraLegalFragment.analytics;
            if (trackerDispatcher3 != null) {
                trackerDispatcher3.track(ScreenPath.TERMS_OF_USE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
        }
        // Keep the selected tab in sync with the pager.
        TabLayout.Tab tab = this.tabLayout.getTabAt(i);
        // getTabAt returns null for an index with no tab, and selection is then skipped without
        // error.
        if (tab != null) {
            TabLayout parent = tab.parent;
            if (parent != null) {
                // The true argument also moves the tab indicator. A tab without a parent throws
                // instead of being selected.
                parent.selectTab(tab, true);
            } else {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
        }
    }
}
