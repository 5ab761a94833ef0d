/*
 * Adapts a Java Runnable to a zero-argument Kotlin function: invoke runs the runnable once and
 * returns Unit. Both kind branches act the same, so kind does not change the call.
 */
package app.flight.results;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RunnableAction extends Lambda implements Function0 {
    public final int kind;
    public final Runnable runnable;

    public RunnableAction(Runnable runnable, int i) {
        super(0);
        this.kind = i;
        this.runnable = runnable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.runnable.run();
                return Unit.INSTANCE;
            default:
                this.runnable.run();
                return Unit.INSTANCE;
        }
    }
}
