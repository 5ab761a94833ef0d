/*
 * A function of two declaration descriptors that answers false for every pair, shared through one
 * static instance.
 */
package kotlin.reflect.overriding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

public final class AlwaysFalseFunction extends Lambda<Boolean> implements Function2<DeclarationDescriptor, DeclarationDescriptor, Boolean> {
    /**
     * The 2 passed to Lambda is the function's arity, matching the two parameters of invoke.
     */
    public static final AlwaysFalseFunction ALWAYS_FALSE = new AlwaysFalseFunction(2);

    @Override // kotlin.jvm.functions.Function2
    public final Boolean invoke(DeclarationDescriptor first, DeclarationDescriptor second) {
        return Boolean.FALSE;
    }

    public AlwaysFalseFunction(int i) {
        super(i);
    }
}
