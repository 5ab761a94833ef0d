package app.coordinator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * PreDrawListener's kind 0, moved here unchanged: a copy of CoordinatorLayout's own pre-draw
 * listener, which calls the package-private CoordinatorLayout.onChildViewsChanged (minified p).
 * Nothing in the app builds it (MainActivity uses kind 1), so this file stays out of the build.
 */
public abstract class LibraryOutlines {

   public final Object target = null;

   public final boolean onPreDraw(int kind) {
     switch (kind) {
         case 0:
            ((CoordinatorLayout)this.target).p(0);
            // Returning true lets the current frame draw.
            return true;
     }
     return false;
   }
}
