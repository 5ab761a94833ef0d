/*
 * The coroutine error hook for NetworkClient. It logs the throwable, hands it to the client's
 * optional errorCallback and then to the exception logger, and returns Unit.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public final NetworkClient client;

    public ErrorHandler(NetworkClient networkClient) {
        super(1);
        this.client = networkClient;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "it");
        app.logging.Logger2.error("Exception: " + th);
        // exceptionLogger must actually be an ExceptionLogger, or the cast below throws.
        NetworkClient networkClient = this.client;
        // errorCallback is a mutable field that may be null, so it is read once into a local
        // variable before the check and the call.
        kotlin.jvm.functions.Function1 flightUiLambda = networkClient.errorCallback;
        if (flightUiLambda != null) {
            flightUiLambda.invoke(th);
        }
        ((app.locale.ExceptionLogger) networkClient.exceptionLogger).log(th);
        return kotlin.Unit.INSTANCE;
    }
}
