package flight.deals;

/**
 * Zero-argument function that does nothing. Use the shared INSTANCE, which is created with arity
 * 0.
 */
public final class NoopSupplier extends Q6.l_2 implements P6.a {

    public static final NoopSupplier INSTANCE;

    public NoopSupplier(int arity) {
        super(arity);
    }

    static {
        INSTANCE = new NoopSupplier(0);
    }

    @Override
    public final Object invoke() {
        return C6.n_2.a;
    }
}
