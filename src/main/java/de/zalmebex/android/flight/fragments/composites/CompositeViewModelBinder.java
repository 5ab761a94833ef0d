/*
 * Fans one bind call out to every added binder, letting callers treat several binders as one.
 */
package de.zalmebex.android.flight.fragments.composites;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Composite binder for {@link ViewModelBinder}s.
 */
public class CompositeViewModelBinder implements ViewModelBinder {

    /**
     * Kept in insertion order, so binders run in the order they were added; a binder added twice
     * is bound twice.
     */
    private List<ViewModelBinder> binders = new ArrayList<>();

    @Override
    public void bind(ViewModelProvider viewModelProvider, long searchId, FragmentActivity activity, LifecycleOwner owner) {

        // With no binders added, bind does nothing.
        for (ViewModelBinder binder : binders) {
            binder.bind(viewModelProvider, searchId, activity, owner);
        }

    }

    public void add(ViewModelBinder binder) {
        binders.add(binder);
    }

}
