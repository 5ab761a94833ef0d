/*
 * Function object that looks up members of one fixed name in whatever MemberScope it is applied
 * to. It returns either the functions or the variables that scope contributes for that name, and
 * the kind, fixed at construction, picks between them.
 */
package app.builtins;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class ScopeMemberLookup extends Lambda implements kotlin.jvm.functions.Function1 {
    // 0 looks up functions, any other value looks up variables
    public final int kind;
    public final Name name;

    public ScopeMemberLookup(Name name, int kind) {
        super(1);
        this.kind = kind;
        this.name = name;
    }

    @Override
    public final Object invoke(Object o) {
        // The two branches pass different lookup locations, FROM_BUILTINS for functions and
        // WHEN_GET_SUPER_MEMBERS for variables, so swapping kinds also changes the location
        // reported to the scope.
        switch (kind) {
            case 0:
                {
                    MemberScope memberScope = (MemberScope) o;
                    Intrinsics.checkNotNullParameter(memberScope, "it");
                    return memberScope.getContributedFunctions(name, NoLookupLocation.FROM_BUILTINS);
                }
            default:
                {
                    MemberScope memberScope = (MemberScope) o;
                    Intrinsics.checkNotNullParameter(memberScope, "it");
                    return memberScope.getContributedVariables(name, NoLookupLocation.WHEN_GET_SUPER_MEMBERS);
                }
        }
    }
}
