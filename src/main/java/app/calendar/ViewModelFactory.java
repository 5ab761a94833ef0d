/*
 * Provider that builds a new calendar view model on each get call from the application context and
 * three other providers. The stored index picks the type: 0 builds a DateSelectionViewModel with a
 * fresh MutableLiveData, any other value a CalendarViewModel, both from the same four inputs.
 */
package app.calendar;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.TrackerDispatcher;
import javax.inject.Provider;
import app.calendar2.CalendarViewModel;
import app.analytics.ComponentFactory;
import app.search2.SearchFormRepository;

import de.zalmebex.android.flight.app.FlightApplication;

import app.core.ContextHolder;

public final class ViewModelFactory implements Provider {
    public final ContextHolder applicationProvider;
    public final int providerIndex;
    public final Provider stateProvider;
    public final Provider searchProvider;
    public final Provider useCaseProvider;

    /**
     * Order matters: the third argument must provide a SearchFormRepository, the fourth a
     * FlightSearchRepository and the fifth a TrackerDispatcher, since get casts them that way.
     */
    public ViewModelFactory(Object module, ContextHolder contextHolder, Provider scopedProvider, Provider scopedProvider2, Provider trackerDispatcherProvider, int i) {
        this.providerIndex = i;
        this.applicationProvider = contextHolder;
        this.stateProvider = scopedProvider;
        this.useCaseProvider = scopedProvider2;
        this.searchProvider = trackerDispatcherProvider;
    }

    @Override
    public final Object get() {
        switch (this.providerIndex) {
            case 0: {
                // Fails with ClassCastException if the held context is not a FlightApplication.
                FlightApplication flightApplication = (FlightApplication) ((Context) this.applicationProvider.instance);
                SearchFormRepository searchFormRepository = (SearchFormRepository) this.stateProvider.get();
                FlightSearchRepository flightSearchRepository = (FlightSearchRepository) this.useCaseProvider.get();
                TrackerDispatcher trackerDispatcher = (TrackerDispatcher) this.searchProvider.get();
                // Runs after the casts, so a null context gets past them and fails here instead.
                Intrinsics.checkNotNullParameter(flightApplication, "application");
                // A new MutableLiveData per call means two view models from separate calls never
                // share one.
                return new DateSelectionViewModel(flightApplication, searchFormRepository, flightSearchRepository, trackerDispatcher, new androidx.lifecycle.MutableLiveData());
            }
            default: {
                FlightApplication flightApplication2 = (FlightApplication) ((Context) this.applicationProvider.instance);
                SearchFormRepository searchFormRepository2 = (SearchFormRepository) this.stateProvider.get();
                FlightSearchRepository flightSearchRepository2 = (FlightSearchRepository) this.useCaseProvider.get();
                TrackerDispatcher trackerDispatcher2 = (TrackerDispatcher) this.searchProvider.get();
                Intrinsics.checkNotNullParameter(flightApplication2, "application");
                return new CalendarViewModel(flightApplication2, searchFormRepository2, flightSearchRepository2, trackerDispatcher2);
            }
        }
    }
}
