/*
 * Reads a structure from the source and returns its refactored output, or null when the source
 * yields no structure.
 */
package de.zalmebex.android.flight.affe.common;

public class GeneratorImpl implements Generator {

    @Override
    public Output generateFrom(Source source) {
        Structure structure = source.read();
        if (structure != null) {
            return structure.refactor();
        }
        return null;
    }

}
