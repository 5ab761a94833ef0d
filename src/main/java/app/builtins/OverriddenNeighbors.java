/*
 * Supplies DFS with the neighbors of a callable member: the members its original descriptor
 * directly overrides, so a walk climbs the override hierarchy.
 */
package app.builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

public final class OverriddenNeighbors implements DFS.Neighbors {
    public static final OverriddenNeighbors instance = new OverriddenNeighbors();

    @Override
    public final Iterable getNeighbors(Object o) {
        CallableMemberDescriptor callableMemberDescriptor = (CallableMemberDescriptor) o;
        return (Iterable) callableMemberDescriptor.getOriginal().getOverriddenDescriptors();
    }
}
