/*
 * Kotlin two-argument function objects that check or unbox their arguments and return Unit with no
 * other effect. Eight shared instances cover four argument shapes. Index 0 takes a DurationType
 * and a FilterUsage, 1 and 2 two Booleans, and 3 to 6 two Numbers. Index 7 or any other index
 * takes a DaySelection and a FilterUsage.
 */
package app.flight.results;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracking.FilterUsage;

// No-op two-argument callbacks, the behaviour is picked by index
public final class SelectionCallback extends Lambda implements Function2 {
  /**
   * Arity 2 matches Function2 and is what Lambda reports.
   */
  public static final SelectionCallback NO_OP_SECONDARY_HOLDER = new SelectionCallback(2, 0);
  public static final SelectionCallback NO_OP_FLAGS_FIRST = new SelectionCallback(2, 1);
  public static final SelectionCallback NO_OP_FLAGS_SECOND = new SelectionCallback(2, 2);
  public static final SelectionCallback NO_OP_LONG_PAIR_FIRST = new SelectionCallback(2, 3);
  public static final SelectionCallback NO_OP_LONG_PAIR_SECOND = new SelectionCallback(2, 4);
  public static final SelectionCallback NO_OP_LONG_PAIR_THIRD = new SelectionCallback(2, 5);
  public static final SelectionCallback NO_OP_LONG_PAIR_FOURTH = new SelectionCallback(2, 6);
  public static final SelectionCallback NO_OP_DAY_SELECTION = new SelectionCallback(2, 7);
  /**
   * Set once in the constructor; invoke switches on it to choose the argument shape.
   */
  public final int index;

  public SelectionCallback(int arity, int index) {
    super(arity);
    this.index = index;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Unit unit;
    switch (this.index) {
      // Index 7 and any unknown index need a non-null DaySelection and a non-null
      // FilterUsage.
      default: {
        DaySelection daySelection = (DaySelection)obj;
        FilterUsage searchResultsFragment = (FilterUsage)obj2;
        Intrinsics.checkNotNullParameter(daySelection, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(searchResultsFragment, "<anonymous parameter 1>");
        unit = Unit.INSTANCE;
        break;
      }
      // Both values are unboxed and discarded. A null throws NullPointerException, and a
      // non-Number such as a Boolean throws ClassCastException.
      case 6:
        ((Number)obj).longValue();
        ((Number)obj2).longValue();
        unit = Unit.INSTANCE;
        break;
      case 5:
        ((Number)obj).longValue();
        ((Number)obj2).longValue();
        unit = Unit.INSTANCE;
        break;
      case 4:
        ((Number)obj).longValue();
        ((Number)obj2).longValue();
        unit = Unit.INSTANCE;
        break;
      case 3:
        ((Number)obj).longValue();
        ((Number)obj2).longValue();
        unit = Unit.INSTANCE;
        break;
      // Same checks as the Number cases but with Boolean, so passing a Number here throws
      // ClassCastException.
      case 2:
        ((Boolean)obj).booleanValue();
        ((Boolean)obj2).booleanValue();
        unit = Unit.INSTANCE;
        break;
      case 1:
        ((Boolean)obj).booleanValue();
        ((Boolean)obj2).booleanValue();
        unit = Unit.INSTANCE;
        break;
      // Index 0 needs a non-null DurationType and FilterUsage. A wrong type
      // throws ClassCastException before the null checks run.
      case 0: {
        DurationType secondaryViewHolder = (DurationType)obj;
        FilterUsage searchResultsFragment = (FilterUsage)obj2;
        Intrinsics.checkNotNullParameter(secondaryViewHolder, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(searchResultsFragment, "<anonymous parameter 1>");
        unit = Unit.INSTANCE;
        break;
      }
    } 
    // Every branch assigns Unit.INSTANCE, so callers get Unit back whenever no cast or check
    // fails.
    return unit;
  }
}
