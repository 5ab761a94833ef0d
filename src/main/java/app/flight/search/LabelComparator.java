/*
 * Orders fares by their airport's short name, ignoring case. Both names are lowercased in the
 * locale that LocaleHelper resolves for the view model's application. Every kind value (0, 1 or
 * any other) runs the same steps, so the ordering does not depend on kind.
 */
package app.flight.search;

import app.locale.LocaleHelper;
import app.offers.FixedFare;

import de.zalmebex.android.flight.app.FlightApplication;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class LabelComparator implements Comparator {
   public final int kind;
   public final BaseFlightViewModel viewModel;

   public LabelComparator(BaseFlightViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final int compare(Object left, Object right) {
      switch(kind) {
      case 0: {
         // shortName must be non-null, because toLowerCase would throw otherwise.
         String first = ((FixedFare)left).option.shortName;
         BaseFlightViewModel viewModel = this.viewModel;
         viewModel.preferences.getClass();
         FlightApplication application = viewModel.application;
         // Lowercasing in the app locale matters for letters whose lowercase form differs by
         // language, such as the Turkish dotted I.
         String firstLower = first.toLowerCase(LocaleHelper.resolveLocale(application));
         Intrinsics.checkNotNullExpressionValue(firstLower, "toLowerCase(...)");
         String second = ((FixedFare)right).option.shortName;
         viewModel.preferences.getClass();
         String secondLower = second.toLowerCase(LocaleHelper.resolveLocale(application));
         Intrinsics.checkNotNullExpressionValue(secondLower, "toLowerCase(...)");
         // Example: "Berlin" against "amsterdam" compares "berlin" with "amsterdam" and gives a
         // positive result, so Amsterdam sorts first. Names that are equal apart from case give 0.
         return kotlin.comparisons.ComparisonsKt.compareValues(firstLower, secondLower);
      }
      case 1: {
         String first = ((FixedFare)left).option.shortName;
         BaseFlightViewModel viewModel = this.viewModel;
         viewModel.preferences.getClass();
         FlightApplication application = viewModel.application;
         String firstLower = first.toLowerCase(LocaleHelper.resolveLocale(application));
         Intrinsics.checkNotNullExpressionValue(firstLower, "toLowerCase(...)");
         String second = ((FixedFare)right).option.shortName;
         viewModel.preferences.getClass();
         String secondLower = second.toLowerCase(LocaleHelper.resolveLocale(application));
         Intrinsics.checkNotNullExpressionValue(secondLower, "toLowerCase(...)");
         return kotlin.comparisons.ComparisonsKt.compareValues(firstLower, secondLower);
      }
      default: {
         String first = ((FixedFare)left).option.shortName;
         BaseFlightViewModel viewModel = this.viewModel;
         viewModel.preferences.getClass();
         FlightApplication application = viewModel.application;
         String firstLower = first.toLowerCase(LocaleHelper.resolveLocale(application));
         Intrinsics.checkNotNullExpressionValue(firstLower, "toLowerCase(...)");
         String second = ((FixedFare)right).option.shortName;
         viewModel.preferences.getClass();
         String secondLower = second.toLowerCase(LocaleHelper.resolveLocale(application));
         Intrinsics.checkNotNullExpressionValue(secondLower, "toLowerCase(...)");
         return kotlin.comparisons.ComparisonsKt.compareValues(firstLower, secondLower);
      }
      }
   }
}
