/*
 * Produces a value from the held owner, chosen by kind. Kind 0 gives a TypeIntersectionScope over
 * a type parameter's upper bounds. Kind 1 gives the set of all functions and variables a
 * BookmarkedSearchItem contributes under its scope's names. Any other kind gives the owner itself
 * as a list.
 */
package lazy.descriptors;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope;

/* Kind 0: type parameter scope, 1: all contributed members, other: the held list. */
public final class ScopeSupplier implements Function0 {
    public final int kind;
    /**
     * Its runtime type must match the kind: LazyTypeForParameter for 0, BookmarkedSearchItem for 1
     * and List otherwise. A mismatch throws ClassCastException in invoke.
     */
    public final Object owner;

    public ScopeSupplier(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    LazyTypeForParameter lazyTypeForParameter = (LazyTypeForParameter) this.owner;
                    // For a parameter named T, the scope's debug name is "Scope for type parameter
                    // T".
                    return TypeIntersectionScope.create("Scope for type parameter " + lazyTypeForParameter.name.asString(), lazyTypeForParameter.typeParameter.getUpperBounds());
                }
            case 1:
                {
                    BookmarkedSearchItem bookmarkedSearchItem = (BookmarkedSearchItem) this.owner;
                    bookmarkedSearchItem.getClass();
                    // A HashSet drops descriptors returned more than once across names and calls;
                    // an empty name set gives an empty set.
                    Collection hashSet = new HashSet<>();
                    Iterator it = ((Set) bookmarkedSearchItem.scope.names.invoke()).iterator();
                    while (it.hasNext()) {
                        Name name = (Name) it.next();
                        NoLookupLocation noLookupLocation = NoLookupLocation.FOR_NON_TRACKED_SCOPE;
                        hashSet.addAll(bookmarkedSearchItem.getContributedFunctions(name, noLookupLocation));
                        hashSet.addAll(bookmarkedSearchItem.getContributedVariables(name, noLookupLocation));
                    }
                    return hashSet;
                }
            default:
                // The list is returned as held, with no copy made here.
                return (List) this.owner;
        }
    }
}
