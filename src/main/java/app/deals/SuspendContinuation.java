/*
 * Holds the suspended state of PririDexRepository.loadFilters as a Kotlin coroutine continuation;
 * resuming it records the result and calls loadFilters again with itself.
 */
package app.deals;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.intent.LinkHelper;

import app.flight.deals.PririDexRepository;

public final class SuspendContinuation extends ContinuationImpl {
    public PririDexRepository currentRepository;
    public LinkHelper collector;
    public Object result;
    public int stateFlags;
    public final PririDexRepository repository;

    public SuspendContinuation(PririDexRepository pririDexRepository, Continuation continuation) {
        super(continuation);
        this.repository = pririDexRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of stateFlags
        // intact.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.loadFilters(false, this);
    }
}
