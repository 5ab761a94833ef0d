/*
 * Adapts an OverridingStrategy into a one-argument callback. Each call reports an inheritance
 * conflict between the member fixed at construction and the descriptor passed in.
 */
package kotlin.reflect.overriding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.OverridingStrategy;

public final class InheritanceConflictReporter
implements Function1<CallableMemberDescriptor, Unit> {
    public final CallableMemberDescriptor member;
    public final OverridingStrategy strategy;

    public InheritanceConflictReporter(OverridingStrategy overridingStrategy, CallableMemberDescriptor callableMemberDescriptor) {
        this.strategy = overridingStrategy;
        this.member = callableMemberDescriptor;
    }

    @Override
    public final Unit invoke(CallableMemberDescriptor callableMemberDescriptor) {
        // The stored member is always the first argument and the callback's argument the second.
        // Unit is returned because the callback yields no value.
        this.strategy.inheritanceConflict(this.member, callableMemberDescriptor);
        return Unit.INSTANCE;
    }
}
