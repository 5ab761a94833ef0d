/*
 * Zero-argument function that does nothing and returns Unit, shared through one INSTANCE created
 * in the static initializer.
 */
package flight.deals;

public final class NoopSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final NoopSupplier INSTANCE;

    public NoopSupplier(int arity) {
        super(arity);
    }

    static {
        INSTANCE = new NoopSupplier(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
