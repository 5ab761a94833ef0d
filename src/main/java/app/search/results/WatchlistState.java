/*
 * Parcelable snapshot of the watchlist's selected tab. It writes a presence flag before the enum
 * name so that a null tab survives the round trip.
 */
package app.search.results;

import android.os.Parcel;
import android.os.Parcelable;

import app.deals.leadout.DealParcelCreator;

import state.ViewState;

import kotlin.jvm.internal.Intrinsics;

public final class WatchlistState implements ViewState {
   /**
    * Reading is done by the shared DealParcelCreator, selected here by variant 19.
    */
   public static final Parcelable.Creator<WatchlistState> CREATOR = new DealParcelCreator(19);
   public final DealType tab;

   public WatchlistState(DealType tab) {
      this.tab = tab;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      DealType tab = this.tab;
      // Writes 0 for no tab, or writes 1 followed by the DealType name, so the reader must check
      // the flag before reading a string.
      if (tab == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeString(tab.name());
      }

   }
}
