/*
 * A zero-argument Kotlin function that creates a new SafeLinkMovementMethod on each call.
 * SafeLinkMovementMethod hands it to kotlin.LazyKt.lazy to build its shared instance.
 */
package app.license;

import kotlin.jvm.internal.Lambda;

public final class LinkMovementFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final LinkMovementFactory instance = new LinkMovementFactory(0);

    public LinkMovementFactory(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new SafeLinkMovementMethod();
    }
}
