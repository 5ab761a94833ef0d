package app.data;

import Q6.l_2;

public final class FalseProvider extends l_2 implements P6.a {
	/**
	 * Both instances supply false; kind does not change the result.
	 */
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
