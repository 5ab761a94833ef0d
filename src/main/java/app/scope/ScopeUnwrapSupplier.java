/*
 * A zero-argument function that calls the wrapped supplier and post-processes its result by mode,
 * either collecting an iterable into a set or stripping an adapter from a member scope.
 */
package app.scope;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScopeUnwrapSupplier extends Lambda implements Function0 {
   public final int mode;
    public final Function0 source;

    public ScopeUnwrapSupplier(Function0 source, int mode) {
       super(0);
      this.mode = mode;
      this.source = source;
    }

    // Mode 0 converts the supplied iterable; every other mode unwraps adapter scopes.
    public final Object invoke() {
       switch (this.mode) {
          case 0: {
             var supplier = this.source;
             var items = (Iterable)supplier.invoke();
             return kotlin.collections.CollectionsKt.toSet(items);
          }
          default: {
             var supplier = this.source;
             var scope = (MemberScope)supplier.invoke();
             // Only one adapter layer is removed; a scope that is not an adapter is returned as
             // supplied.
             if (scope instanceof AbstractScopeAdapter) {
                scope = ((AbstractScopeAdapter)scope).getActualScope();
             }

             return scope;
          }
       }
    }
}
