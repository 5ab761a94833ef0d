/*
 * Wraps one log call as a zero-argument Kotlin function: each invoke writes a single line with the
 * milliseconds read from the shared timer, labelled by the step number fixed at construction, and
 * returns Unit.
 */
package app.search;

import app.locale.ElapsedTimer;
import app.logging.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ElapsedTimeLogger extends Lambda<Object> implements Function0<Object> {
    // selects which step's elapsed time gets logged
    public final int step;
    public final ElapsedTimer stopwatch;

    public ElapsedTimeLogger(ElapsedTimer elapsedTimer, int step) {
        // Arity 0 matches Function0, so callers invoke it with no arguments.
        super(0);
        this.step = step;
        this.stopwatch = elapsedTimer;
    }

    @Override
    public final Object invoke() {
        switch (this.step) {
            case 0:
                // The timer is read when invoke runs, not at construction, so the figure covers
                // time up to the moment the function is called.
                Logger2.log("filtering elapsed time: " + this.stopwatch.elapsedMillis() + " ms");
                return Unit.INSTANCE;
            case 1:
                Logger2.log("airport constraints elapsed time: " + this.stopwatch.elapsedMillis() + " ms");
                return Unit.INSTANCE;
            case 2:
                Logger2.log("time constraints elapsed time: " + this.stopwatch.elapsedMillis() + " ms");
                return Unit.INSTANCE;
            case 3:
                Logger2.log("payment constraints elapsed time: " + this.stopwatch.elapsedMillis() + " ms");
                return Unit.INSTANCE;
            case 4:
                Logger2.log("price constraints elapsed time: " + this.stopwatch.elapsedMillis() + " ms");
                return Unit.INSTANCE;
            case 5:
                Logger2.log("shop constraints elapsed time: " + this.stopwatch.elapsedMillis() + " ms");
                return Unit.INSTANCE;
            // Step 6 and the default branch write the same text as step 2.
            case 6:
                Logger2.log("time constraints elapsed time: " + this.stopwatch.elapsedMillis() + " ms");
                return Unit.INSTANCE;
            default:
                Logger2.log("time constraints elapsed time: " + this.stopwatch.elapsedMillis() + " ms");
                return Unit.INSTANCE;
        }
    }
}
