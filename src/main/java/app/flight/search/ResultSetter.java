/*
 * Function1 that stores its argument, cast to Selection2, in one of two price slots of a
 * FlightSegment.
 */
package app.flight.search;

import app.flight.data.FlightSegment;
import selection.Selection2;

/**
 * Assigns the given price info to the outbound or the return slot of the segment, depending on the
 * kind.
 */
public final class ResultSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final FlightSegment viewModel;

  public ResultSetter(FlightSegment segment, int kind) {
    super(1);
    this.kind = kind;
    this.viewModel = segment;
  }

  @Override
  public final Object invoke(Object result) {
    // Kinds 0 and 2 write outboundPriceInfo. Kind 1 and every other value, for example 5 or -1,
    // write returnPriceInfo. A non-Selection2 argument throws ClassCastException; null is stored.
    switch (kind) {
      case 0:
        this.viewModel.outboundPriceInfo = (Selection2) result;
        return kotlin.Unit.INSTANCE;

      case 1:
        this.viewModel.returnPriceInfo = (Selection2) result;
        return kotlin.Unit.INSTANCE;

      case 2:
        this.viewModel.outboundPriceInfo = (Selection2) result;
        return kotlin.Unit.INSTANCE;

      default:
        this.viewModel.returnPriceInfo = (Selection2) result;
        return kotlin.Unit.INSTANCE;

    }
  }
}
