/*
 * Shared Function0 that returns Boolean.TRUE on every call, for use wherever a constant true
 * supplier is expected; INSTANCE has arity 0.
 */
package app.pricealert;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class TrueSupplier extends Lambda implements Function0 {
    public static final TrueSupplier INSTANCE = new TrueSupplier(0);

    public TrueSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Boolean.TRUE;
    }
}
