/*
 * Field-less value type over fixed string and plural resource ids. Any two instances are equal,
 * every instance has the same hashCode, and toString returns fixed text.
 */
package stringres;

import app.util.DataClassUtils;
import de.zalmebex.android.flight.R;

public final class StringResIds {
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof StringResIds)) {
         return false;
      } else {
         return true;
      }
   }

   public final int hashCode() {
      // resource ids in order: dateFormat, duration, headerOutbound, headerReturn, stops
      int hash = DataClassUtils.hashInt(R.string.string_res_ids_hash, DataClassUtils.hashInt(R.string.hash, DataClassUtils.hashInt(R.string.local_time, Integer.hashCode(R.string.formatted_end_date) * 31, 31), 31), 31);
      // The plurals id is added last, without a multiplier, which closes the fold.
      return Integer.hashCode(R.plurals.stops_view) + hash;
   }

   public final String toString() {
      return "StringResIds(dateFormat=2131886556, duration=2131886542, headerOutbound=2131886324, headerReturn=2131886325, stops=2131755018)";
   }
}
