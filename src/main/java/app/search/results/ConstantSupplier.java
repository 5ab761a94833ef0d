/*
 * A shared, stateless zero-argument Kotlin function that does nothing and returns Unit, so callers
 * can pass it as a no-op callback.
 */
package app.search.results;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantSupplier extends Lambda implements Function0 {
   public static final ConstantSupplier INSTANCE = new ConstantSupplier(0);

   public ConstantSupplier(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
