/*
 * Coroutine continuation used by BearerTokenDispatcher.sendWithBearerToken. Its mutable fields
 * hold values kept across a suspension, and owner is the dispatcher it calls back into.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.request.RequestBuilder;

public final class RequestContinuation extends ContinuationImpl {
    public final BearerTokenDispatcher owner;
    public BearerTokenDispatcher requester;
    public RequestBuilder tracker;
    public kotlin.jvm.functions.Function4 handler;
    public int label;
    public Object result;

    public RequestContinuation(BearerTokenDispatcher tokenService, Continuation continuation) {
        super(continuation);
        this.owner = tokenService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then calls sendWithBearerToken again with null and false
        // arguments and this object as the continuation.
        this.label |= 0x80000000;
        return owner.sendWithBearerToken(null, false, null, this);
    }
}
