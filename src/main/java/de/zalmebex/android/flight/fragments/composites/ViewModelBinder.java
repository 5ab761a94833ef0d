/*
 * Single-method contract the binders here implement: attach view models, obtained from a provider
 * for one search, to their renderers.
 */
package de.zalmebex.android.flight.fragments.composites;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

/**
 * Binds view models and their renderers together.
 */
public interface ViewModelBinder {

    void bind(ViewModelProvider viewModelProvider, long searchId, FragmentActivity activity, LifecycleOwner owner);

}
