/*
 * Forwards a click to one of three optional callbacks held by a SearchFormTabs instance, chosen by
 * the index given at construction: 0 runs the flight callback, 1 the hotel callback and any other
 * value the package callback. Each callback is read at click time, so one assigned after the
 * listener is attached still runs, and a null callback makes the click do nothing.
 */
package app.searchform;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import de.zalmebex.android.core.ui.searchform.SearchFormTabs;

public final class SearchFormTabClickListener implements View.OnClickListener {

    /**
     * Fixed selector for the callback; every value other than 0 and 1 falls to the package branch.
     */
    public final int index;

    public final SearchFormTabs tabs;

    public SearchFormTabClickListener(SearchFormTabs tabs, int index) {
        this.index = index;
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View view) {
        SearchFormTabs searchFormTabs = this.tabs;
        switch (this.index) {
            case 0: {
                int defaultTab = SearchFormTabs.defaultTab;
                // Throws if the listener was built with a null tabs reference.
                Intrinsics.checkNotNullParameter(searchFormTabs, "this$0");
                kotlin.jvm.functions.Function0 callback = searchFormTabs.onFlightTabClicked;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            }
            case 1: {
                int defaultTab = SearchFormTabs.defaultTab;
                Intrinsics.checkNotNullParameter(searchFormTabs, "this$0");
                kotlin.jvm.functions.Function0 callback = searchFormTabs.onHotelTabClicked;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            }
            default: {
                int defaultTab = SearchFormTabs.defaultTab;
                Intrinsics.checkNotNullParameter(searchFormTabs, "this$0");
                kotlin.jvm.functions.Function0 callback = searchFormTabs.onPackageTabClicked;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            }
        }
    }
}
