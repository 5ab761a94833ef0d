/*
 * Click listener for the stop-count buttons of a FilterStopsView, where kind picks the stop option
 * that a click reports. Each click reads the view's listener at that moment and hands its target
 * function a new Stopovers value. So a listener attached after this object was created still
 * receives clicks.
 */
package app.flight.results;

import android.view.View;

import de.zalmebex.android.flight.ui.search.views.FilterStopsView;

import app.coroutines.ListenerAdapter;

import constraints.Stopovers;
import constraints.StopsOption;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FilterStopsClickListener implements View.OnClickListener {
    /**
     * 0 reports StopsOption.ALL, 1 reports DIRECT, and any other value reports ONE_STOP.
     */
    public final int kind;
    public final FilterStopsView view;

    /**
     * The int becomes kind, and the view is the one whose listener field is read on each click.
     */
    public FilterStopsClickListener(FilterStopsView filterStopsView, int i) {
        this.kind = i;
        this.view = filterStopsView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FilterStopsView this$0 = this.view;
                int i = FilterStopsView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A missing listener drops the click. An attached listener must target a
                // function of the filter, or the cast throws.
                ListenerAdapter listenerAdapter = this$0.listener;
                if (listenerAdapter != null) {
                    ((Function1) listenerAdapter.target).invoke(new Stopovers(StopsOption.ALL));
                    return;
                }
                return;
            // Same path as kind 0, but reports DIRECT.
            case 1:
                FilterStopsView this$02 = this.view;
                int i2 = FilterStopsView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ListenerAdapter listenerAdapter2 = this$02.listener;
                if (listenerAdapter2 != null) {
                    ((Function1) listenerAdapter2.target).invoke(new Stopovers(StopsOption.DIRECT));
                    return;
                }
                return;
            // Covers kind 2 and every value other than 0 or 1, reporting ONE_STOP.
            default:
                FilterStopsView this$03 = this.view;
                int i3 = FilterStopsView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                ListenerAdapter listenerAdapter3 = this$03.listener;
                if (listenerAdapter3 != null) {
                    ((Function1) listenerAdapter3.target).invoke(new Stopovers(StopsOption.ONE_STOP));
                    return;
                }
                return;
        }
    }
}
