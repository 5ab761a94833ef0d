package de.zalmebex.android.flight.affe.common;

/**
 * A common declaration of a structure which it can re-structure itself
 * to generate an output which implements {@link Output}.
 */
public interface Structure<T extends Output> {
    /**
     * Arguments are optional and untyped; callers may pass none, as GeneratorImpl does.
     */
    T refactor(Object... arguments);
}
