/*
 * Sends analytics events for the payment filter of the offers screen through navigator. reset
 * tracks FilterPanelTarget.OFFER_PAYMENT_BACK, and render tracks a ResultsScreenGroup of type
 * PAYMENTS_OFFERS with the given view model's checked and selection state. applyFilters tracks one
 * page event per label.
 */
package app.flight.search;

import app.analytics.TrackerDispatcher;
import app.format.FormatFactory;
import app.search.SearchRepository;
import app.search2.FilterEditPage;
import app.search2.FilterPanelTarget;
import app.search2.FilterType;
import app.search2.ResultsScreenGroup;
import app.search2.SearchFormRepository;
import de.zalmebex.android.flight.app.FlightApplication;
import app.coroutines.CoroutineLauncher;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Search view model that tracks the payment filter events of the offers screen.
 */
public final class WatchlistResultsViewModel extends BaseSearchViewModel {
    public final TrackerDispatcher navigator;

    public WatchlistResultsViewModel(FlightApplication application, SearchFormRepository repository, SearchRepository preferenceStore, FormatFactory dateFormatFactory, TrackerDispatcher analyticsBridge) {
        super(application, repository, preferenceStore, dateFormatFactory, new CoroutineLauncher(22));
        this.navigator = analyticsBridge;
    }

    @Override
    public final void reset() {
        this.navigator.track(FilterPanelTarget.OFFER_PAYMENT_BACK);
    }

    @Override
    public final void render(FlightSearchViewModel viewModel) {
        this.navigator.track(new ResultsScreenGroup(FilterType.PAYMENTS_OFFERS, viewModel.hasCheckedState(), viewModel.hasSelection()));
    }

    @Override
    public final void applyFilters(LinkedHashSet flags) {
        // An empty set tracks nothing. Each pass overwrites label and value on the one
        // OFFER_PAYMENT_PAGE object before tracking it, so after the loop it keeps the last label
        // and value 1. A null label makes checkNotNullParameter throw and ends the loop.
        Iterator<String> it = ((LinkedHashSet<String>) flags).iterator();
        while (it.hasNext()) {
            String label = it.next();
            FilterEditPage page = FilterEditPage.OFFER_PAYMENT_PAGE;
            page.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
            page.label = label;
            page.value = 1;
            this.navigator.track(page);
        }
    }
}
