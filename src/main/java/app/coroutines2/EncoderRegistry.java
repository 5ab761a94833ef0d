/*
 * Holds a shared empty StreamEncoder and a mutable static slot for the current encoder.
 */
package app.coroutines2;

import app.consent.StreamEncoder;

public abstract class EncoderRegistry {
    public static final StreamEncoder EMPTY = new StreamEncoder(null, null, null);
    public static StreamEncoder current;
}
