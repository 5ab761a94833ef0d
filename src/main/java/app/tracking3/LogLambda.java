/*
 * Deferred log call that prefixes a message and sends it to Logger2 at a level picked by a small
 * code.
 */
package app.tracking3;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.logging.Logger2;

public final class LogLambda extends Lambda implements Function0 {
    /**
     * 0 is info and 1 is warn; every other value, negatives included, is error.
     */
    public final int level;
    public final String prefix;
    public final String message;

    public LogLambda(String prefix, String message, int level) {
        super(0);
        this.level = level;
        this.prefix = prefix;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.level) {
            case 0:
                // Output is the prefix, a colon and a space, then the message. For example, prefix
                // net and message timeout give net: timeout.
                Logger2.info(this.prefix + ": " + this.message);
                return Unit.INSTANCE;
            case 1:
                Logger2.warn(this.prefix + ": " + this.message);
                return Unit.INSTANCE;
            default:
                Logger2.error(this.prefix + ": " + this.message);
                return Unit.INSTANCE;
        }
    }
}
