/*
 * Zero-argument Kotlin function that does nothing and returns Unit. NOOP and NOOP_ALT are shared
 * instances that differ only in kind, and both branches of invoke return the same value.
 */
package app.flight.results;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NoOpFunction extends Lambda implements Function0 {
    public static final NoOpFunction NOOP = new NoOpFunction(0, 0);
    public static final NoOpFunction NOOP_ALT = new NoOpFunction(0, 1);
    public final int kind;

    public NoOpFunction(int arity, int i) {
        super(arity);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
