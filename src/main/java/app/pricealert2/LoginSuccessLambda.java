/*
 * Reacts to one login result while a price alert is being created. invoke copies the view model,
 * params and listener into a fresh instance, stores the login result from its second argument and
 * runs the body at once, never suspending. On success the access token and the push token from the
 * flight settings go into a CreatePriceAlertFlow launched on the alert repository's scope, with a
 * PriceAlertResultLambda that reports the outcome to the same listener.
 */
package app.pricealert2;

import de.zalmebex.android.core.services.sso.SSOGateway;

import app.bookmark.FlightActionLambda;
import app.flight.lambda.FlightSettings;
import app.pricealert.PriceAlertRepository;
import app.pricealert.CreateAlertParams;
import app.pricealert.CreatePriceAlertFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Handles a login result for alert creation. Each result leads to exactly one path: start creating
 * the alert, or report the initial state (login failed) to the listener.
 */
public final class LoginSuccessLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final PriceAlertViewModel viewModel;
    public final CreateAlertParams params;
    public final FlightActionLambda listener;
    public SSOGateway.LoginResults loginResult;

    public LoginSuccessLambda(PriceAlertViewModel priceAlertViewModel, CreateAlertParams createAlertParams, FlightActionLambda createAlertListener, Continuation continuation) {
        super(3, continuation);
        this.viewModel = priceAlertViewModel;
        this.params = createAlertParams;
        this.listener = createAlertListener;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A new instance per call keeps concurrent results from sharing loginResult; the first
        // argument is ignored and the third becomes the completion.
        LoginSuccessLambda loginSuccessLambda = new LoginSuccessLambda(this.viewModel, this.params, this.listener, (Continuation) obj3);
        loginSuccessLambda.loginResult = (SSOGateway.LoginResults) obj2;
        Unit unit = Unit.INSTANCE;
        loginSuccessLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if resumed with a failure; invoke always passes Unit, which is not one.
        kotlin.ResultKt.throwOnFailure(obj);
        SSOGateway.LoginResults loginResults = this.loginResult;
        boolean success = loginResults instanceof SSOGateway.LoginResults.Success;
        FlightActionLambda flightActionLambda = this.listener;
        if (success) {
            PriceAlertViewModel priceAlertViewModel = this.viewModel;
            PriceAlertRepository alertRepository = priceAlertViewModel.priceAlertManager;
            String accessToken = ((SSOGateway.LoginResults.Success) loginResults).getAccessToken();
            FlightSettings flightSettings = priceAlertViewModel.flightAppSettings;
            // getClass() throws if the settings object is null, before its delegated push token is
            // read.
            flightSettings.getClass();
            String pushToken = (String) flightSettings.firebasePushToken.getValue(FlightSettings.delegatedProperties[45]);
            PriceAlertResultLambda priceAlertResultLambda = new PriceAlertResultLambda(priceAlertViewModel, flightActionLambda, null);
            alertRepository.getClass();
            CreateAlertParams createAlertParams = this.params;
            // A null access token throws here, so no flow is launched without one.
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            // CoroutineStart.DEFAULT schedules the flow right away on the repository's scope, and
            // the repository's error handler receives any exception it throws; this lambda returns
            // without waiting for it.
            kotlinx.coroutines.BuildersKt.launch(alertRepository.scope, alertRepository.getErrorHandler(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CreatePriceAlertFlow(accessToken, pushToken, alertRepository, createAlertParams, priceAlertResultLambda));
        } else {
            flightActionLambda.invoke(InitialState.initial);
        }
        return Unit.INSTANCE;
    }
}
