/*
 * Builds the app's view models with one shared DatabaseWrapper and one shared Analytics instance,
 * handing each known class the dependencies its constructor takes. Instances come from the nested
 * Builder, which fills any unset dependency with a default before calling the package-private
 * constructor. create checks both dependencies, then matches the requested class exactly against
 * twelve known classes. Anything else goes to AndroidViewModelFactory, which builds
 * AndroidViewModel subclasses with the Application and other classes through a no-argument
 * constructor.
 */
package de.zalmebex.android.flight.mvvm.viewmodels.factories;

import de.zalmebex.android.flight.FlightApplication;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.mvvm.viewmodels.BottomNavigatorViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterDurationsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterFlightTimesViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterPaymentsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterResetButtonViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterStopoverViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterStopsViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterTotalPriceViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.FilterViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.OpenFilterViewButtonViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsAppBarViewModel;
import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsToolbarViewModel;

public class FlightViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    private final DatabaseWrapper dbWrap;
    private final Analytics analytics;

    /**
     * Package-private, so code outside this package must go through Builder. Callers inside the
     * package can still pass null, which create rejects.
     */
    FlightViewModelFactory(Application application, DatabaseWrapper dbWrap, Analytics analytics) {
        super(application);
        this.dbWrap = dbWrap;
        this.analytics = analytics;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Checked on every create call rather than at construction, so a factory holding null
        // fails only when it is first asked for a view model.
        if (dbWrap == null) {
            throw new IllegalArgumentException("DatabaseWrapper must not be null!");
        }
        if (analytics == null) {
            throw new IllegalArgumentException("Analytics must not be null!");
        }

        // Uses equals rather than isAssignableFrom, so a subclass of a listed view model is not
        // matched here and falls through to super.create.
        if (FilterViewModel.class.equals(modelClass)) {
            return (T) new FilterViewModel(dbWrap, analytics);
        }
        if (FilterPaymentsViewModel.class.equals(modelClass)) {
            return (T) new FilterPaymentsViewModel(dbWrap, analytics);
        }
        if (SearchResultsToolbarViewModel.class.equals(modelClass)) {
            return (T) new SearchResultsToolbarViewModel(dbWrap);
        }
        if (OpenFilterViewButtonViewModel.class.equals(modelClass)) {
            return (T) new OpenFilterViewButtonViewModel(analytics, dbWrap);
        }
        if (FilterResetButtonViewModel.class.equals(modelClass)) {
            return (T) new FilterResetButtonViewModel(dbWrap);
        }
        if (FilterStopsViewModel.class.equals(modelClass)) {
            return (T) new FilterStopsViewModel(analytics, dbWrap);
        }
        if (FilterDurationsViewModel.class.equals(modelClass)) {
            return (T) new FilterDurationsViewModel(analytics, dbWrap);
        }
        if (FilterTotalPriceViewModel.class.equals(modelClass)) {
            return (T) new FilterTotalPriceViewModel(dbWrap);
        }
        if (FilterStopoverViewModel.class.equals(modelClass)) {
            return (T) new FilterStopoverViewModel(dbWrap, analytics);
        }
        if (BottomNavigatorViewModel.class.equals(modelClass)) {
            return (T) new BottomNavigatorViewModel(dbWrap, analytics);
        }
        if (SearchResultsAppBarViewModel.class.equals(modelClass)) {
            return (T) new SearchResultsAppBarViewModel(analytics);
        }
        if (FilterFlightTimesViewModel.class.equals(modelClass)) {
            return (T) new FilterFlightTimesViewModel(analytics, dbWrap);
        }
        // Reached for unlisted classes. A plain ViewModel with a no-argument constructor is built
        // by reflection, but one whose only constructor needs the database fails there.
        return super.create(modelClass);
    }

    /**
     * Collects optional dependencies with chainable setters.
     */
    public static class Builder {
        private final Application application;
        private DatabaseWrapper dbWrap;
        private Analytics analytics;

        public Builder(Application app) {
            this.application = app;
        }

        public Builder setDatabaseWrapper(DatabaseWrapper db) {
            this.dbWrap = db;
            return this;
        }

        public Builder setAnalytics(Analytics analytics) {
            this.analytics = analytics;
            return this;
        }

        /**
         * The defaults are a DatabaseWrapper on the global FlightApplication instance and
         * Analytics.NotSending. They are stored in the builder's fields, so a second build reuses
         * the same default objects.
         */
        public FlightViewModelFactory build() {
            if (dbWrap == null) {
                dbWrap = new DatabaseWrapper(FlightApplication.get());
            }

            if (analytics == null) {
                analytics = new Analytics.NotSending();
            }
            return new FlightViewModelFactory(application, dbWrap, analytics);
        }
    }
}
