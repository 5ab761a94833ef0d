package de.zalmebex.android.flight.affe.common;

/**
 * A declaration that an instance of this type
 * is able to read a {@link Structure}.
 */
public interface Source<T extends Structure> {
    /**
     * May return null; GeneratorImpl treats that as nothing to generate.
     */
    T read();

}
