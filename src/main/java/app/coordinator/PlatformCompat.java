/*
 * Static wrappers that each forward their arguments to one platform or library call: notification
 * delegates, window-insets builders, the accessibility timeout lookup, and saving attribute data
 * for inspection on a coordinator layout or a pager.
 */
package app.coordinator;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PlatformCompat {
   public static void clearNotificationDelegate(NotificationManager manager) {
      // Passing null clears any delegate set on this manager.
      manager.setNotificationDelegate((String)null);
   }

   public static WindowInsets.Builder newInsetsBuilder() {
      return new WindowInsets.Builder();
   }

   public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {
      // The builder starts from the values of the given insets, so only fields set afterwards
      // differ.
      return new WindowInsets.Builder(insets);
   }

   public static int recommendedTimeoutMillis(AccessibilityManager manager, int originalTimeout) {
      return manager.getRecommendedTimeoutMillis(originalTimeout, 3);
   }

   public static void saveCoordinatorAttributes(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray array) {
      // The coordinator call passes a fixed default style attribute and 0 as default style
      // resource, while the pager call passes 0 for both.
      layout.saveAttributeDataForStyleable(context, styleable, attrs, array, 2130968890, 0);
   }

   public static void saveViewPagerAttributes(ViewPager2 pager, Context context, int[] styleable, AttributeSet attrs, TypedArray array) {
      pager.saveAttributeDataForStyleable(context, styleable, attrs, array, 0, 0);
   }

   public static void setGmsNotificationDelegate(NotificationManager manager) {
      // Names a fixed package as this manager's notification delegate; clearNotificationDelegate
      // undoes it.
      manager.setNotificationDelegate("com.google.android.gms");
   }

   public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setStableInsets(insets);
   }

   public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setSystemWindowInsets(insets);
   }
}
