/*
 * Deferred action on a TextInputLayout chosen by kind: 0 clicks the k0 view and snaps its
 * drawables to their current state, and any other kind requests a new layout of the h view.
 */
package app.textfield;

import com.google.android.material.textfield.TextInputLayout;

public final class PostRunnable implements Runnable {
    public final int kind;
    public final TextInputLayout textInputLayout;

    public PostRunnable(TextInputLayout textInputLayout, int kind) {
        this.kind = kind;
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TextInputLayout textInputLayout = this.textInputLayout;
                // jumpDrawablesToCurrentState ends any state-change animation that the click
                // started.
                textInputLayout.k0.performClick();
                textInputLayout.k0.jumpDrawablesToCurrentState();
                return;
            default:
                this.textInputLayout.h.requestLayout();
                return;
        }
    }
}
