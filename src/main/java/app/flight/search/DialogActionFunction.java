/*
 * Shared one-argument function objects, each fixed to a kind number, that cancel or dismiss a
 * DialogInterface, add or subtract one from a Number, or return an Airport's iata field. All seven
 * constants are instances of this one class, and invoke switches on kind, so the constants differ
 * only in that number.
 */
package app.flight.search;

import android.content.DialogInterface;
import app.flight.data.Airport;

public final class DialogActionFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final DialogActionFunction CANCEL;
   public static final DialogActionFunction DECREMENT_1;
   public static final DialogActionFunction DECREMENT_2;
   public static final DialogActionFunction DISMISS;
   public static final DialogActionFunction IATA_CODE;
   public static final DialogActionFunction INCREMENT_1;
   public static final DialogActionFunction INCREMENT_2;
   public final int kind;

   static
   {
      // Every constant passes arity 1 to Lambda. The second argument picks the branch in invoke,
      // from 0 for CANCEL up to 6 for IATA_CODE.
      DialogActionFunction function = new DialogActionFunction(1, 0);
      CANCEL = function;
      function = new DialogActionFunction(1, 1);
      DISMISS = function;
      function = new DialogActionFunction(1, 2);
      INCREMENT_1 = function;
      function = new DialogActionFunction(1, 3);
      INCREMENT_2 = function;
      function = new DialogActionFunction(1, 4);
      DECREMENT_1 = function;
      function = new DialogActionFunction(1, 5);
      DECREMENT_2 = function;
      function = new DialogActionFunction(1, 6);
      IATA_CODE = function;
   }

   public DialogActionFunction(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      // Kinds 2 and 3 behave alike, as do 4 and 5: INCREMENT_2 on 7 returns 8, and DECREMENT_1 on
      // 7 returns 6. Any kind outside 0 to 5 takes the Airport branch.
      switch(this.kind) {
      case 0:
         DialogInterface cancelDialog = (DialogInterface)value;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancelDialog, "it");
         cancelDialog.cancel();
         return kotlin.Unit.INSTANCE;
      case 1:
         DialogInterface dismissDialog = (DialogInterface)value;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dismissDialog, "it");
         dismissDialog.dismiss();
         return kotlin.Unit.INSTANCE;
      case 2:
         // Integer arithmetic wraps, so Integer.MAX_VALUE plus one gives Integer.MIN_VALUE.
         return ((Number)value).intValue() + 1;
      case 3:
         return ((Number)value).intValue() + 1;
      case 4:
         return ((Number)value).intValue() - 1;
      case 5:
         return ((Number)value).intValue() - 1;
      default:
         // A non-Airport value throws at the cast. A null value passes the cast and is then
         // rejected by the parameter check.
         Airport airport = (Airport)value;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(airport, "a");
         return airport.iata;
      }
   }
}
