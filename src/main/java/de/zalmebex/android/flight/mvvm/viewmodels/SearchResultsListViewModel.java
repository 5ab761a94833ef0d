/*
 * Publishes the result list under RESULTS_LIST as a pair. Its Boolean is true for a clear and
 * false for a supplied list, so observers can tell a clear from an empty result.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import java.util.ArrayList;

import org.apache.commons.lang3.tuple.Pair;

public class SearchResultsListViewModel extends BaseViewModel {
    private final static LiveDataIndex INDEX = LiveDataIndex.RESULTS_LIST;

    public SearchResultsListViewModel() {
        super(INDEX);
    }

    public void clearData() {
        update(INDEX, Pair.of(true, new ArrayList<>()));
    }

    public void setResultList(ArrayList<String[]> resultlist) {
        update(INDEX, Pair.of(false, resultlist));
    }
}
