/*
 * Routes three navigation items into three live data slots by item id, and lets one renderer
 * observe all of them through a combined index. initialize must run first: it stores the flight id
 * and the app bar view model, and update and every click method throw until it has. Bookmark and
 * share clicks start Rx work whose subscriptions are held until onCleared disposes them.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.mvvm.models.BottomNavigationItem;
import de.zalmebex.android.flight.mvvm.views.Renderer;
import de.zalmebex.android.flight.utils.Share;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;

public class BottomNavigatorViewModel extends BaseViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final DatabaseWrapper dbWrap;
    private final Analytics analytics;
    private long flightId;
    private boolean isInitialized;
    private SearchResultsAppBarViewModel appBarViewModel;
    private BottomNavigationItem bookmark;

    public BottomNavigatorViewModel(final DatabaseWrapper dbWrap, final Analytics analytics) {
        super(LiveDataIndex.RESULTS_BOTTOM_NAVIGATION1, LiveDataIndex.RESULTS_BOTTOM_NAVIGATION2, LiveDataIndex.RESULTS_BOTTOM_NAVIGATION3);
        this.dbWrap = dbWrap;
        this.analytics = analytics;
    }

    @Override public void onCleared() {
        disposables.dispose();
    }

    /**
     * State is set before the items are routed, because update throws while isInitialized is
     * false. Whichever item has id 1 becomes the bookmark that clickOnBookmark toggles.
     */
    public BottomNavigatorViewModel initialize(final long flightId, final BottomNavigationItem item1, final BottomNavigationItem item2, final BottomNavigationItem item3, final SearchResultsAppBarViewModel appBarViewModel) {
        this.flightId = flightId;
        this.appBarViewModel = appBarViewModel;
        this.isInitialized = true;
        update(item1);
        update(item2);
        update(item3);
        return this;
    }

    /**
     * Only the combined RESULTS_BOTTOM_NAVIGATION index binds, attaching the one renderer to all
     * three slots; any other index binds nothing and still returns this.
     */
    @Override public BottomNavigatorViewModel bindRenderer(final Renderer renderer, final LiveDataIndex index, final LifecycleOwner owner) {
        if (index == LiveDataIndex.RESULTS_BOTTOM_NAVIGATION) {
            super.bindRenderer(renderer, LiveDataIndex.RESULTS_BOTTOM_NAVIGATION1, owner);
            super.bindRenderer(renderer, LiveDataIndex.RESULTS_BOTTOM_NAVIGATION2, owner);
            super.bindRenderer(renderer, LiveDataIndex.RESULTS_BOTTOM_NAVIGATION3, owner);
        }
        return this;
    }

    public void update(final BottomNavigationItem item) {
        if (!isInitialized) {
            throw new IllegalStateException("BottomNavigatorViewModel.initialize(...) needs to be called");
        }
        // Id 0 goes to slot 1, id 1 goes to slot 2 and is kept as the bookmark, and id 2 goes to
        // slot 3; any other id is dropped without error.
        switch (item.getId()) {
            case 0:
                super.update(LiveDataIndex.RESULTS_BOTTOM_NAVIGATION1, item);
                break;
            case 1:
                this.bookmark = item;
                super.update(LiveDataIndex.RESULTS_BOTTOM_NAVIGATION2, item);
                break;
            case 2:
                super.update(LiveDataIndex.RESULTS_BOTTOM_NAVIGATION3, item);
                break;
            default:
                break;
        }
    }

    public void clickOnSearch(final Activity activity) {
        if (!isInitialized) {
            throw new IllegalStateException("BottomNavigatorViewModel.initialize(...) needs to be called");
        }
        appBarViewModel.toggle(activity);
    }

    public BottomNavigationItem clickOnBookmark() {
        if (!isInitialized) {
            throw new IllegalStateException("BottomNavigatorViewModel.initialize(...) needs to be called");
        }
        // The flag is flipped on the calling thread, so the returned item already shows the new
        // state. If no item with id 1 was passed, bookmark is null and this line throws.
        bookmark.setSelected(!bookmark.isSelected());

        // Single.just captures the flag at this moment, so a quick second click schedules its own
        // write with its own value. A selected bookmark stores the current time in milliseconds as
        // the watchlist date, and an unselected one stores -1.
        final Disposable disposable = Single.just(bookmark.isSelected())
                .subscribeOn(Schedulers.io())
                .subscribe(isSelected -> {
                    dbWrap.updateFlightWatchlistDate(flightId, isSelected ? DateTime.now().getMillis() : -1);
                    analytics.trackEvent(EventIndex.RESULTS_BOOKMARK);
                });
        disposables.add(disposable);
        return bookmark;
    }

    public void clickOnShare(final Activity activity) {
        if (!isInitialized) {
            throw new IllegalStateException("BottomNavigatorViewModel.initialize(...) needs to be called");
        }
        // subscribeOn moves building the intent and recording the analytics event onto the io
        // scheduler, and observeOn hands only the result to the main thread for startActivity. A
        // failed build is logged and nothing starts.
        final Disposable disposable = Share.searchResult(activity, flightId)
                .doOnSuccess(intent -> analytics.trackEvent(EventIndex.RESULTS_SHARE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(intent -> activity.startActivity(intent),
                        error -> Log.e("BottomNavigator", "Could not build share intent", error));
        disposables.add(disposable);
    }

}
