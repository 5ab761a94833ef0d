/*
 * Waits for a view to be attached to a window, then unregisters itself and asks the view to
 * dispatch window insets again. Insets are requested once, on the first attach only. Variant 0
 * null-checks the view and calls View.requestApplyInsets directly; any other variant goes through
 * ViewCompat.requestApplyInsets.
 */
package app.license;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int variant;

    public AttachStateListener(int i) {
        this.variant = i;
    }

    private final void onAttach(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "v");
                // Removing the listener before the request keeps later attaches from requesting
                // insets again.
                view.removeOnAttachStateChangeListener(this);
                view.requestApplyInsets();
                break;
            default:
                view.removeOnAttachStateChangeListener(this);
                ViewCompat.requestApplyInsets(view);
                break;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "v");
                break;
            default:
                break;
        }
    }
}
