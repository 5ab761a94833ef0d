/*
 * A Kotlin one-argument function object, shared through INSTANCE, that takes an
 * InitializationStatus, throws if it is null and otherwise ignores it, always returning Unit.
 */
package app.marketing;

import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InitStatusHandler extends Lambda implements Function1 {
    /**
     * The 1 passed to Lambda is the function's arity.
     */
    public static final InitStatusHandler INSTANCE = new InitStatusHandler(1);

    public InitStatusHandler(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((InitializationStatus) obj, "it");
        return Unit.INSTANCE;
    }
}
