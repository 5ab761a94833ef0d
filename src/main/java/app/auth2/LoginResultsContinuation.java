/*
 * Coroutine lambda with three arguments (a scope, the SSO LoginResults and a continuation) that
 * reports a login outcome to a LoginResultHandler and, on success, updates the login state of
 * SsoLoginViewModel. Each invoke builds a fresh instance that holds the view model and callback,
 * stores the results in it and runs invokeSuspend at once. Nothing suspends, so the callback has
 * already run when invoke returns Unit.
 */
package app.auth2;

import de.zalmebex.android.core.services.sso.SSOGateway;

import app.selretra.handlers.LoginResultHandler;

/**
 * Maps LoginResults to the callback. Success sets loggedIn, then calls back with true and no
 * error. Failure calls back with false and its error. Any other result type calls nothing.
 */
public final class LoginResultsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final SsoLoginViewModel viewModel;

    public SSOGateway.LoginResults results;

    public final LoginResultHandler callback;

    public LoginResultsContinuation(SsoLoginViewModel ssoLoginViewModel, LoginResultHandler loginResultHandler, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.viewModel = ssoLoginViewModel;
        this.callback = loginResultHandler;
    }

    @Override
    // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        SSOGateway.LoginResults loginResults = (SSOGateway.LoginResults) obj2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        // The view model and callback are carried over, and results is set on the new instance, so
        // calls never share results.
        LoginResultsContinuation loginResultsContinuation = new LoginResultsContinuation(this.viewModel, this.callback, continuation);
        loginResultsContinuation.results = loginResults;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        loginResultsContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value would be rethrown here, but invoke always passes Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        SSOGateway.LoginResults loginResults = this.results;
        boolean z = loginResults instanceof SSOGateway.LoginResults.Success;
        LoginResultHandler loginResultHandler = this.callback;
        if (z) {
            // loggedIn is set before the callback runs, so code inside the callback that reads
            // loggedIn already sees true.
            this.viewModel.loggedIn.setValue(Boolean.TRUE);
            loginResultHandler.invoke(Boolean.TRUE, null);
        } else if (loginResults instanceof SSOGateway.LoginResults.Failure) {
            // On failure, the callback receives the error from the Failure result alongside FALSE.
            loginResultHandler.invoke(Boolean.FALSE, ((SSOGateway.LoginResults.Failure) loginResults).getError());
        }
        return kotlin.Unit.INSTANCE;
    }
}
