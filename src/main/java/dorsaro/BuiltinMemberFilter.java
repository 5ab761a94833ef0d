/*
 * Supplies four shared one-argument predicates over Kotlin reflection's CallableMemberDescriptor,
 * each returning a Boolean from a different builtin-member check in the Kotlin reflection library.
 * One class serves all four, and the kind value fixed at construction picks the branch in invoke.
 * Callers use the static instances as Function1 values.
 */
package dorsaro;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature;
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public final class BuiltinMemberFilter extends Lambda implements Function1 {

    /**
     * Arity 1 is passed to Lambda for every instance because each one takes a single descriptor.
     */
    public static final BuiltinMemberFilter erasedValueParams = new BuiltinMemberFilter(1, 0);
    public static final BuiltinMemberFilter builtinSpecialProperty = new BuiltinMemberFilter(1, 1);
    public static final BuiltinMemberFilter builtinSpecialPropertyAccessor = new BuiltinMemberFilter(1, 2);
    public static final BuiltinMemberFilter differentJvmName = new BuiltinMemberFilter(1, 3);

    // selects which predicate invoke applies
    public final int kind;

    public BuiltinMemberFilter(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    public final Object invoke(Object obj) {
        CallableMemberDescriptor callableMemberDescriptor = (CallableMemberDescriptor) obj;

        // Every branch checks the argument for null before using it, so a null descriptor throws
        // instead of yielding false.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(callableMemberDescriptor, "it");
                return Boolean.valueOf(BuiltinMethodsWithSpecialGenericSignature._access$getHasErasedValueParametersInJava(BuiltinMethodsWithSpecialGenericSignature.INSTANCE, callableMemberDescriptor));
            case 1:
                Intrinsics.checkNotNullParameter(callableMemberDescriptor, "it");
                return Boolean.valueOf(ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(callableMemberDescriptor));
            case 2:
                Intrinsics.checkNotNullParameter(callableMemberDescriptor, "it");
                // An accessor is first mapped to its owning property, so a getter or setter
                // matches when its property has one of the special names.
                return Boolean.valueOf(ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(DescriptorUtilsKt.getPropertyIfAccessor(callableMemberDescriptor)));
            default:
                Intrinsics.checkNotNullParameter(callableMemberDescriptor, "it");
                // Any kind other than 0 to 2 lands here and casts to SimpleFunctionDescriptor, so
                // passing a property or constructor descriptor throws ClassCastException.
                return Boolean.valueOf(BuiltinMethodsWithDifferentJvmName.INSTANCE.isBuiltinFunctionWithDifferentNameInJvm((SimpleFunctionDescriptor) callableMemberDescriptor));
        }
    }
}
