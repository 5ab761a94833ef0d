package app.shell;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * No-op callback used as the default for {@link MainViewModel#callback}.
 *
 * @see MainViewModel#callback
 */
public final class NoOpBooleanConsumer extends Lambda implements Function1 {
    /**
     * Shared stateless instance; its arity is 1.
     */
    public static final NoOpBooleanConsumer instance = new NoOpBooleanConsumer(1);

    /**
     * Ignores the value but still unboxes it, so a null or non-Boolean argument throws.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }

    public NoOpBooleanConsumer(int arity) {
        super(arity);
    }
}
