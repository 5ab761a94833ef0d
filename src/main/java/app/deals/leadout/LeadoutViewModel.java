/*
 * Holds the leadout screen's dependencies and an analytics live data that LeadoutLaunchCoroutine
 * fills with offer and intent pairs for observers.
 */
package app.deals.leadout;

import androidx.lifecycle.ViewModel;

import app.deeplink.AppComponent;
import app.livedata.ObserverLiveData;
import app.search2.SearchFormRepository;
import app.search.labels.SearchShareHelper;

import app.coroutines.CoroutineLauncher;

public final class LeadoutViewModel extends ViewModel {
    public final ObserverLiveData analytics = new ObserverLiveData();

    public final CoroutineLauncher eventChannel;

    public final AppComponent repository;

    public final SearchFormRepository navigator;

    public final SearchShareHelper settings;

    public LeadoutViewModel(AppComponent appComponent, SearchFormRepository searchFormRepository, SearchShareHelper searchShareHelper) {
        super();
        // Each view model creates its own launcher, whereas the three collaborators are injected.
        this.eventChannel = new CoroutineLauncher(22);
        this.repository = appComponent;
        this.navigator = searchFormRepository;
        this.settings = searchShareHelper;
    }
}
