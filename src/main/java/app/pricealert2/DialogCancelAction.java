/*
 * Kotlin one-argument function that cancels the DialogInterface passed to it and returns Unit.
 */
package app.pricealert2;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogCancelAction extends Lambda implements Function1 {
   public static final DialogCancelAction DISMISS_ACTION = new DialogCancelAction(1);

   public DialogCancelAction(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object o) {
      DialogInterface dialogInterface = (DialogInterface) o;
      // The cast runs first, so a null argument gets through it and throws here, while an argument
      // that is not a dialog fails at the cast.
      Intrinsics.checkNotNullParameter(dialogInterface, "it");
      dialogInterface.cancel();
      return Unit.INSTANCE;
   }
}
