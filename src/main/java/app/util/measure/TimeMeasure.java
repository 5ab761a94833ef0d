/*
 * A serializable duration made of a count and a TimeUnit, whose equality and hash both work on the
 * value converted to milliseconds, so equal measures hash alike.
 */
package app.util.measure;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public final class TimeMeasure implements Serializable {

  public final long value;

  public final TimeUnit unit;

  public TimeMeasure(final long value, final TimeUnit unit) {
    Intrinsics.checkNotNullParameter(unit, "unit");

    this.value = value;
    this.unit = unit;
  }

  public final long convertTo(final TimeUnit toUnit) {
    Intrinsics.checkNotNullParameter(toUnit, "toUnit");
    // TimeUnit.convert truncates when converting to a coarser unit and saturates at Long.MAX_VALUE
    // or Long.MIN_VALUE on overflow.
    return toUnit.convert(this.value, this.unit);
  }

  // Measures are equal when they span the same number of milliseconds.
  public final boolean equals(final Object other) {
    if (this == other) return true;

    if (other != null && TimeMeasure.class.equals(other.getClass())) {
      TimeMeasure that = null;

      if (other instanceof TimeMeasure) that = (TimeMeasure) other;

      final TimeUnit millisUnit = TimeUnit.MILLISECONDS;
      // Because of truncation, 1500 microseconds and 1 millisecond both give 1 and are equal, as
      // are 1 second and 1000 milliseconds.
      final long millis = this.convertTo(millisUnit);
      Long otherMillis = null;

      if (that != null) {
        otherMillis = that.convertTo(millisUnit);
      }

      return otherMillis != null && millis == otherMillis.longValue();
    }

    return false;
  }

  public final int hashCode() {
    final long v = this.convertTo(TimeUnit.MILLISECONDS);
    // Folds the 64-bit millisecond count into an int the same way Long.hashCode does.
    return (int) (v ^ v >>> 32);
  }

  public final String toString() {
    final StringBuilder builder = (new StringBuilder()).append("TimeMeasure{value=").append(this.value).append(", unit=").append(this.unit).append('}');

    return builder.toString();
  }
}
