package app.auth2;

import android.content.DialogInterface;

public final class DismissDialogFunction extends Q6.l_2 implements P6.b_2 {
    public static final DismissDialogFunction INSTANCE = new DismissDialogFunction(1);

    public DismissDialogFunction(int i) {
        super(i);
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DialogInterface dialogInterface = (DialogInterface) obj;
        Q6.j.f(dialogInterface, "it");
        dialogInterface.dismiss();
        return C6.n_2.a;
    }
}
