/*
 * Turns two method searches on a LazyJavaClassMemberScope into one-argument functions over a Name,
 * chosen by the case index. Both go through the scope's static access helpers, and the result
 * comes back as is.
 */
package app.annotations;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;
import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NestedSearchLambda extends Lambda implements Function1 {
    /**
     * 0 selects the search by name. Every other value selects the search in supertypes.
     */
    public final int caseIndex;
    public final LazyJavaClassMemberScope scope;

    public NestedSearchLambda(LazyJavaClassMemberScope lazyJavaClassMemberScope, int i) {
        super(1);
        this.caseIndex = i;
        this.scope = lazyJavaClassMemberScope;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                Name name = (Name) obj;
                return LazyJavaClassMemberScope._access$searchMethodsByNameWithoutBuiltinMagic(this.scope, name);
            default:
                Name name2 = (Name) obj;
                return LazyJavaClassMemberScope._access$searchMethodsInSupertypesWithoutBuiltinMagic(this.scope, name2);
        }
    }
}
