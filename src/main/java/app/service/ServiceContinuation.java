/*
 * Holds resume state for ServiceClient.load. On resumption it stores the result, sets the top bit
 * of label, and calls load again with null arguments, passing itself so load continues from its
 * saved state.
 */
package app.service;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final ServiceClient owner;

    public ServiceContinuation(ServiceClient serviceClient, ContinuationImpl continuation) {
        super(continuation);
        this.owner = serviceClient;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= 0x80000000;
        return this.owner.load(null, null, this);
    }
}
