/*
 * Builds a kotlin Pair from two callable descriptors, keeping first and second in order, for code
 * that takes a Function2.
 */
package kotlin.reflect.overriding;

import kotlin.Pair;

import kotlin.jvm.functions.Function2;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

public final class DescriptorPairFactory implements Function2<CallableDescriptor, CallableDescriptor, Pair<CallableDescriptor, CallableDescriptor>> {

    @Override // kotlin.jvm.functions.Function2
    public final Pair<CallableDescriptor, CallableDescriptor> invoke(CallableDescriptor first, CallableDescriptor second) {
        // A new Pair is made on each call, so equal inputs still give distinct objects.
        return new Pair<>(first, second);
    }
}
