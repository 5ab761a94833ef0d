/*
 * Continuation for HandLuggageRepository.collectAirlineCodes that keeps a list of items, a label
 * and the resumed result. After marking the label's top bit, it re-enters that method with itself.
 */
package app.search2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class RouteContinuation extends ContinuationImpl {
    public ArrayList items;
    public final HandLuggageRepository repository;
    public int label;
    public Object result;

    public RouteContinuation(HandLuggageRepository handLuggageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = handLuggageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.collectAirlineCodes(null, this);
    }
}
