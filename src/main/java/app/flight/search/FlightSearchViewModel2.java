package app.flight.search;

import app.search.SearchRepository;
import app.search2.SearchFormRepository;
import de.zalmebex.android.flight.app.FlightApplication;
import dispatch.CoroutineLauncher;

/**
 * View model holding the filter flags for outbound and return flights.
 */
public final class FlightSearchViewModel2 extends androidx.lifecycle.a0_2 implements androidx.lifecycle.H_2 {
    public final FlightApplication application;
    public final SearchFormRepository repository;
    public final SearchRepository preferences;
    public final CoroutineLauncher dispatcher;
    public final androidx.lifecycle.G_2 flagsLive;
    public final androidx.lifecycle.G_2 returnFlagsLive;

    /**
     * The launcher and both live values are created here, so each instance owns its own; the three
     * dependencies are stored as given.
     */
    public FlightSearchViewModel2(FlightApplication flightApplication, SearchFormRepository repository, SearchRepository preferenceStore) {
        this.dispatcher = new CoroutineLauncher(22);
        this.flagsLive = new androidx.lifecycle.G_2();
        this.returnFlagsLive = new androidx.lifecycle.G_2();
        this.application = flightApplication;
        this.repository = repository;
        this.preferences = preferenceStore;
    }

    @Override
    public final void g(Object obj) {
        Q6.j.f((FilterObserverData) obj, "data");
        N7.B_2 scope = androidx.lifecycle.V_2.f(this);
        dispatcher.getClass();
        // Each call to g starts a new SearchFlagsCollector in the view model's scope; nothing here
        // cancels earlier ones.
        N7.C_2.s(scope, N7.K_2.b, new SearchFlagsCollector(this, (FilterObserverData) obj, null), 2);
    }
}
