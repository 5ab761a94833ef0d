package app.license;

import Q6.Lambda;

/**
 * Each call returns a new SafeLinkMovementMethod, so nothing is shared between calls.
 */
public final class LinkMovementFactory extends Lambda implements P6.Function0 {
    public static final LinkMovementFactory instance = new LinkMovementFactory(0);

    public LinkMovementFactory(int i) {
        super(i);
    }

    @Override // P6.Function0
    public final Object invoke() {
        return new SafeLinkMovementMethod();
    }
}
