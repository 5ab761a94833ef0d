/*
 * A Kotlin no-argument function whose invoke returns Boolean false for either kind; its two shared
 * instances are passed to ConsentRequestHandler.
 */
package app.data;

import kotlin.jvm.internal.Lambda;

public final class FalseProvider extends Lambda implements kotlin.jvm.functions.Function0 {
	public static final FalseProvider KIND_ZERO = new FalseProvider(0, 0);
	public static final FalseProvider KIND_ONE = new FalseProvider(0, 1);
	public final int kind;

	public FalseProvider(int length, int kind) {
		super(length);
		this.kind = kind;

	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				return false;
			default:
				return false;
		}
	}
}
