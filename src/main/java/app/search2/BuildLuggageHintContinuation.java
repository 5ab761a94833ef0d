/*
 * Holds the suspension state of HandLuggageRepository.buildLuggageHint, so that call can pause and
 * later resume with the result it awaited.
 */
package app.search2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BuildLuggageHintContinuation extends ContinuationImpl {
    public HandLuggageRepository cachedRepository;
    public final HandLuggageRepository repository;
    public Object result;
    public int state;

    public BuildLuggageHintContinuation(HandLuggageRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of state to mark a resumption, then re-enters buildLuggageHint with
        // null and this object.
        this.state |= Integer.MIN_VALUE;
        return this.repository.buildLuggageHint(null, this);
    }
}
