/*
 * Maps two optional prices to a color resource and drawable for a trend marker, and declares three
 * state flags for implementers.
 */
package app.pricealert2;

import de.zalmebex.android.flight.R;
import kotlin.Pair;

public interface TrendIndicator {

    public static Pair trendIndicator(Double valueToCompare, Double pricePreference) {
        // A null price counts as 0.0. For example, a null origin with a target of 50.0 takes the
        // lower branch.
        double originPrice = valueToCompare != null ? valueToCompare.doubleValue() : 0.0d;
        double targetPrice = pricePreference != null ? pricePreference.doubleValue() : 0.0d;
        // Example: an origin of 120.0 against a target of 100.0 returns
        // trend_indicator_trend_indicator color with the trend_indicator drawable.
        if (originPrice > targetPrice) {
            return new Pair(Integer.valueOf(R.color.trend_indicator_trend_indicator), Integer.valueOf(R.drawable.trend_indicator));
        }
        if (originPrice < targetPrice) {
            return new Pair(Integer.valueOf(R.color.trend_indicator), Integer.valueOf(R.drawable.trend_indicator_trend_indicator));
        }
        // Equal prices, including two nulls, give the muted text color and no drawable.
        return new Pair(Integer.valueOf(R.color.muted_text_color), null);
    }

    boolean isEnabled();

    boolean isSelected();

    boolean isVisible();
}
