package app.shell;

import app.migration.Migrator;

import androidx.lifecycle.ViewModel;

import app.coroutines.CoroutineLauncher;

import app.flight.lambda.FlightSettings;

import app.notifications.NotificationManager2;

import app.livedata.ObserverLiveData;

import kotlin.jvm.internal.Lambda;

/**
 * ViewModel of the main activity; holds a boolean callback that defaults to
 * {@link NoOpBooleanConsumer#instance}.
 *
 * @see NoOpBooleanConsumer#instance
 */
public final class MainViewModel extends ViewModel {
    public final NotificationManager2 repository;
    public final Migrator analytics;
    public final FlightSettings config;
    public final CoroutineLauncher buffer;
    /**
     * Not final: replaced at runtime, and MainActivityObserver kind 0 forwards its flag to it.
     */
    public Lambda callback;

    /**
     * @param repository        Notification manager (repository)
     * @param analytics         Analytics API
     * @param config            Flight app configuration
     */
    public MainViewModel(NotificationManager2 repository, Migrator analytics, FlightSettings config) {
        CoroutineLauncher launcher = new CoroutineLauncher(22);
        this.repository = repository;
        this.analytics = analytics;
        this.config = config;
        this.buffer = launcher;
        // Starts as a no-op, so an invocation before the callback is replaced does nothing.
        this.callback = NoOpBooleanConsumer.instance;

        ObserverLiveData liveData = new ObserverLiveData();
    }
}
