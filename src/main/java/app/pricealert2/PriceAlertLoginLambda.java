/*
 * Reacts to a login result for an existing price alert of a given AlertType. invoke stores the
 * result from its second argument in a new instance and runs it without suspending. A successful
 * login launches LoadAlertDataFlow on the repository's scope with the access token, the alert type
 * and a PriceAlertFlowLambda carrying the same state callback; any other result asks the
 * repository to delete the alert for that type, passing PriceAlertClosedLambda, which reports
 * Ready.
 */
package app.pricealert2;

import de.zalmebex.android.core.services.sso.SSOGateway;

import app.pricealert.PriceAlertRepository;
import app.pricealert.AlertType;
import app.pricealert.LoadAlertDataFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PriceAlertLoginLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final PriceAlertViewModel viewModel;
    public final AlertType alertType;
    public final Lambda onState;
    public SSOGateway.LoginResults loginResult;

    public PriceAlertLoginLambda(Continuation continuation, Function1 function1, AlertType alertType, PriceAlertViewModel priceAlertViewModel) {
        super(3, continuation);
        this.viewModel = priceAlertViewModel;
        this.alertType = alertType;
        this.onState = (Lambda) function1;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Copying the fields into a new instance per call keeps each login result on its own
        // object.
        PriceAlertLoginLambda priceAlertLoginLambda = new PriceAlertLoginLambda((Continuation) obj3, (Function1) this.onState, this.alertType, this.viewModel);
        priceAlertLoginLambda.loginResult = (SSOGateway.LoginResults) obj2;
        Unit unit = Unit.INSTANCE;
        priceAlertLoginLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SSOGateway.LoginResults loginResults = this.loginResult;
        boolean success = loginResults instanceof SSOGateway.LoginResults.Success;
        Lambda lambda = this.onState;
        AlertType alertType = this.alertType;
        PriceAlertViewModel priceAlertViewModel = this.viewModel;
        if (success) {
            PriceAlertRepository alertRepository = priceAlertViewModel.priceAlertManager;
            String accessToken = ((SSOGateway.LoginResults.Success) loginResults).getAccessToken();
            PriceAlertFlowLambda priceAlertFlowLambda = new PriceAlertFlowLambda(null, (Function1) lambda, alertType, priceAlertViewModel);
            alertRepository.getClass();
            // A null token throws before anything is launched.
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            // launch returns immediately; the flow runs on the repository's scope and its
            // exceptions go to the repository's error handler, not to this lambda.
            kotlinx.coroutines.BuildersKt.launch(alertRepository.scope, alertRepository.getErrorHandler(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAlertDataFlow(accessToken, alertType, alertRepository, priceAlertFlowLambda));
        } else {
            // deleteAlertForOwner is given PriceAlertClosedLambda, so from this branch the only
            // state reported is Ready.
            priceAlertViewModel.priceAlertManager.deleteAlertForOwner(alertType, new PriceAlertClosedLambda((Function1) lambda, null));
        }
        return Unit.INSTANCE;
    }
}
