/*
 * Value holder for the stopover-duration filter: the full available interval, the selected
 * duration, and validated minimum and maximum bounds. Equality, hashing and text output go field
 * by field.
 */
package app.flight.results;

import constraints.Interval;

import kotlin.jvm.internal.Intrinsics;

public final class FilterListStopoverDurationsViewData {
  /**
   * Required to be non-null by hashCode, which calls its hashCode without a check; the other three
   * fields may be null.
   */
  public final Interval absoluteStopoverDuration;
  /**
   * The three boxed fields may be null; hashCode maps each null to 0.
   */
  public final Long selectedStopoverDuration;
  public final Integer validatedMinStopoverDuration;
  public final Integer validatedMaxStopoverDuration;
  public FilterListStopoverDurationsViewData(Interval absoluteStopoverDuration, Long selectedStopoverDuration, Integer validatedMinStopoverDuration, Integer validatedMaxStopoverDuration) {
    this.absoluteStopoverDuration = absoluteStopoverDuration;
    this.selectedStopoverDuration = selectedStopoverDuration;
    this.validatedMinStopoverDuration = validatedMinStopoverDuration;
    this.validatedMaxStopoverDuration = validatedMaxStopoverDuration;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof FilterListStopoverDurationsViewData))
      return false; 
    FilterListStopoverDurationsViewData filterListStopoverDurationsViewData = (FilterListStopoverDurationsViewData)other;
    // Each field goes through Intrinsics.areEqual, which is null-safe and treats two nulls as
    // equal. The first mismatch returns false.
    return (!Intrinsics.areEqual(this.absoluteStopoverDuration, filterListStopoverDurationsViewData.absoluteStopoverDuration) ? false : (!Intrinsics.areEqual(this.selectedStopoverDuration, filterListStopoverDurationsViewData.selectedStopoverDuration) ? false : (!Intrinsics.areEqual(this.validatedMinStopoverDuration, filterListStopoverDurationsViewData.validatedMinStopoverDuration) ? false : Intrinsics.areEqual(this.validatedMaxStopoverDuration, filterListStopoverDurationsViewData.validatedMaxStopoverDuration))));
  }
  @Override
  public int hashCode() {
    int i3;
    int absoluteHash = this.absoluteStopoverDuration.hashCode();
    if (this.selectedStopoverDuration == null) {
      i3 = 0;
    } else {
      i3 = this.selectedStopoverDuration.hashCode();
    } 
    // i3 is reused for each nullable field's hash in turn, and the running value is multiplied by
    // 31 before each addition. Example: an interval hash of 1, selected 5L and both bounds null
    // give ((1*31+5)*31+0)*31+0 = 34596.
    int i4 = (absoluteHash * 31 + i3) * 31;
    if (this.validatedMinStopoverDuration == null) {
      i3 = 0;
    } else {
      i3 = this.validatedMinStopoverDuration.hashCode();
    } 
    int i5 = (i4 + i3) * 31;
    if (this.validatedMaxStopoverDuration == null) {
      i3 = 0;
    } else {
      i3 = this.validatedMaxStopoverDuration.hashCode();
    } 
    return i5 + i3;
  }
  @Override
  public String toString() {
    return "FilterListStopoverDurationsViewData(absoluteStopoverDuration=" + this.absoluteStopoverDuration + ", selectedStopoverDuration=" + this.selectedStopoverDuration + ", validatedMinStopoverDuration=" + this.validatedMinStopoverDuration + ", validatedMaxStopoverDuration=" + this.validatedMaxStopoverDuration + ')';
  }
}
