/*
 * Dialog click function that, when invoked with a DialogInterface, publishes the stored FilterItem
 * and FilterBlockList as one Pair on the owner DealsFilterViewModel's singleEvents and returns
 * Unit. The index chooses a switch branch, and both branches run the same steps.
 */
package flight.deals;

import android.content.DialogInterface;

import app.filter.FilterItem;

public final class DialogClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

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
        switch (index) {
            case 0:
                // A null dialog throws here before anything is published; setValue on a
                // MutableLiveData must run on the main thread.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((DialogInterface) object, "it");
                owner.singleEvents.setValue(new kotlin.Pair(action, listener));
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((DialogInterface) object, "it");
                owner.singleEvents.setValue(new kotlin.Pair(action, listener));
                return kotlin.Unit.INSTANCE;
        }
    }
}
