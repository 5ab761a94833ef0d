/*
 * Shared no-argument logging actions. Variant 0 warns that a track call failed; any other variant
 * reports at debug level that tracking is disabled.
 */
package app.tracking3;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.logging.Logger2;

public final class TrackErrorAction extends Lambda implements Function0 {
    /**
     * Used by BaseTrackerActivity.track when the tracker returns no event id.
     */
    public static final TrackErrorAction trackErrorAction = new TrackErrorAction(0, 0);
    /**
     * Variant 1 selects the tracking-disabled debug message.
     */
    public static final TrackErrorAction disabledAction = new TrackErrorAction(0, 1);
    public final int variant;

    /**
     * arity is passed to the Kotlin Lambda base. Both constants use 0, which matches Function0.
     */
    public TrackErrorAction(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Logger2.warn("snowplow track error");
                return Unit.INSTANCE;
            default:
                Logger2.debug("tracking is disabled in current configuration!");
                return Unit.INSTANCE;
        }
    }
}
