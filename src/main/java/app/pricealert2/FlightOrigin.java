/*
 * Price-alert origin that wraps a single Flight. It writes the flight to a Parcel as a
 * Serializable, and it compares, hashes and prints itself by that flight's value.
 */
package app.pricealert2;

import android.os.Parcel;
import android.os.Parcelable;

import app.deals.leadout.DealParcelCreator;
import kotlin.jvm.internal.Intrinsics;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertOrigin;
import de.zalmebex.android.flight.ui.search.models.Flight;

public final class FlightOrigin extends PriceAlertOrigin {
   public final Flight flight;
   public static final Parcelable.Creator<FlightOrigin> CREATOR = new DealParcelCreator(7);

   public FlightOrigin(Flight flight) {
      super();
      // This throws before the assignment when flight is null, so the field is never null and
      // hashCode can use it without a check.
      Intrinsics.checkNotNullParameter(flight, "flight");
      this.flight = flight;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // Only the flight is written and the flags are ignored, so the parcel carries exactly one
      // Serializable.
      out.writeSerializable(this.flight);
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (!(other instanceof FlightOrigin)) {
            return false;
         }

         // Two origins are equal when their flights are equal, while isSelectedOrigin in the view
         // model matches on flightId alone.
         if (!Intrinsics.areEqual(this.flight, ((FlightOrigin)other).flight)) {
            return false;
         }

         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.flight.hashCode();
   }

   @Override
   public String toString() {
      return "FlightOrigin(flight=" + this.flight + ")";
   }
}
