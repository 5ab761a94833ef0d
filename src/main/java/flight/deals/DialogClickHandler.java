package flight.deals;

import android.content.DialogInterface;

import app.filter.FilterItem;

/**
 * Dialog click handler that emits the filter item together with its block list as one single
 * event.
 */
public final class DialogClickHandler extends Q6.l_2 implements P6.b_2 {

    public final int index;

    public final DealsFilterViewModel owner;
    public final FilterItem action;
    public final FilterBlockList listener;

    public DialogClickHandler(DealsFilterViewModel owner, FilterItem action, FilterBlockList listener, int index) {
        super(1);
        this.index = index;
        this.owner = owner;
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object object) {
        // Both branches behave the same, so the index never changes what is emitted. The dialog
        // argument is not otherwise used.
        switch (index) {
            case 0:
                Q6.j.f((DialogInterface) object, "it");
                owner.singleEvents.j(new C6.g_2(action, listener));
                return C6.n_2.a;
            default:
                Q6.j.f((DialogInterface) object, "it");
                owner.singleEvents.j(new C6.g_2(action, listener));
                return C6.n_2.a;
        }
    }
}
