package de.zalmebex.android.flight.mvvm.viewmodels.factories;

import android.app.Application;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.Analytics$NotSending;
import de.zalmebex.android.flight.io.DatabaseWrapper;

public class FlightViewModelFactory$Builder {
    private final Application application;
    private DatabaseWrapper dbWrap;
    private Analytics analytics;

    /**
     * The application is required. Both dependencies are optional.
     */
    public FlightViewModelFactory$Builder(Application app) {
        this.application = app;
    }

    public FlightViewModelFactory$Builder setDatabaseWrapper(DatabaseWrapper db) {
        this.dbWrap = db;
        return this;
    }

    public FlightViewModelFactory$Builder setAnalytics(Analytics analytics) {
        this.analytics = analytics;
        return this;
    }

    /**
     * Missing dependencies get defaults: a database wrapper built on FlightApplication.get()
     * rather than the passed application, and a NotSending analytics. The factory's null checks
     * therefore never fail through this builder.
     */
    public FlightViewModelFactory build() {
        if (dbWrap == null) {
            dbWrap = new DatabaseWrapper(FlightApplication.get());
        }

        if (analytics == null) {
            analytics = new Analytics$NotSending();
        }
        return new FlightViewModelFactory(application, dbWrap, analytics);
    }
}
