package app.flight.search;

import app.flight.lambda.FlightSettings;

import java.util.ArrayList;

/**
 * View model holding the settings and a list of recent searches.
 */
public final class RecentSearchesViewModel extends androidx.lifecycle.ViewModel {

    public final FlightSettings tracker;
    public final ArrayList recentSearches;

    /**
     * The list is stored as given, not copied, so later changes by the caller show up here.
     */
    public RecentSearchesViewModel(FlightSettings tracker, ArrayList recentSearches) {
        this.tracker = tracker;
        this.recentSearches = recentSearches;
    }
}
