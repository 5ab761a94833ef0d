/*
 * Base class for the observers in this package: it holds the view model that subclasses call from
 * onChanged and from their listeners. setViewModel must run before any of those code paths touch
 * viewModel.
 */
package de.zalmebex.android.flight.mvvm.views;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

public abstract class Renderer<RENDER_TYPE, VIEW_MODEL_TYPE extends ViewModel> implements Observer<RENDER_TYPE> {

    protected VIEW_MODEL_TYPE viewModel;

    public void setViewModel(final VIEW_MODEL_TYPE viewModel) {
        this.viewModel = viewModel;
    }

}
