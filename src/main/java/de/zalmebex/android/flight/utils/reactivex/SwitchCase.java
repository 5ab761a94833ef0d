/*
 * Maps each item of an Observable through the function registered for that exact item value, for
 * use with Observable.lift. The constructor copies the given map, so later changes to the caller's
 * map do not reach the operator. apply wraps each downstream observer in one that looks up the
 * item and drops it when no key matches. Otherwise it forwards the function's result, and a
 * throwing function becomes a single error after the upstream is disposed.
 */
package de.zalmebex.android.flight.utils.reactivex;

import io.reactivex.Maybe;
import io.reactivex.ObservableOperator;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.LinkedHashMap;
import java.util.Map;

public class SwitchCase<T, R> implements ObservableOperator<R, T> {

    /**
     * Keys are matched with equals and hashCode of T, and each item needs only one lookup.
     */
    final Map<T, Function<T, R>> caseBlocks = new LinkedHashMap<>();

    public SwitchCase(final Map<T, Function<T, R>> caseBlocks) {
        this.caseBlocks.putAll(caseBlocks);
    }

    @Override
    public Observer<? super T> apply(final Observer<? super R> observer) throws Exception {
        return createResultObserver(observer);
    }

    private Observer<T> createResultObserver(final Observer<? super R> observer) {
        return new Observer<T>() {

            private Disposable upstream;
            // Set by the first terminal event. Any later onNext, onError or onComplete is then
            // ignored, so downstream sees at most one terminal signal.
            private boolean done;

            @Override
            public void onSubscribe(Disposable d) {
                // suitable for doOnSubscribe
                upstream = d;
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(final T t) {
                if (done) {
                    return;
                }
                // The filter empties the Maybe when the item is not a key, and blockingGet then
                // returns null, which the next check treats as no matching case.
                final Function<T, R> block = Maybe.just(caseBlocks)
                        .filter(map -> map.containsKey(t))
                        .map(map -> map.get(t))
                        .blockingGet();
                if (block == null) {
                    return;
                }

                try {
                    observer.onNext(block.apply(t));

                } catch (final Throwable throwable) {
                    // Disposing first stops the upstream from sending more items, and onError then
                    // sets done so that any later item is dropped.
                    upstream.dispose();
                    onError(throwable);

                }
            }

            @Override
            public void onError(final Throwable e) {
                if (done) {
                    return;
                }
                done = true;
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                if (done) {
                    return;
                }
                done = true;
                observer.onComplete();
            }
        };
    }
}
