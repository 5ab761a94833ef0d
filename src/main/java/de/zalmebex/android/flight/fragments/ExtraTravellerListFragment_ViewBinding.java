/*
 * Connects ExtraTravellerListFragment to its inflated layout. The constructor assigns the required
 * RecyclerView and sends debounced clicks on the new-traveller view to openNewTravellerFragment.
 * unbind clears both, and calling it a second time throws.
 */
package de.zalmebex.android.flight.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import de.zalmebex.android.flight.R;

public class ExtraTravellerListFragment_ViewBinding implements Unbinder {
    private ExtraTravellerListFragment target;

    @UiThread
    public ExtraTravellerListFragment_ViewBinding(final ExtraTravellerListFragment target, final View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.extra_traveller_list_fragment_view_binding_recycler_view, "field 'recyclerView'", RecyclerView.class);
        viewNewTraveller = Utils.findRequiredView(source, R.id.view_new_traveller, "method 'openNewTravellerFragment'");
        viewNewTraveller.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.openNewTravellerFragment();
            }
        });
    }

    /**
     * Assigned in the constructor even though it is declared below it; unbind needs it to detach
     * the listener.
     */
    private       View viewNewTraveller;

    @Override
    @CallSuper
    public void unbind() {
        final ExtraTravellerListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        viewNewTraveller.setOnClickListener(null);
        viewNewTraveller = null;
    }
}
