package app.auth2;

import de.zalmebex.android.core.services.sso.SSOGateway;

/**
 * Passes a CheckEmail result to CheckEmailHandler. It never suspends: invoke finishes the body
 * before returning.
 */
public final class CheckEmailContinuation extends I6.i_2 implements P6.d_2 {
    public SSOGateway.CheckEmailResults results;

    public final CheckEmailHandler onResult;

    public CheckEmailContinuation(CheckEmailHandler checkEmailHandler, G6.d_2 continuation) {
        super(3, continuation);
        this.onResult = checkEmailHandler;
    }

    @Override
    // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        N7.B_2 coroutineScope = (N7.B_2) obj;
        SSOGateway.CheckEmailResults checkEmailResults = (SSOGateway.CheckEmailResults) obj2;
        G6.d_2 continuation = (G6.d_2) obj3;
        // A fresh instance per call keeps the results field of separate invocations apart.
        CheckEmailContinuation checkEmailContinuation = new CheckEmailContinuation(this.onResult, continuation);
        checkEmailContinuation.results = checkEmailResults;
        C6.n_2 unit = C6.n_2.a;
        checkEmailContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
        S2.b_2.K(obj);
        SSOGateway.CheckEmailResults checkEmailResults = this.results;
        this.onResult.invoke(checkEmailResults);
        return C6.n_2.a;
    }
}
