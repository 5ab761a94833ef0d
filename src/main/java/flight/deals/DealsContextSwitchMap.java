/*
 * Fills, at class load, a table from DealsContext ordinals to case numbers: index 0 maps to 1 and
 * index 1 maps to 2, with other slots left 0. Each store has its own NoSuchFieldError guard, so a
 * missing constant leaves only that slot at 0.
 */
package flight.deals;

import de.zalmebex.android.core.ui.deals.models.DealsContext;

import app.filter.OptionKind;

public abstract class DealsContextSwitchMap {
   public static final int[] $SwitchMap$de$zalmebex$android$core$ui$deals$models$DealsContext;

   static {
      // The array has one slot per constant, so an enum with a single constant makes index 1 throw
      // ArrayIndexOutOfBoundsException, which the guards do not catch.
      int[] contextMap = new int[DealsContext.values().length];
      try {
         contextMap[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         DealsContext context = DealsContext.FLIGHT;
         contextMap[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$de$zalmebex$android$core$ui$deals$models$DealsContext = contextMap;
      int[] optionMap = new int[OptionKind.values().length];
      try {
         optionMap[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         OptionKind option = OptionKind.ALL;
         optionMap[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         OptionKind option = OptionKind.ALL;
         optionMap[2] = 3;
      } catch (NoSuchFieldError ignored) {}
   }
}
