/*
 * Keeps a menu view's checked item in step with navigation: on each destination change it checks
 * every menu item for which b_2.D accepts the destination and the item id. The view is held
 * weakly, and once it has been collected the listener removes itself from navController.p.
 */
package app.ui.navigation;

import kotlin.jvm.internal.Intrinsics;

import R2.b_2;

import android.view.Menu;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

import app.navigation3.D_2;
import app.navigation3.I_2;
import app.navigation3.e_2;
import app.navigation3.r_2;

import x2.k_2;

public final class NavMenuDestinationListener {

  public final I_2 navController;

  public final WeakReference viewRef;

  public NavMenuDestinationListener(final WeakReference viewRef, final I_2 navController) {
    this.viewRef = viewRef;
    this.navController = navController;
  }

  public final void onDestinationChanged(final r_2 controller, final D_2 destination) {
    Intrinsics.checkNotNullParameter(controller, "controller");
    Intrinsics.checkNotNullParameter(destination, "destination");

    final k_2 view = (k_2) viewRef.get();
    if (view == null) {
      // The view is gone, so stop listening.
      navController.p.remove(this);
      return;
    } else {
      // Destinations of type e_2 leave the menu as it is.
      if (destination instanceof e_2) return;
      final Menu menu = view.getMenu();
      Intrinsics.checkNotNullExpressionValue(menu, "view.menu");
      final int size = menu.size();

      for (int index = 0; index < size; ++index) {
        final MenuItem item = menu.getItem(index);
        Intrinsics.checkNotNull(item, "getItem(index)");
        // Items are only ever set checked here and never unchecked.
        if (b_2.D(destination, item.getItemId())) item.setChecked(true);
      }
    }
  }
}
