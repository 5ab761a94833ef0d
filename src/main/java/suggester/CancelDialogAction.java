/*
 * A single shared, stateless function that cancels whatever dialog it is called with and returns
 * Unit.
 */
package suggester;

import android.content.DialogInterface;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class CancelDialogAction extends Lambda implements Function1 {
    public static final CancelDialogAction INSTANCE = new CancelDialogAction(1);

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a DialogInterface throws ClassCastException here. On an Android
        // Dialog, cancel also fires its cancel listener.
        DialogInterface dialog = (DialogInterface) o;
        dialog.cancel();
        return Unit.INSTANCE;
    }

    public CancelDialogAction(int arity) {
        super(arity);
    }
}
