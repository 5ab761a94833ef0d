package de.zalmebex.android.flight.affe.common;

/**
 * A generic interface which represents the frame for generating an {@link Output}
 * from a {@link Source} in {@link #generateFrom(Source)}.
 */
public interface Generator<SOURCE_TYPE extends Source, OUTPUT_TYPE extends Output> {

    /**
     * Implementations may return null when the source yields nothing to convert, as GeneratorImpl
     * does.
     */
    OUTPUT_TYPE generateFrom(SOURCE_TYPE source);
}
