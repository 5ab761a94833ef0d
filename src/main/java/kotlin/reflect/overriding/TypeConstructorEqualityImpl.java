/*
 * Implements the type checker's constructor-equality hook as plain equals on the first type
 * constructor, after rejecting null for either argument with the standard not-null error.
 */
package kotlin.reflect.overriding;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

public final class TypeConstructorEqualityImpl
implements KotlinTypeChecker.TypeConstructorEquality {

    /**
     * Always throws. An n of 1 names parameter b and any other value names a, matching the order
     * in which equals checks its arguments.
     */
    public static void throwNullArgument(int n) {
        Object[] objectArray = new Object[3];
        if (n != 1) {
            objectArray[0] = "a";
        } else {
            objectArray[0] = "b";
        }
        objectArray[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
        objectArray[2] = "equals";
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objectArray));
    }

    @Override
    public final boolean equals(TypeConstructor typeConstructor, TypeConstructor typeConstructor2) {
        // These checks run first, so a null argument gives the not-null message instead of a
        // NullPointerException from the equals call below.
        if (typeConstructor == null) {
            TypeConstructorEqualityImpl.throwNullArgument(0);
        }
        if (typeConstructor2 == null) {
            TypeConstructorEqualityImpl.throwNullArgument(1);
        }
        return typeConstructor.equals(typeConstructor2);
    }
}
