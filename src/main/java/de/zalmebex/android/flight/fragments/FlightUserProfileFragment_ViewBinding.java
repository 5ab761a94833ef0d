/*
 * Connects the profile fragment's save and delete buttons to saveChanges and delete through
 * debouncing click listeners, and removes those listeners on unbind.
 */
package de.zalmebex.android.flight.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class FlightUserProfileFragment_ViewBinding implements Unbinder {
    private FlightUserProfileFragment target;

    private View viewSaveChanges;
    private View viewDelete;

    /**
     * Both ids must be present in the layout, because findRequiredView fails otherwise; the views
     * are kept so unbind can detach their listeners.
     */
    public FlightUserProfileFragment_ViewBinding(final FlightUserProfileFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.save_changes, "method 'saveChanges'");
        viewSaveChanges = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.saveChanges();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_button, "method 'delete'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.delete();
            }
        });
    }

    @Override
    public void unbind() {
        FlightUserProfileFragment target = this.target;
        // A second unbind throws because target was already cleared; the fragment unbinds once, in
        // onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewSaveChanges.setOnClickListener(null);
        viewSaveChanges = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
