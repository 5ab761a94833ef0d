/*
 * Base for per-child behaviors that a coordinator layout reaches through its layout params. Every
 * hook except layoutChild has a default that does nothing, returns false or yields an empty saved
 * state. A subclass overrides only the callbacks it needs but must always supply its own layout
 * step.
 */
package app.coordinator;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior{
   public boolean blocksInteractions(View child) {
      return false;
   }

   public boolean isSelf(View child) {
      return false;
   }

   public boolean dependsOn(View child, View dependency) {
      return false;
   }

   public abstract boolean layoutChild(CoordinatorLayout parent, View child, int layoutDirection);

   public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
      return false;
   }

   public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
   }

   public void onDependentViewRemoved(CoordinatorLayout parent, View child) {
   }

   public void onDetachedFromLayoutParams() {
   }

   public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
      return false;
   }

   public boolean onMeasureChild(CoordinatorLayout parent, View child, int widthSpec, int widthUsed, int heightSpec) {
      return false;
   }

   public boolean onRequestChildRectangleOnScreen(CoordinatorLayout parent, View child, Rect rect, boolean immediate) {
      return false;
   }

   public void onRestoreInstanceState(View child, Parcelable state) {
   }

   /**
    * Returns the shared empty state rather than null, so a caller can parcel the result without a
    * null check; onRestoreInstanceState ignores whatever it receives.
    */
   public Parcelable onSaveInstanceState(View child) {
      return View.BaseSavedState.EMPTY_STATE;
   }

   public void onStopNestedScroll(CoordinatorLayout parent, View child, View target, int type) {
   }

   public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
      return false;
   }

   public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View target, int axes, int type) {
      return false;
   }

   /**
    * Leaves consumed untouched, so by default no pre-scroll distance is taken before the child
    * scrolls.
    */
   public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed, int type) {
      }

   // By default the offered deltas are added to the consumed pair.
   public void onNestedScroll(CoordinatorLayout parent, View child, int type, int dx, int dy, int[] consumed) {
         // consumed needs at least two slots; with consumed {3, 0}, dx 5 and dy 7 the pair becomes
         // {8, 7}.
         consumed[0] += dx;
         consumed[1] += dy;
      }
}
