/*
 * Tracks views that are temporarily blocked from handling clicks. Blocking schedules an RxJava
 * timer that removes the view again after a delay, 500 ms by default.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

class ClickOnViewBlocker {
    private static final long BLOCK_DELAY = 500;
    private static final TimeUnit BLOCK_TIME_UNIT = TimeUnit.MILLISECONDS;

    /**
     * Synchronized because timer callbacks remove views on a computation thread while clicks query
     * and add them on the caller's thread.
     */
    private Set<View> blockedViews = Collections.synchronizedSet(new HashSet<>());
    private final CompositeDisposable disposables;

    ClickOnViewBlocker(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    public boolean hasReleased(View view) {
        return !blockedViews.contains(view);
    }

    /**
     * The view is released when the timer fires or when its subscription is disposed, so disposing
     * the shared CompositeDisposable does not leave it blocked. With the default delay, a view
     * blocked at t=0 passes hasReleased again from about t=500 ms.
     */
    public void blockAndRelease(View view, long delay, TimeUnit timeUnit) {
        // block view
        blockedViews.add(view);
        //release clickable after delay
        Disposable d = Observable.timer(delay, timeUnit)
                .doOnLifecycle(Functions.emptyConsumer(), () -> this.release(view))
                .subscribeOn(Schedulers.computation())
                .subscribe(tick -> this.release(view));

        // !!!Disposable is important
        disposables.add(d);
    }

    public void blockAndRelease(View view) {
        blockAndRelease(view, BLOCK_DELAY, BLOCK_TIME_UNIT);
    }

    public void block(View view) {
        blockedViews.add(view);
    }

    public void release(View view) {
        blockedViews.remove(view);
    }
}
