/*
 * Supplies one of three values for an AbstractClassDescriptor, chosen by kind: the unsubstituted
 * type built on its unsubstituted member scope, that scope wrapped as an inner-classes scope, or a
 * lazy receiver parameter descriptor.
 */
package lazy.descriptors;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyClassReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.InnerClassesScopeWrapper;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

import refiners.RefinedTypeFactory;

/* Kind 0: unsubstituted type, 1: inner classes scope, other: receiver parameter. */
public final class ClassDescriptorSupplier implements Function0 {
    public final int kind;
    public final AbstractClassDescriptor descriptor;

    public ClassDescriptorSupplier(AbstractClassDescriptor abstractClassDescriptor, int i) {
        this.kind = i;
        this.descriptor = abstractClassDescriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    AbstractClassDescriptor abstractClassDescriptor = this.descriptor;
                    // The member scope is read from the descriptor on each call, and a
                    // RefinedTypeFactory built from this supplier and 1 is passed as the last
                    // argument.
                    return TypeUtils.makeUnsubstitutedType(abstractClassDescriptor, abstractClassDescriptor.getUnsubstitutedMemberScope(), new RefinedTypeFactory(this, 1));
                }
            case 1:
                return new InnerClassesScopeWrapper(this.descriptor.getUnsubstitutedMemberScope());
            default:
                // Any kind other than 0 or 1 lands here, and each call builds a new descriptor.
                return new LazyClassReceiverParameterDescriptor(this.descriptor);
        }
    }
}
