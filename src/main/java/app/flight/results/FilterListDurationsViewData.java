/*
 * Value holder for the flight-duration filter: the flight type, a flag to hide long flights, and
 * outbound and return duration data. Equality, hashing and text output go field by field.
 */
package app.flight.results;

import app.navigation3.HashUtils;
import app.network.Utils2;

import de.zalmebex.android.flight.ui.search.models.FlightType;

import kotlin.jvm.internal.Intrinsics;

public final class FilterListDurationsViewData {
  /**
   * Checked non-null in the constructor, and compared by reference in equals.
   */
  public final FlightType flightType;
  public final boolean hideLongFlights;
  public final DurationData outboundDuration;
  public final DurationData returnDuration;
  public FilterListDurationsViewData(FlightType flightType, boolean hideLongFlights, DurationData outboundDuration, DurationData returnDuration) {
    Intrinsics.checkNotNullParameter(flightType, "flightType");
    this.flightType = flightType;
    this.hideLongFlights = hideLongFlights;
    // hashCode needs outboundDuration to be non-null and treats only returnDuration as optional,
    // though the constructor checks neither.
    this.outboundDuration = outboundDuration;
    this.returnDuration = returnDuration;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof FilterListDurationsViewData))
      return false; 
    FilterListDurationsViewData filterListDurationsViewData = (FilterListDurationsViewData)other;
    // Fields are compared in declaration order, and the first mismatch returns false.
    return ((this.flightType != filterListDurationsViewData.flightType) ? false : ((this.hideLongFlights != filterListDurationsViewData.hideLongFlights) ? false : (!Intrinsics.areEqual(this.outboundDuration, filterListDurationsViewData.outboundDuration) ? false : Intrinsics.areEqual(this.returnDuration, filterListDurationsViewData.returnDuration))));
  }
  @Override
  public int hashCode() {
    int returnHash;
    int flightTypeHash = this.flightType.hashCode();
    // The flight-type hash is multiplied by 31 before HashUtils.addHash mixes in the flag. The
    // result is added to the outbound hash and multiplied by 31 again before the return hash is
    // added.
    int withFlag = HashUtils.addHash(flightTypeHash * 31, this.hideLongFlights, 31);
    int outboundHash = this.outboundDuration.hashCode();
    // A null return duration contributes 0 to the hash.
    if (this.returnDuration == null) {
      returnHash = 0;
    } else {
      returnHash = this.returnDuration.hashCode();
    } 
    return (withFlag + outboundHash) * 31 + returnHash;
  }
  @Override
  public String toString() {
    return "FilterListDurationsViewData(flightType=" + this.flightType + ", hideLongFlights=" + this.hideLongFlights + ", outboundDuration=" + this.outboundDuration + ", returnDuration=" + this.returnDuration + ')';
  }
}
