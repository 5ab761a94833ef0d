/*
 * Provides three shared one-argument functions that return their descriptor argument unchanged,
 * each typed for a different kind of descriptor: any callable, simple functions or properties.
 * Each one checks that its argument is non-null and casts it to its kind, so an argument of the
 * wrong kind throws ClassCastException.
 */
package reflect.descriptors;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;

public final class DescriptorSelector extends Lambda implements Function1 {
    public static final DescriptorSelector CALLABLE_SELECTOR;
    public static final DescriptorSelector FUNCTION_SELECTOR;
    public static final DescriptorSelector PROPERTY_SELECTOR;
    // Selects which of the merged lambda bodies runs.
    public final int variant;

    static {
        // Variants 0, 1 and 2 pick the callable, function and property branches, and arity 1
        // matches invoke.
        CALLABLE_SELECTOR = new DescriptorSelector(1, 0);
        FUNCTION_SELECTOR = new DescriptorSelector(1, 1);
        PROPERTY_SELECTOR = new DescriptorSelector(1, 2);
    }

    public DescriptorSelector(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object descriptor) {
        switch (this.variant) {
            case 0:
                CallableDescriptor callableDescriptor = (CallableDescriptor) descriptor;
                // The string names the receiver in the null-check failure message; the value
                // itself comes back untouched.
                Intrinsics.checkNotNullParameter(callableDescriptor, "$this$selectMostSpecificInEachOverridableGroup");
                return callableDescriptor;
            case 1:
                SimpleFunctionDescriptor simpleFunctionDescriptor = (SimpleFunctionDescriptor) descriptor;
                Intrinsics.checkNotNullParameter(simpleFunctionDescriptor, "$this$selectMostSpecificInEachOverridableGroup");
                return simpleFunctionDescriptor;
            // Any variant other than 0 or 1 lands here and expects a PropertyDescriptor.
            default:
                PropertyDescriptor propertyDescriptor = (PropertyDescriptor) descriptor;
                Intrinsics.checkNotNullParameter(propertyDescriptor, "$this$selectMostSpecificInEachOverridableGroup");
                return propertyDescriptor;
        }
    }
}
