/*
 * Resume state for a suspended ContributedMembersLoader.loadVariables call: it keeps the loader,
 * and invokeSuspend stores the resumed value and re-enters loadVariables.
 */
package flight.content.handlers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Continuation state of the suspending loadVariables call. */
public final class VariablesContinuation extends ContinuationImpl {
    public ContributedMembersLoader pendingOwner;
    public Object result;
    public int label;
    public final ContributedMembersLoader owner;

    public VariablesContinuation(ContributedMembersLoader contributedMembersLoader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = contributedMembersLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as resumed
        this.label |= 0x80000000;
        // Re-entry passes null for both leading arguments, and this object carries the label and
        // result.
        return this.owner.loadVariables(null, null, this);
    }
}
