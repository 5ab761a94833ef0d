/*
 * Stateless one-argument function, shared through INSTANCE, that dismisses the DialogInterface it
 * receives and returns Unit.
 */
package app.auth2;

import android.content.DialogInterface;

public final class DismissDialogFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Arity 1 is passed to the Lambda base to match Function1.
     */
    public static final DismissDialogFunction INSTANCE = new DismissDialogFunction(1);

    public DismissDialogFunction(int i) {
        super(i);
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "it");
        dialogInterface.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
