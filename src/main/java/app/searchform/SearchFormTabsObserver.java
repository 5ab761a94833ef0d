/*
 * Observer bound to a SearchFormTabs instance that acts in one of four roles, picked by index.
 * Indexes 0, 1 and 2 put a minimum-price string on the flight, hotel or package chip, and any
 * other index treats the value as a SearchCategory and switches the active category. Each branch
 * casts the incoming object directly, so the index must match the type of the observed value.
 */
package app.searchform;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AppUtils;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import de.zalmebex.android.core.ui.searchform.SearchFormTabs;

public final class SearchFormTabsObserver implements Observer {

    public final int index;

    public final SearchFormTabs tabs;

    public SearchFormTabsObserver(SearchFormTabs tabs, int index) {
        this.index = index;
        this.tabs = tabs;
    }

    @Override
    public final void g(Object obj) {
        SearchFormTabs searchFormTabs = this.tabs;
        switch (this.index) {
            case 0: {
                String text = (String) obj;
                int defaultTab = SearchFormTabs.defaultTab;
                Intrinsics.checkNotNullParameter(searchFormTabs, "this$0");
                // A null price text throws here, before the chip is touched.
                Intrinsics.checkNotNullParameter(text, "minPriceText");
                TextView chip = searchFormTabs.flightChip;
                chip.setText(text);
                // An empty string hides the chip and any other text shows it, so clearing the
                // price text also hides its chip.
                if (text.length() == 0) {
                    AppUtils.hideView(chip);
                    break;
                } else {
                    AppUtils.showView(chip);
                    break;
                }
            }
            case 1: {
                String text = (String) obj;
                int defaultTab = SearchFormTabs.defaultTab;
                Intrinsics.checkNotNullParameter(searchFormTabs, "this$0");
                Intrinsics.checkNotNullParameter(text, "minPriceText");
                TextView chip = searchFormTabs.hotelChip;
                chip.setText(text);
                if (text.length() == 0) {
                    AppUtils.hideView(chip);
                    break;
                } else {
                    AppUtils.showView(chip);
                    break;
                }
            }
            case 2: {
                String text = (String) obj;
                int defaultTab = SearchFormTabs.defaultTab;
                Intrinsics.checkNotNullParameter(searchFormTabs, "this$0");
                Intrinsics.checkNotNullParameter(text, "minPriceText");
                TextView chip = searchFormTabs.packageChip;
                chip.setText(text);
                if (text.length() == 0) {
                    AppUtils.hideView(chip);
                    break;
                } else {
                    AppUtils.showView(chip);
                    break;
                }
            }
            default:
                // A value that is not a SearchCategory throws ClassCastException here; null passes
                // the cast and is handed on to changeActiveCategory.
                SearchCategory searchCategory = (SearchCategory) obj;
                SearchFormTabs.changeActiveCategory(searchFormTabs, searchCategory);
                break;
        }
    }
}
