/*
 * Coroutine lambda with three arguments (a scope, the check-email results and a continuation) that
 * passes the results to a CheckEmailHandler. Each invoke builds a fresh instance, stores the
 * results in it and runs invokeSuspend at once. invokeSuspend has no suspension point, so the
 * handler is called before invoke returns Unit.
 */
package app.auth2;

import de.zalmebex.android.core.services.sso.SSOGateway;

public final class CheckEmailContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public SSOGateway.CheckEmailResults results;

    public final CheckEmailHandler onResult;

    public CheckEmailContinuation(CheckEmailHandler checkEmailHandler, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.onResult = checkEmailHandler;
    }

    @Override
    // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        SSOGateway.CheckEmailResults checkEmailResults = (SSOGateway.CheckEmailResults) obj2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        // A fresh instance per call keeps the results of one call apart from the results of any
        // other call.
        CheckEmailContinuation checkEmailContinuation = new CheckEmailContinuation(this.onResult, continuation);
        checkEmailContinuation.results = checkEmailResults;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        checkEmailContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the resumption value is a failed Result. invoke passes Unit
        // here, so nothing is thrown on that path.
        kotlin.ResultKt.throwOnFailure(obj);
        this.onResult.invoke(this.results);
        return kotlin.Unit.INSTANCE;
    }
}
