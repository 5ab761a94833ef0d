/*
 * Price-alert origin that wraps a Search, shaped like SearchOrigin but as a separate type. As a
 * result, equals and isSelectedOrigin never treat the two as the same origin, even when they wrap
 * the same search.
 */
package app.pricealert2;

import android.os.Parcel;
import android.os.Parcelable;

import app.deals.leadout.DealParcelCreator;
import kotlin.jvm.internal.Intrinsics;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertOrigin;
import de.zalmebex.android.flight.ui.search.models.Search;

public final class WatchlistSearchOrigin extends PriceAlertOrigin {
   public final Search search;
   public static final Parcelable.Creator<WatchlistSearchOrigin> CREATOR = new DealParcelCreator(10);

   public WatchlistSearchOrigin(Search search) {
      super();
      // A null search throws here, so later calls can use the field directly.
      Intrinsics.checkNotNullParameter(search, "search");
      this.search = search;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // The parcel carries just the serialized search; the flags are ignored.
      out.writeSerializable(this.search);
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (!(other instanceof WatchlistSearchOrigin)) {
            return false;
         }

         // Equal only for the same class and equal searches, while isSelectedOrigin matches on
         // search.id alone.
         if (!Intrinsics.areEqual(this.search, ((WatchlistSearchOrigin)other).search)) {
            return false;
         }

         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.search.hashCode();
   }

   @Override
   public String toString() {
      return "WatchlistSearchOrigin(search=" + this.search + ")";
   }
}
