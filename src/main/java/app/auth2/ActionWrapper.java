/*
 * Wraps a NavigateOrToastLambda as a zero-argument Kotlin function. Calling invoke runs the
 * wrapped action and returns Unit, whatever the type value is.
 */
package app.auth2;

import app.selretra.handlers.NavigateOrToastLambda;

public final class ActionWrapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final NavigateOrToastLambda action;

    public final int type;

    public ActionWrapper(NavigateOrToastLambda navigateOrToastLambda, int i) {
        // Arity 0 tells the Kotlin Lambda base that this function takes no arguments, matching
        // Function0.
        super(0);
        this.type = i;
        this.action = navigateOrToastLambda;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case runs the same action and returns Unit, so any type value gives the same
        // result.
        switch (this.type) {
            case 0:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
