/*
 * For a given Name, looks up members in the member scope of the first supertype of the item's
 * scope type constructor. It passes them, with the name, to the item's collectMembers. Kind 0
 * reads functions and any other kind reads variables, both without lookup tracking.
 */
package lazy.descriptors;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/* Collects the first supertype's functions (kind 0) or variables (other kinds) for a name. */
public final class SupertypeMemberSupplier implements Function1 {
    public final int kind;
    public final BookmarkedSearchItem item;

    public SupertypeMemberSupplier(BookmarkedSearchItem bookmarkedSearchItem, int i) {
        this.kind = i;
        this.item = bookmarkedSearchItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    Name name = (Name) obj;
                    BookmarkedSearchItem bookmarkedSearchItem = this.item;
                    // A null name goes to reportIllegalArgument with 8; the throw null after it
                    // throws NullPointerException should that call return.
                    if (name == null) {
                        bookmarkedSearchItem.getClass();
                        BookmarkedSearchItem.reportIllegalArgument(8);
                        throw null;
                    }
                    // Only the first supertype is used; an empty supertype collection makes next()
                    // throw NoSuchElementException.
                    MemberScope memberScope = ((KotlinType) bookmarkedSearchItem.scope.getTypeConstructor().getSupertypes().iterator().next()).getMemberScope();
                    if (memberScope != null) {
                        return bookmarkedSearchItem.collectMembers(name, memberScope.getContributedFunctions(name, NoLookupLocation.FOR_NON_TRACKED_SCOPE));
                    }
                    // A null member scope is reported with 9, the same value the variables branch
                    // uses.
                    BookmarkedSearchItem.reportIllegalArgument(9);
                    throw null;
                }
            default:
                {
                    Name name2 = (Name) obj;
                    BookmarkedSearchItem bookmarkedSearchItem2 = this.item;
                    if (name2 == null) {
                        bookmarkedSearchItem2.getClass();
                        // The variables branch reports a null name with 4 instead of 8.
                        BookmarkedSearchItem.reportIllegalArgument(4);
                        throw null;
                    }
                    // This is the same first-supertype lookup as in the functions branch.
                    MemberScope memberScope2 = ((KotlinType) bookmarkedSearchItem2.scope.getTypeConstructor().getSupertypes().iterator().next()).getMemberScope();
                    if (memberScope2 != null) {
                        return bookmarkedSearchItem2.collectMembers(name2, memberScope2.getContributedVariables(name2, NoLookupLocation.FOR_NON_TRACKED_SCOPE));
                    }
                    BookmarkedSearchItem.reportIllegalArgument(9);
                    throw null;
                }
        }
    }
}
