/*
 * Base view model for search screens. It reacts to observed filter data by launching
 * PaymentFilterLoader on the IO dispatcher inside the view model's scope. Subclasses decide how
 * filters are reset, applied and rendered, and they share the results LiveData.
 */
package app.flight.search;

import androidx.lifecycle.Observer;

import app.coroutines.CoroutineLauncher;

import kotlinx.coroutines.CoroutineScope;

public abstract class BaseSearchViewModel extends androidx.lifecycle.ViewModel implements Observer {
    public final de.zalmebex.android.flight.app.FlightApplication application;
    public final app.search2.SearchFormRepository repository;
    public final app.search.SearchRepository dispatcher;
    public final app.format.FormatFactory tracker;
    public final CoroutineLauncher preferences;

    public final androidx.lifecycle.MutableLiveData results;

    public abstract void reset();

    /**
     * Filters arrive as a LinkedHashSet, so insertion order is kept and duplicates are already
     * gone.
     */
    public abstract void applyFilters(java.util.LinkedHashSet filters);

    public abstract void render(FlightSearchViewModel state);

    public BaseSearchViewModel(de.zalmebex.android.flight.app.FlightApplication application, app.search2.SearchFormRepository repository, app.search.SearchRepository dispatcher, app.format.FormatFactory tracker, CoroutineLauncher preferences) {
        this.application = application;
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.tracker = tracker;
        this.preferences = preferences;
        this.results = new androidx.lifecycle.MutableLiveData();
    }

    @Override
    public final void onChanged(Object arg) {
        // A non-FilterObserverData argument fails at the cast, and null fails at the check that
        // follows.
        FilterObserverData state = (FilterObserverData) arg;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "data");
        PaymentFilterLoader paymentFilterLoader = new PaymentFilterLoader(state, BaseSearchViewModel.this, null);
        CoroutineScope coroutineScope = androidx.lifecycle.ViewModelKt.getViewModelScope(BaseSearchViewModel.this);
        BaseSearchViewModel.this.preferences.getClass();
        // CoroutineStart.DEFAULT schedules the loader at once. It is cancelled when the view model
        // scope ends.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, paymentFilterLoader);
    }
}
