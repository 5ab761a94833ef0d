package app.auth2;

import de.zalmebex.android.core.services.sso.SSOGateway;

import app.selretra.handlers.LoginResultHandler;

/**
 * Maps LoginResults to the callback. Success sets loginSuccess, then calls back with true and no
 * error. Failure calls back with false and its error. Any other result type calls nothing.
 */
public final class LoginResultsContinuation extends I6.i_2 implements P6.d_2 {
    public final SsoLoginViewModel viewModel;

    public SSOGateway.LoginResults results;

    public final LoginResultHandler callback;

    public LoginResultsContinuation(SsoLoginViewModel ssoLoginViewModel, LoginResultHandler loginResultHandler, G6.d_2 continuation) {
        super(3, continuation);
        this.viewModel = ssoLoginViewModel;
        this.callback = loginResultHandler;
    }

    @Override
    // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        N7.B_2 coroutineScope = (N7.B_2) obj;
        SSOGateway.LoginResults loginResults = (SSOGateway.LoginResults) obj2;
        G6.d_2 continuation = (G6.d_2) obj3;
        // Each call gets a new instance, so the results field is never shared between invocations.
        // The body runs before invoke returns.
        LoginResultsContinuation loginResultsContinuation = new LoginResultsContinuation(this.viewModel, this.callback, continuation);
        loginResultsContinuation.results = loginResults;
        C6.n_2 unit = C6.n_2.a;
        loginResultsContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
        S2.b_2.K(obj);
        SSOGateway.LoginResults loginResults = this.results;
        boolean z = loginResults instanceof SSOGateway.LoginResults.Success;
        LoginResultHandler loginResultHandler = this.callback;
        if (z) {
            this.viewModel.loginSuccess.j(Boolean.TRUE);
            loginResultHandler.invoke(Boolean.TRUE, null);
        } else if (loginResults instanceof SSOGateway.LoginResults.Failure) {
            loginResultHandler.invoke(Boolean.FALSE, ((SSOGateway.LoginResults.Failure) loginResults).getError());
        }
        return C6.n_2.a;
    }
}
