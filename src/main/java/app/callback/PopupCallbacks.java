package app.callback;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

import app.consent.ConsentRequestHandler;

/**
 * Menu callback of a popup menu built by {@link ConsentRequestHandler}'s popup form: a selected item
 * goes to the click listener the caller stored in the handler's {@code extra}.
 */
public final class PopupCallbacks implements MenuBuilder.Callback {
    public final Object owner;
    public final int kind;

    public PopupCallbacks(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        Object listener = ((ConsentRequestHandler) owner).extra;
        if (listener != null) {
            return ((PopupMenu.OnMenuItemClickListener) listener).onMenuItemClick(item);
        }
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
