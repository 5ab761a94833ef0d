/*
 * Value holder for the departure- and arrival-time filter. It holds the flight type, a flag to
 * hide night flights, outbound departure and arrival items, optional return departure and arrival
 * items, and an AM/PM flag that is always false. A bit mask passed to the constructor can drop the
 * return items. Equality, hashing and text output cover all seven fields.
 */
package app.flight.results;

import app.navigation3.HashUtils;
import app.network.Utils2;

import de.zalmebex.android.flight.ui.search.models.FlightType;

import kotlin.jvm.internal.Intrinsics;

public final class FilterListTimesViewData {
  public final FlightType flightType;
  public final boolean hideNightFlights;
  public final TimesViewItems outDep;
  public final TimesViewItems outArr;
  public final TimesViewItems retDep;
  public final TimesViewItems retArr;
  public final boolean isAmPm;
  /**
   * flightType, outDep and outArr must be non-null; retDep and retArr may be null.
   */
  public FilterListTimesViewData(FlightType flightType, boolean hideNightFlights, TimesViewItems outDep, TimesViewItems outArr, TimesViewItems retDep, TimesViewItems retArr, int mask) {
    Intrinsics.checkNotNullParameter(flightType, "flightType");
    Intrinsics.checkNotNullParameter(outDep, "outDep");
    Intrinsics.checkNotNullParameter(outArr, "outArr");
    // mask bits 0x10 and 0x20 leave retDep and retArr unset
    retDep = ((mask & 0x10) != 0) ? (TimesViewItems)null : retDep;
    // Example: mask 0x30 nulls both return items whatever was passed, mask 0 keeps both as given,
    // and other bits have no effect.
    retArr = ((mask & 0x20) != 0) ? (TimesViewItems)null : retArr;
    this.flightType = flightType;
    this.hideNightFlights = hideNightFlights;
    this.outDep = outDep;
    this.outArr = outArr;
    this.retDep = retDep;
    this.retArr = retArr;
    // No parameter sets this, so every instance has isAmPm false and equals always agrees on it.
    this.isAmPm = false;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof FilterListTimesViewData))
      return false; 
    FilterListTimesViewData filterListTimesViewData = (FilterListTimesViewData)other;
    // flightType is compared by reference; the four time items use areEqual, which accepts
    // matching nulls.
    return ((this.flightType != filterListTimesViewData.flightType) ? false : ((this.hideNightFlights != filterListTimesViewData.hideNightFlights) ? false : (!Intrinsics.areEqual(this.outDep, filterListTimesViewData.outDep) ? false : (!Intrinsics.areEqual(this.outArr, filterListTimesViewData.outArr) ? false : (!Intrinsics.areEqual(this.retDep, filterListTimesViewData.retDep) ? false : (!Intrinsics.areEqual(this.retArr, filterListTimesViewData.retArr) ? false : !(this.isAmPm != filterListTimesViewData.isAmPm)))))));
  }
  @Override
  public int hashCode() {
    int i4;
    int flightTypeHash = this.flightType.hashCode();
    int withFlag = HashUtils.addHash(flightTypeHash * 31, this.hideNightFlights, 31);
    int outDepHash = this.outDep.hashCode();
    int outArrHash = this.outArr.hashCode();
    // outDep and outArr are required here; their hashes are chained with a multiply by 31 after
    // each addition.
    int withOutDep = (withFlag + outDepHash) * 31;
    int withOutArr = (outArrHash + withOutDep) * 31;
    // A null return item contributes 0, so one-way data hashes without throwing.
    if (this.retDep == null) {
      i4 = 0;
    } else {
      i4 = this.retDep.hashCode();
    } 
    int withRetDep = (withOutArr + i4) * 31;
    if (this.retArr == null) {
      i4 = 0;
    } else {
      i4 = this.retArr.hashCode();
    } 
    int withRetArr = (withRetDep + i4) * 31;
    // Boolean.hashCode gives 1237 for false, so this always adds 1237.
    return Boolean.hashCode(this.isAmPm) + withRetArr;
  }
  @Override
  public String toString() {
    return "FilterListTimesViewData(flightType=" + this.flightType + ", hideNightFlights=" + this.hideNightFlights + ", outDep=" + this.outDep + ", outArr=" + this.outArr + ", retDep=" + this.retDep + ", retArr=" + this.retArr + ", isAmPm=" + this.isAmPm + ')';
  }
}
