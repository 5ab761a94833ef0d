/*
 * Click handler bound to one email-sent fragment; each click calls clearPendingState on that
 * fragment.
 */
package app.selretra.handlers;

import android.view.View;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraEmailSentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EmailSentClickListener implements View.OnClickListener {
    public final int f$0;
    public final SelreTraEmailSentFragment f$1;

    public EmailSentClickListener(SelreTraEmailSentFragment selreTraEmailSentFragment, int i) {
        this.f$0 = i;
        this.f$1 = selreTraEmailSentFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every variant of this listener does the same thing.
        SelreTraEmailSentFragment selreTraEmailSentFragment = this.f$1;
        // Fails at once with the name this$0 if the captured fragment is null, before any state is
        // touched.
        Intrinsics.checkNotNullParameter(selreTraEmailSentFragment, "this$0");
        selreTraEmailSentFragment.clearPendingState();
    }
}
