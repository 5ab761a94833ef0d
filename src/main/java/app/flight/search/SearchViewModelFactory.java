/*
 * Subclass of BaseFlightViewModel that passes its application, repositories, LocaleHelper, the
 * flag true and a new CoroutineLauncher(22) to the base constructor, and keeps the
 * TrackerDispatcher in navigator. Nothing else is added.
 */
package app.flight.search;

import app.analytics.TrackerDispatcher;
import app.locale.LocaleHelper;
import app.search.SearchRepository;
import app.search2.SearchFormRepository;
import de.zalmebex.android.flight.app.FlightApplication;
import app.coroutines.CoroutineLauncher;

public final class SearchViewModelFactory extends BaseFlightViewModel {
    public final TrackerDispatcher navigator;

    public SearchViewModelFactory(TrackerDispatcher analyticsBridge, LocaleHelper languagePreference, SearchRepository preferenceStore, FlightApplication application, SearchFormRepository repository) {
        super(application, repository, preferenceStore, true, languagePreference, new CoroutineLauncher(22));
        this.navigator = analyticsBridge;
    }
}
