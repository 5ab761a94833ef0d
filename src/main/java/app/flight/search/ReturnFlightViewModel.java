package app.flight.search;

import app.analytics.TrackerDispatcher;
import app.locale.LocaleHelper;
import app.search.SearchRepository;
import app.search2.SearchFormRepository;
import de.zalmebex.android.flight.app.FlightApplication;
import app.coroutines.CoroutineLauncher;

/**
 * The return airports filter screen's view model: SearchViewModelFactory's twin with the flag false,
 * so BuildFilterListsCoroutine lists the return legs' airports.
 */
public final class ReturnFlightViewModel extends BaseFlightViewModel {
    public final TrackerDispatcher navigator;

    public ReturnFlightViewModel(TrackerDispatcher analyticsBridge, LocaleHelper languagePreference, SearchRepository preferenceStore, FlightApplication application, SearchFormRepository repository) {
        super(application, repository, preferenceStore, false, languagePreference, new CoroutineLauncher(22));
        this.navigator = analyticsBridge;
    }
}
