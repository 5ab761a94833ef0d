/*
 * Builds on demand the synthetic members of an enum's static scope: variant 0 yields the valueOf
 * and values function descriptors, and any other variant yields the entries property descriptor.
 * Each call asks DescriptorFactory for new descriptors built from the scope's field a, and nothing
 * is cached here.
 */
package reflect.descriptors;

import collections.CollectionHelpers;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.StaticScopeForKotlinEnum;

public final class EnumMembersLambda extends Lambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final StaticScopeForKotlinEnum scope;

    public EnumMembersLambda(StaticScopeForKotlinEnum scope, int variant) {
        super(0);
        this.variant = variant;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                StaticScopeForKotlinEnum enumScope = this.scope;
                // The list keeps valueOf before values.
                return CollectionHelpers.toList(new SimpleFunctionDescriptor[]{DescriptorFactory.createEnumValueOfMethod(enumScope.a), DescriptorFactory.createEnumValuesMethod(enumScope.a)});
            default:
                StaticScopeForKotlinEnum enumScope2 = this.scope;
                // Returns a one-element list, so both variants give back a list.
                return CollectionHelpers.singleItemList(DescriptorFactory.createEnumEntriesProperty(enumScope2.a));
        }
    }
}
