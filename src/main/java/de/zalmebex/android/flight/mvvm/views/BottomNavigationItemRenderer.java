/*
 * Shows one bottom-navigation item by copying its icon resource and title into the given views
 * whenever a non-null item is published. A null update leaves the views unchanged.
 */
package de.zalmebex.android.flight.mvvm.views;

import android.widget.ImageView;
import android.widget.TextView;

import de.zalmebex.android.flight.mvvm.models.BottomNavigationItem;
import de.zalmebex.android.flight.mvvm.viewmodels.BottomNavigatorViewModel;

class BottomNavigationItemRenderer extends Renderer<BottomNavigationItem, BottomNavigatorViewModel> {
    private final ImageView icon;
    private final TextView title;

    BottomNavigationItemRenderer(ImageView icon, TextView title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public void onChanged(BottomNavigationItem item) {
        if (item == null) return;

        icon.setImageResource(item.getIconRes());
        title.setText(item.getTitle());
    }
}
