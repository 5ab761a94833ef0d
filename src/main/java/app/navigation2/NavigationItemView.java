/*
 * Item view for the navigation bar that supplies BaseItemView with two fixed resource ids, one for
 * the default margin and one for the item layout.
 */
package app.navigation2;

import android.content.Context;

import navbar.BaseItemView;

public final class NavigationItemView extends BaseItemView {
    @Override // BaseItemView
    public int getItemDefaultMarginResId() {
        return 2131165305;
    }

    @Override // BaseItemView
    public int getItemLayoutResId() {
        return 2131492933;
    }

    public NavigationItemView(Context context) {
        super(context);
    }
}
