package app.menu;

import android.widget.PopupWindow;

/**
 * Dismiss listener of a popup menu built by app.consent.ConsentRequestHandler's popup form; the
 * handler has no dismiss callback to hand the event on to.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Object owner;
    public final int kind;

    public PopupDismissListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
    }
}
