package app.weldetix;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

/**
 * Kotlin one-argument function object that reports, as a boxed Boolean, whether an UnwrappedType
 * is a captured type; it is shared as CAPTURED_CHECK.
 */
public final class CapturedTypeChecker extends Lambda implements Function1 {

    public static final CapturedTypeChecker CAPTURED_CHECK = new CapturedTypeChecker(1);

    @Override
    public Object invoke(Object o) {
        // Any other argument type throws ClassCastException, and a null fails the check below with
        // the name it.
        UnwrappedType type = (UnwrappedType) o;
        Intrinsics.checkNotNullExpressionValue(type, "it");
        return CapturedTypeConstructorKt.isCaptured(type);
    }

    public CapturedTypeChecker(int arity) {
        super(arity);
    }
}
