/*
 * Base for events that carry an ordered list of view models. The first constructor argument goes
 * to index 0 and the varargs follow in order. Callers read them back by index with an unchecked
 * cast to the type they expect.
 */
package de.zalmebex.android.flight.search;

import de.zalmebex.android.flight.mvvm.viewmodels.BaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class TriggerEvent {
    private final List<BaseViewModel> viewModels = new ArrayList<>();

    TriggerEvent(BaseViewModel viewModel, BaseViewModel... viewModelsToAdd) {
        this.viewModels.add(viewModel);
        this.viewModels.addAll(Arrays.asList(viewModelsToAdd));
    }

    public <TYPE extends BaseViewModel> TYPE getBaseViewModel() {
        return getBaseViewModel(0);
    }

    public <TYPE extends BaseViewModel> TYPE getBaseViewModel(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException. A wrong type shows up
        // only at the caller, as a ClassCastException.
        return (TYPE) viewModels.get(index);
    }
}
