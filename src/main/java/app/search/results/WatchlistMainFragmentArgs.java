/*
 * Navigation arguments for the watchlist screen, holding a single "tab" string. fromBundle builds
 * them from a Bundle, and equals, hashCode and toString depend only on that value.
 */
package app.search.results;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class WatchlistMainFragmentArgs implements NavArgs {
   public final HashMap arguments = new HashMap();

   public static WatchlistMainFragmentArgs fromBundle(Bundle bundle) {
      WatchlistMainFragmentArgs args = new WatchlistMainFragmentArgs();
      // The class loader is set before any value is read, so the Bundle unparcels with this app's
      // classes.
      bundle.setClassLoader(WatchlistMainFragmentArgs.class.getClassLoader());
      // A "tab" key that is present but null is rejected. A missing key falls back to "searches",
      // so after fromBundle getTab never returns null.
      if (bundle.containsKey("tab")) {
         String tab = bundle.getString("tab");
         if (tab == null) {
            throw new IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.");
         }

         args.arguments.put("tab", tab);
      } else {
         args.arguments.put("tab", "searches");
      }

      return args;
   }

   public final String getTab() {
      return (String)this.arguments.get("tab");
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj != null && WatchlistMainFragmentArgs.class == obj.getClass()) {
         WatchlistMainFragmentArgs that = (WatchlistMainFragmentArgs)obj;
         // Instances differ if only one of them holds the key, even when both getTab calls would
         // return null.
         if (this.arguments.containsKey("tab") != that.arguments.containsKey("tab")) {
            return false;
         } else {
            return this.getTab() != null ? this.getTab().equals(that.getTab()) : that.getTab() == null;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int tabHash;
      if (this.getTab() != null) {
         tabHash = this.getTab().hashCode();
      } else {
         tabHash = 0;
      }

      // 31 * 1 + tabHash; an empty map gives 31, the same as a null tab.
      return 31 + tabHash;
   }

   @Override
   public final String toString() {
      return "WatchlistMainFragmentArgs{tab=" + this.getTab() + "}";
   }
}
