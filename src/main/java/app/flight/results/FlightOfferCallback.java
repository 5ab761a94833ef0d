/*
 * Kotlin single-argument function objects that accept a value and return Unit with no other
 * effect. Five shared instances cover two argument shapes: indexes 0 and 1 expect a Number, and
 * indexes 2 to 4 or any other index expect a non-null FlightOfferViewData.
 */
package app.flight.results;

import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// No-op callbacks, the behaviour is picked by index
public final class FlightOfferCallback extends Lambda implements Function1 {
  /**
   * Arity 1 is what Lambda reports for these one-parameter functions.
   */
  public static final FlightOfferCallback NO_OP_LONG_FIRST = new FlightOfferCallback(1, 0);
  public static final FlightOfferCallback NO_OP_LONG_SECOND = new FlightOfferCallback(1, 1);
  public static final FlightOfferCallback NO_OP_OFFER_FIRST = new FlightOfferCallback(1, 2);
  public static final FlightOfferCallback NO_OP_OFFER_SECOND = new FlightOfferCallback(1, 3);
  public static final FlightOfferCallback NO_OP_OFFER_THIRD = new FlightOfferCallback(1, 4);
  /**
   * Set once in the constructor; it only selects which type invoke checks.
   */
  public final int index;

  public FlightOfferCallback(int arity, int index) {
    super(arity);
    this.index = index;
  }

  @Override
  public final Object invoke(Object obj) {
    Unit unit;
    switch (this.index) {
      default: {
        // A value of another type throws ClassCastException before the null check. A null passes
        // the cast and then fails checkNotNullParameter.
        FlightOfferViewData flightOfferViewData = (FlightOfferViewData)obj;
        Intrinsics.checkNotNullParameter(flightOfferViewData, "it");
        unit = Unit.INSTANCE;
        break;
      }
      case 3: {
        FlightOfferViewData flightOfferViewData = (FlightOfferViewData)obj;
        Intrinsics.checkNotNullParameter(flightOfferViewData, "it");
        unit = Unit.INSTANCE;
        break;
      }
      case 2: {
        FlightOfferViewData flightOfferViewData = (FlightOfferViewData)obj;
        Intrinsics.checkNotNullParameter(flightOfferViewData, "it");
        unit = Unit.INSTANCE;
        break;
      }
      case 1:
        ((Number)obj).longValue();
        unit = Unit.INSTANCE;
        break;
      case 0:
        ((Number)obj).longValue();
        unit = Unit.INSTANCE;
        break;
    } 
    return unit;
  }
}
