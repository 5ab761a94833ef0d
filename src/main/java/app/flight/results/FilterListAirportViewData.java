/*
 * Value holder for the airport filter: sets of list items for departure, arrival and stopover
 * airports, with equality, hashing and text output over all three fields.
 */
package app.flight.results;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class FilterListAirportViewData {
  public final Set<FilterListViewItem> departureIataItems;
  public final Set<FilterListViewItem> arrivalIataItems;
  /**
   * This is the only mutable field and the only one hashCode allows to be null. equals and
   * hashCode read it at call time, so changing it while the object is a key in a hash-based
   * collection loses the entry.
   */
  public Set<FilterListViewItem> stopoverIatas;
  public FilterListAirportViewData(Set<FilterListViewItem> departureIataItems, Set<FilterListViewItem> arrivalIataItems, Set<FilterListViewItem> stopoverIatas) {
    this.departureIataItems = departureIataItems;
    this.arrivalIataItems = arrivalIataItems;
    this.stopoverIatas = stopoverIatas;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof FilterListAirportViewData))
      return false; 
    FilterListAirportViewData filterListAirportViewData = (FilterListAirportViewData)other;
    // Each set is compared with areEqual, which treats two nulls as equal and otherwise uses Set
    // equality, so order inside a set does not matter.
    return (!Intrinsics.areEqual(this.departureIataItems, filterListAirportViewData.departureIataItems) ? false : (!Intrinsics.areEqual(this.arrivalIataItems, filterListAirportViewData.arrivalIataItems) ? false : Intrinsics.areEqual(this.stopoverIatas, filterListAirportViewData.stopoverIatas)));
  }
  @Override
  public int hashCode() {
    // A null departure or arrival set throws NullPointerException here; a null stopover set
    // contributes 0. Example: hashes 1, 2 and null give (1*31+2)*31+0 = 1023.
    int i3, departureHash = this.departureIataItems.hashCode();
    int arrivalHash = this.arrivalIataItems.hashCode();
    if (this.stopoverIatas == null) {
      i3 = 0;
    } else {
      i3 = this.stopoverIatas.hashCode();
    } 
    return (departureHash * 31 + arrivalHash) * 31 + i3;
  }
  @Override
  public String toString() {
    return "FilterListAirportViewData(departureIataItems=" + this.departureIataItems + ", arrivalIataItems=" + this.arrivalIataItems + ", stopoverIatas=" + this.stopoverIatas + ')';
  }
}
